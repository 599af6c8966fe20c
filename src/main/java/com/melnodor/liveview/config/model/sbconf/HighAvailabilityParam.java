package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "high-availability.param")
public class HighAvailabilityParam {

    /**
     * Parsed through the XmlEnumValue strings of HighAvailabilityParamName. Text matching none of
     * them can leave the name null, so check for null before switching on it.
     */
    @XmlAttribute(name = "name", required = true)
    protected HighAvailabilityParamName name;
    /**
     * Kept as raw text whichever name is set. Callers must parse values such as enabled
     * themselves.
     */
    @XmlAttribute(name = "value", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String value;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link HighAvailabilityParamName }
     *     
     */
    public HighAvailabilityParamName getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link HighAvailabilityParamName }
     *     
     */
    public void setName(HighAvailabilityParamName value) {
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
