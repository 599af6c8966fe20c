/*
 * Query modes bound to XML by constant name; value and fromValue convert through name and valueOf,
 * so an unknown string throws IllegalArgumentException.
 */
package com.melnodor.liveview.internal.protocol.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "query-type")
@XmlEnum
public enum QueryType {

   SNAPSHOT,
   SNAPSHOT_AND_CONTINUOUS,
   CONTINUOUS,
   DELETE;

    public String value() {
        return name();
    }

    public static QueryType fromValue(String v) {
        return valueOf(v);
    }

}
