package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for security.param complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "security.param")
public class SecurityParam {

    /**
     * Takes one of the four SecurityParamName texts. It is required in the generated schema, but
     * stays null when the attribute is missing and no schema validation runs.
     */
    @XmlAttribute(name = "name", required = true)
    protected SecurityParamName name;
    /**
     * Kept as raw text: authentication-cache-timeout-ms="60000" stays the string "60000". Flags
     * such as localhost-only are not parsed as booleans here.
     */
    @XmlAttribute(name = "value", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String value;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link SecurityParamName }
     *     
     */
    public SecurityParamName getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link SecurityParamName }
     *     
     */
    public void setName(SecurityParamName value) {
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
