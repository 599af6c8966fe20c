package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for security.role.param complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "security.role.param")
public class SecurityRoleParam {

    /**
     * The allowed texts come from SecurityRoleParamName, a type distinct from SecurityParamName.
     * The attribute is required in the schema only, so this can be null after unvalidated input.
     */
    @XmlAttribute(name = "name", required = true)
    protected SecurityRoleParamName name;
    /**
     * The value is plain text whatever the name, and no parsing happens here.
     */
    @XmlAttribute(name = "value", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String value;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link SecurityRoleParamName }
     *     
     */
    public SecurityRoleParamName getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link SecurityRoleParamName }
     *     
     */
    public void setName(SecurityRoleParamName value) {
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
