package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for sbmonitor.param complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sbmonitor.param")
public class SbmonitorParam {

    /**
     * Only "enabled" and "period-ms" map to a SbmonitorParamName constant. The attribute is
     * required in the schema only; without validation, a missing attribute leaves this null.
     */
    @XmlAttribute(name = "name", required = true)
    protected SbmonitorParamName name;
    /**
     * Kept as raw text: period-ms="1000" is stored as the string "1000". Enabled values are not
     * parsed as booleans here.
     */
    @XmlAttribute(name = "value", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String value;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link SbmonitorParamName }
     *     
     */
    public SbmonitorParamName getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link SbmonitorParamName }
     *     
     */
    public void setName(SbmonitorParamName value) {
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
