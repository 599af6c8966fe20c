/*
 * Enum of the types a table variable may take; unlike DataType, it spells the boolean type BOOL
 * and has no FLOAT.
 */
package com.melnodor.liveview.internal.protocol.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Type of a table variable. The XML text is the constant name itself. There is no list type.
 */
@XmlType(name = "data-type-type")
@XmlEnum
public enum DataTypeType {

    BOOL,
    INT,
    LONG,
    DOUBLE,
    STRING,
    TIMESTAMP,
    BLOB;

    public String value() {
        return name();
    }

    public static DataTypeType fromValue(String v) {
        // Any other text, such as "BOOLEAN", throws IllegalArgumentException.
        return valueOf(v);
    }

}
