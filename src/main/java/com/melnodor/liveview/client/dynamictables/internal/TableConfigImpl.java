/*
 * Holds the settings that define a table as a mutable bean, with setters that store their argument
 * and return the same instance so calls can be chained. Indices and table delete rules start null
 * until set. The alias, variable, field-rule and case-insensitive-name lists start empty and grow
 * through their add methods. Methods that touch indices or those four lists are synchronized on
 * the instance, while the scalar accessors are not. toString renders a multi-line summary of a
 * subset of the settings.
 */
package com.melnodor.liveview.client.dynamictables.internal;

import com.melnodor.liveview.client.QueryConfig;
import com.melnodor.liveview.client.dynamictables.FieldRule;
import com.melnodor.liveview.client.dynamictables.FilteredTableAlias;
import com.melnodor.liveview.client.dynamictables.TableConfig;
import com.melnodor.liveview.client.dynamictables.Variable;
import com.melnodor.liveview.client.internal.ws.TableAdminManagerImpl;
import com.melnodor.sb.Schema;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TableConfigImpl implements TableConfig {
	private final TableAdminManagerImpl admin;
	private String tablename;
	private boolean saveInProject;
	private String description;
	private String shortDescription;
	private String schema;
	/**
	 * Null until setIndices or setPrimaryIndex is called; each inner list holds the field names of
	 * one index.
	 */
	private List<List<String>> indices;
	private QueryConfig aggregateQuery;
	private String rowDeleteRule;
	/**
	 * Null until setTableDeleteRules is called, or until setTableDeleteRule creates it on first
	 * use.
	 */
	private List<String> tableDeleteRules;
	/**
	 * These defaults of 1 and 0 apply when the matching setter is never called.
	 */
	private int snapshotParallelism = 1;
	private int snapshotConcurrency = 0;
	private String persistenceFolder;
	private boolean persistenceRestoreDataOnStart = true;
	/**
	 * These four lists start empty so the add methods can append without a null check. Passing
	 * null to one of their set methods makes the next add throw NullPointerException.
	 */
	private List<Variable> variables = new ArrayList<Variable>();
	private List<FieldRule> fieldRules = new ArrayList<FieldRule>();
	private List<FilteredTableAlias> filteredTableAliases = new ArrayList<>();
	private List<String> caseInsensitiveFieldNames = new ArrayList<>();

	public TableConfigImpl(TableAdminManagerImpl admin) {
		this.admin = admin;
	}

	@Override
	public String getTablename() {
		return tablename;
	}

	@Override
	public TableConfig setTablename(String tablename) {
		this.tablename = tablename;
		return this;
	}

	@Override
	public boolean isSaveInProject() {
		return saveInProject;
	}

	@Override
	public TableConfig setSaveInProject(boolean saveInProject) {
		this.saveInProject = saveInProject;
		return this;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public TableConfig setDescription(String description) {
		this.description = description;
		return this;
	}

	@Override
	public String getShortDescription() {
		return shortDescription;
	}

	@Override
	public TableConfig setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
		return this;
	}

	@Override
	public String getSchema() {
		return schema;
	}

	@Override
	public TableConfig setSchema(String schema) {
		this.schema = schema;
		return this;
	}

	@Override
	public TableConfig setSchema(Schema sbSchema) {
		// Keeps only the schema's human-readable string, so getSchema returns text whichever
		// overload was used; a null sbSchema throws NullPointerException here.
		this.schema = sbSchema.toHumanString();
		return this;
	}

	@Override
	public synchronized List<List<String>> getIndices() {
		// Returns the stored list itself, so changes a caller makes to it are seen by this config.
		return indices;
	}

	@Override
	public synchronized TableConfig setIndices(List<List<String>> indices) {
		this.indices = indices;
		return this;
	}

	@Override
	public synchronized TableConfig setPrimaryIndex(String... fieldNames) {
		// Arrays.asList gives a fixed-size list backed by the varargs array. The primary index
		// replaces all existing indices, so setPrimaryIndex("a", "b") leaves indices as [[a, b]].
		List<String> primary = Arrays.asList(fieldNames);
		List<List<String>> indArray = new ArrayList<List<String>>();
		indArray.add(primary);
		// Calling the synchronized setIndices from this synchronized method is allowed because the
		// instance lock is reentrant.
		setIndices(indArray);
		return this;
	}

	@Override
	public QueryConfig getAggregateQuery() {
		return aggregateQuery;
	}

	@Override
	public TableConfig setAggregateQuery(QueryConfig aggregateQuery) {
		this.aggregateQuery = aggregateQuery;
		return this;
	}

	@Override
	public String getRowDeleteRule() {
		return rowDeleteRule;
	}

	@Override
	public TableConfig setRowDeleteRule(String rowDeleteRule) {
		this.rowDeleteRule = rowDeleteRule;
		return this;
	}

	@Override
	public List<String> getTableDeleteRules() {
		return tableDeleteRules;
	}

	@Override
	public TableConfig setTableDeleteRules(List<String> tableDeleteRules) {
		this.tableDeleteRules = tableDeleteRules;
		return this;
	}

	@Override
	public String getTableDeleteRule() {
		// Returns only the first rule. It throws NullPointerException if no rules were ever set
		// and IndexOutOfBoundsException if the list is empty.
		return tableDeleteRules.get(0);
	}

	@Override
	public TableConfig setTableDeleteRule(String tableDeleteRule) {
		// Appends rather than replaces: calling it with "a" and then "b" yields [a, b], and
		// getTableDeleteRule still returns "a".
		if (this.tableDeleteRules == null) {
			this.tableDeleteRules = new ArrayList<>();
		}
		this.tableDeleteRules.add(tableDeleteRule);
		return this;
	}

	@Override
	public int getSnapshotParallelism() {
		return snapshotParallelism;
	}

	@Override
	public TableConfig setSnapshotParallelism(int snapshotParallelism) {
		this.snapshotParallelism = snapshotParallelism;
		return this;
	}

	@Override
	public int getSnapshotConcurrency() {
		return snapshotConcurrency;
	}

	@Override
	public TableConfig setSnapshotConcurrency(int snapshotConcurrency) {
		this.snapshotConcurrency = snapshotConcurrency;
		return this;
	}

	@Override
	public String getPersistenceFolder() {
		return this.persistenceFolder;
	}

	@Override
	public TableConfig setPersistenceFolder(String value) {
		this.persistenceFolder = value;
		return this;
	}

	@Override
	public boolean isPersistenceRestoreDataOnStart() {
		return this.persistenceRestoreDataOnStart;
	}

	@Override
	public TableConfig setPersistenceRestoreDataOnStart(boolean value) {
		this.persistenceRestoreDataOnStart = value;
		return this;
	}

	@Override
	public synchronized List<FilteredTableAlias> getFilteredTableAliases() {
		return filteredTableAliases;
	}

	@Override
	public synchronized void addFilteredTableAlias(FilteredTableAlias filteredTableAlias) {
		// Goes through the getter while holding the same lock, so it appends to whichever list the
		// last setFilteredTableAliases installed.
		getFilteredTableAliases().add(filteredTableAlias);
	}

	/**
	 * Replaces the whole list without copying it; the same holds for setVariables, setFieldRules
	 * and setCaseInsensitiveFieldNames.
	 */
	public synchronized void setFilteredTableAliases(List<FilteredTableAlias> filteredTableAliases) {
		this.filteredTableAliases = filteredTableAliases;
	}

	@Override
	public synchronized List<Variable> getVariables() {
		return variables;
	}

	@Override
	public synchronized void addVariable(Variable variable) {
		getVariables().add(variable);
	}

	public synchronized void setVariables(List<Variable> variables) {
		this.variables = variables;
	}

	@Override
	public synchronized List<FieldRule> getFieldRules() {
		return fieldRules;
	}

	@Override
	public synchronized void addFieldRule(FieldRule fieldRule) {
		getFieldRules().add(fieldRule);
	}

	public synchronized void setFieldRules(List<FieldRule> fieldRules) {
		this.fieldRules = fieldRules;
	}

	@Override
	public synchronized List<String> getCaseInsensitiveFieldNames() {
		return caseInsensitiveFieldNames;
	}

	@Override
	public synchronized void addCaseInsensitiveFieldName(String caseInsensitiveFieldName) {
		getCaseInsensitiveFieldNames().add(caseInsensitiveFieldName);
	}

	public synchronized void setCaseInsensitiveFieldNames(List<String> caseInsensitiveFieldNames) {
		this.caseInsensitiveFieldNames = caseInsensitiveFieldNames;
	}

	@SuppressWarnings({"boxing"})
	@Override
	public String toString() {
		// Null fields print as the text "null". Persistence settings, indices, the aggregate query
		// and the four list settings are not included.
		return
			"Table name: " + getTablename() + "\n" +
			"Schema: " + getSchema() + "\n" +
			"Description: " + getDescription() + "\n" +
			"Short Description: " + getShortDescription() + "\n" +
			"Snapshot paralleism: " + getSnapshotParallelism() + "\n" +
			"Snapshot concurrency: " + getSnapshotConcurrency() + "\n" +
			"Row delete rule: " + getRowDeleteRule() + "\n" +
			"Table delete rules: " + getTableDeleteRules() + "\n";
	}

}
