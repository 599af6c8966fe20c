/*
 * Binds one alias entry made only of two required attributes, filter and table-name-formatter,
 * with no child content. Both are plain strings that JAXB reads and writes directly on the fields,
 * and a null value is left out of the marshalled element.
 */
package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "filtered-table-alias-type")
public class FilteredTableAliasType
    implements Serializable
{

    @XmlAttribute(name = "filter", required = true)
    protected String filter;
    @XmlAttribute(name = "table-name-formatter", required = true)
    protected String tableNameFormatter;

    public String getFilter() {
        return this.filter;
    }

    public void setFilter(String value) {
        this.filter = value;
    }

    public String getTableNameFormatter() {
        return this.tableNameFormatter;
    }

    public void setTableNameFormatter(String value) {
        this.tableNameFormatter = value;
    }

}
