package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for authentication.param complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "authentication.param")
public class AuthenticationParam {

    /**
     * The attribute text must equal one of the AuthenticationParamName values, which are lowercase
     * and matched exactly.
     */
    @XmlAttribute(name = "name", required = true)
    protected AuthenticationParamName name;
    /**
     * The value stays as raw text of anySimpleType. No conversion happens here, and its meaning
     * depends on the paired name.
     */
    @XmlAttribute(name = "value", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String value;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link AuthenticationParamName }
     *     
     */
    public AuthenticationParamName getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link AuthenticationParamName }
     *     
     */
    public void setName(AuthenticationParamName value) {
        this.name = value;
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
