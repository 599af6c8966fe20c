/*
 * Maps the set-server-state state attribute to two constants, and value and fromValue convert by
 * the exact constant name in both directions.
 */
package com.melnodor.liveview.internal.protocol.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * The state attribute of set-server-state. The XML text is the constant name itself, for example
 * "STOPPED".
 */
@XmlType(name = "server-state")
@XmlEnum
public enum ServerState {

    STARTED,
    STOPPED;

    public String value() {
        return name();
    }

    /**
     * This is case-sensitive: lowercase or unknown text throws IllegalArgumentException, and null
     * throws NullPointerException.
     */
    public static ServerState fromValue(String v) {
        return valueOf(v);
    }

}
