package com.melnodor.liveview.config.model.sbconf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element ref="{}param"/>
 *         &lt;element ref="{}tag"/>
 *         &lt;element ref="{}rule"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "paramOrTagOrRule" })
@XmlRootElement(name = "security-tagging")
public class SecurityTagging {

    // The three kinds share one list in document order because the schema allows them interleaved
    // any number of times. Each entry is a JAXBElement, so the element's QName, not the Java type,
    // tells param, tag and rule apart. required=false matches minOccurs="0".
    @XmlElementRefs({
        @XmlElementRef(name = "param", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "tag", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "rule", type = JAXBElement.class, required = false)
    })
    protected List<JAXBElement<?>> paramOrTagOrRule;

    /**
     * Gets the value of the paramOrTagOrRule property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the paramOrTagOrRule property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getParamOrTagOrRule().add(newItem);
     * </pre>
     * 
     * 
     */
    public List<JAXBElement<?>> getParamOrTagOrRule() {
        // Created on first access, so an absent or empty security-tagging element gives an empty
        // list, never null.
        if (paramOrTagOrRule == null) {
            paramOrTagOrRule = new ArrayList<JAXBElement<?>>();
        }
        return this.paramOrTagOrRule;
    }

}
