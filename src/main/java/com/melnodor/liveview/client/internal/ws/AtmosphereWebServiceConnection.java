/*
 * Streams LiveView query results to listeners over Atmosphere sockets, while a binary web-service
 * connection handles session setup and REST calls. The constructor opens the base connection,
 * takes its session id and builds a streaming URL from it; each channel is a socket on that URL
 * plus a channel id, kept in socketMap. Registering a query stores an AtmosphereQuery under a
 * fresh short id in queryMap, then asks the server through exec-query.xml to stream that query on
 * a channel. Incoming socket messages go to processMessage, which parses the JSON, looks up each
 * event's qid in queryMap and calls the matching listener method.
 */
package com.melnodor.liveview.client.internal.ws;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.melnodor.liveview.client.AbstractQueryEvent;
import com.melnodor.liveview.client.BeginSnapshotEvent;
import com.melnodor.liveview.client.ConnectionConfig;
import com.melnodor.liveview.client.EndSnapshotEvent;
import com.melnodor.liveview.client.LiveViewConnection;
import com.melnodor.liveview.client.LiveViewConnectionFactory;
import com.melnodor.liveview.client.LiveViewException;
import com.melnodor.liveview.client.LiveViewExceptionType;
import com.melnodor.liveview.client.LiveViewPermission;
import com.melnodor.liveview.client.LiveViewServerCapability;
import com.melnodor.liveview.client.NoSuchCapabilityException;
import com.melnodor.liveview.client.Query;
import com.melnodor.liveview.client.QueryConfig;
import com.melnodor.liveview.client.QueryExceptionEvent;
import com.melnodor.liveview.client.QueryListener;
import com.melnodor.liveview.client.SendTupleInfo;
import com.melnodor.liveview.client.SnapshotResult;
import com.melnodor.liveview.client.Table;
import com.melnodor.liveview.client.TableAdminManager;
import com.melnodor.liveview.client.TableListListener;
import com.melnodor.liveview.client.TupleAddedEvent;
import com.melnodor.liveview.client.TupleRemovedEvent;
import com.melnodor.liveview.client.TupleUpdatedEvent;
import com.melnodor.liveview.client.alert.AlertManager;
import com.melnodor.liveview.client.clientcontrol.ClientController;
import com.melnodor.liveview.client.internal.Util;
import com.melnodor.liveview.internal.protocol.jaxb.AlertRule;
import com.melnodor.liveview.internal.protocol.jaxb.ClientType;
import com.melnodor.liveview.internal.protocol.jaxb.ExternalConnectionTypeType;
import com.melnodor.liveview.internal.protocol.jaxb.ExternalServerConnectionType;
import com.melnodor.liveview.internal.protocol.jaxb.Response;
import com.melnodor.liveview.internal.protocol.jaxb.ResponseStatusType;
import com.melnodor.liveview.internal.protocol.jaxb.SchemaType;
import com.melnodor.liveview.internal.protocol.jaxb.VersionType;
import com.melnodor.sb.Schema;
import com.melnodor.sb.StreamBaseException;
import com.melnodor.sb.Tuple;
import com.melnodor.sb.TupleJSONUtil;
import com.melnodor.sb.client.StreamBaseURI;
import com.melnodor.sb.internal.SchemaJSONUtil;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.atmosphere.wasync.ClientFactory;
import org.atmosphere.wasync.Event;
import org.atmosphere.wasync.Function;
import org.atmosphere.wasync.Request;
import org.atmosphere.wasync.Socket;
import org.atmosphere.wasync.impl.AtmosphereClient;
import org.atmosphere.wasync.impl.AtmosphereRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * an implementation of an atmosphere connection to an lv server
 */
public class AtmosphereWebServiceConnection implements LiveViewConnection {
    /**
     * Name of the channel that the two-argument registerQuery opens on first use and streams every
     * such query on.
     */
    private static String DEFAULT_CHANNEL = "_DefaultChannel";
    /**
     * Set in each constructor call from getClass(), and used by processMessage and getTuple for
     * their error logging.
     */
    private static Logger LOG;

    /**
     * Map of channel name to Socket
     */
    private Map<String, Socket> socketMap = new ConcurrentHashMap<String, Socket>();

    /**
     * requests are made to this location using the binary protocol
     */
    private LiveViewBinaryWebServiceConnection baseConnection;

    /**
     * the URI to communicate with
     */
    private String atmosphereUri;

    /**
     * the session id from the shared base connection
     */
    private String sessionId;

    /**
     * counter to assign query IDs
     */
    AtomicInteger queryIdGen = new AtomicInteger(0);

    /**
     * map of query id to live query
     */
    Map<Short, AtmosphereQuery> queryMap = new ConcurrentHashMap<>();

    /**
     * constructor.
     *
     * @param config
     * @param useSSL
     * @throws LiveViewException
     */
    public AtmosphereWebServiceConnection(ConnectionConfig config, boolean useSSL) throws LiveViewException {
        // The base connection is opened first because its session id is part of the streaming URL;
        // a failure here leaves the constructor with the LiveViewException the base connection
        // throws.
        baseConnection = new LiveViewBinaryWebServiceConnection(config, false, ClientType.WEBSOCKETS);
        sessionId = baseConnection.getSessionID();
        LOG = LoggerFactory.getLogger(getClass());
        String uri = config.getUri();
        if(uri.startsWith("lv")) {
            uri = "http" + uri.substring(2);
        }
        // Get rid of any trailing slash to not make two slashes below
        if (uri.endsWith("/")) {
            uri = uri.substring(0, uri.length() - 1);
        }


        // Validate the URI.  Process user input
        try {
            URI tempUri = new URI(uri);
            int port = tempUri.getPort();
            if (port == -1) {
                port = LiveViewConnectionFactory.DEFAULT_SERVER_PORT;
            }

            uri = new URI(tempUri.getScheme(), tempUri.getUserInfo(), tempUri.getHost(), port, tempUri.getPath(), null, null).toString();
        } catch (URISyntaxException e) {
            // The message carries the URI text after the lv and trailing-slash edits, not the
            // caller's original string.
            throw LiveViewExceptionType.UNEXPECTED.error("Bad URI " + uri);
        }

        LOG.info("creating atmosphere connection to URI " + uri);
        this.atmosphereUri = String.format("%s/lv/streaming/%s/", uri, sessionId);
    }


    /**
     * opens an atmosphere channel on the URI
     *
     * @param channelId
     * @throws LiveViewException
     * @throws IOException
     */
    public synchronized void openChannel(String channelId) throws LiveViewException, IOException {
        // A second open of an id still present in socketMap fails with CHANNEL_ALREADY_EXISTS
        // instead of replacing the live socket; after closeChannel the id can be opened again.
        if (socketMap.get(channelId) != null) {
            throw LiveViewExceptionType.CHANNEL_ALREADY_EXISTS.error(channelId);
        }

        LOG.info("Opening Atmostphere channel " + channelId);
        // Each channel gets its own client and socket from the library's default factory.
        AtmosphereClient atmoClient = ClientFactory.getDefault().newClient(AtmosphereClient.class);
        Socket socket = atmoClient.create();
        // The socket is registered before it is opened. If open throws, the entry is removed and
        // the socket closed, so a later openChannel with the same id can try again.
        socketMap.put(channelId, socket);

        // Message-length tracking is turned on so the library passes processMessage whole messages
        // rather than pieces of the JSON text.
        Request request = atmoClient.newRequestBuilder()
                .method(Request.METHOD.GET)
                .uri(atmosphereUri + channelId)
                .trackMessageLength(true)
                .build();


        // The MESSAGE handler is attached before open so messages arriving as soon as the socket
        // connects reach processMessage; the list processMessage returns is discarded here.
        socket.on(Event.MESSAGE, new Function<String>() {
            @Override
            public void on(String message) {
                processMessage(message);
            }
        });

        boolean opened = false;
        try {
            socket.open(request);
            opened = true;
        } finally {
            if (!opened) {
                socketMap.remove(channelId);
                socket.close();
            }
        }
    }

    /**
     * closes a channel
     *
     * @param channel
     */
    public synchronized void closeChannel(String channel) {
        // Removing before closing means registerQuery's check no longer finds the channel; an
        // unknown or already closed id finds nothing and does nothing.
        Socket socket = socketMap.remove(channel);
        if (socket != null) {
            socket.close();
        }
    }

    /**
     * Convenience form that uses the shared default channel and reports failures to the listener
     * rather than throwing them.
     */
    @Override
    public Query registerQuery(QueryConfig config, QueryListener listener) {
        try {
            try {
                // The check and the open run under the same lock openChannel takes, so two
                // first-time callers cannot both try to open the default channel and hit
                // CHANNEL_ALREADY_EXISTS; Java monitors are reentrant, so the nested synchronized
                // openChannel call does not block.
                synchronized (this) {
                    if (socketMap.get(DEFAULT_CHANNEL) == null) {
                        openChannel(DEFAULT_CHANNEL);
                    }
                }
                return registerQuery(config, listener, DEFAULT_CHANNEL);
            } catch (IOException e) {
                // IOException from opening the socket is wrapped so the one outer catch handles it
                // like any LiveView error.
                throw LiveViewExceptionType.error(e);
            }
        } catch (LiveViewException e) {
            // Any LiveViewException, whether from opening the channel or from the server call,
            // goes to the listener's exceptionRaised, and the caller receives an EmptyQuery
            // instead of an exception.
            QueryExceptionEvent event = new QueryExceptionEvent(this, e);
            listener.exceptionRaised(event);
            return new EmptyQuery();
        }
    }

    /**
     * call to register a query with the LiveView server
     *
     * @param config   the query configuration
     * @param listener the listener that will receive query callbacks
     * @param channelId the channel the query results are streamed on
     * @return the registered query
     * @throws LiveViewException
     */
    public Query registerQuery(QueryConfig config, QueryListener listener, String channelId) throws LiveViewException {
        // Ids start at 1; the int counter is narrowed to short, so the 32768th id becomes -32768
        // and the 65537th is 1 again.
        short queryId = (short) queryIdGen.incrementAndGet();
        AtmosphereQuery result = new AtmosphereQuery(queryId, listener);
        // The query is in queryMap before the server is asked to run it, so events for this id
        // that reach processMessage before callREST returns find their listener.
        queryMap.put(queryId, result);

        // Arguments for exec-query.xml: the query text, its type, the channel to stream on, and
        // whether internal fields are included, sent as the string true or false.
        Map<String, String> args = new HashMap<>();
        args.put("query", config.getQuery());
        args.put("query-type", config.getQueryType().value());
        args.put("channel-id", channelId);
        args.put("include-internal-fields", config.getIncludeInternal() ? "true" : "false");
        Response resp = baseConnection.callREST(Response.class, "exec-query.xml", args);
        // A FAILURE status becomes a LiveViewException built from the error the server returned.
        if (resp.getStatus().equals(ResponseStatusType.FAILURE)) {
            throw AbstractLiveViewWebServiceConnection.makeReceivedError(resp.getError());
        }
        Response.ExecQuery execQuery= resp.getExecQuery();

        // Create an SB schema for the query
        SchemaType schemaType = execQuery.getSchema();
        // The first schema is named after channel and id, for example _DefaultChannel_1; a
        // begin_snapshot event later replaces it with the schema carried in the stream.
        Schema schema = Util.jaxbToSbSchema(schemaType, execQuery.getSchemaXml(), channelId + "_" + queryId, config.getIncludeInternal());
        result.setSchema(schema);

        return result;
    }

    /**
     * implementation of LiveViewQuery.  this doesn't do much other than hold state for the
     * query end point.
     */
    class AtmosphereQuery implements Query {
        private short queryId;
        private final QueryListener listener;
        /**
         * One-element list holding the field named CQSInternalID once a schema containing it has
         * been set; null until then.
         */
        private List<Schema.Field> keyFields;
        /**
         * Set from the exec-query response and replaced on each begin_snapshot; getTuple builds
         * add and update tuples against it.
         */
        private Schema schema;

        public AtmosphereQuery(short queryId, QueryListener listener) {
            this.queryId = queryId;
            this.listener = listener;
        }

        /**
         * keyFields is only assigned when a field named CQSInternalID is found, and then becomes a
         * new list holding just that field.
         */
        public void setSchema(Schema schema) {
            this.schema = schema;
            for(Schema.Field field : schema) {
                if (field.getName().equals("CQSInternalID")) {
                    keyFields = new ArrayList<>();
                    keyFields.add(field);
                }
            }
        }

        @Override
        public List<Schema.Field> getFields() {
            return schema.fields();
        }

        public Schema getSchema() {
            return schema;
        }

        @Override
        public List<Schema.Field> getKeyFields() {
            return keyFields;
        }

        @Override
        public void close() {
        }

        @Override
        public boolean isOpen() {
            return true;
        }

        @Override
        public short getQueryId() {
            return queryId;
        }

        public QueryListener getListener() {
            return listener;
        }
    } // end of atmosphere query

    /**
     * clean up and terminate all channels connection
     */
    @Override
    public void close() {
        // The base connection is closed first, then every socket registered in socketMap.
        baseConnection.close();

        for (Socket socket : socketMap.values()) {
            socket.close();
        }
    }

    /**
     * check status of the connection
     *
     * @return
     */
    @Override
    public boolean isConnected() {
        // Reports only the base connection's state; the channel sockets do not affect the answer.
        return baseConnection.isConnected();
    }

    /**
     * simple message processing just decodes the message and sends the
     * processed query event to the listener
     * @param message
     * @return
     */
    private List<AbstractQueryEvent> processMessage(String message) {
        // Called from the socket's MESSAGE callback, so listener methods run on that callback's
        // thread, one event at a time in array order.
        List<AbstractQueryEvent> result = new ArrayList<>();
        JSONObject obj = null;
        try {
             // Malformed JSON is logged with its length and full text, and the whole message is
             // dropped without notifying any listener.
             obj = JSON.parseObject(message);
        } catch (JSONException e) {
            LOG.error("JSONException.  Message size is  " + message.length());
            LOG.error(message);
            return null;
        }

        // Heartbeat messages carry no events and are ignored.
        if (obj.containsKey("heartbeat")) {
            return null;
        }

        // A message is an object whose events array holds one entry per query event, each with a
        // type and a qid naming the target query.
        JSONArray events = obj.getJSONArray("events");

        int size = events.size();

        for(int i=0; i<size; i++)   {
            AbstractQueryEvent event = null;
            JSONObject jsonEvent = events.getJSONObject(i);
            String evType = jsonEvent.getString("type");
            // getShort returns a boxed Short, which matches the Short keys that registerQuery
            // autoboxed into queryMap.
            Short qid = jsonEvent.getShort("qid");
            AtmosphereQuery query = queryMap.get(qid);

            // Events whose qid is not in queryMap are skipped and add nothing to the returned
            // list.
            if(query != null) {


                if(evType.equals("begin_snapshot")) {
                    // The streamed schema replaces the one from exec-query before the listener is
                    // told, so later add and update tuples use the field layout sent with the
                    // snapshot.
                    Schema schema = getSchema(jsonEvent);
                    query.setSchema(schema);
                    event = new BeginSnapshotEvent(this, schema.fields());
                    query.getListener().snapshotBegin((BeginSnapshotEvent)event);
                } else if(evType.equals("end_snapshot")) {
                    event = new EndSnapshotEvent(this);
                    query.getListener().snapshotEnd((EndSnapshotEvent)event);
                } else if(evType.equals( "add" )) {
                    // tid is the tuple's key; an add carries the full tuple under tup.
                    Long key = jsonEvent.getLong("tid");
                    Tuple tuple = getTuple("tup", query.getSchema(), jsonEvent);
                    event = new TupleAddedEvent(this, key, tuple);
                    query.getListener().tupleAdded((TupleAddedEvent)event);
                } else if(evType.equals("remove")) {
                    Long key = jsonEvent.getLong("tid");
                    // A removal carries only the key, so the event's tuple is null.
                    event = new TupleRemovedEvent(this,  key, null);
                    query.getListener().tupleRemoved((TupleRemovedEvent) event);
                } else if(evType.equals("update")) {
                    Long key = jsonEvent.getLong("tid");
                    // The delta is read against the query schema and every field that is non-null
                    // in it is reported as changed; the event's previous-tuple argument is null.
                    Tuple tuple = getTuple("delta", query.getSchema(), jsonEvent);
                    List<Schema.Field> changedFields = getChangedFields(query.getSchema(), tuple);
                    event = new TupleUpdatedEvent(this, key, null, tuple, changedFields);
                    query.getListener().tupleUpdated((TupleUpdatedEvent)event);
                } else if(evType.equals("error_code")) {

                }

                result.add(event);
            }
        }
        return result;
    }

    /**
     * look at the event and find the changed fields
     * @param schema
     * @param tuple
     * @return
     */
    private List<Schema.Field> getChangedFields(Schema schema, Tuple tuple) {
        // Fields come back in schema order: for a schema a, b, c where the delta tuple holds only
        // b, the result is [b]; a field whose value is null is never listed.
        List<Schema.Field> result = new ArrayList<>();
        for (Schema.Field field : schema) {
            if (!tuple.isNull(field)) {
                result.add(field);
            }
        }

        return result;
    }

    /**
     * gets a schema for the query from the jSON representatin
     * @param jsonEvent
     * @return
     */
    private Schema getSchema(JSONObject jsonEvent) {
        try {
            return SchemaJSONUtil.schemaFromJSON(jsonEvent.getJSONObject("schema"));
        } catch (StreamBaseException e) { }
        // A StreamBaseException while parsing the schema is swallowed and null is returned
        // instead.
        return null;
    }

    /**
     * gets a tuple fron the json representation from a given key
     *
     * @param key
     * @param schema
     * @param jsonEvent
     * @return
     */
    private Tuple getTuple(String key, Schema schema, JSONObject jsonEvent) {
        // A new tuple of the given schema is filled from the JSON value under key, which is tup
        // for adds and delta for updates.
        Tuple result = schema.createTuple();
        try {
            Object jsonObject = jsonEvent.get(key);
            // A missing value is only logged; setTuple is still called with null.
            if (jsonObject == null) {
                LOG.error("in AtmosphereWebServiceConnection.getTuple(), jsonEvent.get(key) returned null!  key: " + key + "  jsonEvent: " + jsonEvent.toJSONString());
            }
            TupleJSONUtil.setTuple(result, jsonObject, false);
            return result;
        } catch (StreamBaseException e) {
            // On conversion failure the error is logged and null is returned, so the listener then
            // receives an event whose tuple is null.
            LOG.error("AtmosphereWebServiceConnection.getTuple failed", e);
        }
        return null;
    }

    @Override
    public List<Table> listTables() throws LiveViewException {
        // Table listing is delegated to the binary base connection; no socket is involved.
        return baseConnection.listTables();
    }

    @Override
    public List<Table> listTables(boolean includeSystemTables) throws LiveViewException {
        // Same delegation, passing the system-table flag through unchanged.
        return baseConnection.listTables(includeSystemTables);
    }

    @Override
    public void registerTableListListener(TableListListener listener, boolean includeSnapshot) throws LiveViewException {

    }

    @Override
    public Table getTable(String name) throws LiveViewException {
        return null;
    }

    @Override
    public <T extends LiveViewServerCapability> boolean hasCapability(Class<T> typeOfCapability) {
        return false;
    }

    @Override
    public <T extends LiveViewServerCapability> T getCapability(Class<T> typeOfCapability) throws NoSuchCapabilityException, LiveViewException {
        return null;
    }

    @Override
    public Query describeQuery(QueryConfig config) throws LiveViewException {
        return null;
    }

    @Override
    public void deleteRows(QueryConfig config) throws LiveViewException {

    }

    @Override
    public SnapshotResult executeSnapshotQuery(QueryConfig config) throws LiveViewException {
        return null;
    }

    @Override
    public String getConnectionURI() {
        return null;
    }

    @Override
    public void setNameValue(String name, String user, String value) throws LiveViewException {

    }

    @Override
    public List<Response.GetNameValue.NameValue> getNameValue(String name, String user) throws LiveViewException {
        return null;
    }

    @Override
    public VersionType getVersion() throws LiveViewException {
        return null;
    }

    @Override
    public TableAdminManager getTableAdminManager() throws LiveViewException {
        return null;
    }

    @Override
    public void addTableProvider(String id, ExternalConnectionTypeType externalConnectionType, String javaClassName, ExternalServerConnectionType.Parameters parameters, ExternalServerConnectionType.Mappings mappings, int maxFailAttempts, int waitSeconds) throws LiveViewException {

    }

    @Override
    public void removeTableProvider(String id) throws LiveViewException {

    }

    @Override
    public ClientController getClientController() throws LiveViewException {
        return null;
    }

    @Override
    public AlertManager getAlertManager() throws LiveViewException {
        return null;
    }

    @Override
    public List<AlertRule> getAlertRules(String user) throws LiveViewException {
        return null;
    }

    @Override
    public AlertRule getAlertRule(long alertID) throws LiveViewException {
        return null;
    }

    @Override
    public AlertRule createAlertRule() {
        return null;
    }

    @Override
    public AlertRule setAlertRule(AlertRule rule) throws LiveViewException {
        return null;
    }

    @Override
    public void deleteAlertRule(Long id) throws LiveViewException {

    }

    @Override
    public void validateAlertRule(AlertRule rule) throws LiveViewException {

    }

    @Override
    public SendTupleInfo getSendTupleInfo(StreamBaseURI sbUri, String targetInputStreamName, String responseOutputStreamName) throws LiveViewException {
        return null;
    }

    @Override
    public Tuple sendTupleAction(StreamBaseURI sbUri, String targetInputStreamName, Tuple tuple, String responseOutputStreamName, Schema expectedResponseSchema, long timeout, TimeUnit unit) throws LiveViewException {
        return null;
    }

    @Override
    public List<Boolean> checkPermissions(List<LiveViewPermission> permissions) throws LiveViewException {
        return null;
    }

    @Override
    public boolean checkPermission(LiveViewPermission permission) throws LiveViewException {
        return false;
    }

}
