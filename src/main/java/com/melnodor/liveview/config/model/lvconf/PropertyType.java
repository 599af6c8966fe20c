/*
 * JAXB binding for a property element: name is a required attribute and value an optional one.
 * JAXB reads and writes both fields directly, bypassing the accessors.
 */
package com.melnodor.liveview.config.model.lvconf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for property-type complex type.
 * 
 * <pre>
 * &lt;complexType name="property-type">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="value" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "property-type")
public class PropertyType {

    /**
     * Required in the mapping, yet still null after unmarshalling if the attribute is missing and
     * no schema validation runs.
     */
    @XmlAttribute(name = "name", required = true)
    protected String name;
    /**
     * Optional: null when absent, and JAXB leaves a null attribute out when writing the element.
     */
    @XmlAttribute(name = "value")
    protected String value;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
