package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for security.client-ssl-connections.param complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "security.client-ssl-connections.param")
public class SecurityClientSslConnectionsParam {

    /**
     * Only require-client-authentication and cipher-suite map to a constant. required=true affects
     * the generated schema only, so unvalidated input can leave this null.
     */
    @XmlAttribute(name = "name", required = true)
    protected SecurityClientSslConnectionsParamName name;
    /**
     * Stored as raw text regardless of name. require-client-authentication="true" is kept as the
     * string "true", and cipher-suite text is not checked against any list here.
     */
    @XmlAttribute(name = "value", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String value;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link SecurityClientSslConnectionsParamName }
     *     
     */
    public SecurityClientSslConnectionsParamName getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link SecurityClientSslConnectionsParamName }
     *     
     */
    public void setName(SecurityClientSslConnectionsParamName value) {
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
