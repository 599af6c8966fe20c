/*
 * Catalogues the client's error conditions, giving each constant a numeric code, a message pattern
 * and the LiveViewException class to build for it, and turns them into exception objects through
 * reflection. Callers either pick a constant and call one of its instance error methods with
 * message parameters and an optional cause, or hand in a bare code and message, which the static
 * lookup matches by scanning every constant. Each build path asks the constant's exception class
 * for a public constructor with a fixed signature, so every class named here must declare the
 * matching constructors. Reflective construction failures surface as unchecked RuntimeExceptions
 * rather than as LiveViewException. Codes that match no constant fall back to UNEXPECTED.
 */
package com.melnodor.liveview.client;

import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Codes are not contiguous (6, 8, 13, 14 and others have no constant) and do not rise with
 * declaration order, so code lookups scan the whole list and a new code must be checked against
 * every constant, not just the last one.
 */
public enum LiveViewExceptionType {
	
	
	
	/**
	 * Patterns follow java.text.MessageFormat syntax: {n} is the parameter at index n and a
	 * doubled quote '' stands for one literal quote, so ''{0}'' wraps the value in single quotes;
	 * formatted with the parameter abc, this pattern yields Parsing error: 'abc' with a trailing
	 * space.
	 */
	PARSING_ERROR_AT(1, "Parsing error: ''{0}'' "),
	SB_URI_NO_CONTAINER(2, "LiveView Streambase URI should not specify a container"),
	/**
	 * A bare {0} pattern makes the first parameter the entire message, so the caller supplies all
	 * of the text; several later constants use the same shape, some padded with quotes and spaces.
	 */
	UNDERLYING_SB_EXCEPTION(3, "{0}"),
	CONNECTION_CLOSED(4, "Server connection was closed"),
	/**
	 * One of only three constants that name their own exception class; the others use the
	 * two-argument constructor and get LiveViewException, while every error method on this
	 * constant instantiates LiveViewQuerySyntaxException instead.
	 */
	QUERY_SYNTAX(5, "Syntax error in query", LiveViewQuerySyntaxException.class),
	/**
	 * Both the unknown-code fallback and the static error(Throwable) wrapper build this constant,
	 * so its code and its single {0} slot are relied on by those paths.
	 */
	UNEXPECTED(7, "Unexpected error: {0}"),
	UNKNOWN_FIELD_AT(9, "Unknown field ''{0}'' at line {1}, column {2}"),
	UNKNOWN_TABLE_AT(10, "Unknown table ''{0}'' at line {1}, column {2}"),
	INVALID_SESSION(11, "Invalid session ''{0}''"),
	INVALID_QUERY_HANDLE(12, "Invalid query handle ''{0}''"),
	QUERY_NOT_SPECIFIED(15, "Query not specified"),
	UNKNOWN_TABLE(18, "Unknown table ''{0}''"),
	DUPLICATE_TABLE(19, "Table ''{0}'' already exists"),
	NOT_AUTHORIZED(20, "Principal not authorized for operation"),
	SERVER_NOT_STARTED(21, "LiveView server is still starting"),
	SESSION_ALREADY_HAS_BINARY_LISTENER(24, "Session already has a binary listener. Do not call more than once per session"),
	REMOTE_CONNECTION_CLOSE(25, "Connection closed by server"),
	UNAUTHORIZED(26, "Unauthorized: {0}"),
	INVALID_REQUEST(27, "Invalid Request: ''{0}''"),
	MAX_SESSIONS_EXCEEDED(28,"Max session ''{0}'' exceeded"),
	POLLING_NOT_SUPPORTED_FOR_CLIENT(29,"Polling is no longer supported."),
	NOT_A_VALID_QUERY_ID(30,"Query Id ''{0}'' is not valid"), 
	BINARY_STREAMING_NOT_SUPPORTED_FOR_CLIENT(31, "Binary streaming is not supported for this client type"),
	MAX_QUERIES_PER_SESSION_EXCEEDED(32,"Max queries per session ''{0}'' exceeded"),
	QUERY_RESULT_QUEUE_SIZE_EXCEEDED(33,"Query result queue size ''{0}'' exceeded"),
	UPDATE_OVER_LIMIT(34, "Query updates exceeded specified limit"),
	PROTOCOL_VERSION_NOT_SUPPORTED(35, "Client protocol version ''{0}'' not supported"),
	/**
	 * Cancellation is built as LiveViewConnectionCanceledException, so that class must expose the
	 * same public constructor signatures as LiveViewException.
	 */
	CONNECTION_CANCELED(36, "Connection canceled by client", LiveViewConnectionCanceledException.class),
	COULD_NOT_CONNECT(37, "Could not connect to server with: ''{0}''"), 
	TABLE_IS_NOT_WRITEABLE(38,"Table ''{0}'' is not writeable"),  
	PK_FIELD_CANNOT_BE_NULL(39,"Cannot upsert tuple with pk field ''{0}'' null"),
	IO_EXCEPTION(40,"IOException ''{0}''"), 
	INVALID_CONNECT_URI(41,"Invalid connect uri ''{0}''"),
	QUERY_WAS_CLOSED(42,"Query was closed"), 
	MAX_SB_CONNECTIONS_EXCEEDED(43,"Max StreamBase Connections ''{0}'' exceeded"),
	SB_REMOTE_CONNECTION_CLOSED(44,"Connection to SB was remotely closed"),
	INVALID_SAVED_QUERY_ID(45, "Invalid saved query id ''{0}''"),
	PUBLISHER_CLOSED(46, "Publisher is closed"),
	DUPLICATE_GROUP_BY_EXPR(47, "Duplication expr ''{0}'' is group by"),
	NON_AGG_MUST_BE_IN_GROUP_BY( 48,"Scalar expression ''{0}'' in select must also be in group by list"), 
	DUPLICATION_SELECT_EXPR(49, "Duplicate expr ''{0}'' in select list"),
	AGG_QUERY_MUST_HAVE_GROUP_BY(50,"Aggregate query must have group by clause"),
	TABLE_DOES_NOT_SUPPORT_QUERY(51, "This table does not support this type of query"),
	PROTOCOL_SCHEMA_VIOLATION(52,"XML Schema violation: ''{0}''"),
	ALERT_VERSION_NULL(53,"Alert Version can not be null"),
	/**
	 * Takes four parameters, filled in index order: the two client values first, then the two
	 * server values.
	 */
	ALERT_VERSION_MISMATCH(54,"Alert version from client does not match server. Client: {0} {1} Server: {2} {3}"),
	ALERT_SERVICE_ERROR(55,"{0}"),
	ALERT_VALIDATION_ERROR(56,"{0}"),
	SERVER_WAS_STOPPED(57,"LiveView server was stopped already"),
	/**
	 * Shares LiveViewQuerySyntaxException with QUERY_SYNTAX but, unlike it, carries its whole
	 * message in the first parameter.
	 */
	EXPRESSION_ERROR(58,"{0}" , LiveViewQuerySyntaxException.class),
	SNAPSHOT_OVER_LIMIT(59, "Snapshot results exceeded specified limit"),
	ALERTS_DISABLED(60, "Changing alert rules is not authorized"),
	JDBC_DATA_SOURCE_ERROR(61, "JDBC Data Source \"{0}\" does not have a uri defined."),
	NO_DATASOURCES_DEFINED_IN_SBD_SBCONF(62, "No JDBC data-sources defined in sbd.sbconf."),
	BAD_SBD_SBCONF(63, "Error with sbd.sbconf."),
	SQL_ERROR(64, "Error with sql connection for data-source \"{0}\"."),
	DATA_SOURCE_NOT_FOUND(65, "JDBC data-source \"{0}\" not found in sbd.sbconf."),
	SELECT_ONLY(66, "SQL statement for basis of table must be a SELECT statement."),
	SQL_TABLE_SNAPSHOT_ONLY(67, "JDBC Table  \"{0}\" only supports snapshot queries."),
	ERROR_PROCESSING_QUERY(68, "JDBC Table  \"{0}\" encountered an error processing query \"{1}\"."),
	JDBC_CONFIG_ERROR(69, "Configuration error with jdbc-table \"{0}\"."),
	WORKSPACE_VERSION_MISMATCH(70,"Workspace version from client does not match server. Client: {0} Server: {1}"),
	WORKSPACE_NOT_FOUND(71,"Workspace not found with id {0}"),
	QUERY_OPTION_NOT_SUPPORTED(72, "Query option \"{0} Query\" not supported by table \"{1}\"."),
	INVALID_QUERY(73, "Invalid Query: {0}"),
	ALREADY_LISTENING(74, "There is already a TableListListener for this LiveViewConnection."),
	INVALID_PROJECTION_EXPR(75, "The projection \"{0}\" caused this error:  {1}"),
	AGG_NOT_EXPLICITY_NAMED(76, "The aggregate values must be explicitly named using the 'AS' keyword."),
	AGGREGATE_STREAM_ERROR(77, "Unable to find the field \"_Values\" in aggregate results stream."), 
	SELECT_STAR_INVALID_WITH_GROUPS(78, "Group by is not allowed with 'select *' queries.  Scalar expressions must be in the group by list."),
	SQL_TYPECHECK_ERROR(79, "Typecheck problem with SQL expression \"{0}\"."),
	SQL_GENERAL_ERROR(80, "Unknown Error  with SQL expression \"{0}\"."),
	UNMATCHED_QUOTE(81, "Unmatched quote \"{0}\" at line {1}, column {2}"),
	DELETE_REACH_LIMIT(82, "delete terminated at specified limit."),
	BLOCKING_DELETE_QUERY_NOT_SUPORTED(83, "new delete api is not supported by this server. Minimum server version is 1.5.2."),
	SB_CONNECTION_NO_LONGER(84, "Connection with sb:// is no longer supported, try lv://."),
	COULD_NOT_CONNECT_MSG(85, "Could not connect to server with: ''{0}'' "),
	TABLE_PROVIDER_MISSING_REQUIRED_PARAMETERS(86, "TableProvider \"{0}\" is missing these required parameters:  {1}"),
	CLASS_NOT_FOUND_OR_NOT_TABLEPROVIDER(87, "Java class name \"{0}\" was not found or does not implement TableProvider."),
	TABLE_PROVIDER_ALREADY_EXISTS(88, "TableProvider with ID \"{0}\" already exists."),
	REMOTE_LIVEVIEW_SERVER_DOES_NOT_SUPPORT_EXTERNAL_HOSTING(89, "The LiveView Server at \"{0}\" does not support external hosting."),
	TABLE_IS_DISABLED(90, "The table \"{0}\" is currently disabled."),
	TABLE_IS_SHUTTING_DOWN(91, "The table \"{0}\" is shutting down."),
	TABLE_DOES_NOT_EXIST(92, "The table \"{0}\" does not exist."),
	UNTRUSTED_SSL_CERTIFICATE(93, "The LiveView server sent a SSL certificate not trusted by the receiving client"),
	REMOTE_LIVEVIEW_SBD_CONNECTION_CLOSED(94, "The remote LiveView server connection was closed: {0}"),
	PROBLEM_CONNECTION_TO_SBD(95, "Problem connecting to remote CEP server at URI ''{0}''.  Error message was \"{1}\""),
	TABLE_REQUIRES_UNSUPPORTED_CAPABILITIES(96, "This Table requires these capabilities that are not supported by this client:  {0}."), 
	USING_WEBSOCKETS_UNSUPERVISED(97, "Client using Websockets without creating a websocket session."),
	NOT_SUPPORTED_IN_MULTISERVER(98, "The {0} operation is not supported using a MultiServer configuration; execute this operation using a straight connection."),
	SCHEMA_DOES_NOT_MATCH(99, "The query gets a different schema on the new server."),
	QUERY_FAILS_ON_NEW_SERVER(100, "The query ''{0}'' failed when attempting to fail over to a new server.  Error was: {1}"),
	QUERY_ID_ALREADY_USED(101, "The query ID ''{0}'' is already in use."),
	REQUIRED_PARAMETER_MISSING(102, "The required parameter ''{0}'' was missing or empty."),
	SENDTUPLE_RESPONSE_REQUIRES_KEY_FIELD(103, "Send Tuple operation expecting a response requires both the input and output schemas to have a String field named ''__SendTupleResponseKey''"),
	SENDTUPLE_NO_RESPONSE(104, "Send Tuple did not receive a response from the server."),
	SENDTUPLE_STREAMNAME_OR_CONTAINER_NOT_FOUND(105, "SendTuple could not find the container or the stream ''{0}.''"),
	AGGREGATE_ALERT_REQUIRES_ALERT_TEST_EXPRESSION(106, "The field 'LVAlertTestExpression' must have type Boolean.  The projection ''{0}'' does not. Alert ID is  ''{1}.''"),
	ALERT_TEST_EXPRESSION_WAS_NULL(107, "The field 'LVAlertTestExpression' returned a null value for alert ''{0}.''"),
	ALERT_TEST_EXPRESSION_ERROR(108, "Accessing the field 'LVAlertTestExpression' caused an error in alert ''{0}.''"),
	ALIAS_ALLOWED_IN_AGG_ONLY(109, "Aliasing (i.e. fieldName AS localname) is only allowed in aggregate queries."),
	REDIRECT_TOO_DEEP(110, "URL Redirection loop detected.  Check your Server Proxy settings."),
	SESSIONCHANNEL_DOES_NOT_EXIST(111, "Session Channel ''{0}'' does not exist."),
	CHANNEL_ALREADY_EXISTS(112, "Session Channel ''{0}'' already exists."),
	EXPRESSIONS_ALLOWED_IN_AGG_ONLY(113, "Use of expressions is only allowed in aggregate queries.  Simple queries can have field references only."), 
	REQUIRED_FILE_NOT_FOUND(114, "Could not locate required file ''{0}''."),
	PUBLISHING_NOT_SUPPORTED(115, "Publishing is not supported for this session."),
	CRON_ALERT_INVALID_SCHEDULE(116, "Invalid schedule for Alert ''{0}'' "),
	CRON_ALERT_ADD(117, "Unable to add cron based alert ''{0}'' . Message was ''{1}''  "),
	
	
	
	ADMINISTRATIVE_ACTION_NEW_SESSIONS_STOPPED (118, "Administrative action: Not accepting new sessions"),
	 
	
	
	QF_AGGREGATE_FUNCTIONS_CANNOT_BE_COMBINED_WITH_CALCULATED_COLUMN(119,"Aggregate functions and calculated columns are not allowed in the same query"),
	QF_GROUP_BY_NOT_ALLOWED_WITH_CALCULATED_COLUMNS(120,"Group by not allowed with calculated columns"),
	DELTA_SHOULD_BE_DISABLED_TO_GET_BIT_MASK_OF_CHANGED_FIELDS(121,"Delta should be false for calculated columns"),
	ENGINE_NOT_AVAILABLE_FOR_CALCULATION(122,"Did not find correct engine to answer your query for ''{0}''"),
	DYNAMIC_TABLES_NOT_ALLOWED(123,"Dynamic tables are not available in a Service-layer-only instance"),

	ILLEGAL_QUERYTYPE__QUERYLISTENER_COMBINATION(125,"Illegal to use LiveResult with a continuous-only query."),
	TUPLE_UPDATE_FOR_A_MISSING_RESULT( 126,  "Updated tuple id {0} is missing from result: {1}"),
	SESSION_TRYING_TO_KILL_SELF(127, "Session user with session ID ''{0}'' trying to kill self"),
	INVALID_PUBLISHER(128, "Invalid Publisher with Publisher ID: ''{0}'' "),
	KILL_PUBLISHER_ADMINISTRATIVE_KILL_(129, "Administrative Kill, Publisher Name: ''{0}'' "),
	KILL_QUERY_ADMINISTRATIVE_KILL(130, "Query killed by Administrator"),
	TABLE_IS_ALREADY_LOADING(131, "Table ''{0}'' is already loading."),
	TABLE_IS_ALREADY_RUNNING(132, "Table ''{0}'' is already running."),
	TABLE_MUST_BE_DROPPED(133, "Table ''{0}'' must be dropped and re-created before it can be started."),
	LIVEVIEW_TABLE_CONFIGURATIONS_NOT_FOUND(134, "Table configuration files not found"),
	SCHEMA_PARSE_ERROR(135, "There was a problem parsing the schema ''{0}''.  Message was ''{1}''"),
	TABLE_REMOVE_BLOCKED(136, "The table ''{0}'' is blocked from being removed because it has an application connection that can not be re-created dynamically."),
	DYNAMIC_TABLES_NOT_ALLOWED_2(137,"Dynamic tables are disabled because an error happened in their initiialization."),
	TABLE_START_BLOCKED(138, "The table ''{0}'' is blocked from being started because it has an application connection that can not be re-created dynamically."),
	KILL_QUERY_SESSION_CLOSED_KILL(139, "Query killed on session exit"),
	KILL_QUERY_TABLE_DROPPED_KILL(140, "Query killed on dropping table"),
	TABLE_DROPPING_NOT_ALLOWED_WHILE_LOADING(141,"Table ''{0}'' is currently loading and drop during loading is blocked."),

	
	QUERY_OR_SCHEMA_REQUIRED(142, "Table must be based on either a Schema and Indices or a Query (with optional Indices)."),
	INCOMPLETE_ELEMENT(143, "The element ''{0}'' was incomplete."), 
	PARSE_WITH_PIVOT_REQUIRES_TABLE_SCHEMA(144, "Parsing an expression with a PIVOT in it requires the Table Schema."),
	PIVOT_ALLOWED_ONLY_WITH_SELECT_STAR(145," Only select '*' allowed with the pivot operation"),
	PIVOT_CLAUSE_SHOULD_ONLY_HAVE_AGGREGATE_EXPRESSIONS(146,"Only aggregate expressions allowed in pivot clause"),
	PIVOT_VALUES_VALIDATION(147,"Only literals and test expressions resulting in boolean are allowed for pivot values"),
	PIVOT_COLUMN_NAME_VALIDATION(148,"Pivot column not valid"),
	PIVOT_VALUES_VALIDATION_INCOMPATIBLE_LITERAL_DATA_TYPE(149," The data type of pivot column ''{0}'' does not match the data type of the value: ''{1}'' "),
	PIVOT_ALIAS_CONFLICT(150,"Please provide valid alias for ''{0}'', Alias:''{1}'' is already being used for other item "),
	PIVOT_VALUES_INVALID_TEST_EXPRESSION(151,"Expression ''{0}'' is not a valid VALUES expression "),
	INVALID_STREAMBASE_IDENTIFIER(152,"Invalid identifier ''{0}''  "),
	PIVOT_COLUMN_MISSING(153,"Column to be pivoted not found in FOR clause"),
	PIVOT_AGG_EXPRESSION_VALIDATION(154, "The pivot aggregate expression \"{0}\" caused this error:  {1}"),
	PIVOT_VALUES_EXPRESSION_VALIDATION(155, "The pivot VALUES \"{0}\" caused this error:  {1}"),
	DYNAMIC_TABLE_CREATE_DATA_VALIDATION(156," ''{0}'' "),
	PREDICATE_CAN_ONLY_BE_OF_TYPE_BOOLEAN(157," Invalid Predicate ''{0}'' as it is not resulting to BOOLEAN value "),
	
	TABLE_IN_PURGATORY(158, "The table {0} is currently in purgatory due to a server misconfiguration and operations are limited as a result"),
	RESERVED_WORDS_NOT_ALLOWED_FOR_TABLE_NAMES(159, "Table name ''{0}'' cannot be used as it is reserved word for the Liveview server"),

	ALERT_QUERY_CONFIG_WITH_QUERY_STRING_NOT_ALLOWED(163, "Invalid alert configuration: 'Query String' based configuration is not currently supported for alerts, instead use individual setter methods to build the query"),
	
	NO_CONNECTION(164, "No connection to server"),
	
	ALERTS_NOT_SUPPORTED_FOR_TABLE(200, "Alerts are not supported for table ''{0}'' "),
	PIVOT_QUERY_NOT_SUPPORTED_WITH_ALERTS(201,"Pivot queries not allowed for alerts "),
	ERROR_GETTING_SCHEMA_INTERFACE_FILE_CONTENTS(202,"Error getting schema interface file contents for table ''{0}'' "),
	NOT_A_VALID_CONFIGURATION_FILE(203, "''{0}'' is not a valid configuration file"),
	ERROR_ENCOUNTERED_WHILE_STARTING_TABLES(204, " ''{0}'' "),
	ERROR_ENCOUNTERED_WHILE_CREATING_TABLE(205, " ''{0}'' "),
	INVALID_TABLE_NAME(206
			  , " ''{0}'' is an invalid table name "),
	PREDICATE_CANNOT_HAVE_IMPURE_FUNCTIONS(207, " ''{0}'' is impure and cannot be a part of 'where' clause"),
	UNSUPPORTED_DATATYPE( 208,  " Field ''{0}'' is an unsupported data type ''{1}''"),
	
	
	FILTERED_TABLE_START_DROP_NOT_ALLOWED(209, "Table ''{0}'' is a filtered table and cannot be started by its own. The base table ''{1}'' start and drop switch is responsible for starting and droppping the filtered tables "),
	FILTERED_TABLE_PREDICATE_MISSING(210, "Predicate missing for filtered table''{0}'' "),
	PROJECTION_UNRESOLVABLE(211, "Projection ''{0}'' cannot be resolved to a known valid type"),
	ALERT_SERVICE_DISABLED(212 , "Alert service is disabled"),
	WORKSPACE_UPLOADING(213, "Exception ''{0}'' while uploading workspace"),
	ALERT_SERVICE_ACTION_SUBMISSION_FAILURE(214, "Actions for alertID ''{0}'' from module ''{1}'' were not accepted because of ''{2}'' "),
	BUFFERED_TABLE_PUBLISHER_FLUSH_ERROR(215, " Buffered table publisher : ''{0}'' "),
	WORKSPACE_GET_DATA_MISSING(216, " ''{0}'' "),
	ALERTS_GET_DATA_MISSING(217, " ''{0}'' "),
	SNAPSHOT_END_NOT_SEEN(218, "Snapshot end not seen in ''{0}'' mS "),
	DYNAMIC_TABLE_NOT_SUPPORTED_WITH_MEMORY_CATALOG(219, "Dynamic Table not supported with MemoryCatalog"),
	SERVER_STATE_SETTING_ERROR(220, " ''{0}'' "),
	BAD_SCHEMA_DESCRIBING_TABLE(221, "Bad schema describing a table"),
	ERROR_ENCOUNTERED_WHILE_FETCHING_SCHEMA_FROM_JAXB_INFO(222, "Error getting schema from jaxbTable info"),
	INVALID_USERNAME_IN_URI(223, "Invalid username: ''{0}'' "),
	
	UNKNOWN_CQS_SCOPE_TRANSITION(224,"Unknown CQSScopeTransition"),
	/**
	 * Declared among much lower codes; position in this list has no effect on lookups, which
	 * compare codes only.
	 */
	BAD_DATA_FILE(369, "Bad data file {0}"),
	
	//Active Spaces
	TABLE_ACTIVE_SPACES_ERROR_WHILE_DELETE(225, " ''{0}'' "),
	TABLE_ACTIVE_SPACES_ERROR_WHILE_SNAPSHOT(226, " ''{0}'' "),
	TABLE_ACTIVE_SPACES_ERROR_WHILE_ADDING_LISTENER(227, " ''{0}'' "),
	UNKNOWN_FIELD_TYPE(228, "Unknown field type ''{0}'' "),
	UNKNOWN_STREAMBASE_TABLE_MESSAGE_TYPE(229, "Unknown Streambase table message type: {0}"),
	ACTIVE_SPACES_SPACE_LISTENER_NOT_READY(230, "space {0} became not ready"),
	
	//DataStore
	ELEMENT_NOT_FOUND_EXCEPTION(250, " ''{0}'' "),
	STORAGE_EXCEPTION(251, " ''{0}'' "),
	SEARCH_NOT_SUPPORTED(252, " ''{0}'' "),
	ERROR_STOPPING_DATA_STORE(253, " ''{0}'' "),
	ALERT_NOT_FOUND(254,"Alert ''{0}'' not found"),
	ERROR_STARTING_DATA_STORE(255, " ''{0}'' "),
	ERROR_CREATING_PERSISTENT_STORE_TABLE(256, "Unable to create persistent table ''{0}'' for ''{1}'' in ''{2}'' because of the exception: ''{3}'' "),
	JDBC_STATEMENT_CLOSE(257, " ''0'' "),
	JDBC_CONNECTION_CLOSE(258, "Unable to close JDBC connection ''{0}'' because of the exception: ''{1}'' "),
	MODEL_CLONING_EXCEPTION(259, "Could not clone ''{0}'' because of the exception: ''{1}'' "),
	JDBC_SERIALIZATION_ERROR(260,"Unable to serialize the resource ''{0}'' because of the exception: ''{1}'' "),
	JDBC_CONTENT_FIELD_READING_ERROR(261," ''{0}'' "),
	JDBC_CONTENT_FIELD_SETTING_ERROR(262, " Content setting error for Type: ''{0}'', Id: ''{1}'' because of the exception: ''{2}'' "),
	JDBC_SYSTEM_FIELDS_READING_ERROR(263, " Fied ''{0}'' cannot be read because of the exception: ''{1}'' "),
	JDBC_SYSTEM_FIELDS_SETTING_ERROR(264, " Field: ''{0}'' setting error because of the exception: ''{1}'' "),
	JDBC_RESULT_SET_READING_ERROR(265, " Error reading resultset for search query ''{0}'' because of the exception: ''{1}'' "),
	JDBC_LIVEVIEW_ENTITY_CREATION_ERROR(266," ''{0}'' "),
	ERROR_CHECKING_PERSISTENT_STORE_TABLE(267, "Unable to check persistent table ''{0}'' for ''{1}'' in ''{2}'' in the database because of the exception: ''{3}'' "),
	GUID_BASED_ALERTS_ERROR(268,"Server cannot deal with GUID based alerts"), 
	TRANSACTIONAL_MEMORY_NOT_AVAILABLE(269, "Transactional memory not available"),
	CANNOT_SAVE_DATA_WITH_NULL_ID(270," ''{0}'' "),
	TRANSACTIONAL_MEMORY_REQUIRED(271, "Transactional memory not available, yet ''{0}'' configured to use it"),
	IMPORT_DATA_FAILURE_ABORT_POLICY(272, " ''{0}'' "),
	IMPORT_DATA_FAILURE(273," ''{0}'' "),
	UNKNOWN_DATA_POLICY(274, "Unknown policy name ''{0}'', Valid options are ''{1}'' "),
	INVALID_GUID(275, " ''{0}'' "),
	UNKNOWN_REQUESTED_RESOURCES(276, " ''{0}'' "),
	JSON_DATA_IMPORT_ERROR(277," ''{0}'' "),
	MISSING_JSON_DATA_ERROR(278, " Data for resource ''{0}'' not found"),
	UNABLE_TO_PREPARE_JSON_RESPONSE(279, " Unable to prepare json response"),
	
	ERROR_READING_FILE(280, "Error reading file ''{0}'', Underlying exception: ''{1}'' "),
	ERROR_READING_INPUT_STREAM(281, "Error reading InputStream" ),
	ERROR_WRITING_FILE(282, "Eror exporting data to file"),
	INTERNAL_CLIENT_ERROR(283, "Internal client error"),
	
	ERROR_WRITING_OUTPUT_STREAM(284, "Error writing to OutputStream"),
	EXPORT_DATA_FAILURE(285," ''{0}'' "),
	ERROR_PROCESSING_JSON_DATA(286, "Error processing JSON data for ''{0}'' "),
	JDBC_CONNECTION_GET_ERROR(287,"Unable to get connection to JDBC database for datasource ''{0}'' because of the exception: ''{1}'' "),
	CONFIGURED_METADTA_PROVIDER_NOT_FOUND(288, "Error finding configured data provider ''{0}'' "),
	CONFIGURED_METADATA_PROVIDER_INTERFACE_RESTRICTION(289, "The configured metadata provider ''{0}'' should implement interface MetadataProvider"),
	CONFIGURED_METADTA_PROVIDER_CANNOT_BE_INVOKED(290,"Error invoking configured data provider ''{0}'' "),
	CONFIGURED_RESOURCE_PATH_INVALID(291, "Configured path ''{0}'' invalid"),
	EMPTY_JSON_DATA(292, "Metadata cannot be empty"),
	BLACKLISTED_FUNCTION_FOUND(293,  "The function ''{0}'' is not allowed in liveQL queries."),
	LIVEVIEW_SECURITY_EXCEPTION(294, "Something went wrong while evaluating privileges for {0}"),
	JDBC_METADATA_PREFIX_ABOVE_LIMIT(295, "Prefix ''{0}'' is above limit of configured size ''{1}'' "),
	/**
	 * Placeholders bind by index, not by position: {5} appears first but takes the sixth
	 * parameter, so callers pass six values with the leading name last.
	 */
	JDBC_METADATA_INSUFFICIENT_CHAR_FOR_ENTITY(296,   " ''{5}'': Max Table size ''{0}'', Prefix ''{1}'' is taking ''{2}'', we are only left with ''{3}'' which less than the configured ''{4}'' "),
	JDBC_METADATA_TABLE_NAME_ALTERATION(297, "Unexpected exception while altering the name of metadata table" + ":" + " ''{0}'' "),
	JDBC_CONFIGURED_TABLE_LENGTH_OVER_LIMIT(298, "Configured table length ''{0}'' cannot be greater than ''{1}'' which is the max allowed length"),
	ACTION_MAX_REDIRECTIONS_ALLOWED_EXCEEDED(299, "Not allowed since the request causes more redirections than the maximum allowed by action property"),
	
	
	ALERT_EXEC_JAVA_CLASS_NOT_ALLOWED(368,"Alert ExecJava class {0} not allowed."),
	
	INVALID_PUBLISHER_CONFIG(350, " ''{0}'' "),
	INVALID_PUBLISHER_NAME(351, " ''{0}'' "),
	PUBLISHER_RELIABLE_PUBLISH_NOT_SUPPORTED_BY_SERVER(352, " Reliable publish not supported by the server "),
	PUBLISHER_INTER_SESSION_VALIDATION(353, "Publisher with name ''{0}'' is already registered for table:''{1}'', please use a different name "),
	PUBLISHER_RELIABILITY_AUDIT_FAILED(354, "Only increasing sequence numbers are supported, ''{0}'' cannot be published after ''{1}'' "),
	PUBLISHER_RELIABILITY_NEGATIVE_SN(355, "Publish with negative sequence ''{0}'' not allowed"),
	PUBLISHER_INTRA_SESSION_VALIDATION(356, "You have already registered publisher with name ''{0}'' for table:''{1}'', please use a different name or close the existing publisher "),
	PUBLISHER_CLOSE_SESSION_CLOSE(357, "Publisher was closed on session close"),
	PUBLISHER_LISTENER_REGISTRATION_FAILED(358, "Publisher Listener registration failed"),
	PUBLISHER_CLOSING_ERROR(359, "Publisher ''{0}''closing error"),
	PUBLISHER_LISTENER_ALREADY_REGISTERED(360, "Publisher ''{0}'' is already registered"),
	PUBLISHER_KILL_TABLE_DROPPED_KILL(361, "Publisher killed on dropping table"),
	PUBLISHER_ACK_QUEUE_SIZE_EXCEEDED(362,"Publisher ack. queue size ''{0}'' exceeded"),
	PUBLISHER_MIN_CALL_BACK_RESTRICTION_VIOLATED(363, "Server configuration allows atleast ''{0}'' as listener configuration"),
	PUBLISHER_RELIABLE_PUBLISH_NOT_SUPPORTED_BY_TABLE (364,"Table ''{0}'' doesn't support reliable publishing"),
	ALERT_GROUP_BASED_ERROR(365,"Server cannot deal with alerts containing alert group field."),
	TUPLE_ADD_FOR_AN_EXISTING_KEY(366,"Tuple id {0} already exists from tuple: {1}"),
	TUPLE_REMOVE_TUPLE_DOES_NOT_EXIST( 367, "Requested tuple id {0} does not exist from tuple: {1}"),
	

	/**
	 * This constant's text is a note for maintainers rather than a user message; its code is the
	 * next free number, which stays valid only while no other constant takes 370.
	 */
	NEXT_AVAILABLE_ERROR_CODE(370, "Use this error code next, add your error text here. Bump the number up and leave NEXT_AVAILABLE_ERROR_CODE setup for the next person"),
	
	
	/**
	 * Holds the highest code, 400, and has a null pattern, so getTemplate returns null for it.
	 */
	LAST(400, null); 
	

	/**
	 * Used only by getCause to record reflective construction failures before they are rethrown.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(LiveViewExceptionType.class);

	/**
	 * Matched by the static error(int, String) and by getByCode; both return the first constant in
	 * declaration order whose code is equal.
	 */
	private final int code;
	/**
	 * Kept raw; this enum never formats it, it is handed on through getTemplate and to the
	 * exception constructors with the parameters.
	 */
	private final String template;
	/**
	 * Instantiated by reflection in every error method, so it must have public constructors taking
	 * (int, String), (LiveViewExceptionType, Object[]) and (LiveViewExceptionType, Throwable,
	 * Object[]); a missing one shows up only at call time as a RuntimeException.
	 */
	private final Class<? extends LiveViewException> impl;

	LiveViewExceptionType(int code, String template, Class<? extends LiveViewException> impl) {
		this.code = code;
		this.template = template;
		this.impl = impl;
	}

	/**
	 * Two-argument form for the common case: the exception class defaults to LiveViewException.
	 */
	LiveViewExceptionType(int code, String template) {
		this(code, template, LiveViewException.class); 
	}

	public int getCode() {
		return code;
	}

	public String getTemplate() {
		return template;
	}

	/**
	 * Rebuilds an exception from a bare code and already-formatted text. Called through a constant
	 * with an int and a String, Java still binds to this static method, so the receiver is ignored
	 * and the code alone picks the type.
	 */
	public static LiveViewException error(int code, String message) {
		// values() returns a fresh array on each call, and the scan is linear, so each lookup
		// costs time proportional to the number of constants.
		for (LiveViewExceptionType t : LiveViewExceptionType.values()) {
			if (t.code == code) {
				try {
					// Uses the (int, String) constructor, so the message is passed as finished
					// text and no pattern is applied; the code is boxed by the varargs newInstance
					// call.
					return t.impl.getConstructor(int.class, String.class).newInstance(code, message);
				} catch (IllegalArgumentException e) {
					// Failures on this path are wrapped directly, without logging and without
					// unwrapping an InvocationTargetException, unlike the instance methods, which
					// route through getCause.
					throw new RuntimeException(e);
				} catch (SecurityException e) {
					throw new RuntimeException(e);
				} catch (InstantiationException e) {
					throw new RuntimeException(e);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				} catch (InvocationTargetException e) {
					throw new RuntimeException(e);
				} catch (NoSuchMethodException e) {
					throw new RuntimeException(e);
				}
			}
		}
		// Reached only when no constant has the code. For code 6 and message boom, MessageFormat
		// produces boom (code 6), which becomes UNEXPECTED's only parameter; an Integer is
		// formatted with the default locale's number format, so a code of 1234 would print as
		// 1,234 in an English locale.
		return UNEXPECTED.error(MessageFormat.format("{0} (code {1})", message, Integer.valueOf(code)));
	}

	/**
	 * Builds this constant's exception from message parameters only; calling it with no arguments
	 * passes an empty array.
	 */
	public LiveViewException error(Object ... params) {
		try {
			
			// newInstance receives two arguments, so params travels to the constructor as one
			// Object[] argument rather than being spread into separate arguments.
			return impl.getConstructor(new Class<?>[] {
					LiveViewExceptionType.class, Object[].class
					}).newInstance(this, params);
		} catch (IllegalArgumentException e) {
			// Every reflective failure is routed through getCause, which logs it and returns the
			// wrapper that is thrown here.
			throw getCause(e);
		} catch (SecurityException e) {
			throw getCause(e);
		} catch (InstantiationException e) {
			throw getCause(e);
		} catch (IllegalAccessException e) {
			throw getCause(e);
		} catch (InvocationTargetException e) {
			throw getCause(e);
		} catch (NoSuchMethodException e) {
			throw getCause(e);
		}
	}

	/**
	 * Logs the failure, then wraps its cause when there is one. For an InvocationTargetException
	 * that cause is the exception the constructor itself threw, so the wrapper carries the real
	 * error. A lookup failure such as NoSuchMethodException usually has no cause and is wrapped as
	 * is. It returns rather than throws so callers can write throw getCause(e).
	 */
	private static RuntimeException getCause(Exception e) {
		LOG.error("Error constructing exception type", e);
		return new RuntimeException(e.getCause() != null ? e.getCause() : e);
	}

	
	// wrap the underlying unknown error. 
	public static LiveViewException error(Throwable cause) {
		// Wraps any throwable as UNEXPECTED, passing its message as the single parameter; a null
		// message becomes a null parameter, and a null cause fails here with NullPointerException.
		// The two-argument call binds to error(Throwable, Object...) as the more specific varargs
		// overload.
		return UNEXPECTED.error(cause, cause.getMessage());
	}

	
	
	/**
	 * Same first-match scan as the static error(int, String), but it returns the constant itself,
	 * or null for codes with no constant such as 6, so callers must check for null.
	 */
	public static LiveViewExceptionType getByCode(int code)
	{	LiveViewExceptionType[] vals = LiveViewExceptionType.values();
		for(LiveViewExceptionType temp: vals)
		{
			if(temp.getCode()==code)
				return temp;
		}
		return null;
	}

	/**
	 * Builds this constant's exception with a cause plus message parameters, keeping the
	 * receiver's own type and exception class.
	 */
	public LiveViewException error(Throwable cause, Object ... params) {
		try {
			
			// As in the parameter-only form, params is passed as one Object[] argument, after this
			// constant and the cause.
			return impl.getConstructor(new Class<?>[] {
					LiveViewExceptionType.class, Throwable.class, Object[].class
					}).newInstance(this, cause, params);
		} catch (IllegalArgumentException e) {
			throw getCause(e);
		} catch (SecurityException e) {
			throw getCause(e);
		} catch (InstantiationException e) {
			throw getCause(e);
		} catch (IllegalAccessException e) {
			throw getCause(e);
		} catch (InvocationTargetException e) {
			throw getCause(e);
		} catch (NoSuchMethodException e) {
			throw getCause(e); 
		}
	}
	
	/**
	 * Builds this constant's exception with a cause and no parameters. A plain
	 * someType.error(cause) with a lone Throwable does not do this: Java's first overload phase
	 * finds the static error(Throwable) applicable and binds there, which always yields UNEXPECTED
	 * whatever the receiver.
	 */
	public LiveViewException errorInst(Throwable cause) {
		try {
			
			return impl.getConstructor(new Class<?>[] {
					LiveViewExceptionType.class, Throwable.class, Object[].class
					}).newInstance(this, cause, new Object[0]);
		} catch (IllegalArgumentException e) {
			throw getCause(e);
		} catch (SecurityException e) {
			throw getCause(e);
		} catch (InstantiationException e) {
			throw getCause(e);
		} catch (IllegalAccessException e) {
			throw getCause(e);
		} catch (InvocationTargetException e) {
			throw getCause(e);
		} catch (NoSuchMethodException e) {
			throw getCause(e);
		}
	}

}
