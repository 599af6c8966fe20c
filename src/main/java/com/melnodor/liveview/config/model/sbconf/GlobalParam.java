package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "global.param")
public class GlobalParam {

    /**
     * This attribute is optional and is null when absent. The text is stored exactly as read, with
     * no deciphering done in this class.
     */
    @XmlAttribute(name = "enciphered")
    @XmlSchemaType(name = "anySimpleType")
    protected String enciphered;
    /**
     * Required only in the schema sense. Without schema validation, a missing value attribute
     * leaves this null rather than failing the unmarshal.
     */
    @XmlAttribute(name = "value", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String value;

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

}
