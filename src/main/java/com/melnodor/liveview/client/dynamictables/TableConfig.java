package com.melnodor.liveview.client.dynamictables;

import com.melnodor.liveview.client.QueryConfig;
import com.melnodor.sb.Schema;

import java.util.List;

/**
 * A new table definition.
 */
public interface TableConfig {

	/**
	 * The name of the new table. Setters here return this, so a whole configuration can be built
	 * in one chained expression.
	 */
	public abstract String getTablename();

	/** 
	 * @param tablename for a new table.
	 * @return this object
	 */
	public abstract TableConfig setTablename(String tablename);

	/**
	 * Whether the table definition is kept in the project. This is independent of the persistence
	 * settings for table data.
	 */
	public abstract boolean isSaveInProject();

	public abstract TableConfig setSaveInProject(boolean saveInProject);

	/**
	 * The long and short descriptions are separate values with separate setters.
	 */
	public abstract String getDescription();

	public abstract TableConfig setDescription(String description);

	public abstract String getShortDescription();

	public abstract TableConfig setShortDescription(String shortDescription);

	/** @return a comma separated list of schema fields.
	 */
	public abstract String getSchema();

	/** 
	 * @param schemaFieldDeclaration describing the fields in this table.
	 * If a configuration or JSON table optional default values can be added using the syntax:
	 * <code> schema ::= [ identifer datatype ] [{, identifier datatype}].* </code>
	 * <br>where
	 * <br>identifier ~ [_a-zA-Z][_a-zA-Z0-9-\\$]*
	 * <br>datatype ~ int | long
	 * <br>E.G. "name string, 'service' StreamBase 'Businesss', 'AgeInYears' int, 'qty' long"
	 * <br>For schema field values use the file format at:
	 * <br>http://docs.oracle.com/javase/7/docs/api/java/util/Properties.html#load(java.io.Reader)
	 * <br>STREAMBASE table example:
	 *  "com.melnodor.sb.ByteArray content, String processID, Double cpu, Double mem"
	 * @return this object
	 */
	public abstract TableConfig setSchema(String schemaFieldDeclaration);

	/** Use in place of {@link  #setSchema(String)} if you need embedded schemas or other
	 * special 
	 * @param streambaseStreamSchema to use.
	 * @return this object
	 */
	public abstract TableConfig setSchema(Schema streambaseStreamSchema);

	/**
	 * Indices as nested lists of field names. setPrimaryIndex documents a limit of four fields for
	 * the primary key.
	 */
	public abstract List<List<String>> getIndices();

	public abstract TableConfig setIndices(List<List<String>> indices);

	/** 
	 * Add a primary key column
	 * @param fieldNames list of primary key  fields for this table up to 4 fields for a primary key.
	 * @return this object
	 */
	public abstract TableConfig setPrimaryIndex(String... fieldNames);

	/** @return the aggregateQuery object or null if not defined for this table */
	public abstract QueryConfig getAggregateQuery();
	
	/**
	 * @param aggregateQuery to set for the table construction
	 * @return this object
	 */
	public abstract TableConfig setAggregateQuery(QueryConfig aggregateQuery);
	
	/**
	 * The name of the clean-up rule applied to each row. setTableDeleteRule documents that it can
	 * also accept this rule.
	 */
	public abstract String getRowDeleteRule();
	/**
	 * @param rowDeleteDule the name of the clean up rule to apply on a per row basis.
	 * @return this object.
	 */
	public abstract TableConfig setRowDeleteRule(String rowDeleteDule);
	
	/**
	 * Table delete rules can be read as a single rule or as a list. setTableDeleteRules replaces
	 * the whole list.
	 */
	public abstract String getTableDeleteRule();
	public abstract List<String> getTableDeleteRules();
	
	/**
	 * A rule that names no table gets this table applied, as described for setTableDeleteRule.
	 */
	public abstract TableConfig setTableDeleteRules(List<String> tableDeleteRules);
	

	/** 
	 * @param rule Sets the automatic clean up rule to apply to this table.
	 * The delete rule may be the rowDeleteRule, tableDeleteRule or a generic rule.
	 * If the delete rule does not specify a table then the setTable parameter
	 * is applied to the delete rule.
	 * @return this object
	 */
	public abstract TableConfig setTableDeleteRule(String rule);

	/** @return snapshot parallelism -- 1 means use all cores.  The default is a single core. */
	public abstract int getSnapshotParallelism();

	/**
	 * @param snapshotParallelism for snapshot lookups for this table. 
	 * Set this value to 1 to force full parallelism.
	 * @return this object
	 */
	public abstract TableConfig setSnapshotParallelism(int snapshotParallelism);

	/** @return maximum required snapshot concurrency. */
	public abstract int getSnapshotConcurrency();
	
	/** 
	 * Set the number of threads required for snapshot processing of this table.
	 * If you using aggregates with high frequency queries then the larger 
	 * default may be sufficient.
	 * @param snapshotConcurrency expected parallel things to do for this table.
	 * @return this object
	 */
	public abstract TableConfig setSnapshotConcurrency(int snapshotConcurrency);

	/** Get the folder for persistence.
	 * @return the folder to use for persistence or null if default -- relative to the
	 * publisher's project directory.
	 */
	public abstract String getPersistenceFolder();

	/** Set the folder to use for persistence.
	 * @param persistenceFolder an absolute directory
	 * or path relative to the publisher's project directory.
	 * If null then the default is used.
	 * @return this TableConfig object.
	 */
	public abstract TableConfig setPersistenceFolder(String persistenceFolder);

	/** @return true if the table's most recent state should be saved when the client's
	 * LiveViewPublisher is stopped. Note that data is automatically saved for configuration
	 * tables (tables of type JDBC) regardless of this flag. The default save is in a
	 * project relative folder names after the table.
	 */
	public abstract boolean isPersistenceRestoreDataOnStart();

	
	/** 
	 * Set this table to be restored on start if it's currently value were started 
	 * in an earlier incarnation of this LiveView server.
	 * This is ignored for fixed schema (JDBC) tables
	 * @param restoreDataOnStart if the table should restore its data on start.
	 * @return this TableConfig object
	 */
	public abstract TableConfig setPersistenceRestoreDataOnStart(boolean restoreDataOnStart);

	/**
	 * Aliases, like variables, field rules and case-insensitive field names, are added one at a
	 * time. This interface has no setter for these lists.
	 */
	public abstract List<FilteredTableAlias> getFilteredTableAliases();

	public abstract void addFilteredTableAlias(FilteredTableAlias alias);

	/**
	 * @return list of Variable objects, never null.
	 */
	public abstract List<Variable> getVariables();

	/** 
	 * Add a table variable to this table's construction.
	 * @param variable to add to this table construction.
	 */
	public abstract void addVariable(Variable variable);

	/**
	 * @return list of FieldRule objects, never null.
	 */
	public abstract List<FieldRule> getFieldRules();

	/** 
	 * Add a field rule for this table construction.
	 * @param fieldRule to add to this table construction.
	 */
	public abstract void addFieldRule(FieldRule fieldRule);

	/**
	 * Fields whose names are treated case-insensitively. They are added one by one through
	 * addCaseInsensitiveFieldName.
	 */
	public abstract List<String> getCaseInsensitiveFieldNames();

	public abstract void addCaseInsensitiveFieldName(String fieldName);

	
}
