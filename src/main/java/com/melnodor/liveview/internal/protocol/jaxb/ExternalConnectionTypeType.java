/*
 * Binds the connection kinds, each paired with the exact XML text it maps to. value() returns that
 * text and fromValue parses it back to a constant.
 */
package com.melnodor.liveview.internal.protocol.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "external-connection-type-type")
@XmlEnum
public enum ExternalConnectionTypeType {

    @XmlEnumValue("LiveView")
    LIVE_VIEW("LiveView"),
    @XmlEnumValue("custom-table-provider")
    CUSTOM_TABLE_PROVIDER("custom-table-provider"),
    @XmlEnumValue("CEP-query-tables")
    CEP_QUERY_TABLES("CEP-query-tables"),
    @XmlEnumValue("jdbc-tables")
    JDBC_TABLES("jdbc-tables"),
    @XmlEnumValue("active-spaces-tables")
    ACTIVE_SPACES_TABLES("active-spaces-tables");
    private final String value;

    ExternalConnectionTypeType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Scans the constants, comparing the stored text exactly and case-sensitively. For example,
     * "jdbc-tables" gives JDBC_TABLES, while "JDBC_TABLES" or null matches nothing and throws
     * IllegalArgumentException with the input as its message.
     */
    public static ExternalConnectionTypeType fromValue(String v) {
        for (ExternalConnectionTypeType c: ExternalConnectionTypeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
