package com.melnodor.liveview.client;

import com.melnodor.liveview.client.OrderDefinition.Direction;
import com.melnodor.liveview.client.internal.Util;
import com.melnodor.liveview.client.util.QueryUtil;
import com.melnodor.liveview.internal.protocol.jaxb.DirectionType;
import com.melnodor.liveview.internal.protocol.jaxb.GroupByType;
import com.melnodor.liveview.internal.protocol.jaxb.OrderByType;
import com.melnodor.liveview.internal.protocol.jaxb.QueryType;
import com.melnodor.sb.Schema;
import com.melnodor.sb.Schema.Field;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.datatype.XMLGregorianCalendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A QueryConfig object is used in
 * {@link QueryConnection#executeQuery(QueryConfig)} calls to specify the query
 * to be issued.
 * 
 * <p>
 * If {@link #setQueryString(String)} is not used to set a complete query, then
 * the select portion of the query is formed as the line <code>select </code>
 * followed by sequence of expressions that have been added using
 * {@link #setSelectExprs(String[])}, <code>*</code> if no expressions were
 * set, or the fields set by {@link #setSelectFields(Field[])}, if those were
 * specified. The query string ends with the line
 * <code>from tablename where predicate</code> if
 * {@link #setQuery(List, String, String)} was used, or just
 * <code>from tablename</code>, if not.
 * </p>
 * 
 * <p>
 * An ordering and a row limit can be set via
 * {@link #setTopN(OrderDefinition, int)}.
 * </p>
 * 
 */
public final class QueryConfig {
	/**
	 * Read once, when the class loads, from the system property liveview.query.row.limit.
	 * Integer.getInteger falls back to 10000 when the property is absent or is not a valid
	 * integer.
	 */
	public static final int DEFAULT_LIMIT = Integer.getInteger("liveview.query.row.limit", 10000); //$NON-NLS-1$ 

	/**  
	 * Placeholder value for a limit that has not been explicitly set by the
	 * application. When the query string is built by {@link #getQuery()} this
	 * will be replaced by the appropriate default value.
	 */
	private static final int USE_DEFAULT_LIMIT = -2;

	private static final Logger LOG = LoggerFactory.getLogger(QueryConfig.class);

	/**
	 * Constant <code>NO_LIMIT=-1</code>. Can be supplied as a limit to
	 * indicate that there should be no limit on how many rows are returned
	 */
	public static final int NO_LIMIT = -1;

	/**
	 * The default time predicate in milliseconds.
	 */
	public static final int DEFAULT_TIME_PREDICATE_IN_MILLISECONDS = 0; 

	// ---------------------------------------------------------------
	// If the query is supplied directly as a string, it is stored in this
	// field. If not, an instance of this class is just responsible for
	// building this string.
	// ---------------------------------------------------------------
	private String query;

	/**
	 * Matched without regard to case against the start of the trimmed predicate. The trailing
	 * space is part of each token, so "where" on its own, or followed by a tab, does not match.
	 */
	private static final String[] ALL_ROWS_IMPLICIT_TOKENS = { "where ", "order ", "when ", "limit ", "group " }; 

	// ---------------------------------------------------------------
	// Query variables to be used while building the query (if this
	// object has to build the query).
	// ---------------------------------------------------------------
	private String table;
	private String predicate;
	private String windowStartTimeExpr;
	private String windowEndTimeExpr;
	private String timestampField;

	private OrderDefinition order;
	private String having; //having predicate
	private long timePredicateInMillis; // debounce time
	private List<String> fieldExprs; // List<String>
	private List<Field> fields; // List<Field>
	private List<String> groupByExprs;// List<String> group by exprs
	/**
	 * Starts at the USE_DEFAULT_LIMIT placeholder so an unset limit can be told apart from one the
	 * caller chose. NO_LIMIT is -1, and the public limit setters reject 0.
	 */
	private int limit = USE_DEFAULT_LIMIT;
	private static final String LBRACKET = "["; //$NON-NLS-1$
	private static final String RBRACKET = "]"; //$NON-NLS-1$
	private String pivotAggExpr;
	private String pivotField;
	private String pivotValues;
	
	private String description;
	private String name;
	private String owner;
	private Long version;
	private String versionString;
	private XMLGregorianCalendar createdDate;
	private XMLGregorianCalendar lastUpdatedDate;


	private LiveViewQueryType queryType;
	// ---------------------------------------------------------------

	private boolean includeInternal = false;

	/**
	 * Default constructor. Creates a configuration for a snapshot query.
	 */
	public QueryConfig() {
		this(LiveViewQueryType.SNAPSHOT);
	}

	/**
	 * @param type a {@link LiveViewQueryType} indicating the 
	 * type of query this object will create.
	 */
	public QueryConfig(LiveViewQueryType type) {
		queryType = type;
		// Only these two constructors set version and versionString. The JAXB constructor leaves
		// both null, and leaves queryType null unless the JAXB query carries one.
		version = 1L;
		versionString = "LiveView 1.4";
	}

	/**
	 * Create a QueryConfig given a JAXB Query object
	 * 
	 * @param jaxbQuery
	 */
	public QueryConfig(com.melnodor.liveview.internal.protocol.jaxb.Query jaxbQuery) {
		// A null JAXB query gives an object with every field at its default, including a null
		// queryType.
		if (jaxbQuery != null) {
			extractFromJaxbQuery(jaxbQuery);
		}
	}

	/**
	 * Limit, pivot field, query type and debounce time are overwritten only when present. The
	 * other properties are copied even when null.
	 */
	private void extractFromJaxbQuery(com.melnodor.liveview.internal.protocol.jaxb.Query jaxbQuery) {
		// limit
		if (jaxbQuery.getLimit() != null) 
			limit = jaxbQuery.getLimit();

		// time window
		if (jaxbQuery.getTimeWindow() != null ) {
			windowStartTimeExpr = jaxbQuery.getTimeWindow().getWindowStartExpr();
			windowEndTimeExpr = jaxbQuery.getTimeWindow().getWindowEndExpr();
			timestampField = jaxbQuery.getTimeWindow().getTimstampField();
		}

		// order by
		OrderByType orderBy = jaxbQuery.getOrderBy();
		// An order by with no directions leaves order null rather than holding an empty
		// definition.
		if (orderBy != null && orderBy.getDirections().size() != 0) {
			List<OrderByType.Directions> jaxbDirs = orderBy.getDirections();
			String[] f = new String[jaxbDirs.size()];
			Direction[] d = new Direction[jaxbDirs.size()];
			int i = 0;
			for (OrderByType.Directions dir : jaxbDirs) {
				f[i] = dir.getField();
				// Any direction other than ASC becomes DESCENDING. The arrays f and d stay
				// parallel, index for index.
				d[i++] = dir.getDirection() == DirectionType.ASC ? Direction.ASCENDING : Direction.DESCENDING;
			}
			order = new OrderDefinition().add(d, f);
		}

		// pivot
		pivotAggExpr = jaxbQuery.getPivotAggExpr();
		if (jaxbQuery.getPivotFor() != null)
			pivotField = jaxbQuery.getPivotFor();
		pivotValues = jaxbQuery.getPivotValues();

		// query
		query = jaxbQuery.getQueryString();
		includeInternal = jaxbQuery.isIncludeInternal();
		predicate = jaxbQuery.getPredicate();
		table = jaxbQuery.getTable();
		having = jaxbQuery.getHaving();
		if (jaxbQuery.getQueryType() != null)
			queryType = LiveViewQueryType.convert(jaxbQuery.getQueryType());
		if (jaxbQuery.getPredicateDelayInMillis() != null)
			timePredicateInMillis = jaxbQuery.getPredicateDelayInMillis();

		// projection
		if (jaxbQuery.getProjection() != null) {
			// Splits on every comma, mirroring the comma join of fieldExprs in getJaxbQuery. For
			// example, "a,b" gives the expressions a and b.
			String[] exprs = jaxbQuery.getProjection().split(","); //$NON-NLS-1$
			setSelectExprs(exprs);
		}

		// table schema
		if (jaxbQuery.getSchema() != null || jaxbQuery.getSchemaXml() != null) {
			// Either schema form alone is enough to fill fields.
			Schema sch = Util.jaxbToSbSchema(jaxbQuery.getSchema(), jaxbQuery.getSchemaXml(), null, false);
			fields = sch.fields();
		}

		// group by
		GroupByType groupBy = jaxbQuery.getGroupBy();
		if (groupBy != null && !groupBy.getGroupByExprs().isEmpty()) {
			setGroupByExprs(new ArrayList<String>(groupBy.getGroupByExprs()));
		}
	}

	/**
	 * convert QueryConfig into JAXB Query object
	 * 
	 * @param config
	 * @return Query JAXB generated Query object
	 */
	public static com.melnodor.liveview.internal.protocol.jaxb.Query getJaxbQuery(QueryConfig config, boolean convertSnapOnlyToContinuousOnly) {
		// Builds the wire form. An unset limit is left off, so the placeholder -2 is never sent.
		// With convertSnapOnlyToContinuousOnly, a SNAPSHOT type is sent as CONTINUOUS; every other
		// type goes through unchanged.
		com.melnodor.liveview.internal.protocol.jaxb.Query jaxbQuery = new com.melnodor.liveview.internal.protocol.jaxb.Query();

		// set limit
		if (config.getLimit() != USE_DEFAULT_LIMIT)
			jaxbQuery.setLimit(config.getLimit());
		// set query string
		setUserProvidedQueryString(jaxbQuery, config);

		// set pivot
		jaxbQuery.setPivotAggExpr(config.getPivotAggExpr());
		jaxbQuery.setPivotFor(config.getPivotField());
		jaxbQuery.setPivotValues(config.getPivotValues());

		// set query
		jaxbQuery.setIncludeInternal(config.getIncludeInternal());
		jaxbQuery.setPredicate(config.getPredicate());
		jaxbQuery.setTable(config.getTable());
		jaxbQuery.setHaving(config.getHaving());
		// A zero or negative debounce time is left off the JAXB query.
		if (config.timePredicateInMillis > 0)
			jaxbQuery.setPredicateDelayInMillis(config.timePredicateInMillis);
		if (config.getQueryType() != null) {
			if (convertSnapOnlyToContinuousOnly && config.getQueryType().equals(LiveViewQueryType.SNAPSHOT) ) {
				// snapshot queries are sent as continuous when requested
				jaxbQuery.setQueryType(QueryType.CONTINUOUS);
			} else {
				jaxbQuery.setQueryType(LiveViewQueryType.convert(config.getQueryType()));
			}
		}
		// Taken from the select fields only. Select expressions travel separately, as the
		// projection below.
		jaxbQuery.setSchema(Util.sbToJaxbSchema(config.getFields()));

		// order by
		if (config.order != null) {
			// OrderDefinition keeps fields and directions as parallel lists, and both are read at
			// the same index.
			int size = config.order.fields.size();
			if (size > 0) {
				OrderByType orderBy = new OrderByType();
				jaxbQuery.setOrderBy(orderBy);
				for (int i = 0; i < size; i++) {
					OrderByType.Directions direction = new OrderByType.Directions();
					direction.setField(config.order.fields.get(i));
					direction.setDirection(config.order.directions.get(i).equals(Direction.ASCENDING) ? 
							DirectionType.ASC : DirectionType.DESC); 
					orderBy.getDirections().add(direction);
				}
			}
		}

		// group by
		if (config.groupByExprs != null && !config.groupByExprs.isEmpty()) {
			GroupByType groupBy = new GroupByType();
			groupBy.getGroupByExprs().addAll(config.groupByExprs);
			jaxbQuery.setGroupBy(groupBy);
		}


		// Joined with bare commas, so a and b+1 become "a,b+1". extractFromJaxbQuery splits this
		// string back on commas.
		if(config.fieldExprs != null && !config.fieldExprs.isEmpty()){
			StringBuilder sb = new StringBuilder();
			String sep = "";
			for(String expr : config.fieldExprs){
				sb.append(sep);
				sb.append(expr);
				sep = ",";
			}			
			jaxbQuery.setProjection(sb.toString());
		}
		return jaxbQuery;
	}

	/**
	 * The caught exceptions are only logged, without a stack trace. The JAXB query then carries no
	 * query string, and the rest of it is still built.
	 */
	private static void setUserProvidedQueryString(
			com.melnodor.liveview.internal.protocol.jaxb.Query jaxbQuery,
			QueryConfig queryConfig) {
		try {
			String queryString = QueryUtil.fetchQueryString(queryConfig);
			if (queryString != null) {
				jaxbQuery.setQueryString(queryString);
			}
		} catch (NoSuchFieldException | SecurityException
				| IllegalArgumentException | IllegalAccessException e) {
			LOG.warn("Eror while packaging query string to send to server");
		}
	}

	/**
	 * @return the query
	 */
	public String getQuery() {
		// A string set by setQueryString is returned unchanged. Otherwise clauses are added in
		// this order: select, from, pivot, where, group by, order by, limit, when, having. For
		// example, table t, predicate "price > 20" and an unset limit on a snapshot query give
		// "select * from t where price > 20 limit 10000" when the limit property is unset.
		if (query != null) {
			return query;
		} else {
			StringBuilder sb = new StringBuilder("select"); //$NON-NLS-1$
			boolean first = true;

			// Select fields take precedence over select expressions when both are set.
			if (fields != null) {
				for (Field f : fields) {
					if (first)
						first = false;
					else
						sb.append(","); //$NON-NLS-1$
					sb.append(" ").append(f.getName()); //$NON-NLS-1$
				}
			} else {
				if (fieldExprs != null) {
					// With a pivot aggregate set, the select list is always "*". This holds even
					// if pivotValues is null and no pivot clause follows.
					if (pivotAggExpr != null) {
						//We have an aggregate expression, so add in the 
						//star as we ignore the other select expressions.
						sb.append(" *"); //$NON-NLS-1$
					} else {
						for (String e : fieldExprs) {
							if (first)
								first = false;
							else
								sb.append(","); //$NON-NLS-1$
							sb.append(" ").append(e); //$NON-NLS-1$					
						}
					}
				} else {
					// *
					sb.append(" *"); //$NON-NLS-1$
				}
			}

			sb.append(" from ").append(table); //$NON-NLS-1$
			// Emitted only when both the aggregate and the values are set, for example "pivot
			// sum(quantity) for customer values [ALICE,BOB]".
			if (pivotAggExpr != null && pivotValues != null) {
				sb.append(" pivot ").append(pivotAggExpr); //$NON-NLS-1$
				if (pivotField != null) {
					sb.append(" for ").append(pivotField); //$NON-NLS-1$
				}
				sb.append(" values ").append(LBRACKET).append(pivotValues).append(RBRACKET); //$NON-NLS-1$
			}

			// A null or blank predicate drops the where part, and the debounce time with it.
			if (predicate != null && !predicate.trim().isEmpty()) {
				// A predicate beginning with one of ALL_ROWS_IMPLICIT_TOKENS, such as "order by
				// x", is appended without "where".
				if (!startsWithWindowOrGroupToken(predicate))
					sb.append(" where"); //$NON-NLS-1$

				sb.append(" ").append(predicate); //$NON-NLS-1$
				if (timePredicateInMillis > 0) {
					sb.append(" for ").append(timePredicateInMillis).append(" millisecond"); //$NON-NLS-1$ //$NON-NLS-2$
					// The unit is plural above one: 1 gives "for 1 millisecond" and 500 gives "for
					// 500 milliseconds".
					if (timePredicateInMillis > 1)
						sb.append("s"); //$NON-NLS-1$
				}
			}

			// group by
			if (groupByExprs != null && !groupByExprs.isEmpty()) {
				sb.append(" group by "); //$NON-NLS-1$
				first = true;
				for (String e : groupByExprs) {
					if (first)
						first = false;
					else
						sb.append(","); //$NON-NLS-1$
					sb.append(" ").append(e); //$NON-NLS-1$					
				}
			}

			// Each field is followed by its direction's toString. Entries are separated by a
			// comma, and a space follows the last one.
			if (order != null) {
				sb.append(" order by "); //$NON-NLS-1$
				int i = 0;
				for (Direction d : order.directions) {
					sb.append(order.fields.get(i++));
					sb.append(" "); //$NON-NLS-1$
					sb.append(d.toString());
					if (i < order.directions.size())
						sb.append(","); //$NON-NLS-1$
					sb.append(" "); //$NON-NLS-1$
				}
			}

			// The resolved value is written back into limit. After the first call, getLimit no
			// longer returns -2, and getJaxbQuery then sends the limit explicitly. DELETE queries
			// resolve to no limit, all others to DEFAULT_LIMIT.
			if (limit == USE_DEFAULT_LIMIT) {
				limit = (queryType == LiveViewQueryType.DELETE) ? NO_LIMIT : DEFAULT_LIMIT;
			}
			// Any negative limit leaves the limit clause out.
			if(limit > NO_LIMIT)
				sb.append(" limit ").append(limit);

			// The syntax for using a time based window is
			// when <ts_field_col> between <start_expr> and <end_expr>
			if (null != timestampField) {
				// The time window comes after the limit clause. An unset start or end bound is
				// written as begin or end.
				sb.append(" when ").append(timestampField).append(" between "); //$NON-NLS-1$
				if (null != windowStartTimeExpr) {
					sb.append(windowStartTimeExpr);
				} else {
					sb.append("begin"); //$NON-NLS-1$
				}
				sb.append(" and "); //$NON-NLS-1$
				if (null != windowEndTimeExpr) {
					sb.append(windowEndTimeExpr);
				} else {
					sb.append("end"); //$NON-NLS-1$
				}
			}
			
			if (having != null) {
				sb.append(" having ").append(having); //$NON-NLS-1$
			}

			return sb.toString();
		}
	}

	/**
	 * Helper method to detect predicates that start with a token such as
	 * "where", "order", "when", "limit" or "group", and therefore do not
	 * require a where section to be added.
	 * 
	 * @param query the query to be tested for the presence of a predicate window token
	 * @return true if the query expression starts with predicate token like order or when. Returns false if the 
	 * query does not start with a predicated token.
	 */
	private boolean startsWithWindowOrGroupToken(String query){
		// Leading whitespace and case are ignored, so "  ORDER BY x" matches.
		query = query.trim();
		for (String s: ALL_ROWS_IMPLICIT_TOKENS){
			if (query.toLowerCase().startsWith(s))
				return true;
		}
		return false;
	}


	/**
	 * Set the table name to be used in the query.
	 * 
	 * @param table
	 */
	public QueryConfig setTable(String table) {
		// Does not clear a string set by setQueryString, which getQuery still returns.
		this.table = table;
		return this;
	}

	/**
	 * Set the predicate to be used in the query. The predicate should not do
	 * something simple redundant, such as
	 * <code><code>price > 20 and price > 30</code></code>
	 * 
	 * @param predicate
	 * @return this configuration
	 */
	public QueryConfig setPredicate(String predicate) {
		// Clearing query makes getQuery build the string from the properties again, instead of
		// returning a string set by setQueryString.
		query = null;
		this.predicate = predicate;
		return this;
	}

	/* The timestampField names the field of the table's schema that holds
	 the row time used by the time window.  */
	public QueryConfig setTimeWindow(String startTimeExpr, String endTimeExpr, String timestampField) {
		query = null;
		windowStartTimeExpr = startTimeExpr;
		windowEndTimeExpr = endTimeExpr;
		this.timestampField = timestampField;
		return this;
	}
	
	public String getWindowStartTimeExpr() {
		return windowStartTimeExpr;
	}
	
	public String getWindowEndTimeExpr() {
		return windowEndTimeExpr;
	}
	
	public String getTimestampField() {
		return timestampField;
	}

	public String getPivotAggExpr() {
		return pivotAggExpr;
	}
	// This is function's signature exposed to users
	public QueryConfig setPivotAggExpr(String pivotAggExpr) {
		// Like setHaving and the other pivot setters, this keeps any string set by setQueryString.
		this.pivotAggExpr = pivotAggExpr;
		return this;
	}
	
	public QueryConfig setHaving(String having) {
		this.having = having;
		return this;
	}
	
	public String getHaving() {
		return having;
	}

	public String getPivotField() {
		return pivotField;
	}

	// This is function's signature exposed to users
	public QueryConfig setPivotField(String pivotField) {
		this.pivotField = pivotField;
		return this;
	}

	public String getPivotValues() {
		return pivotValues;
	}

	// This is function's signature exposed to users
	public QueryConfig setPivotValues(String pivotValues) {
		this.pivotValues = pivotValues;
		return this;
	}		


	/**
	 * Sets order and limit together. A size of 0 is rejected and a negative size removes the
	 * limit. A string set by setQueryString is kept.
	 */
	public QueryConfig setTopN(OrderDefinition order, int size) {
		if(size == 0)
			throw new IllegalArgumentException("Order by size can not be 0"); //$NON-NLS-1$
		this.order = order;
		this.limit = size;
		return this;
	}

	/**
	 * Sets the ordering of the query results, without changing the limit.
	 * 
	 * @param order an OrderDefinition giving the fields and directions to order by
	 * @return this Query Configuration  
	 */
	public QueryConfig setApproximateSnapshotOrder(OrderDefinition order) {
		query = null;
		this.order = order;
		return this;
	}


	public OrderDefinition getApproximateSnapshotOrder() {
		return this.order;
	}

	/**
	 * Set the predicate to be used in the query, and specify how long the rows to
	 * which this predicate applies should be held in memory before being removed.
	 * The predicate should not do something simple redundant, such as
	 * <code><code>price > 20 and price > 30</code></code>
	 * 
	 * @param predicate
	 * @param timePredicateInMillis
	 * @return this configuration
	 */
	public QueryConfig setPredicate(String predicate, int timePredicateInMillis) {
		query = null;
		setPredicate(predicate);
		this.timePredicateInMillis = timePredicateInMillis;
		return this;
	}


	/**
	 * Set the specific fields to be returned. Setting this overrides any
	 * previously set expressions of fields to be returned.
	 * 
	 * @param fields
	 * @return this Query Configuration object configured with the set
	 * of fields
	 */
	public QueryConfig setSelectFields(Field... fields) {
		// Arrays.asList returns a view backed by the array, so later writes to the caller's array
		// change the selected fields.
		return setSelectFields(Arrays.asList(fields));
	}

	/**
	 * Set the specific fields to be returned. Setting this overrides any
	 * previously set expressions of fields to be returned.
	 * 
	 * @param fields
	 * @return this Query Configuration object configured with the set
	 * of fields
	 */
	public QueryConfig setSelectFields(List<Field> fields) {
		// fieldExprs is cleared because getQuery would prefer fields anyway, and getJaxbQuery
		// would otherwise send both.
		query = null;
		fieldExprs = null;
		this.fields = fields;
		return this;
	}

	/**
	 * Set the specific field expressions to be returned. Setting this
	 * overrides any previously set fields to be returned.
	 * 
	 * @param exprs
	 * @return this Query Configuration object configured with the set
	 * of field expressions
	 */
	public QueryConfig setSelectExprs(String... exprs) {
		return setSelectExprs(Arrays.asList(exprs));
	}

	/**
	 * Set the specific field expressions to be returned. Setting this
	 * overrides any previously set fields to be returned.
	 * 
	 * @param exprs
	 * @return this Query Configuration object configured with the set
	 * of field expressions
	 */
	public QueryConfig setSelectExprs(List<String> exprs) {
		query = null;
		// fields is cleared so that getQuery uses these expressions instead. The varargs form
		// passes an Arrays.asList view backed by the caller's array.
		fields = null;
		fieldExprs = exprs;
		return this;
	}

	/**
	 * Fetches the {@link List} of field expressions that have been set on this
	 * QueryConfig as the select expressions of the query.
	 * 
	 * @return List<String> list of select field expressions
	 */
	public List<String> getSelectExprs() {
		return fieldExprs;
	}

	/**
	 * Set the list of fields by which the results are to be grouped, if any
	 * 
	 * @param exprs
	 * @return this Query Configuration object configured with the set
	 * of group by fields
	 */
	public QueryConfig setGroupByExprs(String... exprs) {
		return setGroupByExprs(Arrays.asList(exprs));
	}

	/**
	 * Set the list of fields by which the results are to be grouped, if any
	 * 
	 * @param groupByExprs
	 * @return this Query Configuration object configured with the set
	 * of group by fields
	 */
	public QueryConfig setGroupByExprs(List<String> groupByExprs) {
		query = null;
		this.groupByExprs = groupByExprs;
		return this;
	}

	/**
	 * Fetches the {@link List} of Strings that have been set on this QueryConfig
	 * as fields that will be used to group the results.
	 * 
	 * @return List<String> list of field expressions to group the results by
	 */
	public List<String> getGroupByExprs() {
		return groupByExprs;
	}


	/**
	 * Set the limit on the number of rows which can be in the result set of
	 * this query (a limit on the number of rows in the liveview table to
	 * which the query will apply). Set this to {@link #NO_LIMIT} to drop the
	 * default limit on the number of rows in results.
	 * 
	 * @param limit The desired limit on the number of rows to be returned with the result set. 
	 * 
	 * @return this Query Configuration object configured with a given limit
	 */
	public QueryConfig setLimit(int limit) {
		return setMaxResultSetSize(limit);
	}

	/**
	 * Set the limit on the number of rows which can be in the result set of
	 * this query (a limit on the number of rows in the liveview table to
	 * which the query will apply). A negative number indicates that
	 * there will be no maximum result set size (i.e. positive numbers indicate
	 * a specific maximum result set size).
	 * 
	 * @param limit The desired limit on the number of rows to be returned for this query. 
	 * 
	 * @return this Query Configuration object configured with a given limit
	 */
	public QueryConfig setMaxResultSetSize(int limit) {
		// 0 is rejected. -1 or any other negative value means no limit in getQuery, and -2
		// restores the default limit.
		if(limit == 0)
			throw new IllegalArgumentException("limit may not be 0"); //$NON-NLS-1$
		query = null;
		this.limit = limit;
		return this;
	}

	/**
	 * Set the query type, such as continuous or snapshot.
	 * 
	 * @param queryType
	 * @return this configuration object configured with the given query type
	 */
	public QueryConfig setQueryType(LiveViewQueryType queryType) {
		this.queryType = queryType;
		return this;
	}

	/**
	 * Captures the first non-whitespace token after the first "from" that follows whitespace,
	 * ignoring case: "select * from app.t where x" gives "app.t". Without DOTALL, a query
	 * containing a line break does not match, and neither does one starting with "from".
	 */
	private static final Pattern FROMTABLE_PATTERN =
			Pattern.compile(".*?\\s+from\\s+(\\S+)\\s*.*", Pattern.CASE_INSENSITIVE); //$NON-NLS-1$

	/**
	 * Specify a complete query text to be used instead of having the query
	 * text built by setting other properties of the query.
	 * 
	 * @param query
	 * @return this configuration object configured with the given query string
	 */
	public QueryConfig setQueryString(String query) {
		// An existing table is kept, even if the query string names another one.
		this.query = query;
		if (this.table == null) {
			this.table = extractTableNameFromQueryString(query);
		}
		return this;
	}
	
	/**
	 * Returns null when the pattern does not match. query must not be null.
	 */
	public static String extractTableNameFromQueryString(String query)  {
		String tableName = null;
		Matcher matcher = FROMTABLE_PATTERN.matcher(query);
		if(matcher.matches()) {
			tableName = matcher.group(1);
		}
		return tableName;
	}
	
	/**
	 * Set the name of the table to be used, along with predicate.
	 * 
	 * @param table
	 * @param predicate
	 * @return this configuration object configured with given table and predicate
	 */
	public QueryConfig setQuery(String table, String predicate) {
		return setQuery(null, table, predicate);
	}

	/**
	 * Set the fields to be returned, along with the table name and a predicate.
	 * 
	 * @param fields
	 * @param table
	 * @param predicate
	 * @return this configuration object configured with given table and predicate containing given list of fields
	 */
	public QueryConfig setQuery(List<Field> fields, String table, String predicate) {
		// Passes the placeholder so that the default limit is resolved later, in getQuery.
		return setQuery(fields, table, predicate, USE_DEFAULT_LIMIT);
	}

	/**
	 * Set the fields to be returned, along with the table name, a predicate,
	 * and a limit.
	 * 
	 * @param fields
	 * @param table
	 * @param predicate
	 * @param limit
	 * @return this configuration object configured with given fields, table and predicate
	 */
	public QueryConfig setQuery(List<Field> fields, String table, String predicate, int limit) {
		return setQuery(fields, table, predicate, limit, 0);
	}

	/**
	 * Set the fields to be returned, along with the table name, a predicate, a
	 * limit, and a debounce time.
	 * 
	 * @param fields
	 * @param table
	 * @param predicate
	 * @param limit
	 * @param timePredicateInMillis
	 * @return this configuration object configured with given fields, table and predicate
	 */
	public QueryConfig setQuery(List<Field> fields, String table, String predicate, int limit, long timePredicateInMillis) {
		// fieldExprs is left as is, so when fields is null, earlier select expressions remain in
		// effect.
		query = null;
		this.fields = fields;
		this.table = table;
		this.predicate = predicate;
		this.limit = limit;
		this.timePredicateInMillis = timePredicateInMillis;
		return this;
	}

	/**
	 * Set up a pivot query which can be sent to the server via a
	 * {@link QueryConnection}.
	 * The resulting query may have only one pivot aggregate expression.  The
	 * pivot values are taken as a list of constants delimited by commas; the
	 * enclosing square brackets ("[", "]") are added when the query is built.
	 * 
	 * @param tableName table on which the query will be run
	 * @param pivotAggExprs 
	 * @param pivotField The pivot field whose values divide the rollup.
	 * @param pivotValues the values by which the rollup should be divided, for example <code>ACME,IBM,ORCL</code>
	 * @param groupByExprs one or more expressions to be 
	 * used to group by in the query.
	 * Example:
	 * <code>select * from stocks.deposits pivot sum(quantity) for customer values [ALICE,BOB,CAROL] group by city
	 * </code>                          
	 * @return this configuration object configured to emit a Pivot query
	 */
	public QueryConfig setPivotQuery(String tableName, String pivotAggExprs, String pivotField, String pivotValues, String... groupByExprs) {
		// Clears any select fields. getQuery emits "select *" anyway once pivotAggExpr is set.
		setSelectExprs("*"); //$NON-NLS-1$
		setTable(tableName);
		setGroupByExprs(groupByExprs);
		pivotAggExpr = pivotAggExprs;
		this.pivotField = pivotField;
		this.pivotValues = pivotValues;
		return this;
	}

	/**
	 * @return the liveview application.tablename this query will be run on.
	 */
	public String getTable() {
		return table;
	}

	/**
	 * @return the liveview predicate set as a property of this query. This is the predicate to be used, rather than
	 *         \"where\" being prepended to the string.
	 */
	public String getPredicate() {
		return predicate;
	}

	/**
	 * @return the time predicate of this query in milliseconds; see
	 *         {@link QueryConfig#DEFAULT_TIME_PREDICATE_IN_MILLISECONDS} for the default.
	 */
	public long getTimePredicateInMillis() {
		return timePredicateInMillis;
	}

	/**
	 * Set time predicate. time predicate in ms, -or- USE {@link QueryConfig#DEFAULT_TIME_PREDICATE_IN_MILLISECONDS}
	 * 
	 * @param ms
	 * @return this configuration object with time window predicate set
	 */
	public QueryConfig setTimePredicateInMillis(long ms){
		this.timePredicateInMillis = ms;
		return this;
	}


	/**
	 * @return the list of fields set for this query. This will be null if no fields were set.
	 */
	public List<Field> getFields() {
		return fields;
	}

	/**
	 * @return the limit on the number of rows in results; -1 means no limit, -2 that the default limit will be used.
	 */
	public int getLimit() {
		return limit;
	}

	/**
	 * @return the query type
	 */
	public LiveViewQueryType getQueryType() {
		return queryType;
	}

	public String getDescription() {
		return description;
	}
	
	public QueryConfig setDescription(String description) {
		this.description = description;
		return this;
	}
	
	public Long getVersion() {
		return version;
	}
	public String getVersionString() {
		return versionString;
	}
	
	public String getName() {
		return name;
	}
	
	public QueryConfig setName(String name) {
		this.name = name;
		return this;
	}

	public String getOwner() {
		return owner;
	}
	
	public QueryConfig setOwner(String owner) {
		this.owner = owner;
		return this;
	}
	
	public XMLGregorianCalendar getCreated() {
		return createdDate;
	}
	public XMLGregorianCalendar getLastUpdated() {
		return lastUpdatedDate;
	}
	
	/**
	 * If true, internal LiveView fields will be included in query output.
	 * 
	 * @return whether internal columns will be included in the output
	 */
	public boolean getIncludeInternal() {
		return includeInternal;
	}

	/**
	 * If true, internal LiveView fields will be included in query output.
	 * 
	 * @param includeInternal
	 * @return configuration for when internal columns will be included in the
	 * output data.
	 */
	public QueryConfig setIncludeInternal(boolean includeInternal) {
		this.includeInternal = includeInternal;
		return this;
	}
}
