/*
 * Maps an error entry's action attribute to one of three constants, each written in XML as its
 * lowercase XmlEnumValue string.
 */
package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for error-handler.error.action.
 */
@XmlType(name = "error-handler.error.action")
@XmlEnum
public enum ErrorHandlerErrorAction {

    @XmlEnumValue("shutdown")
    SHUTDOWN("shutdown"),
    @XmlEnumValue("continue")
    CONTINUE("continue"),
    @XmlEnumValue("ignore")
    IGNORE("ignore");
    private final String value;

    ErrorHandlerErrorAction(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares v with each stored string in declaration order, so "continue" returns CONTINUE,
     * while an unlisted value such as "retry" throws an IllegalArgumentException.
     */
    public static ErrorHandlerErrorAction fromValue(String v) {
        for (ErrorHandlerErrorAction c: ErrorHandlerErrorAction.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
