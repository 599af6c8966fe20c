/*
 * Enum of the two outcomes a response reports. @XmlEnumValue ties each constant to its XML text
 * for JAXB, and value and fromValue do the same conversion by hand.
 */
package com.melnodor.liveview.internal.protocol.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The status attribute of response and simple-response, written in lower case.
 */
@XmlType(name = "response-status-type")
@XmlEnum
public enum ResponseStatusType {

    @XmlEnumValue("success")
    SUCCESS("success"),
    @XmlEnumValue("failure")
    FAILURE("failure");
    private final String value;

    ResponseStatusType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Matches exactly and is case-sensitive: "SUCCESS" or null throws IllegalArgumentException.
     */
    public static ResponseStatusType fromValue(String v) {
        for (ResponseStatusType c: ResponseStatusType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
