package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Marshals as a root query-based-table element. The child order follows propOrder: query,
 * queryTargetTable, indices.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "query",
    "queryTargetTable",
    "indices"
})
@XmlRootElement(name = "query-based-table")
public class QueryBasedTable
    implements Serializable
{

    // Required in the binding, but the setter accepts null. The element name is the field name,
    // query.
    @XmlElement(required = true)
    protected String query;
    // The element name is the camel-case field name queryTargetTable, not a hyphenated form.
    @XmlElement(required = true)
    protected String queryTargetTable;
    // Optional plain string. It is null when the element is absent, and no parsing of indices
    // happens here.
    protected String indices;

    /**
     * Gets the value of the query property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQuery() {
        return query;
    }

    /**
     * Sets the value of the query property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQuery(String value) {
        this.query = value;
    }

    /**
     * Gets the value of the queryTargetTable property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQueryTargetTable() {
        return queryTargetTable;
    }

    /**
     * Sets the value of the queryTargetTable property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQueryTargetTable(String value) {
        this.queryTargetTable = value;
    }

    /**
     * Gets the value of the indices property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIndices() {
        return indices;
    }

    /**
     * Sets the value of the indices property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIndices(String value) {
        this.indices = value;
    }

}
