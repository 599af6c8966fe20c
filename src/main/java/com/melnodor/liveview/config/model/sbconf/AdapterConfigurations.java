/*
 * Root binding for the adapter-configurations element. Its children have no typed mapping, so they
 * are held as a list of DOM elements.
 */
package com.melnodor.liveview.config.model.sbconf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.w3c.dom.Element;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "any"
})
@XmlRootElement(name = "adapter-configurations")
public class AdapterConfigurations {

    // The adapter-specific children are kept as DOM elements, in document order, and written
    // back unchanged.
    @XmlAnyElement
    protected List<Element> any;

    // Created on first call rather than at construction, so an element with no children leaves the
    // field null until someone asks for the list.
    public List<Element> getAny() {
        if (any == null) {
            any = new ArrayList<Element>();
        }
        return this.any;
    }

}
