package com.melnodor.liveview.client.internal;

import com.melnodor.sb.CompleteDataType;
import com.melnodor.sb.Schema;

/**
 * Constants to be used by a LiveView client for the various endpoints and
 * fields.
 *
 */
public interface LiveViewConstants {

	/**
	 * LiveView Protocol
	 */
	String LV_PROTOCOL = "lv";

	/**
	 * StreamBase Protocol
	 */
	String SB_PROTOCOL = "sb";

	/**
	 * LiveView Secure Protocol
	 */
	String LVS_PROTOCOL = "lvs";

	/**
	 * The final component of a URI that must be appended to the protocol when
	 * constructing a well-formed URI
	 */
	String AFTER_PROTOCOL = "://";

	/**
	 * The complete LiveView URL prefix, including the "://"
	 */
	String LV_URL_PREFIX = LV_PROTOCOL + AFTER_PROTOCOL;

	/**
	 * The complete LiveView secure URL prefix, including the "://"
	 */
	String LVS_URL_PREFIX = LVS_PROTOCOL + AFTER_PROTOCOL;

	/**
	 * The complete StreamBase URL prefix, including the "://"
	 */
	String SB_URL_PREFIX = SB_PROTOCOL + AFTER_PROTOCOL;

	/**
	 * Name of the statistics table.
	 */
	String LIVEVIEW_STATISTICS_TABLE = "LiveViewStatistics";

	/**
	 * Flag to the server to include publisher internal datalayer fields in
	 * tuples being published to it.
	 */
	String INCLUDE_INTERNAL_FIELDS = "include-internal-fields";

	/**
	 * Flag name sent to the server, alongside INCLUDE_INTERNAL_FIELDS and INCLUDE_SYS_TABLES.
	 */
	String CLIENT_INFO = "client-info";

	/**
	 * This is a flag to tell the server to include all system tables or only
	 * CQS tables in the query.
	 */
	String INCLUDE_SYS_TABLES = "include-sys-tables";

	/**
	 * The property name that you use to identify the CQS internal ID in a
	 * {@link com.melnodor.liveview.client.Publisher} object.
	 */
	String PUBLISHER_PUBLISHED_ID = "id";

	/**
	 * The property name that you use to identify the CQS tuple in a
	 * {@link com.melnodor.liveview.client.Publisher} object.
	 */
	String PUBLISHER_PUBLISHED_TUPLE = "tuple";

	/**
	 * Schema field names that are matched as exact strings.
	 */
	String CQSDATAUPDATEPREDICATE_FIELD_NAME = "CQSDataUpdatePredicate";

	String CQSDELETE_FIELD_NAME = "CQSDelete";

	/**
	 * This is the set of DataLayer internal fields that are appended to the
	 * end of the schema as configured in the DataLayer.
	 */
	Schema.Field[] DATALAYER_INTERNAL_FIELDS = {
		new Schema.Field("CQSInternalID", CompleteDataType.forLong()),
		new Schema.Field("CQSSequenceNumber", CompleteDataType.forLong()),
		new Schema.Field("CQSShardSequenceNumber", CompleteDataType.forLong()),
		new Schema.Field("CQSErrorCode", CompleteDataType.forInt()),
		new Schema.Field("_DueTime", CompleteDataType.forLong()),
		new Schema.Field("_Time", CompleteDataType.forLong()),
		new Schema.Field("_ArrivalTime", CompleteDataType.forLong()),
		new Schema.Field("_LastEvalTime", CompleteDataType.forLong()),
		new Schema.Field("PublisherID", CompleteDataType.forString()),
		new Schema.Field("PublisherSN", CompleteDataType.forString()),
		new Schema.Field("CQSReferredCount", CompleteDataType.forLong()), };

	/**
	 * This name differs from the CQSShardSequenceNumber internal field, so the two are not
	 * interchangeable.
	 */
	String SHARD_SEQUENCE_NUMBER_NAME = "_MaxCQSShardSequenceNumber";

	/**
	 * System property key for the default query row limit.
	 */
	String DEFAULT_QUERY_LIMIT_SYS_PROP = "liveview.query.row.limit";

	/**
	 * the known HTTP status code meaning a schema violation
	 */
	int LIVEVIEW_PROTOCOL_SCHEMA_VIOLATION_HTTP_STATUS_CODE = 450;

	/*
	 * ********************************************************************+
	 * *** vvvvvvvvvvvvv START SERVER SIDE STUFF vvvvvvvvvvvvvvvvvvv ***
	 * ***********************************************************************
	 */
	String LIVEVIEW_LOAD_CORE_FILES_ONLY = "liveview.loadCoreFilesOnly";

	/**
	 * The schema field name of the field that holds the internal ID of a
	 * tuple.
	 */
	String CQS_INTERNAL_ID = "CQSInternalID";

	/*
	 * +++++++++++++++++++
	 * +++++++++++++++++++
	 * +++++++++++++++++++
	 * OLD LiveView methods
	 * +++++++++++++++++++
	 * +++++++++++++++++++
	 * +++++++++++++++++++
	 */
	String CONNECT_JSON = "connect.json";

	/**
	 * The endpoint names below come in XML/JSON pairs that share a base name. When renaming one
	 * side, keep its partner in step.
	 */
	String DESCRIBE_TABLES_XML = "describe-tables.xml";

	String DESCRIBE_TABLES_JSON = "describe-tables.json";

	String SET_ALERT_RULE_JSON = "set-alert-rule.json";

	String SET_ALERT_RULE_XML = "set-alert-rule.xml";

	String GET_ALERT_RULE_JSON = "get-alert-rule.json";

	String GET_ALERT_RULE_XML = "get-alert-rule.xml";

	String DELETE_ALERT_RULE_JSON = "delete-alert-rule.json";

	String DELETE_ALERT_RULE_XML = "delete-alert-rule.xml";

	String VALIDATE_ALERT_RULE_JSON = "validate-alert-rule.json";

	String VALIDATE_ALERT_RULE_XML = "validate-alert-rule.xml";

	String DESCRIBE_QUERY_XML = "describe-query.xml";

	String DESCRIBE_QUERY_JSON = "describe-query.json";

	String EXEC_QUERY_XML = "exec-query.xml";

	String EXEC_QUERY_JSON = "exec-query.json";

	String CANCEL_QUERY_XML = "cancel-query.xml";

	String CANCEL_QUERY_JSON = "cancel-query.json";

	String UPLOAD_WORKSPACE = "upload-workspace";

	String DOWNLOAD_WORKSPACE = "download-workspace";

	String DISCONNECT_XML = "disconnect.xml";

	String DISCONNECT_JSON = "disconnect.json";

	String ALERT_GROUP_XML = "get-known-alert-groups.xml";

	String ALERT_GROUP_JSON = "get-known-alert-groups.json";

	/**
	 * Unlike its neighbours, this endpoint has no XML partner.
	 */
	String CHECK_PERMISSIONS_JSON = "check-permissions.json";

	/**
	 * The JSON partner of this endpoint, HEARTBEAT_JSON, is declared in the new API block below.
	 */
	String HEARTBEAT_XML = "heartbeat.xml";

	String START_DROP_TABLES_XML = "start-drop-tables.xml";

	String START_DROP_TABLES_JSON = "start-drop-tables.json";

	String CREATE_TABLE_XML = "create-table.xml";

	String CREATE_TABLE_JSON = "create-table.json";

	/*
	 * +++++++++++++++++++
	 * +++++++++++++++++++
	 * +++++++++++++++++++
	 * END OLD LiveView methods
	 * +++++++++++++++++++
	 * +++++++++++++++++++
	 * +++++++++++++++++++
	 */

	/*
	 * ++++++++
	 * NEW LiveView API
	 * ++++++++
	 */
	String HEARTBEAT_JSON = "heartbeat.json";

	String GET_VERSION_XML = "get-version.xml";

	String GET_VERSION_JSON = "get-version.json";

	String SENDTUPLE_XML = "sendtuple.xml";

	String SENDTUPLE_JSON = "sendtuple.json";

	/**
	 * This is paired with SENDTUPLEINFO_JSON. Both values use the base "sendtupleinfo" even though
	 * the constant names differ.
	 */
	String SENDTUPLE_INFO_XML = "sendtupleinfo.xml";

	String SENDTUPLEINFO_JSON = "sendtupleinfo.json";

	/**
	 * The ".bin" suffix marks binary endpoints, as with PUBLISH_TUPLES_BIN.
	 */
	String RETRIEVE_SESSION_QUERIES_BIN = "retrieve-session-queries.bin";
	/* End NEW API */

	String SERVICE_XML = "service.xml";

	String PUBLISH_TUPLES_BIN = "publish-tuples.bin";

	String CONNECT_XML = "connect.xml";

	String CONNECTION_INFO_XML = "connectionInfo.xml";

	String SET_CLIENT_CAPABILITIES_XML = "client-capabilities.xml";

	String SET_CLIENT_CAPABILITIES_JSON = "client-capabilities.json";

	/**
	 * Same base as the SET_CLIENT_CAPABILITIES_* values, without a file extension.
	 */
	String ARG_CLIENT_CAPABILITIES = "client-capabilities";

	/**
	 * This is paired with REMOVE_TABLE_PROVIDER_XML. ARG_TABLE_PROVIDER_ID names the argument.
	 */
	String ADD_TABLE_PROVIDER_XML = "add-table-provider.xml";

	String EXTERNAL_SERVER_CONNECTION = "external-server-connection";

	String REMOVE_TABLE_PROVIDER_XML = "remove-table-provider.xml";

	String ARG_TABLE_PROVIDER_ID = "table-provider-id";

	/*
	 * +++++++++++++++++++
	 * +++++++++++++++++++ START SERVER SIDE PROPERTIES THAT AFFECT THE
	 * LIVEVIEW SERVICE
	 * +++++++++++++++++++
	 */

	String LIVEVIEW_INTERNAL_USERNAME = "liveview.internal.username";

	/**
	 * These are property keys only. The values are read from configuration under these names.
	 */
	String LIVEVIEW_INTERNAL_PASSWORD = "liveview.internal.password";

	String LIVEVIEW_KEYSTORE = "liveview.keystore";

	String LIVEVIEW_KEYSTORE_PASSWORD = "liveview.keystore.password";

	String LIVEVIEW_KEYMANAGER_PASSWORD = "liveview.keymanager.password";

	/**
	 * Property key for the map from LiveView users to StreamBase credentials.
	 */
	String LIVE_USER_TO_STREAMBASE_CREDENTIALS_MAP = "liveview.user.to.sb.credentials.map";

	/*
	 * +++++++++++++++++++
	 * END SERVER SIDE PROPERTIES THAT AFFECT THE LIVEVIEW SERVICE
	 * +++++++++++++++++++
	 */

	/* +++++++++++++++++++ *
	/* +++++++++++++++++++
	/* +++++++++++++++++++ 
	 *  REST LiveView server service start here
	 */
	String SERV_LIVEVIEW_ADMIN_KILL_SESSION = "liveview.admin.kill.session";

	/**
	 * Each *_WITH_PREDICATE service name is its base name plus ".with.predicate". For example,
	 * "liveview.admin.kill.session" becomes "liveview.admin.kill.session.with.predicate".
	 */
	String SERV_LIVEVIEW_ADMIN_KILL_SESSION_WITH_PREDICATE = "liveview.admin.kill.session.with.predicate";

	String SERV_LIVEVIEW_ADMIN_KILL_QUERY = "liveview.admin.kill.query";

	String SERV_LIVEVIEW_ADMIN_KILL_QUERY_WITH_PREDICATE = "liveview.admin.kill.query.with.predicate";

	String SERV_LIVEVIEW_ADMIN_KILL_PUBLISHER = "liveview.admin.kill.publisher";

	String SERV_LIVEVIEW_ADMIN_KILL_PUBLISHER_WITH_PREDICATE = "liveview.admin.kill.publisher.with.predicate";

	String SERV_LIVEVIEW_ADMIN_STOP_NEW_SESSIONS = "liveview.admin.stop.new.sessions";

	/**
	 * Unlike the surrounding service names, these have no "liveview." prefix and carry a format
	 * suffix.
	 */
	String SERV_LIVEVIEW_UTIL_GET_SB_STREAMS_JSON = "sbstreams.json";

	String SERV_LIVEVIEW_UTIL_GET_SB_STREAMS_XML = "sbstreams.xml";

	String SERV_LIVEVIEW_IMPORT_METADATA = "liveview.import.metadata";

	String SERV_LIVEVIEW_EXPORT_METADATA = "liveview.export.metadata";

	/**
	 * Service name for the cluster manager admin call.
	 */
	String SERV_LIVEVIEW_INVOKE_CLUSTER = "liveview.admin.clustermgr";

	/* +++++++++++++++++++
	/* +++++++++++++++++++
	/* +++++++++++++++++++
	 * LiveView server service ends here
	 */
	/*
	 * +++++++++++++++++++
	 * END SERVER SIDE STUFF ^ ^ ^ ^ ^ ^ ^ ^ ^ ^ ^ ^ ^ ^ ^ ^ ^ ^ ^ ^ ^ ^
	 * +++++++++++++++++++
	 */

	/* +++++++++++++++++++
	/* +++++++++++++++++++
	/* +++++++++++++++++++
	 * Parameter name begin here
	 */
	String VAR_LIVEVIEW_SESSION_ID = "sessionID";

	/**
	 * Request parameter names. Server and client must use the same spelling.
	 */
	String VAR_LIVEVIEW_QUERY_ID = "queryID";

	String VAR_LIVEVIEW_PUBLISHER_ID = "publisherID";

	String VAR_STOP_SESSION_FLAG = "stopeSessionFlag";

	String VAR_URI_SB = "sbUri";

	String VAR_LIVEVIEW_WORKSPACE_ID = "workspaceId";

	/**
	 * The global identifier of a workspace.
	 */
	String VAR_LIVEVIEW_WORKSPACE_GUID = "workspaceGUID";

	/**
	 * Request parameter name for the data policy.
	 */
	String VAR_DATA_POLICY = "dataPolicy";

	/**
	 * The parameter name for the resource type (eg, table, stream).
	 */
	String VAR_RESOURCE = "resource";

	/* Common JSON KEYS */
	String VAR_JSON_KEY_ZIPPPED_WORKSPACE = "zippedworkspace";

	/*
	 * +++++++++++++++++++
	 * +++++++++++++++++++
	 * +++++++++++++++++++
	 * Parameter name ends here
	 */

	/* +++++++++++++++++++ *
	/* +++++++++++++++++++
	/* +++++++++++++++++++
	 * JSON and XML token start here
	 */
	String VAL_BOOLEAN_TRUE = "true";

	/**
	 * Paired with VAL_BOOLEAN_TRUE. Booleans are sent as these string tokens.
	 */
	String VAL_BOOLEAN_FALSE = "false";

	/* +++++++++++++++++++
	/* +++++++++++++++++++
	/* +++++++++++++++++++
	 * JSON and XML token ends here
	 */

	/* +++++++++++++++++++
	/* +++++++++++++++++++
	/* +++++++++++++++++++
	 * LiveView known table names start here
	 */
	/**
	 * The table name for user/session information
	 */
	String TBL_LV_SESSIONS = "LVSessions";

	/**
	 * System tables that list session queries and publishers. FID_QID and FID_PID identify their
	 * rows.
	 */
	String TBL_LV_SESSION_QUERIES = "LVSessionQueries";

	String TBL_LV_SESSION_PUBLISHERS = "LVSessionPublishers";

	/**
	 * The table containing the list of known tables
	 */
	String TBL_LV_TABLES = "LVTables";

	/**
	 * Further system table names, matched as exact strings.
	 */
	String TBL_LV_TABLE_COLUMNS = "LVTableColumns";

	String TBL_LV_ALERT_RULES_STATUS = "LVAlertRulesStatus";

	/**
	 * The table containing the alerts that are published. The field to look at
	 * is named "AlertRuleName".
	 */
	String TBL_LV_ALERTS = "LVAlerts";

	/**
	 * System table name for node information.
	 */
	String TBL_LV_NODE = "LVNodeInfo";

	/*
	 * +++++++++++++++++++
	 * +++++++++++++++++++
	 * +++++++++++++++++++
	 * LiveView known table names end here
	 */

	/* +++++++++++++++++++
	/* +++++++++++++++++++
	/* +++++++++++++++++++
	 * LiveView known Actions and field names start here
	 */

	/* ACTION */
	String ACTION_KILL_SESSION = "kill-session";

	/**
	 * ACTION_KILL_* and LR_KILL_* hold identical values but are separate constants, so changing
	 * one does not change the other.
	 */
	String ACTION_KILL_QUERY = "kill-query";

	String ACTION_KILL_PUBLISHER = "kill-publisher";

	/* ACTION for remote table */
	String ACTION_UPSERT_REMOTE_TABLE = "add-remote-table";

	/**
	 * Paired with ACTION_UPSERT_REMOTE_TABLE, whose value is "add-remote-table" and not "upsert".
	 */
	String ACTION_REMOVE_REMOTE_TABLE = "remove-remote-table";

	/*
	 * ACTION to enabling or disabling tables
	 */
	String ACTION_TABLE_ENABLE = "enable-table";

	/**
	 * Paired with ACTION_TABLE_ENABLE.
	 */
	String ACTION_TABLE_DISABLE = "disable-table";

	/* FIELD ID */
	String FID_SID = "SID";

	/**
	 * The query Id used internally, but useful for interrogating the
	 * LVSessionQueries table.
	 */
	String FID_QID = "QID";

	/**
	 * The publisher Id used internally, but useful for interrogating the
	 * LVSessionPublishers table.
	 */
	String FID_PID = "PID";

	/**
	 * Field ID read from the session system tables.
	 */
	String FID_LAST_REQUEST = "LastRequest";

	/**
	 * LiveView value for AlertRule property
	 */
	String FID_STATUS_ENUM = "StatusENUM";

	/**
	 * LiveView value for AlertRule property
	 */
	String FID_STATUS_MESSAGE = "StatusMessage";

	/**
	 * Field ID for the publisher.
	 */
	String FID_PUBLISHER = "Publisher";

	/**
	 * The name of the field to look for in the table returned by the streaming
	 * query from listening to the LVAlerts table.
	 *
	 */
	String FID_ALERT_NAME_IN_LVAlerts = "AlertRuleName";

	/**
	 * The name of the field to look for in the table returned by the streaming
	 * query from listening to the LVAlerts table.
	 *
	 */
	String FID_PAYLOAD_IN_LVAlerts = "Payload";

	/**
	 * Parameter used to perform admin type table actions on the server
	 */
	String FID_TABLE_NAME = "TableName";

	/*
	 * The field holding the table name in the LVTables table
	 */
	String FID_TABLE_NAME_IN_LVTABLES = "Name";

	/*
	 * The fields for the last published sequence number and the last persisted
	 * sequence number
	 */
	String FID_LAST_PUBLISHED_SN = "LastPublishedSN";

	/**
	 * Paired with FID_LAST_PUBLISHED_SN.
	 */
	String FID_LAST_PERSISTED_SN = "LastPersistedSN";

	/*
	 * +++++++++++++++++++
	 * +++++++++++++++++++
	 * +++++++++++++++++++
	 * LiveView known Actions and field names end here
	 */

	/*
	 * +++++++++++++++++++
	 * +++++++++++++++++++
	 * +++++++++++++++++++
	 * BEGIN LiveView known Live Request Message
	 * +++++++++++++++++++
	 * +++++++++++++++++++
	 * +++++++++++++++++++
	 */
	/* LiveView internal and introspective Live Request constants. */
	String LR_KILL_SESSION = "kill-session";

	String LR_KILL_QUERY = "kill-query";

	String LR_KILL_PUBLISHER = "kill-publisher";

	/**
	 * Live request to stop new sessions from being established.
	 */
	String LR_STOP_NEW_SESSIONS = "stop-new-sessions";

	/**
	 * Live request name for fetching StreamBase streams.
	 */
	String LR_GET_SB_STREAMS = "get-sb-streams";

	/**
	 * Each alert-rule live request equals its endpoint name without the extension. For example,
	 * SET_ALERT_RULE_JSON "set-alert-rule.json" corresponds to "set-alert-rule".
	 */
	String LR_SET_ALERT_RULE = "set-alert-rule";

	String LR_GET_ALERT_RULE = "get-alert-rule";

	String LR_DELETE_ALERT_RULE = "delete-alert-rule";

	String LR_VALIDATE_ALERT_RULE = "validate-alert-rule";

	/**
	 * Workspace live requests: set, delete, get and add.
	 */
	String LR_SET_WORKSPACE = "set-workspace";

	String LR_DELETE_WORKSPACE = "delete-workspace";

	String LR_GET_WORKSPACE = "get-workspace";

	String LR_ADD_WORKSPACE = "add-workspace";

	/**
	 * Metadata import and export live requests.
	 */
	String LR_IMPORT_METADATA = "import-metadata";

	String LR_EXPORT_METADATA = "export-metadata";

	/**
	 * Publisher lifecycle live requests: status, registration and close.
	 */
	String LR_PUBLISHER_STATUS = "fetch-publisher-status";

	String LR_PUBLISHER_REGISTRATION = "register-publisher";

	String LR_PUBLISHER_CLOSE = "close-publisher";

	/**
	 * Live request for shutdown.
	 */
	String LR_SHUTDOWN = "shutdown";

	/*
	 * +++++++++++++++++++
	 * +++++++++++++++++++
	 * +++++++++++++++++++
	 * END LiveView known Live Request Message
	 * +++++++++++++++++++
	 * +++++++++++++++++++
	 * +++++++++++++++++++
	 */

	/* +++++++++++++++++++ *
	/* +++++++++++++++++++
	/* +++++++++++++++++++
	 * PROPERTY NAMES
	 * ++++
	 */
	String STREAM_SHUTDOWN_HAPPENING = "ShutdownHappening";

	/* CATALOG TOKENS */
	String TOKEN_JDBC = "JDBC";

	/**
	 * Catalog tokens, matched as exact uppercase strings.
	 */
	String TOKEN_DTM = "DTM";

	String TOKEN_TRANSACTIONAL_MEMORY = "TRANSACTIONAL_MEMORY";

	String TOKEN_H2 = "H2";

	/* BEGIN CONSTANTS FOR CONNECTION FACTORY TOKEN KEY */
	/**
	 * Token for the LiveView web consumer.
	 *
	 * @see #TOKEN_TABLE
	 */
	String TOKEN_LVWEB = "lvweb";

	/**
	 * This key may be used to identify the rule associated with the row access
	 * provider.
	 */
	String TOKEN_RLS = "rls";

	/**
	 * Referenced by TOKEN_LVWEB as a related connection factory key.
	 */
	String TOKEN_TABLE = "table";

	/**
	 * This key may be used by the row access provider to identify the
	 * predicate.
	 */
	String TOKEN_PREDICATE = "predicate";

	/* END CONSTANTS FOR CONNECTION FACTORY TOKEN KEY */

	/*
	 * ++++
	 * PROPERTY NAMES
	 * ---------------------------+
	 * ^ ^ ^ ^ ^ ^ ^ ^ ^ ^ ^ ^ ^ ^ ^
	 * ---------------------------+
	 */

	/*
	 * +++++++++++++++++++
	 * +++++++++++++++++++
	 * +++++++++++++++++++
	 * CONSTANTS start here
	 * +++++++++++++++++++
	 * +++++++++++++++++++
	 * +++++++++++++++++++
	 */

	/* Alert status OK */
	String ALERT_STATUS_OK = "OK";

	/**
	 * The original file name in the JAR file that can be used to initialize
	 * the server with resources.
	 *
	 * @deprecated use #FILE_NAME_RESOURCE_INITIALIZATION_V2
	 */
	@Deprecated
	String FILE_NAME_RESOURCE_INITIALIZATION = "resources.json";

	/**
	 * The file name of the bootstrapping file with the initialization metadata
	 * for LiveView.
	 */
	String FILE_NAME_RESOURCE_INITIALIZATION_V2 = "lvmetadata.json";

	/**
	 * Default class name used to bootstrap LiveView for the defaults.
	 */
	String CLASS_NAME_RESOURCE_PROVIDER_DEFAULT = "com.melnodor.liveview.server.core.LiveViewMetaDataProvider";

	/* Bean names */
	/** The bean name of the LiveView server */
	String BEAN_LIVEVIEW = "liveViewServer";

	/**
	 * The bean name of the bean giving access to the DTMarket.
	 */
	String BEAN_DTMARKET = "marketObject";

	/**
	 * The bean name of the bean containing the local StreamBase connections.
	 */
	String BEAN_SBCP = "localPool";

	/**
	 * The bean name of the alert service.
	 */
	String BEAN_ALERT_SERVICE = "alertService";

	/* Property names */
	/**
	 * Property listing the functions not allowed in calculated columns.
	 *
	 * @see LiveViewConstants#LIST_CSV_DEFAULT_BLACKLIST_FOR_CALCULATED_COLUMNS
	 */
	String PROPERTY_BLACKLIST_FOR_CALCULATED_COLUMNS = "liveview.calccolumn.blacklist";

	/**
	 * Possible query service value
	 */
	String PROPERTY_VAL_QS_CLUSTER = "cluster";

	/**
	 * Possible query service value
	 */
	String PROPERTY_VAL_QS_LOCAL = "local";

	/**
	 * Possible query service value
	 */
	String PROPERTY_VAL_QS_LDM = "ldm";

	/**
	 * Implicit availability zone name for metadata
	 */
	String PROPERTY_VAL_IMPLICIT_AVAILABILITY_ZONE_FOR_METADATA = "LIVEVIEW_METADATA_AVAILABILITY";

	/**
	 * Implicit distribution policy name for metadata
	 */
	String PROPERTY_VAL_IMPLICIT_DISTRIBUTION_POLICY_FOR_METADATA = "LIVEVIEW_METADATA_DISTRIBUTION";

	/**
	 * Prefix of the properties naming recovery peer LiveView URIs.
	 */
	String PROPERTY_RECOVERY_PEER_LVURI_BASE = "liveview.recovery.peer.lvuri.";

	/**
	 * Row level access privilege
	 */
	String PRIV_LIVEVIEW_ROW_LEVEL_ACCESS = "LiveViewRowLevelAccess";

	/** The standard blacklist functions for calculated columns. **/
	String LIST_CSV_DEFAULT_BLACKLIST_FOR_CALCULATED_COLUMNS = "getNodeName,getTableSize,getParallelRoot,getPath,getContainer,calljava,sleep";

	/* CONFIGURATION PROPERTIES */
	/**
	 * Property listing TLS protocols to exclude.
	 *
	 * @see LiveViewConstants#LIVEVIEW_EXCLUDED_CIPHER_SUITES
	 */
	String LIVEVIEW_EXCLUDED_PROTOCOLS = "liveview.excluded.protocols";

	/**
	 * Property listing TLS cipher suites to exclude.
	 *
	 * @see LiveViewConstants#LIVEVIEW_EXCLUDED_PROTOCOLS
	 */
	String LIVEVIEW_EXCLUDED_CIPHER_SUITES = "liveview.excluded.cipher.suites";

	/* ENDPOINTS */
	String LIVEVIEW_OIDC_RESOURCES_PATH = "oidc";

	/**
	 * OIDC endpoint names, grouped with LIVEVIEW_OIDC_RESOURCES_PATH.
	 */
	String LIVEVIEW_OIDC_INITIATE = "initiate";

	String LIVEVIEW_OIDC_CALLBACK = "callback";

	String LIVEVIEW_OIDC_GET_PROVIDERS = "providers";

	/* RESOURCE FILE CONSTANTS */
	/**
	 * Table Names
	 */
	String STR_QUERY_THE_LAST_GOOD_RECORD = "QueryTheLastGoodRecord";

	/**
	 * Paired with STR_QUERY_THE_LAST_GOOD_RECORD.
	 */
	String STR_THE_LAST_GOOD_RECORD_OUT = "TheLastGoodRecordOut";

	/**
	 * Field names used in resource files.
	 */
	String STR_FID_PUBLISHED_ID = "PublisherID";

	/**
	 * See {@link #STR_FID_PUBLISHED_ID}.
	 */
	String STR_FID_TABLE_NAME = "Tablename";

	/**
	 * See {@link #STR_FID_PUBLISHED_ID}.
	 */
	String STR_FID_CQS_CONNECTION_ID = "CQSConnectionID";

	/**
	 * Field name used in resource files. STR_FID_HIGHEST_PUBLISHED_SN refers back to it.
	 */
	String STR_FID_LOWEST_PERSISTED_SN = "LowestPersistedSN";

	/**
	 * See {@link #STR_FID_LOWEST_PERSISTED_SN}.
	 */
	String STR_FID_HIGHEST_PUBLISHED_SN = "HighestPublishedSN";

}
