package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jms-connections-defaults.param")
public class JmsConnectionsDefaultsParam {

    /**
     * Parsed through the XmlEnumValue strings of JmsConnectionsDefaultsParamName. Text matching no
     * constant can leave this null, so check for null before using it.
     */
    @XmlAttribute(name = "name", required = true)
    protected JmsConnectionsDefaultsParamName name;
    /**
     * Stored as raw text for every name, including boolean or mode settings such as use-topics or
     * acknowledge-mode. Callers do any parsing and range checks.
     */
    @XmlAttribute(name = "value", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String value;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link JmsConnectionsDefaultsParamName }
     *     
     */
    public JmsConnectionsDefaultsParamName getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link JmsConnectionsDefaultsParamName }
     *     
     */
    public void setName(JmsConnectionsDefaultsParamName value) {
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
