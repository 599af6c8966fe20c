/*
 * Binds the create-table-request root element. When JAXB unmarshals, it fills the protected fields
 * directly from child elements in propOrder sequence and from two attributes, and marshalling
 * writes them back in the same order. Nested parts of the request are held as separate bound types
 * that are reachable through plain accessors. The one repeated element is a list that is created
 * on first access and has no setter, so callers change it in place. Absent optional elements leave
 * their fields null, except the restore flag, which is a primitive.
 */
package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes the fields themselves, not the accessors, so getter
 * defaults such as isSaveInProject returning false never reach the XML. Every mapped field must
 * appear in propOrder by its exact field name, or the JAXB context cannot be built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "description",
    "shortDescription",
    "schemaAndIndices",
    "queryBasedTable",
    "variables",
    "fieldRules",
    "filteredTableAliases",
    "caseInsensitiveFieldNames",
    "rowDeleteRule",
    "tableDeleteRules",
    "snapshotParallelism",
    "snapshotConcurrency",
    "persistenceFolder",
    "persistenceRestoreDataOnStart"
})
@XmlRootElement(name = "create-table-request")
public class CreateTableRequest
    implements Serializable
{

    // Without @XmlElement, the element name is taken from the field name, here "description".
    protected String description;
    @XmlElement(name = "short-description")
    protected String shortDescription;
    @XmlElement(name = "schema-and-indices")
    protected SchemaAndIndices schemaAndIndices;
    @XmlElement(name = "query-based-table")
    protected QueryBasedTable queryBasedTable;
    protected Variables variables;
    @XmlElement(name = "field-rules")
    protected FieldRules fieldRules;
    @XmlElement(name = "filtered-table-aliases")
    protected FilteredTableAliasesType filteredTableAliases;
    @XmlElement(name = "case-insensitive-field-names")
    protected String caseInsensitiveFieldNames;
    @XmlElement(name = "row-delete-rule")
    protected String rowDeleteRule;
    // Each repeated table-delete-rules element adds one string, kept in document order.
    @XmlElement(name = "table-delete-rules")
    protected List<String> tableDeleteRules;
    // This field and snapshotConcurrency are Integer rather than int, so an absent element stays
    // null and is not confused with 0.
    @XmlElement(name = "snapshot-parallelism")
    protected Integer snapshotParallelism;
    @XmlElement(name = "snapshot-concurrency")
    protected Integer snapshotConcurrency;
    @XmlElement(name = "persistence-folder")
    protected String persistenceFolder;
    // A primitive never reads as absent. The field starts as true to match defaultValue, because
    // defaultValue does not initialise the Java field.
    @XmlElement(name = "persistence-restore-data-on-start", defaultValue = "true")
    protected boolean persistenceRestoreDataOnStart = true;
    // Required only as a schema declaration; the field is null until it is unmarshalled or set.
    @XmlAttribute(name = "table-name", required = true)
    protected String tableName;
    // Kept as Boolean so an absent attribute stays null; only isSaveInProject maps that null to
    // false.
    @XmlAttribute(name = "save-in-project")
    protected Boolean saveInProject;

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getShortDescription() {
        return this.shortDescription;
    }

    public void setShortDescription(String value) {
        this.shortDescription = value;
    }

    public SchemaAndIndices getSchemaAndIndices() {
        return this.schemaAndIndices;
    }

    public void setSchemaAndIndices(SchemaAndIndices value) {
        this.schemaAndIndices = value;
    }

    public QueryBasedTable getQueryBasedTable() {
        return this.queryBasedTable;
    }

    public void setQueryBasedTable(QueryBasedTable value) {
        this.queryBasedTable = value;
    }

    public Variables getVariables() {
        return this.variables;
    }

    public void setVariables(Variables value) {
        this.variables = value;
    }

    public FieldRules getFieldRules() {
        return this.fieldRules;
    }

    public void setFieldRules(FieldRules value) {
        this.fieldRules = value;
    }

    public FilteredTableAliasesType getFilteredTableAliases() {
        return this.filteredTableAliases;
    }

    public void setFilteredTableAliases(FilteredTableAliasesType value) {
        this.filteredTableAliases = value;
    }

    public String getCaseInsensitiveFieldNames() {
        return this.caseInsensitiveFieldNames;
    }

    public void setCaseInsensitiveFieldNames(String value) {
        this.caseInsensitiveFieldNames = value;
    }

    public String getRowDeleteRule() {
        return this.rowDeleteRule;
    }

    public void setRowDeleteRule(String value) {
        this.rowDeleteRule = value;
    }

    // Returns the same live list on every call and creates an empty one the first time. Since
    // there is no setter, entries added to the returned list are what gets marshalled.
    public List<String> getTableDeleteRules() {
        if ((this.tableDeleteRules == null)) {
            this.tableDeleteRules = new ArrayList<String>();
        }
        return this.tableDeleteRules;
    }

    public Integer getSnapshotParallelism() {
        return this.snapshotParallelism;
    }

    public void setSnapshotParallelism(Integer value) {
        this.snapshotParallelism = value;
    }

    public Integer getSnapshotConcurrency() {
        return this.snapshotConcurrency;
    }

    public void setSnapshotConcurrency(Integer value) {
        this.snapshotConcurrency = value;
    }

    public String getPersistenceFolder() {
        return this.persistenceFolder;
    }

    public void setPersistenceFolder(String value) {
        this.persistenceFolder = value;
    }

    public boolean isPersistenceRestoreDataOnStart() {
        return this.persistenceRestoreDataOnStart;
    }

    public void setPersistenceRestoreDataOnStart(boolean value) {
        this.persistenceRestoreDataOnStart = value;
    }

    public String getTableName() {
        return this.tableName;
    }

    public void setTableName(String value) {
        this.tableName = value;
    }

    // A missing attribute reads as false. For example, save-in-project="true" gives true, and no
    // attribute at all gives false.
    public boolean isSaveInProject() {
        if ((this.saveInProject == null)) {
            return false;
        } else {
            return this.saveInProject;
        }
    }

    // Passing null clears the attribute, so it is left out when marshalled and isSaveInProject
    // reports false.
    public void setSaveInProject(Boolean value) {
        this.saveInProject = value;
    }

}
