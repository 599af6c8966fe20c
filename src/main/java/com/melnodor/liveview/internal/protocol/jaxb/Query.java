package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the order of child elements in the XML. Every element-mapped field must appear
 * in it, or JAXB rejects the class when the context is built. Attribute fields are not listed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "query", propOrder = {
    "projection",
    "predicate",
    "having",
    "timeWindow",
    "schema",
    "schemaXml",
    "orderBy",
    "groupBy",
    "pivotAggExpr",
    "pivotFor",
    "pivotValues",
    "additionalPredicate"
})
public class Query
    implements Serializable
{

    // Fields without @XmlElement use their field name as the element name, for example projection.
    protected String projection;
    protected String predicate;
    protected String having;
    // Hyphenated element names from here on differ from the Java field names. Use the XML name,
    // such as time-window, when matching documents.
    @XmlElement(name = "time-window")
    protected TimeWindowType timeWindow;
    protected SchemaType schema;
    @XmlElement(name = "schema-xml")
    protected SchemaXmlType schemaXml;
    @XmlElement(name = "order-by")
    protected OrderByType orderBy;
    @XmlElement(name = "group-by")
    protected GroupByType groupBy;
    @XmlElement(name = "pivot-agg-expr")
    protected String pivotAggExpr;
    @XmlElement(name = "pivot-for")
    protected String pivotFor;
    @XmlElement(name = "pivot-values")
    protected String pivotValues;
    @XmlElement(name = "additional-predicate")
    protected String additionalPredicate;
    // From here on the values are XML attributes, not elements. All are optional, so absent ones
    // stay null.
    @XmlAttribute(name = "queryString")
    protected String queryString;
    @XmlAttribute(name = "table")
    protected String table;
    @XmlAttribute(name = "limit")
    protected Integer limit;
    // Stored as-is. Null is kept in the field and marshals as no attribute, even though
    // getQueryType reports CONTINUOUS.
    @XmlAttribute(name = "query-type")
    protected QueryType queryType;
    // Delay in milliseconds. Null when the attribute is absent; no default is applied.
    @XmlAttribute(name = "predicate-delay-in-millis")
    protected Long predicateDelayInMillis;
    // A wrapper Boolean so an absent attribute can be told from an explicit false in the XML.
    // isIsAggregate folds both to false.
    @XmlAttribute(name = "is-aggregate")
    protected Boolean isAggregate;
    @XmlAttribute(name = "include-internal")
    protected Boolean includeInternal;

    /**
     * Gets the value of the projection property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProjection() {
        return projection;
    }

    /**
     * Sets the value of the projection property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProjection(String value) {
        this.projection = value;
    }

    /**
     * Gets the value of the predicate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPredicate() {
        return predicate;
    }

    /**
     * Sets the value of the predicate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPredicate(String value) {
        this.predicate = value;
    }

    /**
     * Gets the value of the having property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHaving() {
        return having;
    }

    /**
     * Sets the value of the having property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHaving(String value) {
        this.having = value;
    }

    /**
     * Gets the value of the timeWindow property.
     * 
     * @return
     *     possible object is
     *     {@link TimeWindowType }
     *     
     */
    public TimeWindowType getTimeWindow() {
        return timeWindow;
    }

    /**
     * Sets the value of the timeWindow property.
     * 
     * @param value
     *     allowed object is
     *     {@link TimeWindowType }
     *     
     */
    public void setTimeWindow(TimeWindowType value) {
        this.timeWindow = value;
    }

    /**
     * Gets the value of the schema property.
     * 
     * @return
     *     possible object is
     *     {@link SchemaType }
     *     
     */
    public SchemaType getSchema() {
        return schema;
    }

    /**
     * Sets the value of the schema property.
     * 
     * @param value
     *     allowed object is
     *     {@link SchemaType }
     *     
     */
    public void setSchema(SchemaType value) {
        this.schema = value;
    }

    /**
     * Gets the value of the schemaXml property.
     * 
     * @return
     *     possible object is
     *     {@link SchemaXmlType }
     *     
     */
    public SchemaXmlType getSchemaXml() {
        return schemaXml;
    }

    /**
     * Sets the value of the schemaXml property.
     * 
     * @param value
     *     allowed object is
     *     {@link SchemaXmlType }
     *     
     */
    public void setSchemaXml(SchemaXmlType value) {
        this.schemaXml = value;
    }

    /**
     * Gets the value of the orderBy property.
     * 
     * @return
     *     possible object is
     *     {@link OrderByType }
     *     
     */
    public OrderByType getOrderBy() {
        return orderBy;
    }

    /**
     * Sets the value of the orderBy property.
     * 
     * @param value
     *     allowed object is
     *     {@link OrderByType }
     *     
     */
    public void setOrderBy(OrderByType value) {
        this.orderBy = value;
    }

    /**
     * Gets the value of the groupBy property.
     * 
     * @return
     *     possible object is
     *     {@link GroupByType }
     *     
     */
    public GroupByType getGroupBy() {
        return groupBy;
    }

    /**
     * Sets the value of the groupBy property.
     * 
     * @param value
     *     allowed object is
     *     {@link GroupByType }
     *     
     */
    public void setGroupBy(GroupByType value) {
        this.groupBy = value;
    }

    /**
     * Gets the value of the pivotAggExpr property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPivotAggExpr() {
        return pivotAggExpr;
    }

    /**
     * Sets the value of the pivotAggExpr property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPivotAggExpr(String value) {
        this.pivotAggExpr = value;
    }

    /**
     * Gets the value of the pivotFor property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPivotFor() {
        return pivotFor;
    }

    /**
     * Sets the value of the pivotFor property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPivotFor(String value) {
        this.pivotFor = value;
    }

    /**
     * Gets the value of the pivotValues property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPivotValues() {
        return pivotValues;
    }

    /**
     * Sets the value of the pivotValues property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPivotValues(String value) {
        this.pivotValues = value;
    }

    /**
     * Gets the value of the additionalPredicate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAdditionalPredicate() {
        return additionalPredicate;
    }

    /**
     * Sets the value of the additionalPredicate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAdditionalPredicate(String value) {
        this.additionalPredicate = value;
    }

    /**
     * Gets the value of the queryString property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQueryString() {
        return queryString;
    }

    /**
     * Sets the value of the queryString property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQueryString(String value) {
        this.queryString = value;
    }

    /**
     * Gets the value of the table property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTable() {
        return table;
    }

    /**
     * Sets the value of the table property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTable(String value) {
        this.table = value;
    }

    /**
     * Gets the value of the limit property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getLimit() {
        return limit;
    }

    /**
     * Sets the value of the limit property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setLimit(Integer value) {
        this.limit = value;
    }

    /**
     * Gets the value of the queryType property.
     * 
     * @return
     *     possible object is
     *     {@link QueryType }
     *     
     */
    public QueryType getQueryType() {
        // An absent query-type reads as CONTINUOUS. The default is not written back, so the field
        // and the marshalled XML stay without it.
        if (queryType == null) {
            return QueryType.CONTINUOUS;
        } else {
            return queryType;
        }
    }

    /**
     * Sets the value of the queryType property.
     * 
     * @param value
     *     allowed object is
     *     {@link QueryType }
     *     
     */
    public void setQueryType(QueryType value) {
        this.queryType = value;
    }

    /**
     * Gets the value of the predicateDelayInMillis property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getPredicateDelayInMillis() {
        return predicateDelayInMillis;
    }

    /**
     * Sets the value of the predicateDelayInMillis property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setPredicateDelayInMillis(Long value) {
        this.predicateDelayInMillis = value;
    }

    /**
     * Gets the value of the isAggregate property.
     * 
     */
    public boolean isIsAggregate() {
        // Null, meaning the attribute is absent, reads as false.
        if (isAggregate == null) {
            return false;
        } else {
            return isAggregate;
        }
    }

    /**
     * Sets the value of the isAggregate property.
     * 
     */
    public void setIsAggregate(Boolean value) {
        // Passing null removes the attribute from the XML. The getter then reports false.
        this.isAggregate = value;
    }

    /**
     * Gets the value of the includeInternal property.
     * 
     */
    public boolean isIncludeInternal() {
        // Null, meaning the attribute is absent, reads as false.
        if (includeInternal == null) {
            return false;
        } else {
            return includeInternal;
        }
    }

    /**
     * Sets the value of the includeInternal property.
     * 
     */
    public void setIncludeInternal(Boolean value) {
        // Passing null removes the attribute. The getter then reports false.
        this.includeInternal = value;
    }

}
