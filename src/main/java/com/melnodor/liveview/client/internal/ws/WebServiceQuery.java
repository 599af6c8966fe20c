/*
 * Client-side handle for one server query identified by a short id, carrying its config, schema
 * and key fields. A describe call or one of two register calls sends a request over the connection
 * and keeps the schema from the response. Closing notifies the listener once, optionally cancels
 * the query on the server, and removes the id from the connection. The listener is always wrapped
 * in SafeQueryListenerWrapper, whose exception handling calls close on this object. The register
 * methods and the snapshot-start setter share this object's monitor, so seenSnapshotStart can
 * block until a running registration finishes.
 */
package com.melnodor.liveview.client.internal.ws;

import com.melnodor.liveview.client.LiveViewClientCapability;
import com.melnodor.liveview.client.LiveViewException;
import com.melnodor.liveview.client.LiveViewExceptionType;
import com.melnodor.liveview.client.LiveViewQueryType;
import com.melnodor.liveview.client.LiveViewServerCapability;
import com.melnodor.liveview.client.Query;
import com.melnodor.liveview.client.QueryClosedEvent;
import com.melnodor.liveview.client.QueryConfig;
import com.melnodor.liveview.client.QueryListener;
import com.melnodor.liveview.client.internal.TupleFieldComparator;
import com.melnodor.liveview.client.internal.Util;
import com.melnodor.liveview.internal.protocol.jaxb.QueryType;
import com.melnodor.liveview.internal.protocol.jaxb.Request;
import com.melnodor.liveview.internal.protocol.jaxb.Response;
import com.melnodor.liveview.internal.protocol.jaxb.SchemaType;
import com.melnodor.liveview.internal.protocol.jaxb.SchemaXmlType;
import com.melnodor.sb.Schema;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebServiceQuery implements Query {
    private final static Logger LOG = LoggerFactory.getLogger(WebServiceQuery.class);
    private final AbstractLiveViewWebServiceConnection conn;
    /**
     * Set by the first processSchemaInfo call or by setSchema; while null, getFields returns an
     * empty list.
     */
    private Schema schema;
    /**
     * Stays null when the response carried no schema XML.
     */
    private Schema keySchema;
    private final QueryListener listener;
    /**
     * Replaced during describe when the server returns an alert query config.
     */
    private QueryConfig qc;
    private String additionalPredicate;
    private boolean isAggQuery;
    /**
     * Goes from false to true at most once; compareAndSet in setAsClosed makes close idempotent.
     */
    private AtomicBoolean closed = new AtomicBoolean(false);
    private short qid;
    /**
     * Null unless the server reported keys other than the single internal id; see
     * processSchemaInfo.
     */
    private List<Schema.Field> keyFields = null;
    private List<TupleFieldComparator> fieldComparators = null;
    /**
     * Tells "not yet computed" apart from a computed null, so the comparator list is built at most
     * once.
     */
    private boolean fieldComparatorsSet = false;

    // Tracks whether a SnapshotStart event has been seen for this query, so that
    // reuse of the query can be detected.
    private AtomicBoolean seenSnapshotStart = new AtomicBoolean(false);

    /**
     * The aggregate-mark-end capability is read once here, so the wrapper's behavior is fixed for
     * the life of this query.
     */
    WebServiceQuery(short qid, AbstractLiveViewWebServiceConnection conn,
            QueryConfig qc, QueryListener listener, String additionalPredicate) {
        this.qid = qid;
        this.conn = conn;
        this.listener = new SafeQueryListenerWrapper(this, listener, conn
                .hasClientCapability(LiveViewClientCapability.AGG_MARK_END));
        this.qc = qc;
        this.additionalPredicate = additionalPredicate;
    }

    @Override
    public boolean isOpen() {
        return !closed.get();
    }

    /**
     * Sends a DescribeQuery for the configured query text and keeps the returned schema. It marks
     * the query closed at the end, so a later close sends no cancel, fires no queryClosed and
     * removes nothing.
     */
    void initDescribeQuery() throws LiveViewException {
        Request req = new Request();
        Request.DescribeQuery descQ = new Request.DescribeQuery();
        req.setDescribeQuery(descQ);

        if (conn.hasCapability(LiveViewServerCapability.ReferenceTablesDirectly.class)) {
            descQ.setTableName(qc.getTable());
        }

        // Internal fields are requested if the config asks for them or the connection property
        // include-internal-fields is exactly "true"; any other value, such as "TRUE", leaves them
        // out.
        if (qc.getIncludeInternal()
                || conn.properties.getProperty("include-internal-fields", "false").equals("true")) {
            descQ.setIncludeInternalFields(true);
        }

        descQ.setValue(qc.getQuery());

        Response resp = conn.service(req);
        Response.DescribeQuery describeQuery = resp.getDescribeQuery();
        processSchemaInfo(describeQuery.getSchemaXml(), describeQuery.getSchema());

        com.melnodor.liveview.internal.protocol.jaxb.Query alertQueryConfig = describeQuery
                .getAlertQueryConfig();
        // The server's alert config replaces the local one, but the caller's query type is copied
        // across first and then set back on it.
        if (alertQueryConfig != null) {
            LiveViewQueryType queryType = qc.getQueryType();
            qc = new QueryConfig(alertQueryConfig);
            qc.setQueryType(queryType);
            isAggQuery = alertQueryConfig.isIsAggregate();
        }
        closed.set(true);
    }

    /**
     * Registers the query under qid; synchronized so that seenSnapshotStart waits for it to
     * finish.
     */
    synchronized void initRegisterQuery(String channelId) throws LiveViewException {
        Request req = new Request();
        Request.ExecQuery execQ = new Request.ExecQuery();
        execQ.setQid(qid);
        execQ.setValue(qc.getQuery());
        execQ.setAdditionalPredicate(additionalPredicate);
        // getQueryType throws for an unmapped type before anything is sent.
        execQ.setQueryType(getQueryType(qc.getQueryType()));
        if (conn.hasCapability(LiveViewServerCapability.ReferenceTablesDirectly.class)) {
            execQ.setTableName(qc.getTable());
        }
        // A null channel id leaves the field unset in the request.
        if (channelId != null) {
            execQ.setChannelId(channelId);
        }
        req.setExecQuery(execQ);
        if (qc.getIncludeInternal()
                || conn.properties.getProperty("include-internal-fields", "false").equals("true")) {
            execQ.setIncludeInternalFields(true);
        }

        Response resp = conn.service(req);
        Response.ExecQuery execQuery = resp.getExecQuery();
        processSchemaInfo(execQuery.getSchemaXml(), execQuery.getSchema());

        // If the query is a continuous only query, we know we won't get a SnapshotStart event.
        if (qc.getQueryType() == LiveViewQueryType.CONTINUOUS) {
            setSeenSnapshotStart(true);
        }
    }

    /**
     * Builds the same request as initRegisterQuery but sends it through the admin service named by
     * serviceName.
     */
    synchronized void initRegisterWithAdminServicesQuery(String serviceName, String channelId)
            throws LiveViewException {
        Request req = new Request();
        Request.ExecQuery execQ = new Request.ExecQuery();
        execQ.setQid(qid);
        execQ.setValue(qc.getQuery());
        execQ.setAdditionalPredicate(additionalPredicate);
        // Only two server types are used: SNAPSHOT stays SNAPSHOT, and every other type,
        // CONTINUOUS and DELETE included, is sent as SNAPSHOT_AND_CONTINUOUS.
        execQ.setQueryType(qc.getQueryType() == LiveViewQueryType.SNAPSHOT ? QueryType.SNAPSHOT
                : QueryType.SNAPSHOT_AND_CONTINUOUS);
        if (conn.hasCapability(LiveViewServerCapability.ReferenceTablesDirectly.class)) {
            execQ.setTableName(qc.getTable());
        }
        if (channelId != null) {
            execQ.setChannelId(channelId);
        }
        req.setExecQuery(execQ);
        if (qc.getIncludeInternal()
                || conn.properties.getProperty("include-internal-fields", "false").equals("true")) {
            execQ.setIncludeInternalFields(true);
        }

        Response resp = conn.adminService(req, serviceName);
        Response.ExecQuery execQuery = resp.getExecQuery();
        processSchemaInfo(execQuery.getSchemaXml(), execQuery.getSchema());

        // If the query is a continuous only query, we know we won't get a SnapshotStart event.
        if (qc.getQueryType() == LiveViewQueryType.CONTINUOUS) {
            setSeenSnapshotStart(true);
        }
    }

    /**
     * The first call wins: once a schema is set, schema info in later responses is ignored.
     */
    void processSchemaInfo(SchemaXmlType schemaXml, SchemaType purportedSchema) {
        if (this.schema != null) {
            return; // we already have the schema information
        }
        this.schema = Util.jaxbToSbSchema(purportedSchema, schemaXml,
                                            "", false);
        if (schemaXml != null) {
            this.keySchema = Util.jaxbExtractKeySchema(schemaXml);
            List<String> keyNames = schemaXml.getKeyFields();
            // Example: keys ["CQSInternalID"] leave keyFields null, while ["sym"] or
            // ["sym","CQSInternalID"] take every field of the key schema; an empty key list also
            // sets it, because its size is not 1.
            if (keyNames != null && (keyNames.size() != 1 ||
                                     !keyNames.get(0).equals("CQSInternalID"))) {
                keyFields = this.keySchema.fields();
            }
        }
    }

    /**
     * A schema set before registration makes processSchemaInfo return early, so the key schema and
     * key fields stay null.
     */
    public void setSchema(Schema schema) {
        this.schema = schema;
    }

    /**
     * Maps the client query type to the protocol enum one to one; any other value throws
     * TABLE_DOES_NOT_SUPPORT_QUERY.
     */
    public static QueryType getQueryType(LiveViewQueryType lvt) throws LiveViewException {
        switch (lvt) {
        case SNAPSHOT:
            return QueryType.SNAPSHOT;
        case CONTINUOUS:
            return QueryType.CONTINUOUS;
        case SNAPSHOT_AND_CONTINUOUS:
            return QueryType.SNAPSHOT_AND_CONTINUOUS;
        case DELETE:
            return QueryType.DELETE;
        default:
            throw LiveViewExceptionType.TABLE_DOES_NOT_SUPPORT_QUERY.error("Unknown Query Type",
                                                                           lvt);
        }
    }

    short getId() {
        return qid;
    }

    @Override
    public QueryConfig getConfig() {
        return qc;
    }

    public boolean isAggQuery() {
        return isAggQuery;
    }

    @Override
    public void close() {
        setAsClosed(true);
    }

    /**
     * With informServer false the CancelQuery request is skipped; the listener is still notified
     * and the id still removed.
     */
    void setAsClosed(boolean informServer) {
        // Only the first caller gets past here, so notification, cancel and removal happen at most
        // once, even when close is re-entered through the listener wrapper.
        if (closed.compareAndSet(false, true)) {
            // The listener hears of the close before the server is told.
            listener.queryClosed(new QueryClosedEvent(this, this));
            if (informServer) {
                Request req = new Request();
                Request.CancelQuery c = new Request.CancelQuery();
                c.setQid(qid);
                req.setCancelQuery(c);
                try {
                    conn.service(req);
                } catch (LiveViewException e) {
                    LOG.trace("Error closing query", e);
                }
            }
            conn.remove(qid);
        }
    }

    Schema getSchema() {
        return schema;
    }

    Schema getKeySchema() {
        return keySchema;
    }

    @Override
    public List<Schema.Field> getFields() {
        // Before any schema is known this returns an empty list, not null.
        if (schema == null) {
            return Collections.emptyList();
        }
        return Arrays.asList(schema.getFields());
    }

    QueryListener getListener() {
        return listener;
    }

    @Override
    public List<Schema.Field> getKeyFields() {
        // May return null; see processSchemaInfo.
        return keyFields;
    }

    public List<TupleFieldComparator> getFieldComparators() {
        // Computed on the first call and cached, even if keyFields was still null then, so schema
        // info that arrives later does not change the result.
        if (!fieldComparatorsSet) {
            fieldComparators = TupleFieldComparator
                    .createTupleFieldComparators(keyFields);
            fieldComparatorsSet = true;
        }
        return fieldComparators;
    }

    @Override
    public short getQueryId() {
        return qid;
    }

    /**
     * Returns at once when a start has been seen; otherwise it may block on this object's monitor.
     */
    public boolean seenSnapshotStart() {
        // If no SnapshotStart has been seen yet, wait for any in-progress
        // registration of this query to finish before checking again.
        if (!seenSnapshotStart.get()) {
            waitForExecQueryResponse();
        }

        return seenSnapshotStart.get();
    }

    // Being synchronized, this blocks while initRegisterQuery or
    // initRegisterWithAdminServicesQuery is running.
    private synchronized void waitForExecQueryResponse() {
        // If the flag is still false after any registration has finished, the id is logged as
        // reused.
        if (!seenSnapshotStart.get()) {
            LOG.debug("Query ID {} was reused.", getId());
        }
    }

    /**
     * Synchronized, so it cannot interleave with a registration in progress; getAndSet's old value
     * is discarded, so it acts as a plain set.
     */
    public synchronized void setSeenSnapshotStart(boolean seenSnapshotStart) {
        this.seenSnapshotStart.getAndSet(seenSnapshotStart);
    }
}
