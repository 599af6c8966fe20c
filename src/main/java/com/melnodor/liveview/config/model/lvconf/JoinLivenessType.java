/*
 * Maps the two XML join-liveness strings to enum constants. fromValue walks values() and compares
 * each stored string exactly, so the match is case-sensitive.
 */
package com.melnodor.liveview.config.model.lvconf;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "join-liveness-type")
@XmlEnum
public enum JoinLivenessType
{
    @XmlEnumValue("half-active")
    HALF_ACTIVE("half-active"),
    @XmlEnumValue("full-active")
    FULL_ACTIVE("full-active");

    private final String value;

    JoinLivenessType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    public static JoinLivenessType fromValue(String v)
    {
        for (JoinLivenessType c : JoinLivenessType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        // A string that matches neither constant, null included, throws with that string as the
        // message.
        throw new IllegalArgumentException(v);
    }
}
