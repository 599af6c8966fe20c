package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for security-tagging.param.name.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="security-tagging.param.name">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}token">
 *     &lt;enumeration value="enabled"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "security-tagging.param.name")
@XmlEnum
public enum SecurityTaggingParamName {

    /**
     * The annotation text and the constructor string must stay identical so that JAXB binding and
     * fromValue agree.
     */
    @XmlEnumValue("enabled")
    ENABLED("enabled");
    private final String value;

    SecurityTaggingParamName(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Only "enabled" resolves, by exact case-sensitive match. "Enabled" or null throws
     * IllegalArgumentException.
     */
    public static SecurityTaggingParamName fromValue(String v) {
        for (SecurityTaggingParamName c: SecurityTaggingParamName.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
