/*
 * Fixed set of names allowed in the name attribute of a high-availability param element. JAXB
 * binds the attribute text to the constant whose XmlEnumValue matches it, and
 * HighAvailabilityParam stores that constant.
 */
package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "high-availability.param.name")
@XmlEnum
public enum HighAvailabilityParamName {

    @XmlEnumValue("leadership-status")
    LEADERSHIP_STATUS("leadership-status"),
    @XmlEnumValue("enabled")
    ENABLED("enabled"),
    @XmlEnumValue("ha-container")
    HA_CONTAINER("ha-container");
    private final String value;

    HighAvailabilityParamName(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive linear scan, so "Enabled" matches nothing. Null also fails, because
     * equals(null) is false. Any miss throws IllegalArgumentException carrying the input.
     */
    public static HighAvailabilityParamName fromValue(String v) {
        for (HighAvailabilityParamName c: HighAvailabilityParamName.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
