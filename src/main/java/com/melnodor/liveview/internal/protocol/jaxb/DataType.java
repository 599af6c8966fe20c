/*
 * Enum of the types a schema-type field may declare; SchemaType.Field uses it for its type
 * attribute.
 */
package com.melnodor.liveview.internal.protocol.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Type of a schema-type field. The XML text is the constant name itself, for example "INT".
 * FLOAT is read back as a double.
 */
@XmlType(name = "data-type")
@XmlEnum
public enum DataType {

    BOOLEAN,
    INT,
    LONG,
    FLOAT,
    DOUBLE,
    STRING,
    TIMESTAMP,
    BLOB,
    LIST;

    public String value() {
        return name();
    }

    public static DataType fromValue(String v) {
        // valueOf is case-sensitive: "int" throws IllegalArgumentException and null throws
        // NullPointerException.
        return valueOf(v);
    }

}
