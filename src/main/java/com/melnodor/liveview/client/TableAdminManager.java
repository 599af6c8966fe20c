package com.melnodor.liveview.client;

import com.melnodor.liveview.client.dynamictables.TableConfig;
import com.melnodor.liveview.internal.protocol.jaxb.ExternalConnectionTypeType;
import com.melnodor.liveview.internal.protocol.jaxb.ExternalServerConnectionType;
import com.melnodor.liveview.internal.protocol.jaxb.FilteredTableAliasType;
import com.melnodor.liveview.internal.protocol.jaxb.FilteredTableAliasesType;
import com.melnodor.liveview.internal.protocol.jaxb.MappingType;
import com.melnodor.liveview.internal.protocol.jaxb.ParameterType;
import com.melnodor.sb.Schema;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * A Table Admin Manager is responsible for handling activities related to the
 * creation, loading, and deletion of external (dynamic) tables.
 */
public interface TableAdminManager {
	/**
	 * Table names are passed as varargs; this variant reports failure by throwing.
	 */
	public void startTables(String... theTablesName) throws LiveViewException;

	public void dropTables(String... theTablesName) throws LiveViewException;

	/**
	 * The timed variant throws nothing and instead returns a state for each table name.
	 */
	public Map<String, DynamicTableState> startTables(long theTimeout, TimeUnit theTimeUnit, String... theTablesName);

	public Map<String, DynamicTableState> dropTables(long theTimeout, TimeUnit theTimeUnit, String... theTablesName);

	/**
	 * Each inner list of indices names the fields of one index.
	 */
	public void createTable(String tableName, String tableSpaceRef, Schema schema, List<List<String>> indices)
			throws LiveViewException;

	public void createTable(String tableName, String tableSpaceRef, Schema schema, String... indices)
			throws LiveViewException;

	/**
	 * Overload taking the schema as a string rather than a Schema.
	 */
	public void createTable(String tableName, String tableSpaceRef, String schema, List<List<String>> indices)
			throws LiveViewException;

	public void createTable(String tableName, String tableSpaceRef, String schema, String... indices)
			throws LiveViewException;

	/**
	 * The parameter name stands as written.
	 */
	public void createAggregateTable(String theDynamicTableNamePrefixSuffix, String theTableSpace,
			QueryConfig queryConfig, List<List<String>> indices) throws LiveViewException;

	/**
	 * The returned config can be filled in and passed to createTable(TableConfig).
	 */
	public TableConfig createTableConfig(String theName);

	public void createTable(TableConfig theConfig) throws LiveViewException;

	/*
	 * Checks whether a field name is valid for table creation.
	 */
	public boolean isValidFieldName(String fieldName);

	/**
	 * Adds a new external table provider.
	 *
	 * @param providerName   : name of the provider
	 * @param connectionType : type of connection used
	 * @param address        : address of the data source
	 * @param parameters     : key/value parameters of the provider
	 * @param mappings       : mappings of the provider
	 * @param retryCount     : number of connection attempts
	 * @param retryTimeout   : time between connection attempts
	 * @throws LiveViewException 
	 */
	public void addTableProvider(String providerName, ExternalConnectionTypeType connectionType, String address,
			ExternalServerConnectionType.Parameters parameters, ExternalServerConnectionType.Mappings mappings,
			int retryCount, int retryTimeout) throws LiveViewException;

	/**
	 * Removes a table provider by name.
	 *
	 * @param providerName name of the provider
	 * @throws LiveViewException 
	 */
	public void removeTableProvider(String providerName) throws LiveViewException;

	/**
	 * Helpers for building the parameters and mappings of a table provider.
	 */
	public static class TableProviderAPIHelper {
		/**
		 * Adds a mapping with the given selector and formatter, creating the
		 * mappings if null.
		 *
		 * @param mappings
		 * @param selector
		 * @param formatter
		 *
		 * @return the mappings
		 */
		public static ExternalServerConnectionType.Mappings addMapping(ExternalServerConnectionType.Mappings mappings,
				String selector, String formatter) {
			// A null container is created here, so calls can chain from null, e.g. m =
			// addMapping(null, s1, f1); m = addMapping(m, s2, f2) yields two mappings.
			if (mappings == null) {
				mappings = new ExternalServerConnectionType.Mappings();

			}

			MappingType mt = new MappingType();

			mt.setSelector(selector);
			mt.setFormatter(formatter);

			// Always appends; an existing mapping with the same selector is neither replaced nor
			// rejected.
			mappings.getMapping().add(mt);

			return mappings;

		}

		/**
		 * Adds a mapping with the given selector, formatter and ignore flag,
		 * creating the mappings if null.
		 *
		 * @param mappings
		 * @param selector
		 * @param formatter
		 * @param ignore
		 *
		 * @return the mappings
		 */
		public static ExternalServerConnectionType.Mappings addMapping(ExternalServerConnectionType.Mappings mappings,
				String selector, String formatter, boolean ignore) {
			if (mappings == null) {
				mappings = new ExternalServerConnectionType.Mappings();

			}

			MappingType mt = new MappingType();

			mt.setSelector(selector);
			mt.setFormatter(formatter);
			// Same as the three-argument form except that the ignore flag is set as well.
			mt.setIgnore(ignore);

			mappings.getMapping().add(mt);

			return mappings;

		}

		/**
		 * Adds a filter predicate and a table name formatter to the given
		 * mapping type.
		 *
		 * @param mappingType     mapping type to configure
		 * @param predicateFilter the predicate filter
		 * @param formatter       the table name formatter
		 *
		 * @return the supplied mapping type, or null if it was null
		 */
		public static MappingType addFilter(MappingType mappingType, String predicateFilter, String formatter) {
			// A null mapping gets no alias and null is returned.
			if (mappingType == null) {
				return null;
			}

			FilteredTableAliasType filteredTableAliasType = new FilteredTableAliasType();
			filteredTableAliasType.setFilter(predicateFilter);
			filteredTableAliasType.setTableNameFormatter(formatter);
			// Appends to any aliases already present, creating the list when absent.
			if (mappingType.getFilteredTableAliases() == null) {
				mappingType.setFilteredTableAliases(new FilteredTableAliasesType());
			}
			mappingType.getFilteredTableAliases().getFilteredTableAlias().add(filteredTableAliasType);

			return mappingType;
		}

		public static ExternalServerConnectionType.Parameters addParameter(
				ExternalServerConnectionType.Parameters parameters, String key, String value) {
			// Created lazily, as with addMapping, so chaining from null works.
			if (parameters == null) {
				parameters = new ExternalServerConnectionType.Parameters();
			}

			ParameterType paramType = new ParameterType();
			paramType.setKey(key);
			paramType.setValue(value);

			// Duplicate keys are appended, not merged.
			parameters.getParameter().add(paramType);

			return parameters;
		}
	}

}
