/*
 * Maps the status attribute to VALID or INVALID, and value and fromValue both use the exact
 * constant name as the XML text.
 */
package com.melnodor.liveview.internal.protocol.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * The status attribute of alert-rule and query-config. The XML text is the constant name itself.
 */
@XmlType(name = "status-type")
@XmlEnum
public enum StatusType {

    VALID,
    INVALID;

    public String value() {
        return name();
    }

    /**
     * Any other text, lowercase included, throws IllegalArgumentException rather than returning
     * null.
     */
    public static StatusType fromValue(String v) {
        return valueOf(v);
    }

}
