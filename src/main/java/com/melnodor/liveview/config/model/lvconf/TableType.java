package com.melnodor.liveview.config.model.lvconf;

import com.melnodor.liveview.internal.protocol.jaxb.FieldRules;
import com.melnodor.liveview.internal.protocol.jaxb.FilteredTableAliasesType;
import com.melnodor.liveview.internal.protocol.jaxb.Variables;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for table-type complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "table-type", propOrder = { "fields", "importSchema", "rowDeleteRule", "tableDeleteRule", "primaryKeyOrCustomIdGeneration", "indices", "variables", "fieldRules", "preprocessorChainOrDataSources", "filteredTableAliases" })
@XmlSeeAlso({
    // Listing the DataTable subclass here means JAXB binds it whenever TableType is bound, so a
    // DataTable value can be read and written through a TableType reference.
    LiveviewConfiguration.DataTable.class
})
public class TableType {

    // With field access, each non-annotated field maps to a child element named after the field,
    // here "fields". The propOrder list on the class fixes the output element order, so the order
    // of field declarations has no effect on it. Any new element field must be added to propOrder
    // as well.
    protected Fields fields;
    @XmlElement(name = "import-schema")
    protected ImportSchema importSchema;
    @XmlElement(name = "row-delete-rule")
    protected String rowDeleteRule;
    // Repeated table-delete-rule elements collect here in document order. The field stays null
    // until unmarshalling finds one or getTableDeleteRule is called.
    @XmlElement(name = "table-delete-rule")
    protected List<String> tableDeleteRule;
    // Primary-key and custom-id-generation entries share this one list and keep their document
    // order. On output, the runtime class of each item picks its element name, so only IndexType
    // and CustomIdGeneration items have a name to map to.
    @XmlElements({
        @XmlElement(name = "primary-key", type = IndexType.class),
        @XmlElement(name = "custom-id-generation", type = CustomIdGeneration.class)
    })
    protected List<Object> primaryKeyOrCustomIdGeneration;
    protected Indices indices;
    protected Variables variables;
    @XmlElement(name = "field-rules")
    protected FieldRules fieldRules;
    // Preprocessor-chain and data-sources entries are interleaved in one list in document order.
    // As above, the element name written for each item comes from its class.
    @XmlElements({
        @XmlElement(name = "preprocessor-chain", type = PreprocessorChain.class),
        @XmlElement(name = "data-sources", type = DataSources.class)
    })
    protected List<Object> preprocessorChainOrDataSources;
    @XmlElement(name = "filtered-table-aliases")
    protected FilteredTableAliasesType filteredTableAliases;
    // The required flag is a schema rule only. Nothing in this class checks it, so getId returns
    // null on an instance built in code until setId is called.
    @XmlAttribute(name = "id", required = true)
    protected String id;
    @XmlAttribute(name = "table-space-ref")
    protected String tableSpaceRef;
    @XmlAttribute(name = "group")
    protected String group;
    @XmlAttribute(name = "short-description")
    protected String shortDescription;
    @XmlAttribute(name = "description")
    protected String description;
    // The schema type is positiveInteger, but this class does not check the range, so zero or
    // negative values set in code are kept. Null means the attribute was absent.
    @XmlAttribute(name = "publish-interval-millis")
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger publishIntervalMillis;
    // No default is applied here, unlike snapshotConcurrency, so callers must handle null when the
    // attribute is absent.
    @XmlAttribute(name = "snapshot-parallelism")
    protected Integer snapshotParallelism;
    // The schema type is nonNegativeInteger, but the range is not checked on set.
    @XmlAttribute(name = "snapshot-concurrency")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger snapshotConcurrency;

    /**
     * Gets the value of the fields property.
     * 
     * @return
     *     possible object is
     *     {@link Fields }
     *     
     */
    public Fields getFields() {
        return fields;
    }

    /**
     * Sets the value of the fields property.
     * 
     * @param value
     *     allowed object is
     *     {@link Fields }
     *     
     */
    public void setFields(Fields value) {
        this.fields = value;
    }

    /**
     * Gets the value of the importSchema property.
     * 
     * @return
     *     possible object is
     *     {@link ImportSchema }
     *     
     */
    public ImportSchema getImportSchema() {
        return importSchema;
    }

    /**
     * Sets the value of the importSchema property.
     * 
     * @param value
     *     allowed object is
     *     {@link ImportSchema }
     *     
     */
    public void setImportSchema(ImportSchema value) {
        this.importSchema = value;
    }

    /**
     * Gets the value of the rowDeleteRule property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRowDeleteRule() {
        return rowDeleteRule;
    }

    /**
     * Sets the value of the rowDeleteRule property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRowDeleteRule(String value) {
        this.rowDeleteRule = value;
    }

    /**
     * Gets the value of the tableDeleteRule property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the tableDeleteRule property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTableDeleteRule().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getTableDeleteRule() {
        // The list is created lazily and kept in the field, so the getter never returns null.
        // Items added to the returned list are written on the next marshal.
        if (tableDeleteRule == null) {
            tableDeleteRule = new ArrayList<String>();
        }
        return this.tableDeleteRule;
    }

    /**
     * Gets the value of the primaryKeyOrCustomIdGeneration property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the primaryKeyOrCustomIdGeneration property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPrimaryKeyOrCustomIdGeneration().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link IndexType }
     * {@link CustomIdGeneration }
     * 
     * 
     */
    public List<Object> getPrimaryKeyOrCustomIdGeneration() {
        // The list is created lazily and stored, so items added through the returned reference
        // stay on this object.
        if (primaryKeyOrCustomIdGeneration == null) {
            primaryKeyOrCustomIdGeneration = new ArrayList<Object>();
        }
        return this.primaryKeyOrCustomIdGeneration;
    }

    /**
     * Gets the value of the indices property.
     * 
     * @return
     *     possible object is
     *     {@link Indices }
     *     
     */
    public Indices getIndices() {
        return indices;
    }

    /**
     * Sets the value of the indices property.
     * 
     * @param value
     *     allowed object is
     *     {@link Indices }
     *     
     */
    public void setIndices(Indices value) {
        this.indices = value;
    }

    /**
     * Gets the value of the variables property.
     * 
     * @return
     *     possible object is
     *     {@link Variables }
     *     
     */
    public Variables getVariables() {
        return variables;
    }

    /**
     * Sets the value of the variables property.
     * 
     * @param value
     *     allowed object is
     *     {@link Variables }
     *     
     */
    public void setVariables(Variables value) {
        this.variables = value;
    }

    /**
     * Gets the value of the fieldRules property.
     * 
     * @return
     *     possible object is
     *     {@link FieldRules }
     *     
     */
    public FieldRules getFieldRules() {
        return fieldRules;
    }

    /**
     * Sets the value of the fieldRules property.
     * 
     * @param value
     *     allowed object is
     *     {@link FieldRules }
     *     
     */
    public void setFieldRules(FieldRules value) {
        this.fieldRules = value;
    }

    /**
     * Gets the value of the preprocessorChainOrDataSources property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the preprocessorChainOrDataSources property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPreprocessorChainOrDataSources().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PreprocessorChain }
     * {@link DataSources }
     * 
     * 
     */
    public List<Object> getPreprocessorChainOrDataSources() {
        // The list is created lazily and stored, like the other list getters, so the result is
        // never null and edits persist.
        if (preprocessorChainOrDataSources == null) {
            preprocessorChainOrDataSources = new ArrayList<Object>();
        }
        return this.preprocessorChainOrDataSources;
    }

    /**
     * Gets the value of the filteredTableAliases property.
     * 
     * @return
     *     possible object is
     *     {@link FilteredTableAliasesType }
     *     
     */
    public FilteredTableAliasesType getFilteredTableAliases() {
        return filteredTableAliases;
    }

    /**
     * Sets the value of the filteredTableAliases property.
     * 
     * @param value
     *     allowed object is
     *     {@link FilteredTableAliasesType }
     *     
     */
    public void setFilteredTableAliases(FilteredTableAliasesType value) {
        this.filteredTableAliases = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the tableSpaceRef property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTableSpaceRef() {
        return tableSpaceRef;
    }

    /**
     * Sets the value of the tableSpaceRef property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTableSpaceRef(String value) {
        this.tableSpaceRef = value;
    }

    /**
     * Gets the value of the group property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGroup() {
        return group;
    }

    /**
     * Sets the value of the group property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGroup(String value) {
        this.group = value;
    }

    /**
     * Gets the value of the shortDescription property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getShortDescription() {
        return shortDescription;
    }

    /**
     * Sets the value of the shortDescription property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setShortDescription(String value) {
        this.shortDescription = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the publishIntervalMillis property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getPublishIntervalMillis() {
        return publishIntervalMillis;
    }

    /**
     * Sets the value of the publishIntervalMillis property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setPublishIntervalMillis(BigInteger value) {
        this.publishIntervalMillis = value;
    }

    /**
     * Gets the value of the snapshotParallelism property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getSnapshotParallelism() {
        return snapshotParallelism;
    }

    /**
     * Sets the value of the snapshotParallelism property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setSnapshotParallelism(Integer value) {
        this.snapshotParallelism = value;
    }

    /**
     * Gets the value of the snapshotConcurrency property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getSnapshotConcurrency() {
        // If the attribute is absent, the getter reports 0 but does not store it. A new BigInteger
        // is built on each call, the field stays null, and the attribute is still left out when
        // marshalling. Callers cannot tell an absent attribute from an explicit 0.
        if (snapshotConcurrency == null) {
            return new BigInteger("0");
        } else {
            return snapshotConcurrency;
        }
    }

    /**
     * Sets the value of the snapshotConcurrency property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setSnapshotConcurrency(BigInteger value) {
        // Passing null makes getSnapshotConcurrency report 0 again and drops the attribute from
        // output.
        this.snapshotConcurrency = value;
    }

}
