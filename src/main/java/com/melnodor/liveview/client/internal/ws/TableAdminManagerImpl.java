/*
 * Turns table-administration calls into protocol request objects and posts them over a LiveView
 * web-service connection. Every createTable overload ends in one CreateTableRequest, which carries
 * either a schema with indices or a query-based definition. createTable(TableConfig) also
 * validates the config and converts its field rules, variables and aliases into JAXB types. The
 * timed startTables and dropTables register a snapshot-and-continuous query on LVTables, send one
 * start or drop request per table, then sleep the calling thread. The sleep ends at the timeout or
 * earlier, when listener callbacks move every table out of a shared concurrent tracking set and
 * interrupt the caller.
 */
package com.melnodor.liveview.client.internal.ws;

import com.melnodor.liveview.client.AbstractQueryListener;
import com.melnodor.liveview.client.DynamicTableState;
import com.melnodor.liveview.client.LiveResult;
import com.melnodor.liveview.client.LiveViewException;
import com.melnodor.liveview.client.LiveViewExceptionType;
import com.melnodor.liveview.client.LiveViewQueryType;
import com.melnodor.liveview.client.Query;
import com.melnodor.liveview.client.QueryConfig;
import com.melnodor.liveview.client.Table;
import com.melnodor.liveview.client.TableAdminManager;
import com.melnodor.liveview.client.TupleAddedEvent;
import com.melnodor.liveview.client.TupleRemovedEvent;
import com.melnodor.liveview.client.TupleUpdatedEvent;
import com.melnodor.liveview.client.dynamictables.Assignment;
import com.melnodor.liveview.client.dynamictables.FieldRule;
import com.melnodor.liveview.client.dynamictables.FilteredTableAlias;
import com.melnodor.liveview.client.dynamictables.RuleCase;
import com.melnodor.liveview.client.dynamictables.TableConfig;
import com.melnodor.liveview.client.dynamictables.Variable;
import com.melnodor.liveview.client.dynamictables.internal.TableConfigImpl;
import com.melnodor.liveview.client.util.ClientUtil;
import com.melnodor.liveview.internal.protocol.jaxb.CreateTableRequest;
import com.melnodor.liveview.internal.protocol.jaxb.ExternalConnectionTypeType;
import com.melnodor.liveview.internal.protocol.jaxb.ExternalServerConnectionType;
import com.melnodor.liveview.internal.protocol.jaxb.FieldRules;
import com.melnodor.liveview.internal.protocol.jaxb.FilteredTableAliasType;
import com.melnodor.liveview.internal.protocol.jaxb.FilteredTableAliasesType;
import com.melnodor.liveview.internal.protocol.jaxb.InsertUpdateType;
import com.melnodor.liveview.internal.protocol.jaxb.QueryBasedTable;
import com.melnodor.liveview.internal.protocol.jaxb.RuleCaseType;
import com.melnodor.liveview.internal.protocol.jaxb.RuleType;
import com.melnodor.liveview.internal.protocol.jaxb.SchemaAndIndices;
import com.melnodor.liveview.internal.protocol.jaxb.StartDropTablesRequest;
import com.melnodor.liveview.internal.protocol.jaxb.VariableType;
import com.melnodor.liveview.internal.protocol.jaxb.Variables;
import com.melnodor.sb.Schema;
import com.melnodor.sb.TupleException;
import com.melnodor.sb.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TableAdminManagerImpl implements TableAdminManager {

	/**
	 * Wait in milliseconds that the timed startTables uses when its duration is zero or negative;
	 * it is read from a system property and falls back to 10*60*1000 = 600000 ms (ten minutes).
	 * The field is an instance field, so the property is read once per manager.
	 */
	private long DEFAULT_TIMEOUT_FOR_SYNC_TABLE_START = Util.getLongSystemProperty(
			"liveview.tablestart.idletime.ms", 10 * 60 * 1000);
	/**
	 * Same default for the timed dropTables, falling back to 60*1000 = 60000 ms (one minute).
	 */
	private long DEFAULT_TIMEOUT_FOR_SYNC_TABLE_DROP = Util.getLongSystemProperty(
			"liveview.tabledrop.idletime.ms", 60 * 1000);
	private final Logger LOG = LoggerFactory
			.getLogger(TableAdminManagerImpl.class);
	/**
	 * Every request and query registration in this class goes through this connection, which the
	 * package-private constructor receives.
	 */
	private final AbstractLiveViewWebServiceConnection liveViewConnection;

	TableAdminManagerImpl(AbstractLiveViewWebServiceConnection liveViewConnection) {
		this.liveViewConnection = liveViewConnection;
	}

	@Override
	public void addTableProvider(String id,
			ExternalConnectionTypeType externalConnectionType,
			String javaClassName, ExternalServerConnectionType.Parameters parameters,
			ExternalServerConnectionType.Mappings mappings,
			int maxFailAttempts, int waitSeconds) throws LiveViewException {
		liveViewConnection.addTableProvider(id, externalConnectionType,
				javaClassName, parameters, mappings, maxFailAttempts,
				waitSeconds);
	}

	@Override
	public void removeTableProvider(String id) throws LiveViewException {
		liveViewConnection.removeTableProvider(id);
	}

	@Override
	public void startTables(String... tables) throws LiveViewException {
		startDropTables(true, tables);
	}

	@Override
	public void dropTables(String... tables) throws LiveViewException {
		startDropTables(false, tables);
	}

	/**
	 * Shared by the untimed and timed start and drop methods: one request carries all the names
	 * plus the flag, true for start and false for drop. Empty varargs still post a request, with
	 * an empty table list.
	 */
	private void startDropTables(boolean isStart, String... tables)
			throws LiveViewException {
		StartDropTablesRequest req = new StartDropTablesRequest();
		req.setIsStart(isStart);
		List<String> list = req.getTables();
		// The names go into the list returned by the request's getter, because there is no setter
		// call; with JAXB-generated types that list is what gets marshalled.
		list.addAll(Arrays.asList(tables));
		liveViewConnection.callPostSimpleResponse("start-drop-tables.xml", req);
	}

	@Override
	public void createTable(String tableName, String description,
			String schema, List<List<String>> indices) throws LiveViewException {
		// Passing null as the query-based part makes this a schema-defined table.
		SchemaAndIndices schInd = createSchemaAndIndices(schema, indices);
		createTable(tableName, description, schInd, null);
	}

	private SchemaAndIndices createSchemaAndIndices(String schema,
			List<List<String>> indices) {
		SchemaAndIndices schInd = new SchemaAndIndices();
		schInd.setTableSchemaString(schema);
		schInd.setIndices(com.melnodor.liveview.client.internal.Util.makeIndicesString(indices));
		return schInd;
	}

	@Override
	public void createTable(String tableName, String description,
			String schema, String... primaryKeyFields)
			throws LiveViewException {
		// The primary-key fields become the single index in the list. For example, ("id", "ts")
		// gives [[id, ts]].
		List<String> list1 = Arrays.asList(primaryKeyFields);
		List<List<String>> indices = new ArrayList<List<String>>(1);
		indices.add(list1);
		createTable(tableName, description, schema, indices);
	}

	@Override
	public void createTable(String tableName, String description,
			Schema schema, List<List<String>> indices) throws LiveViewException {
		// The Schema is turned into its human-readable string and then follows the string-schema
		// path.
		createTable(tableName, description, schema.toHumanString(), indices);
	}

	@Override
	public void createTable(String tableName, String description,
			Schema schema, String... primaryKeyFields)
			throws LiveViewException {
		createTable(tableName, description, schema.toHumanString(),
				primaryKeyFields);
	}

	@Override
	public void createAggregateTable(String tablename, String descripton,
			QueryConfig aggregateQuery, List<List<String>> indices)
			throws LiveViewException {
		QueryBasedTable queryBasedTable = makeQueryBasedTable(aggregateQuery,
				indices);
		// The cast only picks the private overload for the null argument; a query-based table
		// sends no schema.
		createTable(tablename, descripton, (SchemaAndIndices) null,
				queryBasedTable);
	}

	private QueryBasedTable makeQueryBasedTable(QueryConfig aggregateQuery,
			List<List<String>> indices) {
		QueryBasedTable queryBasedTable = new QueryBasedTable();
		queryBasedTable.setQueryTargetTable(aggregateQuery.getTable());
		queryBasedTable.setQuery(aggregateQuery.getQuery());
		// Indices are optional for query-based tables; when they are null the indices string is
		// left unset.
		if (indices != null) {
			queryBasedTable.setIndices(com.melnodor.liveview.client.internal.Util.makeIndicesString(indices));
		}
		return queryBasedTable;
	}

	/**
	 * Common end point of the simple overloads. Their callers pass exactly one of schInd and
	 * queryBasedTable as non-null.
	 */
	private void createTable(String tableName, String description,
			SchemaAndIndices schInd, QueryBasedTable queryBasedTable)
			throws LiveViewException {
		CreateTableRequest req = new CreateTableRequest();
		req.setTableName(tableName);
		req.setDescription(description);
		req.setSchemaAndIndices(schInd);
		req.setQueryBasedTable(queryBasedTable);

		sendCreateTableRequest(req);
	}

	private void sendCreateTableRequest(CreateTableRequest req)
			throws LiveViewException {
		liveViewConnection.callPostSimpleResponse("create-table.xml", req);
	}

	@Override
	public TableConfig createTableConfig(String tablename) {
		// The config keeps a reference to this manager. No request is sent until the config is
		// passed to createTable(TableConfig).
		TableConfigImpl result = new TableConfigImpl(this);
		result.setTablename(tablename);
		return result;
	}

	@Override
	public void createTable(TableConfig tableConfig) throws LiveViewException {
		// Checked before any request is built: snapshot parallelism must be at least 1, while
		// concurrency may be 0.
		if (tableConfig.getSnapshotParallelism() < 1) {
			throw LiveViewExceptionType.DYNAMIC_TABLE_CREATE_DATA_VALIDATION.error(" Snapshot paralleism should be greater than Zero ");
		}
		if (tableConfig.getSnapshotConcurrency() < 0) {
			throw LiveViewExceptionType.DYNAMIC_TABLE_CREATE_DATA_VALIDATION.error(" Snapshot concurrency should be greater than or equal to Zero ");
		}
		CreateTableRequest req = new CreateTableRequest();
		req.setTableName(tableConfig.getTablename());
		req.setDescription(tableConfig.getDescription());
		// An aggregate query takes precedence and the schema is then ignored. With neither a query
		// nor a schema, the call fails with QUERY_OR_SCHEMA_REQUIRED.
		if (tableConfig.getAggregateQuery() != null) {
			QueryBasedTable queryBasedTable = makeQueryBasedTable(
					tableConfig.getAggregateQuery(), tableConfig.getIndices());
			req.setQueryBasedTable(queryBasedTable);
		} else {
			if (tableConfig.getSchema() == null) {
				throw LiveViewExceptionType.QUERY_OR_SCHEMA_REQUIRED.error();
			} else {
				SchemaAndIndices schemaAndIndices = createSchemaAndIndices(
						tableConfig.getSchema(), tableConfig.getIndices());
				req.setSchemaAndIndices(schemaAndIndices);
			}
		}
		// Each optional collection is set only when it is non-empty, so an empty list leaves the
		// element absent. Case-insensitive names are comma-joined; for example, [sym, venue]
		// becomes "sym,venue".
		if (tableConfig.getCaseInsensitiveFieldNames().size() > 0) {
			req.setCaseInsensitiveFieldNames(Util.join(",",
					tableConfig.getCaseInsensitiveFieldNames()));
		}
		if (tableConfig.getFieldRules().size() > 0) {
			req.setFieldRules(makeJaxbFieldRules(tableConfig.getFieldRules()));
		}
		if (tableConfig.getVariables().size() > 0) {
			req.setVariables(makeJaxbVariables(tableConfig.getVariables()));
		}
		if (tableConfig.getFilteredTableAliases().size() > 0) {
			req.setFilteredTableAliases(makeJaxbFilteredTableAliases(tableConfig
					.getFilteredTableAliases()));
		}

		req.setShortDescription(tableConfig.getShortDescription());
		req.setRowDeleteRule(tableConfig.getRowDeleteRule());
		// A null delete-rule list is skipped; otherwise its rules are appended to the request's
		// own list.
		if (tableConfig.getTableDeleteRules() != null) {
			req.getTableDeleteRules().addAll(tableConfig.getTableDeleteRules());
		}
		req.setSnapshotParallelism(tableConfig.getSnapshotParallelism());
		req.setSnapshotConcurrency(tableConfig.getSnapshotConcurrency());
		req.setPersistenceFolder(tableConfig.getPersistenceFolder());
		req.setPersistenceRestoreDataOnStart(tableConfig
				.isPersistenceRestoreDataOnStart());
		req.setSaveInProject(tableConfig.isSaveInProject());

		sendCreateTableRequest(req);
	}

	/**
	 * Incomplete aliases are skipped without error, whereas an incomplete variable fails the whole
	 * request.
	 */
	private FilteredTableAliasesType makeJaxbFilteredTableAliases(
			List<FilteredTableAlias> filteredTableAliases) {
		FilteredTableAliasesType result = new FilteredTableAliasesType();
		List<FilteredTableAliasType> resultList = result
				.getFilteredTableAlias();
		for (FilteredTableAlias alias : filteredTableAliases) {
			// Only aliases that report themselves complete contribute a filter and a table-name
			// formatter.
			if (!alias.isComplete()) {
				continue;
			}
			FilteredTableAliasType resAlias = new FilteredTableAliasType();
			resAlias.setFilter(alias.getFilter());
			resAlias.setTableNameFormatter(alias.getFormatter());
			resultList.add(resAlias);
		}
		return result;
	}

	/**
	 * Stops at the first incomplete variable with INCOMPLETE_ELEMENT naming it. Each complete
	 * variable's type is mapped to its JAXB data type.
	 */
	private Variables makeJaxbVariables(List<Variable> variables)
			throws LiveViewException {
		Variables result = new Variables();
		List<VariableType> resList = result.getVariable();
		for (Variable variable : variables) {
			if (!variable.isComplete()) {
				throw LiveViewExceptionType.INCOMPLETE_ELEMENT.error(
						"Variable " + variable.getName());
			}
			VariableType resVar = new VariableType();
			resVar.setName(variable.getName());
			resVar.setType(com.melnodor.liveview.client.internal.Util.sbDataType2JaxbDataTypeType(variable.getType()));
			resList.add(resVar);
		}
		return result;
	}

	/**
	 * For each rule: an optional default case that needs no test, then the ordered cases, which
	 * each need a test. Any incomplete case aborts the whole conversion.
	 */
	private FieldRules makeJaxbFieldRules(List<FieldRule> fieldRules)
			throws LiveViewException {
		FieldRules result = new FieldRules();
		List<RuleType> resList = result.getRule();
		for (FieldRule fieldRule : fieldRules) {
			RuleType resRule = new RuleType();
			resRule.setDescription(fieldRule.getDescription());
			RuleCase defaultCase = fieldRule.getDefaultCase();
			if (defaultCase != null) {
				// No test is required in Default Case
				if (!defaultCase.isComplete(false)) {
					throw LiveViewExceptionType.INCOMPLETE_ELEMENT.error(
							"Default Case for Field Rule: "+ fieldRule.getDescription());
				}
				RuleCaseType resRC = new RuleCaseType();
				addInsertsAndUpdates(defaultCase, resRC);
				resRule.setDefault(resRC);
			}
			// 1-based position used only in the error text. For example, a failing third case
			// reports "Rule Case 3 for Field Rule: <description>".
			int count = 0;
			for (RuleCase ruleCase : fieldRule.getCases()) {
                count++;
				// Case Test is required in cases other than Default Case
				if (!ruleCase.isComplete(true)) {
					throw LiveViewExceptionType.INCOMPLETE_ELEMENT.error(
							String.format("Rule Case %d for Field Rule: %s",count,fieldRule.getDescription()));
				}
				RuleType.Case resCase = new RuleType.Case();
				resCase.setTest(ruleCase.getTest());
				addInsertsAndUpdates(ruleCase, resCase);
				resRule.getCase().add(resCase);
			}
			resList.add(resRule);
		}
		return result;
	}

	/**
	 * Both kinds share one mixed list: all insert assignments first, then all update assignments,
	 * each in its source order.
	 */
	private void addInsertsAndUpdates(RuleCase localCase, RuleCaseType jaxbCase) {
		for (Assignment assignment : localCase.getInsertAssignments()) {
			JAXBElement<InsertUpdateType> resIns = createInsUpdType(
					assignment, "insert");
			jaxbCase.getInsertOrUpdate().add(resIns);
		}
		for (Assignment assignment : localCase.getUpdateAssignments()) {
			JAXBElement<InsertUpdateType> resIns = createInsUpdType(
					assignment, "update");
			jaxbCase.getInsertOrUpdate().add(resIns);
		}
	}

	/**
	 * The element's QName has no namespace; its local name, "insert" or "update", is what tells
	 * the two kinds apart inside the shared list.
	 */
	private JAXBElement<InsertUpdateType> createInsUpdType(
			Assignment assignment, String elementName) {
		InsertUpdateType ins = new InsertUpdateType();
		ins.setField(assignment.getFieldName());
		ins.setValue(assignment.getValue());
		ins.setVariable(assignment.getVariableName());
		return new JAXBElement<InsertUpdateType>(
				new QName(elementName), InsertUpdateType.class, ins);
	}

	/**
	 * Words that isValidFieldName rejects as field names.
	 */
	private static final String[] RESERVED_ARRAY = { "key", "publisherid",
			"publishersn", "old", "command", "advance", "always", "and",
			"apply", "as", "asc", "between", "bsort", "by", "cacheable",
			"constant", "create", "declare", "default", "define", "delete",
			"desc", "duplicate", "else", "error", "every", "except",
			"extends", "false", "foreach", "from", "function", "gather",
			"group", "having", "heartbeat", "if", "implements", "import",
			"index", "input", "insert", "into", "join", "limit", "lock",
			"lockset", "materialized", "merge", "metronome", "not", "null",
			"offset", "on", "or", "order", "outer", "output", "parallel",
			"parameters", "partition", "pattern", "predicate", "primary",
			"private", "public", "replace", "returning", "schema",
			"secondary", "select", "set", "size", "slack", "stream", "table",
			"then", "timeout", "true", "truncate", "tuples", "union",
			"unlock", "update", "using", "valid", "vjoin", "where", "window",
			"with", "within", "pivot", "values", "for" };
	public static Set<String> RESERVED;
	static {
		// The TreeSet uses case-insensitive ordering, so "Select" and "KEY" count as reserved just
		// like "select" and "key".
		Set<String> set = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
		set.addAll(Arrays.asList(RESERVED_ARRAY));
		RESERVED = set;
	}

	@Override
	public boolean isValidFieldName(String nm) {
		// A name passes only if it does not start with "CQS" (case-sensitive) or "_", is not
		// reserved, and Util.isValidNonExoticIdentifier accepts it. For example, "_id" and "Order"
		// fail, while "cqsX" clears the prefix check.
		return !nm.startsWith("CQS") && !nm.startsWith("_")
			&& ! RESERVED.contains(nm)
			&& Util.isValidNonExoticIdentifier(nm);
	}

	@Override 
	public Map<String,DynamicTableState> startTables(long duration, TimeUnit timeUnit,  String ... tables ){
		// The caller's thread is captured so listener callbacks can interrupt its sleep once all
		// tables have settled.
		final Thread userThread = Thread.currentThread();
		final long startTime = System.currentTimeMillis();
		long timeToWait = 0;
		// A non-positive duration selects the default. Otherwise the duration is converted to
		// milliseconds; for example, 30 SECONDS gives 30000.
		if(duration <= 0 ){
			timeToWait = DEFAULT_TIMEOUT_FOR_SYNC_TABLE_START;
		}else{
			timeToWait = TimeUnit.MILLISECONDS.convert(duration, timeUnit);
		}
		
		// Both structures are concurrent because the listener callbacks and this thread update
		// them. Each entry starts with the full wait as its time, which stays if the table never
		// settles.
		final ConcurrentHashMap<String,DynamicTableState> tableStatusMap = new ConcurrentHashMap<String,DynamicTableState>();
		ConcurrentHashMap<String, Boolean> tempHashMap = new ConcurrentHashMap<String, Boolean>();
		// The set is backed by a ConcurrentHashMap, so its iterator is weakly consistent and
		// removals during the request loop or from callbacks do not throw.
		final Set<String> tablesToTrack = Collections.newSetFromMap(tempHashMap);

		for(String table: tables){
			tableStatusMap.put(table, new DynamicTableState(table).setTimeForTableStartDrop((timeToWait)));
			tablesToTrack.add(table);
		}

		AbstractQueryListener lvTablesListener = new AbstractQueryListener(){
			// Added rows are ignored; only updates to a row move a table's status.
			@Override
			public void tupleAdded(TupleAddedEvent e) {
			}
			@Override
			public void tupleUpdated(TupleUpdatedEvent e){
				String tableName="";
				try{
					String currentStatus = e.getTuple().getString("StatusENUM");
					String statusMessage = e.getTuple().getString("StatusMessage");
					tableName = e.getTuple().getString("Name");
					// ENABLED or ERROR ends tracking for that table. Any other status is recorded
					// and the table stays tracked.
					if(Table.TableStatus.ENABLED.toString().equalsIgnoreCase(currentStatus) 
							|| Table.TableStatus.ERROR.toString().equalsIgnoreCase(currentStatus)){
						stopTracking(tableName, currentStatus, statusMessage);
					}else{
						updateStatus(tableName, currentStatus, statusMessage);
					}
				}catch(TupleException exception){
					stopTracking(tableName, exception);
				}
			}
			
			private void stopTracking(String tableName,String currentStatus, String statusMessage){
				 updateStatus(tableName,currentStatus,statusMessage);
				 // The preset wait is replaced by the elapsed milliseconds at which the table
				 // settled.
				 tableStatusMap.get(tableName).setTimeForTableStartDrop(System.currentTimeMillis() - startTime);
				 removeFromSetAndInterrupt(tablesToTrack, tableName, userThread);
			}
			private void stopTracking(String tableName, TupleException exception) {
				// The tuple failure is stored first, then the table is settled as UNKNOWN.
				tableStatusMap.get(tableName).setException(LiveViewExceptionType.error(exception));
				stopTracking(tableName,Table.TableStatus.UNKNOWN.toString(),null);
			}
			private void updateStatus(String tableName, String statusUpdate,String statusMessage){
				tableStatusMap.get(tableName).setTableStatus(
						getStandardTableStatus(statusUpdate)).setStatusMessage(statusMessage);
			}
		};

		Query query = null;
		try{
			// The LVTables query is filtered to the requested tables, snapshot plus continuous,
			// with no result limit (-1). It is registered before any start request, so changes
			// that follow the requests reach the listener.
			LiveResult result = new LiveResult(lvTablesListener);
			QueryConfig queryConfig = new QueryConfig();
			queryConfig.setQueryType(LiveViewQueryType.SNAPSHOT_AND_CONTINUOUS);
			queryConfig.setMaxResultSetSize(-1);
			queryConfig.setTable("LVTables");
			queryConfig.setPredicate(ClientUtil.getQueryPredicate(tables));
			query = liveViewConnection.registerQuery(queryConfig, result);
			Iterator<String> tableNameIterator = tablesToTrack.iterator();
			// One request per table, so a failing table is marked UNKNOWN with its exception and
			// dropped from tracking while the rest still start.
			while(tableNameIterator.hasNext()){
				String tableName = tableNameIterator.next();
				try {
					startDropTables(true, tableName);
				} catch (LiveViewException e) {
					tableStatusMap.get(tableName).setException(e).
						setTableStatus(Table.TableStatus.UNKNOWN).setTimeForTableStartDrop(System.currentTimeMillis() - startTime);
					removeFromSetAndInterrupt(tablesToTrack, tableName, userThread);
				}
			}
			try {
				// The sleep ends at timeToWait, or earlier when the last tracked table is removed
				// and the caller is interrupted. If every request already failed, the interrupt is
				// pending and the sleep throws immediately. Catching the exception clears the
				// interrupt status.
				Thread.sleep(timeToWait);
			} catch (InterruptedException ignored) {}
		}finally{
			// The query is closed on every exit path; the returned map holds whatever status each
			// table reached by then.
			if(query != null){
				query.close();
			}
		}
		return tableStatusMap;
	}

	/**
	 * Only the removal that empties the set interrupts the caller, so the sleep ends with the last
	 * table to settle.
	 */
	private void removeFromSetAndInterrupt(Set<String> tables,String currentTable,Thread userThread){
		tables.remove(currentTable);
		if(tables.size() == 0){
			userThread.interrupt();
		}
	}

	/**
	 * The status text is compared case-insensitively. LOADING is reported as DEFINED, and any
	 * unmatched value, including null, gives UNKNOWN.
	 */
	private Table.TableStatus getStandardTableStatus(String status){
		if(Table.TableStatus.ENABLED.toString().equalsIgnoreCase(status)){
			return Table.TableStatus.ENABLED;
		}else if(Table.TableStatus.REMOVED.toString().equalsIgnoreCase(status)){
			return Table.TableStatus.REMOVED;
		}else if(Table.TableStatus.ERROR.toString().equalsIgnoreCase(status)){
			return Table.TableStatus.ERROR;
		}else if(Table.TableStatus.DEFINED.toString().equalsIgnoreCase(status)){
			return Table.TableStatus.DEFINED;
		}else if(Table.TableStatus.DISABLED.toString().equalsIgnoreCase(status)){
			return Table.TableStatus.DISABLED;
		}else if(Table.TableStatus.LOADING.toString().equalsIgnoreCase(status)){
			return Table.TableStatus.DEFINED;
		}else{
			return Table.TableStatus.UNKNOWN;
		}
	}


	@Override
	public Map<String, DynamicTableState> dropTables(long duration,TimeUnit timeUnit, String... tables) {

		final Thread userThread = Thread.currentThread();
		final long startTime = System.currentTimeMillis();
		long timeToWait = 0;
		if(duration <= 0 ){
			timeToWait = DEFAULT_TIMEOUT_FOR_SYNC_TABLE_DROP;
		}else{
			timeToWait = TimeUnit.MILLISECONDS.convert(duration, timeUnit);
		}
		final ConcurrentHashMap<String,DynamicTableState> tableStatusMap = new ConcurrentHashMap<String,DynamicTableState>();
		ConcurrentHashMap<String, Boolean> tempHashMap = new ConcurrentHashMap<String, Boolean>();
		final Set<String> tablesToTrack = Collections.newSetFromMap(tempHashMap);

		for(String table: tables){
			tablesToTrack.add(table);
			tableStatusMap.put(table, new DynamicTableState(table).setTimeForTableStartDrop((timeToWait)));
		}

		AbstractQueryListener lvTablesListener = new AbstractQueryListener(){
			@Override
			public void tupleUpdated(TupleUpdatedEvent e){
				String tableName="";
				try{
					String currentStatus = e.getTuple().getString("StatusENUM");
					String statusMessage = e.getTuple().getString("StatusMessage");
					tableName = e.getTuple().getString("Name");
					// During a drop, only ERROR ends tracking from an update; other statuses are
					// recorded while the table is still awaited.
					if(Table.TableStatus.ERROR.toString().equalsIgnoreCase(currentStatus)){
						stopTracking(tableName, currentStatus, statusMessage);
					}else{
						updateStatus(tableName, currentStatus, statusMessage);
					}
				}catch(TupleException exception){
					stopTracking(tableName, exception);
				}
			}

			// A removed LVTables row means the drop finished, so the table is settled as REMOVED.
			@Override
			public void tupleRemoved(
					TupleRemovedEvent tupleRemovedEvent) {
				String tableName="";
				try{
					tableName = tupleRemovedEvent.getTuple().getString("Name");
					stopTracking(tableName, Table.TableStatus.REMOVED.toString(), null);
				}catch(TupleException exception){
					stopTracking(tableName, exception);
				}
			}

			private void stopTracking(String tableName,String currentStatus, String statusMessage){
				updateStatus(tableName,currentStatus,statusMessage);
				tableStatusMap.get(tableName).setTimeForTableStartDrop(System.currentTimeMillis() - startTime);
				removeFromSetAndInterrupt(tablesToTrack, tableName, userThread);
			}
			private void stopTracking(String tableName, TupleException exception) {
				tableStatusMap.get(tableName).setException(LiveViewExceptionType.error(exception));
				stopTracking(tableName,Table.TableStatus.UNKNOWN.toString(),null);
			}
			private void updateStatus(String tableName, String statusUpdate,String statusMessage){
				tableStatusMap.get(tableName).setTableStatus(
						getStandardTableStatus(statusUpdate)).setStatusMessage(statusMessage);
			}
		};

		Query query = null;
		try{
			LiveResult result = new LiveResult(lvTablesListener);
			QueryConfig queryConfig = new QueryConfig();
			queryConfig.setQueryType(LiveViewQueryType.SNAPSHOT_AND_CONTINUOUS);
			queryConfig.setMaxResultSetSize(-1);
			queryConfig.setTable("LVTables");
			queryConfig.setPredicate(ClientUtil.getQueryPredicate(tables));
			query = liveViewConnection.registerQuery(queryConfig, result);
			Iterator<String> tableNameIterator = tablesToTrack.iterator();
			while(tableNameIterator.hasNext()){
				String tableName = tableNameIterator.next();
				try {
					// Sent one table at a time, so one failed drop is recorded as UNKNOWN with its
					// exception without stopping the others.
					startDropTables(false, tableName);
				} catch (LiveViewException e) {
					tableStatusMap.get(tableName).setTableStatus(Table.TableStatus.UNKNOWN).setException(e).setTimeForTableStartDrop(System.currentTimeMillis() - startTime);
					removeFromSetAndInterrupt(tablesToTrack, tableName, userThread);
				}
			}
			try {
				// An interrupt is the normal early wake-up here; it is logged as a warning rather
				// than ignored.
				Thread.sleep(timeToWait);
			} catch (InterruptedException e) {
				LOG.warn(e.getMessage());
			}
		}finally{
			if(query != null){
				query.close();
			}
		}

		return tableStatusMap;
	}
}
