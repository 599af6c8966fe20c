/*
 * Maps the data source type attribute to an enum whose only constant is JDBC, written in XML as
 * "jdbc".
 */
package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for data-sources.data-source.type.
 */
@XmlType(name = "data-sources.data-source.type")
@XmlEnum
public enum DataSourcesDataSourceType {

    @XmlEnumValue("jdbc")
    JDBC("jdbc");
    private final String value;

    DataSourcesDataSourceType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Only the exact string "jdbc" matches, so any other text, including "JDBC" or null, throws an
     * IllegalArgumentException with the input as its message.
     */
    public static DataSourcesDataSourceType fromValue(String v) {
        for (DataSourcesDataSourceType c: DataSourcesDataSourceType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
