/*
 * Binds one mapping rule: a required selector attribute, optional formatter and ignore attributes,
 * and an optional filtered-table-aliases child element. JAXB fills the fields directly, and
 * isIgnore turns a missing ignore attribute into false.
 */
package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mapping-type", propOrder = {
    "filteredTableAliases"
})
public class MappingType
    implements Serializable
{

    @XmlElement(name = "filtered-table-aliases")
    protected FilteredTableAliasesType filteredTableAliases;
    @XmlAttribute(name = "selector", required = true)
    protected String selector;
    @XmlAttribute(name = "formatter")
    protected String formatter;
    // Kept as Boolean so an absent attribute stays null in the field; only isIgnore merges null
    // with false.
    @XmlAttribute(name = "ignore")
    protected Boolean ignore;

    public FilteredTableAliasesType getFilteredTableAliases() {
        return this.filteredTableAliases;
    }

    public void setFilteredTableAliases(FilteredTableAliasesType value) {
        this.filteredTableAliases = value;
    }

    public String getSelector() {
        return this.selector;
    }

    public void setSelector(String value) {
        this.selector = value;
    }

    public String getFormatter() {
        return this.formatter;
    }

    public void setFormatter(String value) {
        this.formatter = value;
    }

    // An absent attribute reads as false. For example, ignore="true" gives true, and no attribute
    // at all gives false.
    public boolean isIgnore() {
        if ((this.ignore == null)) {
            return false;
        } else {
            return this.ignore;
        }
    }

    // Passing null removes the attribute from marshalled output, and isIgnore then reports false.
    public void setIgnore(Boolean value) {
        this.ignore = value;
    }

}
