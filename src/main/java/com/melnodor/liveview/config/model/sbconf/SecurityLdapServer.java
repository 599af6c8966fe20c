package com.melnodor.liveview.config.model.sbconf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for security.ldap.server complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "security.ldap.server", propOrder = {
        "param"
})
public class SecurityLdapServer {

    // Binds to repeated "param" children. Host and port are attributes, so propOrder lists only
    // this field.
    protected List<SecurityLdapServerParam> param;
    // Host is kept as written, with no name resolution or format check here. Host and port are
    // required only in the schema sense.
    @XmlAttribute(name = "host", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String host;
    // Port is text, not a number: port="389" is stored as "389", and non-numeric text is accepted.
    // Callers must parse it and check the 0 to 65535 range.
    @XmlAttribute(name = "port", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String port;

    /**
     * Gets the value of the param property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the param property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getParam().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link SecurityLdapServerParam }
     * 
     * 
     */
    public List<SecurityLdapServerParam> getParam() {
        // Never returns null. An empty list writes a server element with no param children.
        if (param == null) {
            param = new ArrayList<SecurityLdapServerParam>();
        }
        return this.param;
    }

    /**
     * Gets the value of the host property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHost() {
        return host;
    }

    /**
     * Sets the value of the host property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHost(String value) {
        this.host = value;
    }

    /**
     * Gets the value of the port property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPort() {
        return port;
    }

    /**
     * Sets the value of the port property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPort(String value) {
        this.port = value;
    }

}
