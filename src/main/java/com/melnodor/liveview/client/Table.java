package com.melnodor.liveview.client;

import com.melnodor.sb.CompleteDataType;
import com.melnodor.sb.Schema;
import com.melnodor.sb.Timestamp;

import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Exposes information about a LiveView table: its name, group, descriptions,
 * fields, key fields, capabilities and status, and creates publishers for it.
 */
public interface Table {
	/** Name of the LiveView statistics table */
	public static final String LV_STATS_TABLE = "LiveViewStatistics";
	/** Name of the table containing fired alerts */
	public static final String LV_ALERTS_TABLE = "LVAlerts";
	/** Name of the system table listing the tables */
	public static final String TABLES_TABLE_NAME = "LVTables";
	/** Field holding the table name */
	public static final String NAME_FIELD = "Name";
	/** Field holding the table group */
	public static final String GROUP_FIELD = "TableGroup";
	/** Field holding the table space of the table */
	public static final String TABLE_SPACE_FIELD = "TableSpace";
	/** Field holding the description of the table */
	public static final String DESCRIPTION_FIELD = "Description";
	/** Field holding the short description of the table */
	public static final String SHORT_DESCRIPTION_FIELD = "ShortDescription";
	/** Field holding the query languages of the table */
	public static final String QUERY_LANGUAGES_FIELD = "QueryLanguages";
	/** Field holding the capabilities of the table */
	public static final String CAPABILITIES_FIELD = "Capabilities";
	/** Field telling whether the table is enabled */
	public static final String IS_ENABLED_FIELD = "isEnabled";
	/** Field holding the list of fields in a table */
	public static final String FIELDLIST_FIELD = "CQSFieldList";
	/** Field holding the schema of a table */
	public static final String TABLE_SCHEMA_FIELD = "CQSTableSchema";
	/** Field holding the key fields of a table as a CSV string */
	public static final String KEY_FIELDS_CSV = "CQSKeyFieldsCSV";
	/** Field holding the client capabilities required to see the table */
	public static final String REQUIRED_CLIENT_CAPABILITIES = "CQSRequiredClientCapabilities";

	/** Field holding the indices of the table, each a list of field names */
	public static final String INDICES_FIELD = "Indices";
	/** Field holding the table status */
	public static final String STATUS_FIELD = "StatusENUM";
	/** Field holding additional information about the table status */
	public static final String STATUS_MESSAGE_FIELD = "StatusMessage";
	/** Field telling whether the table is a system table */
	public static final String IS_SYSTEM_TABLE = "IsSystemTable";
	/** Field holding when the table was created */
	public static final String CREATE_TIME = "CreateTime";
	/** Field holding the filter of the table */
	public static final String FILTER = "Filter";
	/** Field holding the number of servers */
	public static final String NUM_SERVERS = "NumServers";
	/** Field holding the rejected servers */
	public static final String REJECTED_SERVERS = "RejectedServers";

	/** Field holding the semantic interpretation of the table */
	public static final String TABLE_SEMANTIC_INTERPRETATION = "CQSSemanticInterpretation";
	/**
	 * Name of the first field of a semantic interpretation element; it holds a string.
	 */
	public static final String TABLE_SEMANTIC_INTERPRETATION_ELEMENT_FIELD_NAME_NAME = "fieldName";
	/**
	 * Name of the second field of a semantic interpretation element; it holds a list of strings.
	 */
	public static final String TABLE_SEMANTIC_INTERPRETATION_ELEMENT_INTERPRETATION_NAME = "semanticInterpretation";

	/**
	 * Element layout, in this order: the field name, then its interpretations.
	 */
	public static final Schema.Field[] TABLE_SEMANTIC_INTERPRETATION_ELEMENT_FIELDS = new Schema.Field[] {
			new Schema.Field(TABLE_SEMANTIC_INTERPRETATION_ELEMENT_FIELD_NAME_NAME, CompleteDataType.forString()),
			new Schema.Field(TABLE_SEMANTIC_INTERPRETATION_ELEMENT_INTERPRETATION_NAME, CompleteDataType.forStringList()) };

	/**
	 * Status message texts. The filtered-table variants all start with "Filtered Table: ".
	 */
	public static final String SM_DISCOVERD_AT_START = "Discovered at start time";
	public static final String SM_REMOVING = "Table is being removed";
	public static final String SM_DEFINED = "Defined, but not loaded";
	public static final String SM_LOADING = "Loading";
	public static final String SM_TABLE_CONTAINER_MISSING = "Table container missing";
	public static final String SM_DYANAMICALLY_ADDED = "Dynamically added";
	public static final String SM_FILTERED_TABLE_DISCOVERED_AT_START_TIME = "Filtered Table: Discovered at start time";
	public static final String SM_FILTERED_TABLE_ERROR_PREDICATE_VALIDATION = "Filtered Table: Could not validate predicate filter";
	public static final String SM_FILTERED_TABLE_DYNAMICALLY_ADDED = "Filtered Table: Dynamically added";

	/**
	 * Gets the name of the table.
	 *
	 * @return the name
	 */

	public String getName();

	/**
	 * Gets the group of the table.
	 * 
	 * @return the group
	 */
	String getGroup();

	/**
	 * Gets a short, human readable description of the table.
	 * 
	 * @return the short description
	 */
	String getShortDescription();

	/**
	 * Gets a human readable description of the table.
	 * 
	 * @return the description
	 */
	String getDescription();

	/**
	 * Returns the semantic interpretations of the table, keyed by field name.
	 * 
	 * @return the semantic interpretation map
	 */
	public Map<String, List<SemanticInterpretation>> getSemanticInterpretationMap();

	/**
	 * The fields of the table.
	 */
	public List<Schema.Field> getFields();

	/**
	 * Overload taking an isBuiltInField flag.
	 */
	public List<Schema.Field> getFields(boolean isBuiltInField);

	/**
	 * The key fields as a list; getKeyFieldsCsv returns the same information as one
	 * comma-separated string.
	 */
	public List<Schema.Field> getKeyFields();

	/**
	 * For plain LiveView tables this can be compared with LIVEVIEW_LANGUAGE_ONLY.
	 */
	public EnumSet<LiveViewQueryLanguage> getQueryLanguages();

	/**
	 * Compare with REAL_LV_CAPABILITIES and CAPABILITIES_FOR_FILTERED_TABLES. The filtered set
	 * leaves out DELETE, PUBLISH and RELIABLE_PUBLISH.
	 */
	public EnumSet<LiveViewTableCapability> getTableCapabilities();

	/**
	 * Creates a new {@link TablePublisher} with given name for this table using
	 * default buffering and flushing.
	 * 
	 * @param publisherName the name of the publisher
	 * @return a new publisher ready to use
	 */
	public TablePublisher getTablePublisher(String publisherName);

	/**
	 * Creates a new {@link TablePublisher} with given name for this table using
	 * default buffering and flushing and a {@link PublisherListener}.
	 * 
	 * @param publisherName           the name of the publisher
	 * @param publisherListener       a {@link PublisherListener} that can be used 
	 *                                to listen to the status of the publisher
	 * @param publisherListenerConfig a {@link PubListenerConfig} describing how the
	 *                                publisher listener should fire
	 * @return a new publisher ready to use
	 */
	public TablePublisher getTablePublisher(String publisherName, PublisherListener publisherListener,
			PubListenerConfig publisherListenerConfig) throws LiveViewException;

	/**
	 * Creates a new {@link TablePublisher} with provided buffering configuration
	 * for this table.
	 *
	 * @param publisherName the name of the publisher
	 * @param bufferSize    size of buffer
	 * @param bufferTime    time delay before flush
	 * @param bufferTimeTU  time unit of bufferTime
	 *
	 * @return a new publisher ready to use
	 */
	public TablePublisher getTablePublisher(String publisherName, int bufferSize, long bufferTime,
							TimeUnit bufferTimeTU);

	/**
	 * Creates a new {@link TablePublisher} with provided buffering configuration
	 * and a {@link PublisherListener} for this table.
	 *
	 * @param publisherName           the name of the publisher
	 * @param bufferSize              size of buffer
	 * @param bufferTime              time delay before flush
	 * @param bufferTimeTU            time unit of bufferTime
	 * @param publisherListener       listener for the status of the publisher
	 * @param publisherListenerConfig configuration of the publisher listener
	 *
	 * @return a new publisher ready to use
	 */
	public TablePublisher getTablePublisher(String publisherName, int bufferSize, long bufferTime, TimeUnit bufferTimeTU,
			PublisherListener publisherListener, PubListenerConfig publisherListenerConfig) throws LiveViewException;

	/**
	 * @return true if the table is enabled.
	 */
	public boolean isEnabled();

	/**
	 * The coarse status; getTableStatusMessage gives the accompanying text.
	 */
	public TableStatus getTableStatus();

	/**
	 * The client capabilities this table requires that the client lacks.
	 */
	public Collection<String> getUnmetClientCapabilities();

	/**
	 * Each inner list names the fields of one index, as described for INDICES_FIELD.
	 */
	public List<List<String>> getIndices();

	/**
	 * The table space the table lives in.
	 */
	public String getTableSpaceRef();

	/**
	 * Key fields as a single comma-separated string, the form stored under KEY_FIELDS_CSV.
	 */
	public String getKeyFieldsCsv();

	/**
	 * Free text explaining the status, such as one of the SM_ strings.
	 */
	public String getTableStatusMessage();

	/**
	 * True for system tables.
	 */
	public boolean isSystemTable();

	/**
	 * When the table was created.
	 */
	public Timestamp getCreateTime();

	/**
	 * The filter of the table.
	 */
	public String getFilter();

	/**
	 * Each status carries a readable label. DEFINED's label "Defined, but not available" differs
	 * from the SM_DEFINED message text.
	 */
	public static enum TableStatus {
		ENABLED("Enabled"), UNKNOWN("Unknown"), REMOVED("Removed"),

		DISABLED("Disabled"), DEFINED("Defined, but not available"), LOADING("Table is loading"),
		ERROR("Error with table");

		/**
		 * Assigned only in the constructor.
		 */
		private String readable;

		TableStatus(String readable) {
			this.readable = readable;
		}

		public String getReadable() {
			return readable;
		}
	};

	/**
	 * Enumeration of table groups
	 */
	public static enum TableGroup {
		/** System tables */
		SYS("System"),

		/** Tables that are configured using static configuration. */
		USER("Static User defined"),

		/** Remote StreamBase server tables */
		CEP("Remote StreamBase server tables"), 
		
		/** Tables loaded dynamically at runtime */
		DYNAMIC("Dynamically loaded at runtime");

		/**
		 * These labels differ from the SYS_TABLES_GROUP and CEP_TABLES_GROUP strings, so the two
		 * should not be compared with each other.
		 */
		private String readable;

		private TableGroup(String readable) {
			this.readable = readable;
		}

		public String getReadable() {
			return readable;
		}
	};

	/**
	 * The group of system tables.
	 */
	public static final String SYS_TABLES_GROUP = "sys";

	/**
	 * The group of CEP tables.
	 */
	public static final String CEP_TABLES_GROUP = "CEP Table";

	/**
	 * A set containing only the LiveView query language.
	 */
	public static final EnumSet<LiveViewQueryLanguage> LIVEVIEW_LANGUAGE_ONLY = EnumSet
			.of(LiveViewQueryLanguage.LIVEVIEW);

	/**
	 * The capabilities of LiveView tables.
	 */
	public static final EnumSet<LiveViewTableCapability> REAL_LV_CAPABILITIES = EnumSet.of(
			LiveViewTableCapability.SNAPSHOT, LiveViewTableCapability.CONTINUOUS, LiveViewTableCapability.ALERT_RULES,
			LiveViewTableCapability.TOP_N_QUERIES, LiveViewTableCapability.TIME_WINDOWED_QUERIES,
			LiveViewTableCapability.TIME_DELAYED_QUERIES, LiveViewTableCapability.AGGREGATE_QUERIES,
			LiveViewTableCapability.HAVING_QUERIES, LiveViewTableCapability.DELETE, LiveViewTableCapability.PUBLISH,
			LiveViewTableCapability.CAN_BE_EXTERNALLY_HOSTED, LiveViewTableCapability.PIVOT_QUERIES,
			LiveViewTableCapability.CALCULATED_COLUMNS, LiveViewTableCapability.GROUP_BY_EXPRESSIONS,
			LiveViewTableCapability.RELIABLE_PUBLISH);

	/** The capabilities of filtered tables */
	public static final EnumSet<LiveViewTableCapability> CAPABILITIES_FOR_FILTERED_TABLES = EnumSet.of(
			LiveViewTableCapability.SNAPSHOT, LiveViewTableCapability.CONTINUOUS, LiveViewTableCapability.ALERT_RULES,
			LiveViewTableCapability.TOP_N_QUERIES, LiveViewTableCapability.TIME_WINDOWED_QUERIES,
			LiveViewTableCapability.TIME_DELAYED_QUERIES, LiveViewTableCapability.HAVING_QUERIES,
			LiveViewTableCapability.AGGREGATE_QUERIES, LiveViewTableCapability.CAN_BE_EXTERNALLY_HOSTED,
			LiveViewTableCapability.PIVOT_QUERIES, LiveViewTableCapability.CALCULATED_COLUMNS,
			LiveViewTableCapability.GROUP_BY_EXPRESSIONS);
}
