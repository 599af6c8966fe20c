/*
 * JAXB binding for a table-replication element that names one table in its required table
 * attribute.
 */
package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for high-availability.table-replication complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "high-availability.table-replication")
public class HighAvailabilityTableReplication {

    /**
     * Plain text with no type restriction; nothing in this class checks that the named table
     * exists.
     */
    @XmlAttribute(name = "table", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String table;

    public String getTable() {
        return table;
    }

    public void setTable(String value) {
        this.table = value;
    }

}
