/*
 * Enum for an alert-rule's type. @XmlEnumValue lets JAXB map each constant to its lowercase,
 * hyphenated XML text.
 */
package com.melnodor.liveview.internal.protocol.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The type element of an alert-rule. The XML strings differ from the constant names, so convert
 * with value() and fromValue, not name() and valueOf.
 */
@XmlType(name = "alert-type")
@XmlEnum
public enum AlertType {

    @XmlEnumValue("query-alert")
    QUERY_ALERT("query-alert"),
    @XmlEnumValue("cron-alert")
    CRON_ALERT("cron-alert");
    private final String value;

    AlertType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Scans the constants in order and compares exactly. For example, "query-alert" gives
     * QUERY_ALERT, while "QUERY_ALERT" or null throws IllegalArgumentException with that string as
     * the message.
     */
    public static AlertType fromValue(String v) {
        for (AlertType c: AlertType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
