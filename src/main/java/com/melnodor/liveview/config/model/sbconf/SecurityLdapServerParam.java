package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for security.ldap.server.param complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "security.ldap.server.param")
public class SecurityLdapServerParam {

    /**
     * Seven names map to constants, from principal-root to role-attribute, and any other text has
     * none. The attribute is required only in the generated schema, so unvalidated input can leave
     * this null.
     */
    @XmlAttribute(name = "name", required = true)
    protected SecurityLdapServerParamName name;
    /**
     * Stored as plain text for every name, including password, and returned unchanged by getValue.
     */
    @XmlAttribute(name = "value", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String value;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link SecurityLdapServerParamName }
     *     
     */
    public SecurityLdapServerParamName getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link SecurityLdapServerParamName }
     *     
     */
    public void setName(SecurityLdapServerParamName value) {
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
