/*
 * Binds the two sort directions, whose XML text is the constant name itself, ASC or DESC.
 */
package com.melnodor.liveview.internal.protocol.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "direction-type")
@XmlEnum
public enum DirectionType {

    ASC,
    DESC;

    public String value() {
        return name();
    }

    /**
     * Relies on valueOf, so matching is case-sensitive: "asc" throws IllegalArgumentException.
     */
    public static DirectionType fromValue(String v) {
        return valueOf(v);
    }

}
