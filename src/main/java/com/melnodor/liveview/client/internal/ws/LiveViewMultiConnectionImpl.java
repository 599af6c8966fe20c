/*
 * Combines several single-server connection controls into one connection. One control is treated
 * as current, and most calls are forwarded to it. Each registered query is wrapped and placed on a
 * target control: the current one, or the next connected one in turn in
 * SIMULTANEOUS_CONNECT_MULTIPLE_ACTIVE mode. If there is no target, the query is parked on a
 * hidden control. The controls call back connectionMade and connectionLost, which change
 * currentConnection, run failover and then re-place queries through reconnectQueries, using
 * queryLocator and the hidden control as shared state. The caller constructs the object, calls
 * connect, and finally calls close; close sets closingDown, which stops retry loops and query
 * moves.
 */
package com.melnodor.liveview.client.internal.ws;

import com.melnodor.liveview.client.ConnectionConfig;
import com.melnodor.liveview.client.ConnectionMode;
import com.melnodor.liveview.client.LiveViewConnection;
import com.melnodor.liveview.client.LiveViewConnectionControl;
import com.melnodor.liveview.client.LiveViewConnectionControl.ConnectionState;
import com.melnodor.liveview.client.LiveViewException;
import com.melnodor.liveview.client.LiveViewExceptionType;
import com.melnodor.liveview.client.LiveViewMultiConnection;
import com.melnodor.liveview.client.LiveViewPermission;
import com.melnodor.liveview.client.LiveViewProperties;
import com.melnodor.liveview.client.LiveViewServerCapability;
import com.melnodor.liveview.client.MultiConnectionConfig;
import com.melnodor.liveview.client.MultiConnectionListener;
import com.melnodor.liveview.client.NoSuchCapabilityException;
import com.melnodor.liveview.client.Query;
import com.melnodor.liveview.client.QueryConfig;
import com.melnodor.liveview.client.QueryExceptionEvent;
import com.melnodor.liveview.client.QueryListener;
import com.melnodor.liveview.client.QueryListenerWrapper;
import com.melnodor.liveview.client.SendTupleInfo;
import com.melnodor.liveview.client.SnapshotResult;
import com.melnodor.liveview.client.Table;
import com.melnodor.liveview.client.TableAdminManager;
import com.melnodor.liveview.client.TableListListener;
import com.melnodor.liveview.client.alert.AlertManager;
import com.melnodor.liveview.client.clientcontrol.ClientController;
import com.melnodor.liveview.client.internal.sb.TableListListenerManager;
import com.melnodor.liveview.client.serverdatautility.ServerUtilityDataProvider;
import com.melnodor.liveview.internal.protocol.jaxb.VersionType;
import com.melnodor.sb.Schema;
import com.melnodor.sb.Tuple;
import com.melnodor.sb.client.StreamBaseURI;
import com.melnodor.sb.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is an {@link InternalLiveViewConnection} implementation that
 * provides for multiserver connections.
 * 
 */
public class LiveViewMultiConnectionImpl implements LiveViewMultiConnection, InternalLiveViewConnection {

    /** The slf4j logger instance. */

    protected Logger logger = LoggerFactory.getLogger(this.getClass().getName());
    
    /**
     * Maps each query id to the control its real query is registered on. connectQuery adds an
     * entry on success, reconnectQueriesFromControl removes it before moving the query, and
     * doneWithQuery removes it on close. The map has initial capacity 32, load factor .75 and
     * concurrency level 1.
     */
    Map<Short,LiveViewConnectionControlImpl> queryLocator =
            new ConcurrentHashMap<Short,LiveViewConnectionControlImpl> (32, (float) .75, 1);

    /**
     * Null while no server is current; it is written only inside synchronized methods.
     * Unsynchronized readers copy it to a local variable first.
     */
    private LiveViewConnectionControlImpl currentConnection;
    private final List<LiveViewConnectionControlImpl> connectionControls;
    /**
     * Round-robin cursor into connectionControls, read and advanced only by getNextQueryTarget in
     * SIMULTANEOUS_CONNECT_MULTIPLE_ACTIVE mode.
     */
    private int connectionControlIndex;
    
    private final MultiConnectionListener listener;

    private final ConnectionMode connectionMode;

    private final long timeout;
    private final long retryIntervalMillis;

    /**
     * Exclusive upper bound, in seconds, of the random pause in connectionLostSync before a
     * failover target is chosen; 0 or less means no pause.
     */
    private final int maxRandomReconnectDelayseconds;
    
    /**
     * The first configured control in the two RETURN_TO_PREFERRED modes, otherwise null; whenever
     * it reports a connection, connectionMade makes it current.
     */
    private final LiveViewConnectionControlImpl preferredServer;

    /**
     * True for the three SIMULTANEOUS modes, where each control connects in the background instead
     * of through the synchronous reconnect loop.
     */
    private final boolean simultaneousConnect;

    /**
     * Set once by close and checked by the reconnect loop, connectionLost and reconnectQueries, so
     * that nothing reconnects or moves queries after shutdown begins.
     */
    private AtomicBoolean closingDown = new AtomicBoolean();

    /**
     * Created on the first registerTableListListener call and reused after that.
     */
    private TableListListenerManager tllManager;
    
    /**
     * This is a hidden LiveViewConnectionControl that is used to house queries
     * that are registered when there's no current connection.  This allows us
     * to keep the code in reconnectQueries() for the SINGLE_CONNECT mode.
     */
    private LiveViewConnectionControlImpl fakeConnectionControl =
            new LiveViewConnectionControlImpl(this, new ConnectionConfig());

    /**
     * Ids handed out by getNextQueryId start at 1; an id is kept across servers because
     * connectQuery registers each query under the wrapper's id.
     */
    private short nextQueryId = 1;

    /**
     * Construct a Multiconnection.  A configuration, with an optional
     * listener, is presented.  This constructor configures the
     * class.  Connections are not opened until {@code connect()} is called.
     * That method will open them based on the connect mode in the configuration.
     * 
     * @param config Multiconnection configuration.
     */
    public LiveViewMultiConnectionImpl(MultiConnectionConfig config) {
        this.timeout = config.getTimeoutMillis();
        this.retryIntervalMillis = config.getRetryIntervalMillis();
        this.connectionMode = config.getConnectionMode();
        // A null listener is replaced by a no-op listener, so the callbacks below never need a
        // null check.
        this.listener = (config.getListener() == null)
                ? new DummyMultiConnectionListener() : config.getListener();
        this.maxRandomReconnectDelayseconds = config.getMaxRandomReconnectDelaySeconds();
                
        // Controls are kept in configuration order, which matters: index 0 becomes the preferred
        // server, and it is the control skipped first when the primary has just failed.
        connectionControls = new ArrayList<>();
        for (ConnectionConfig singleConfig : config.getConfigs()) {
            LiveViewConnectionControlImpl control = new LiveViewConnectionControlImpl(
                    this, singleConfig);
            connectionControls.add(control);
        }
        if ((connectionMode == ConnectionMode.SINGLE_CONNECT_RETURN_TO_PREFERRED)
                || (connectionMode == ConnectionMode.SIMULTANEOUS_CONNECT_SINGLE_ACTIVE_RETURN_TO_PREFERRED)) {
            // In these modes the configuration must contain at least one connection, or get(0)
            // throws IndexOutOfBoundsException.
            preferredServer = connectionControls.get(0);
        } else {
            preferredServer = null;
        }
        simultaneousConnect = ((connectionMode == ConnectionMode.SIMULTANEOUS_CONNECT_MULTIPLE_ACTIVE)
                || (connectionMode == ConnectionMode.SIMULTANEOUS_CONNECT_SINGLE_ACTIVE)
                || (connectionMode == ConnectionMode.SIMULTANEOUS_CONNECT_SINGLE_ACTIVE_RETURN_TO_PREFERRED));
    }
    
    /** Open the connections to LiveView servers in this multi-connect connection,
     * according to the connection mode.
     * 
     * @param waitForConnection Optional wait to see if a fast connection will be successful.
     */
    public void connect(boolean waitForConnection) {
        if ((connectionMode == ConnectionMode.SIMULTANEOUS_CONNECT_MULTIPLE_ACTIVE) ||
                    (connectionMode == ConnectionMode.SIMULTANEOUS_CONNECT_SINGLE_ACTIVE) ||
                    (connectionMode == ConnectionMode.SIMULTANEOUS_CONNECT_SINGLE_ACTIVE_RETURN_TO_PREFERRED)) {
            // Simultaneous connection modes are easy -- just make the connections in the background.
            for (LiveViewConnectionControlImpl control : connectionControls) {
                // The argument is false only for the preferred server; when preferredServer is
                // null, every control gets true.
                control.startBackgroundConnect(control != preferredServer);
            }
        } else {
            // ConnectionMode.SINGLE_CONNECT
            startSynchronousReconnect(false);
        }
        // Polls every 100 ms, at most MULTICONNECT_WAIT_TRIES times, and stops early once
        // connectionMade has set a current connection; it returns without error whether or not one
        // was made.
        if (waitForConnection) {
            for (int i = 0; i < LiveViewProperties.Server.MULTICONNECT_WAIT_TRIES; ++i) {
                Util.sleep(100L);
                if (currentConnection != null) break;
            }
        }
    }
    
    /**
     * Builds the SINGLE_CONNECT retry loop. It makes full passes over the controls in order,
     * sleeps after each pass, and ends after the first successful synchronousConnect or when
     * closingDown is set.
     */
    private Runnable getSynchronousReconnect(final boolean primaryJustFailed) {
        return new Runnable() {
            @Override
            public void run() {
                // When the primary just failed, the first control of the first pass is skipped
                // once. For example, with controls A, B and C after A failed, pass 1 tries B and
                // C, and later passes try A, B and C.
                boolean skip = primaryJustFailed;
                // Retries every retryIntervalMillis until one control connects or the
                // multiconnection is closed. Only controls in the WAITING state are tried.
                while (!closingDown.get()) {
                    for(LiveViewConnectionControlImpl control : connectionControls) {
                        boolean success = false;
                        if (!skip) {
                            // Controls that are connected or already trying are left alone, so
                            // this loop never races a connect already in progress.
                            if (control.getConnectionState() == ConnectionState.WAITING) {
                            try {
                                // The state is marked before the blocking connect, so other code
                                // sees the attempt under way.
                                control.setConnectionState(ConnectionState.TRYING_TO_CONNECT);
                                control.synchronousConnect();
                                success = true;
                            } catch (LiveViewException e) {
                                success = false;
                                // Reset to WAITING only if the state is still TRYING_TO_CONNECT,
                                // so a state set elsewhere during the failed attempt is not
                                // overwritten.
                                if (control.getConnectionState() == ConnectionState.TRYING_TO_CONNECT) {
                                    control.setConnectionState(ConnectionState.WAITING);
                                }
                            }
                            if (success) {
                                // After a success, if a preferred server exists and is not
                                // current, it is started connecting in the background so the
                                // connection can later return to it.
                                if ((preferredServer != null) &&
                                    (preferredServer != currentConnection)) {
                                    preferredServer.startBackgroundConnect(true);
                                }
                                return;
                            }
                            }
                        } else {
                            skip = false;
                        }
                    }
                    // Waits between full passes, not between single controls.
                    Util.sleep(retryIntervalMillis);
                }
            }
        };
    }
    
    private void startSynchronousReconnect(final boolean primaryJustFailed) {
        // A daemon thread does not keep the JVM alive, and connect and connectionLostSync return
        // without waiting for the loop.
        Thread thread = new Thread(getSynchronousReconnect(primaryJustFailed));
        thread.setName(this.getClass().getName() + " Synchronous Reconnect");
        thread.setDaemon(true);;
        thread.start();
    }

    /**
     * Deal with a Connection Control reporting a connection.  This method is thread-safe
     * with other calls.  It will make the new connection the current connection
     * if there is no current connection or if the connection is to the preferred server.
     * 
     * @param control Connection Control.
     */
    synchronized void connectionMade(LiveViewConnectionControlImpl control) {
        // The new control replaces the current one only when there is none or when it is the
        // preferred server; any other control stays a secondary connection.
        if (currentConnection == null || control == preferredServer) {
            logger.info("Setting new currentConnection: " + control.getUri());
            if (currentConnection != null) {
                currentConnection.setIsCurrent(false);
                // Replacing a live current connection is reported as a smooth failover from the
                // old control to the new one.
                listener.smoothFailover(currentConnection, control);
            } else {
                listener.connectionEstablished(control, true);
            }
            currentConnection = control;
            control.setIsCurrent(true);
        } else {
            logger.info("Established connection: " + control.getUri());
            listener.connectionEstablished(control, false);
        }
        // Queries are re-placed after every change, for example moved onto the preferred server as
        // soon as it becomes current.
        reconnectQueries();
    }
    
    /**
     * Housekeeping when connection is lost.
     * @param control Connection Control that lost its connection.
     */
    void connectionLost(final LiveViewConnectionControlImpl control) {
        // Losses reported during close are ignored.
        if (closingDown.get()) return;
        // Handled on a new thread because connectionLostSync is synchronized and may sleep for the
        // random delay; the reporting control is not blocked.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                connectionLostSync(control);
            }
        });
        thread.setName("Connection Lost thread for " + control.getUri());
        thread.setDaemon(true);;
        thread.start();
    }
    
    private synchronized void connectionLostSync(LiveViewConnectionControlImpl control) {
        if (control == currentConnection) {
            logger.info("Server failed -- looking for failover target: " + control.getUri());
            // Cleared before any pause, so getCurrent and getNextQueryTarget see no connection
            // while failover runs.
            currentConnection = null;
            control.setIsCurrent(false);
            if (simultaneousConnect) {
                // When multiple connects are running, they won't redo attempts to connect,
                // so we must on loss of connection
                control.startBackgroundConnect(true);
            }
            // nextInt(n) yields 0 to n-1. With a maximum of 5, the pause is 0 to 4 seconds. The
            // monitor is held while sleeping, so registerQuery, doneWithQuery and connectionMade
            // wait too.
            if (this.maxRandomReconnectDelayseconds > 0) {
                int seconds = new Random(System.currentTimeMillis())
                        .nextInt(this.maxRandomReconnectDelayseconds);
                Util.sleep(1000L * seconds);
            }
            // The first CONNECTED control in configuration order becomes the new current
            // connection.
            for(LiveViewConnectionControlImpl potentialControl : connectionControls) {
                if (potentialControl.getConnectionState() == ConnectionState.CONNECTED) {
                    currentConnection = potentialControl;
                    potentialControl.setIsCurrent(true);
                    logger.info("Smooth failover to: " + potentialControl.getUri());
                    listener.smoothFailover(control, potentialControl);
                    break;
                }
            }
            // With no connected control left, the loss is reported as a rough failover. Only the
            // single-connect modes start the retry loop; true is passed when the lost control is
            // the first configured one, so the first pass skips it.
            if (currentConnection == null) {
                logger.info("No failover target is available.");
                listener.roughFailover(control);
                if (!simultaneousConnect) {
                    startSynchronousReconnect((control == connectionControls.get(0)));
                }
            }
        } else {
            // Losing a non-current control does not change currentConnection; the listener is
            // told, and that control starts connecting again in the background.
            logger.info("Secondary connection lost: " + control.getUri());
            listener.secondaryConnectionLost(control);
            control.startBackgroundConnect(true);
        }
        // Runs in both branches, so queries on the lost control are moved to whatever target now
        // exists, or are parked.
        reconnectQueries();
    }

    /**
     * Clean up references to a query listener wrapper in all connection controls.
     * Called when a query has been closed.
     * @param queryListenerWrapper Query to be cleaned up.
     */
    public synchronized void doneWithQuery(QueryListenerWrapper queryListenerWrapper) {
        // A parked query is dropped from the hidden control. Otherwise does nothing if the query
        // is not registered on any control, for example if it was never opened.
        fakeConnectionControl.getQueries().remove(queryListenerWrapper);
        // Removes the id's entry and returns the control the query was registered on, or null if
        // it has none.
        LiveViewConnectionControlImpl control = queryLocator.remove(queryListenerWrapper.getQueryId());   
        if (control != null) {
            control.getQueries().remove(queryListenerWrapper);
        }
    }
    
    /**
     * Moves queries off every control that is not CONNECTED and, when the preferred server is
     * connected, off every other control as well. Parked queries are retried only once a current
     * connection exists, because otherwise connectQuery would just park them again.
     */
    private synchronized void reconnectQueries() {
        if (closingDown.get()) return;
        boolean moveToPreferred = (preferredServer != null) &&
                (preferredServer.getConnectionState() == ConnectionState.CONNECTED);
        for(LiveViewConnectionControlImpl control : connectionControls) {
            if ((control.getConnectionState() != ConnectionState.CONNECTED) ||
                (moveToPreferred && (control != preferredServer))) {
                reconnectQueriesFromControl(control);
            }
        }
        if (currentConnection != null) reconnectQueriesFromControl(fakeConnectionControl);
    }
    
    /**
     * Each query is closed where it was, if that control is still connected, and is then re-placed
     * through connectQuery on whatever getNextQueryTarget picks.
     */
    private void reconnectQueriesFromControl(LiveViewConnectionControlImpl control) {
        // Iterates over a copy, since connectQuery adds to control query lists and the list is
        // cleared first.
        List<QueryListenerWrapper> cQueries = new ArrayList<QueryListenerWrapper>(control.getQueries());
        control.getQueries().clear();
        for(QueryListenerWrapper query : cQueries) {
            // The real query is closed only on a control that is still connected; a query on a
            // lost server is not closed.
            if (control.getConnectionState() == ConnectionState.CONNECTED) {
                query.getRealQuery().close();
            }
            // The key is removed before connectQuery, which puts a new entry only if registration
            // succeeds.
            queryLocator.remove((Short) query.getQueryId());
            connectQuery(query);
        }
    }
    
    /**
     * Places one query wrapper on the target control, or parks it on the hidden control when there
     * is no target.
     */
    private synchronized void connectQuery(QueryListenerWrapper query) {
        LiveViewConnectionControlImpl control = getNextQueryTarget();
        if (control == null) {
            // Parked queries wait here until reconnectQueries finds a current connection.
            fakeConnectionControl.getQueries().add(query);
        } else {
            Schema schema = query.getSchema();
            try {
                // The control's connection is cast to AbstractLiveViewWebServiceConnection, so
                // registerQuery can take an explicit query id.
                AbstractLiveViewWebServiceConnection connection = (AbstractLiveViewWebServiceConnection)
                        control.getLiveViewConnection();
                
                // The schema is set after the first successful registration. When the query moves,
                // the new server's description must match that schema, or SCHEMA_DOES_NOT_MATCH is
                // thrown and handled below.
                if (schema != null) {
                    Query describeQuery =
                            connection.describeQuery(query.getConfig());
                    if (!schema.equals(extractSchema(describeQuery))) {
                        throw LiveViewExceptionType.SCHEMA_DOES_NOT_MATCH.error();
                    }
                }
                // The wrapper is its own listener, and it keeps its id across servers.
                Query realQuery = connection.registerQuery(query.getConfig(),
                        query, query.getQueryId());
                // The wrapper is recorded on the control and in queryLocator only when the
                // returned query is open.
                if (realQuery.isOpen()) {
                    query.setRealQuery(realQuery);
                    query.setSchema(extractSchema(realQuery));
                    control.getQueries().add(query);
                    queryLocator.put(query.getQueryId(), control);
                    logger.debug("The query ''{}'' has been registered on server {}.",
                            query.getConfig().getQuery(), control.getUri());
                }
            } catch (LiveViewException e) {
                // Any failure, including a schema mismatch, is wrapped as
                // QUERY_FAILS_ON_NEW_SERVER and sent to the wrapper's exceptionRaised; nothing is
                // rethrown, so registerQuery still returns the wrapper.
                LiveViewException exc = 
                        LiveViewExceptionType.QUERY_FAILS_ON_NEW_SERVER.error(query.getConfig().getQuery(), e.getMessage());
                logger.info(exc.getMessage());
                query.exceptionRaised(new QueryExceptionEvent(this, exc));
            }
        }
    }
    
    /**
     * Synchronized so that two callers never receive the same id.
     */
    public synchronized short getNextQueryId() {
        return nextQueryId++;
    }
    
    private static Schema extractSchema(Query describeQuery)  {
        // The schema has a null name and the query's fields; the comparison at schema.equals
        // relies on both sides being built the same way.
        return new Schema(null, describeQuery.getFields());
    }
    
    /**
     * Return the LiveViewConnection to which to attach a query.
     * 
     * @return Connection or {@code null} if there isn't one available.
     */
    private LiveViewConnectionControlImpl getNextQueryTarget() {
        // This method is not synchronized itself; its only caller, connectQuery, is, which guards
        // connectionControlIndex.
        LiveViewConnectionControlImpl result = null;
        if (connectionMode == ConnectionMode.SIMULTANEOUS_CONNECT_MULTIPLE_ACTIVE) {
            int count = connectionControls.size();
            // The search starts just after the last chosen control, and the loop bound is
            // inclusive, so it covers count+1 positions. With 3 controls and a cursor at 0, it
            // checks indexes 1, 2, 0 and 1.
            int index = connectionControlIndex + 1;
            int halt = index + count;
            for ( ; index <= halt; ++index) {
                // The cursor stays on the chosen control, so the next query starts from the one
                // after it. If none is connected, the result is null and the cursor is left at the
                // last index checked.
                connectionControlIndex = index % count;
                LiveViewConnectionControlImpl control = connectionControls.get(connectionControlIndex);
                if (control.getConnectionState() == ConnectionState.CONNECTED) {
                    result = control;
                    break;
                }
            }
        } else {
            // In every other mode, queries go only to the current connection, which may be null.
            result = currentConnection;
        }
        return result;
    }
    
    /**
     * Get retry interval millis.
     * @return Retry interval.
     */
    public long getRetryIntervalMillis() {
        return retryIntervalMillis;
    }

    /**
     * Get timeout.
     * @return Timeout.
     */
    public long getTimeout() {
        return timeout;
    }

    /**
     * Get listener.
     * @return The multiconnection listener.
     */
    public MultiConnectionListener getListener() {
        return listener;
    }
    
    @Override
    public LiveViewConnectionControl getCurrentConnection() {
        // Returns null when no server is current.
        return currentConnection;
    }
    
    @Override
    public List<? extends LiveViewConnectionControl> getConnectionControls() {
        // Returns the internal list itself.
        return connectionControls;
    }

    @Override
    public List<Table> listTables() throws LiveViewException {
        // getCurrent throws NO_CONNECTION when there is no current server, and the same holds for
        // every method that delegates through it.
        return getCurrent().listTables();
    }

    @Override
    public List<Table> listTables(boolean includeSystemTables)
            throws LiveViewException {
        return getCurrent().listTables(includeSystemTables);
    }

    @Override
    public void registerTableListListener(TableListListener listener,
            boolean includeSnapshot) throws LiveViewException {
        // One manager serves every table list listener of this connection.
        if (tllManager == null) tllManager = new TableListListenerManager(this);
        tllManager.registerTableListListener(listener, includeSnapshot);
    }

    @Override
    public Table getTable(String name) throws LiveViewException {
        return getCurrent().getTable(name);
    }

    @Override
    public synchronized void close() {
        // Set first, so loss callbacks, query moves and the retry loop stop while connections are
        // torn down.
        closingDown.set(true);
        
        List<LiveViewConnectionControlImpl> formerlyActiveControls =
                new ArrayList<LiveViewConnectionControlImpl>();
        
        // Shutdown both active connections and connections that are attempting to reopen.
        for(LiveViewConnectionControlImpl control : connectionControls) {
            // Records which controls were connected before any of them is deactivated, so only
            // those get their queries and connection closed.
            if (control.getConnectionState() == ConnectionState.CONNECTED) {
                formerlyActiveControls.add(control);
            }
            control.setActive(false);
        }
        
        for (LiveViewConnectionControlImpl control : formerlyActiveControls) {
            List<QueryListenerWrapper> queries =
                new ArrayList<QueryListenerWrapper>(control.getQueries());
            for (QueryListenerWrapper queryListenerWrapper : queries) {
                queryListenerWrapper.close();
            }
            // The underlying connection is closed only after its queries.
            control.getLiveViewConnection().close();
        }
    }
    
    /**
     * Check the closing down flag to see if the Multiconnection is closing.
     * 
     * @return {@code true} if closing down.
     */
    public boolean isClosingDown() {
        return closingDown.get();
    }

    @Override
    public boolean isConnected() {
        // The field is read once, so a concurrent failover cannot null it between the check and
        // the call.
        LiveViewConnectionControlImpl tCurrent = currentConnection;
        if (tCurrent == null) return false;
        return tCurrent.getLiveViewConnection().isConnected();
    }
    
    @Override
    public <T extends LiveViewServerCapability> boolean hasCapability(Class<T> typeOfCapability) {
        // Same single read of the field as in isConnected; with no current server, false is
        // returned.
        LiveViewConnectionControlImpl tCurrent = currentConnection;
        if (tCurrent == null) return false;
        return tCurrent.getLiveViewConnection().hasCapability(typeOfCapability);
    }

    @Override
    public <T extends LiveViewServerCapability> T getCapability(
            Class<T> typeOfCapability) throws NoSuchCapabilityException,
            LiveViewException {
        return getCurrent().getCapability(typeOfCapability);
    }

    @Override
    public synchronized Query registerQuery(QueryConfig config,
            QueryListener listener) {
        // The wrapper is returned right away even when no server is available; a real query is
        // attached to it later by connectQuery.
        QueryListenerWrapper myListener =
                new QueryListenerWrapper(this, config, listener);
        connectQuery(myListener);
        return myListener;
    }

    @Override
    public Query describeQuery(QueryConfig config) throws LiveViewException {
        return getCurrent().describeQuery(config);
    }

    @Override
    public void deleteRows(QueryConfig config) throws LiveViewException {
        getCurrent().deleteRows(config);
    }

    @Override
    public SnapshotResult executeSnapshotQuery(QueryConfig config)
            throws LiveViewException {
        return getCurrent().executeSnapshotQuery(config);
    }

    @Override
    public String getConnectionURI() {
        LiveViewConnectionControlImpl tCurrent = currentConnection;
        // With no current server, the first configured URI is reported.
        if (tCurrent == null) return connectionControls.get(0).getUri();
        return tCurrent.getUri();
    }

    @Override
    public VersionType getVersion() throws LiveViewException {
        return getCurrent().getVersion();
    }
    
    private synchronized LiveViewConnection getCurrent() throws LiveViewException {
        // The current connection is read under the same monitor that failover uses to change it.
        if (currentConnection == null) throw LiveViewExceptionType.NO_CONNECTION.error();
        return currentConnection.getLiveViewConnection();
    }
    
    /**
     * The default if no listener is provided.
     * 
     */
    public class DummyMultiConnectionListener implements MultiConnectionListener {
        /**
         * Every callback here is empty, so events are dropped when no listener was configured.
         */
        @Override
        public void smoothFailover(LiveViewConnectionControl failedConnection,
               LiveViewConnectionControl connection) {
        }
        
        @Override
        public void roughFailover(LiveViewConnectionControl failedConnection) {
        }
        
        @Override
        public void connectionEstablished(LiveViewConnectionControl connection,
                boolean isCurrent) {
        }
            
        @Override
        public void secondaryConnectionLost(LiveViewConnectionControl lostConnection) {
        }
        
        @Override
        public void reconnectFailed(LiveViewConnectionControl failedConnection,
                int failureCount) {
        }

    }

    @Override
    public TableAdminManager getTableAdminManager() throws LiveViewException {
        // Table administration is refused in multiserver mode; this method always throws.
        throw LiveViewExceptionType.NOT_SUPPORTED_IN_MULTISERVER.error("getTableAdminManager");
    }

    @Override
    public AlertManager getAlertManager() throws LiveViewException {
        // Alerts are refused in multiserver mode; this method always throws.
        throw LiveViewExceptionType.NOT_SUPPORTED_IN_MULTISERVER.error("getAlertManager");
    }

    @Override
    public Tuple sendTupleAction(StreamBaseURI sbUri, String targetInputStreamName,
            Tuple tuple, String responseOutputStreamName, Schema expectedResponseSchema,
            long timeout, TimeUnit unit)
       throws LiveViewException {
        // Sent only to the current server, not to every connected one.
        return getCurrent().sendTupleAction(sbUri, targetInputStreamName, tuple,
                responseOutputStreamName, expectedResponseSchema, timeout, unit);
    }

    @Override
    public SendTupleInfo getSendTupleInfo(StreamBaseURI sbUri, String inputStreamName,
            String outputStreamName)
            throws LiveViewException {
        return getCurrent().getSendTupleInfo(sbUri, inputStreamName, outputStreamName);
    }

    /**
     * @see com.melnodor.liveview.client.LiveViewConnection#checkPermission(com.melnodor.liveview.client.LiveViewPermission)
     */
    @Override
    public boolean checkPermission(LiveViewPermission permission)
            throws LiveViewException {
        // The answer reflects the current server's permissions only.
        return getCurrent().checkPermission(permission);
    }

    /**
     * @see com.melnodor.liveview.client.LiveViewConnection#checkPermissions(java.util.List)
     */
    @Override
    public List<Boolean> checkPermissions(List<LiveViewPermission> permissions)
            throws LiveViewException {
        return getCurrent().checkPermissions(permissions);
    }
    
    
    @Override
	public AbstractLiveViewWebServiceConnection getCurrentLiveViewConnection() throws LiveViewException {    	
		// Casts the current connection, so it throws NO_CONNECTION when none is current.
		return (AbstractLiveViewWebServiceConnection) getCurrent();
	}

	@Override
    public ClientController getClientController() throws LiveViewException {
    	// Client control is refused in multiserver mode; this method always throws.
    	throw LiveViewExceptionType.NOT_SUPPORTED_IN_MULTISERVER.error("getClientController");
    }

    @Override
    public ServerUtilityDataProvider getServerUtilityDataProvider() throws LiveViewException {
    	// The server utility data provider is refused in multiserver mode; this method always
    	// throws.
    	throw LiveViewExceptionType.NOT_SUPPORTED_IN_MULTISERVER.error("getServerUtilityDataProvider");
    }

}
