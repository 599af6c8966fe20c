package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for data-sources.data-source.uri complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "data-sources.data-source.uri")
public class DataSourcesDataSourceUri {

    /**
     * This attribute is required by the schema, but the class does not check it.
     */
    @XmlAttribute(name = "value", required = true)
    protected String value;
    /**
     * This is kept as raw text. Nothing in this class reads it or changes how value is stored or
     * returned.
     */
    @XmlAttribute(name = "enciphered")
    @XmlSchemaType(name = "anySimpleType")
    protected String enciphered;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the enciphered property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEnciphered() {
        return enciphered;
    }

    /**
     * Sets the value of the enciphered property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEnciphered(String value) {
        this.enciphered = value;
    }

}
