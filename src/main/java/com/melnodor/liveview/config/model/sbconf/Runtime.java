package com.melnodor.liveview.config.model.sbconf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element ref="{}param"/>
 *         &lt;element ref="{}application"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * &lt;/pre>
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "paramOrApplication" })
@XmlRootElement(name = "runtime")
public class Runtime {

    // param and application entries share one list, so their interleaving in the document survives
    // a read and write. Only RuntimeParam and RuntimeApplication have an element name here;
    // callers tell them apart with instanceof.
    @XmlElements({ @XmlElement(name = "param", type = RuntimeParam.class),
            @XmlElement(name = "application", type = RuntimeApplication.class) })
    protected List<Object> paramOrApplication;

    /**
     * Gets the value of the paramOrApplication property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the paramOrApplication property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getParamOrApplication().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RuntimeParam } {@link RuntimeApplication }
     */
    public List<Object> getParamOrApplication() {
        // Created on first access, so this never returns null.
        if (paramOrApplication == null) {
            paramOrApplication = new ArrayList<Object>();
        }
        return this.paramOrApplication;
    }

}
