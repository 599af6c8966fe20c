package com.melnodor.liveview.config.model.sbconf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for runtime.application.module-parameters complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "runtime.application.module-parameters", propOrder = {
    "parameterOrParam"
})
public class RuntimeApplicationModuleParameters {

    // Both "param" and "parameter" children land in this one list as JAXBElement wrappers around
    // RuntimeApplicationParameter. The wrapper's name records which tag was used, so that choice
    // survives a round trip. Each name needs a matching element declaration in the package
    // registry for JAXB to bind it.
    @XmlElementRefs({
        @XmlElementRef(name = "param", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "parameter", type = JAXBElement.class, required = false)
    })
    protected List<JAXBElement<RuntimeApplicationParameter>> parameterOrParam;

    /**
     * Gets the value of the parameterOrParam property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the parameterOrParam property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getParameterOrParam().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link JAXBElement }{@code <}{@link RuntimeApplicationParameter }{@code >}
     * {@link JAXBElement }{@code <}{@link RuntimeApplicationParameter }{@code >}
     * 
     * 
     */
    public List<JAXBElement<RuntimeApplicationParameter>> getParameterOrParam() {
        // Returns the same live list on every call. A bare RuntimeApplicationParameter cannot be
        // added; it must be wrapped with the chosen element name.
        if (parameterOrParam == null) {
            parameterOrParam = new ArrayList<JAXBElement<RuntimeApplicationParameter>>();
        }
        return this.parameterOrParam;
    }

}
