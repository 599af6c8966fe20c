package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for security.transform-principal.param.name.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="security.transform-principal.param.name">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}token">
 *     &lt;enumeration value="searchRegexp"/>
 *     &lt;enumeration value="replaceRegexp"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "security.transform-principal.param.name")
@XmlEnum
public enum SecurityTransformPrincipalParamName {

    /**
     * These values are camel case, unlike the hyphenated names elsewhere. The annotation text and
     * the constructor string must stay equal.
     */
    @XmlEnumValue("searchRegexp")
    SEARCH_REGEXP("searchRegexp"),
    @XmlEnumValue("replaceRegexp")
    REPLACE_REGEXP("replaceRegexp");
    private final String value;

    SecurityTransformPrincipalParamName(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive, so "searchRegexp" resolves, while "searchregexp" or null throws
     * IllegalArgumentException.
     */
    public static SecurityTransformPrincipalParamName fromValue(String v) {
        for (SecurityTransformPrincipalParamName c: SecurityTransformPrincipalParamName.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
