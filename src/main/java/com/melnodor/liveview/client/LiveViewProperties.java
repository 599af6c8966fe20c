package com.melnodor.liveview.client;

import com.melnodor.liveview.client.serverdatautility.ServerUtilityDataProvider;
import com.melnodor.sb.util.Util;

/**
 * Constants for optimizing or changing LiveView behavior. All variables are encapsulated in distinct classes
 * and can be set as system properties in the run time environment to change default behavior.
 */
public class LiveViewProperties {

    /**
     * LiveView alert parameters
     * 
     */
    public static class Alerts {
        /**
         * The version number of LiveView alert implementation
         */
        public static final long LIVEVIEW_ALERT_VERSION = 1L;

        /**
         * The alert version number as a formatted string
         */
        public static final String LIVEVIEW_ALERT_VERSIONSTRING = "LiveView 1.2";

        /**
         * enabling alert
         */
        public static final boolean ENABLE = Util.getBooleanSystemProperty("liveview.alert.enabled",  true);
        
        /**
         * enable per user alert submission threshold    
         * 
         */
        public static final boolean ENABLE_ALERT_RATE_THRESHOLD = Util.getBooleanSystemProperty("liveview.alert.ratethreshold.enabled",  true);
        /**
         * alert threshold limit
         * 
         */
        public static final int   ALERT_RATE_THRESHOLD = Util.getIntSystemProperty("liveview.alert.threshold",  600);
        
        /**
         * LiveView alert internal export name
         */
        public static final String ALERTS_EXPORTABLE_NAME = Util.getSystemProperty("liveview.alert.exportable.name","alerts");
        
        /**
         * LiveView alert group name
         */
        public static final String ALERTGROUP_NAME = Util.getSystemProperty("liveview.alert.group.name", null);

        /**
         * LiveView alert parameter for event source setting
         * 
         */
        public static final String ALERT_SERVICE_URI = "lv://" + Util.getSystemProperty("liveview.alert.lv.uri",
                com.melnodor.liveview.client.internal.Util.getHostName());

        /**
         * Max number of alerts that can be defined on a single connection
         */
        public static final int MAX_ALERTS_PER_CONNECTION = Util.getIntSystemProperty("liveview.alert.alerts.per.connection",  100);

        /**
         * wait time to wait alert validation
         */
        public static final int ALERT_VALIDATION_WAIT_TIME = Util.getIntSystemProperty("liveview.alert.max.validate.waitms", 10000);


        /**
         * alerts are started synchronously
         */
        public static final boolean ALERT_SYNCHRONOUS_START = Util.getBooleanSystemProperty("liveview.alert.start.synchronous", true);


        /**
         * wait time to start alerts
         */
        public static final int ALERT_SYNCHRONOUS_WAITMS = Util.getIntSystemProperty("liveview.alert.init.waitms", 5000);
        
        /** Disable dynamic alert change ability */
        public static final boolean DISABLE_ALERT_UPDATES = Util.getBooleanSystemProperty("liveview.alert.disable.changes", false);

        /** Include internal data values in alert output tuples */
        public static final boolean INCLUDE_INTERNAL_FIELDS = Util.getBooleanSystemProperty("liveview.alert.include.internalfields", false);
        
        /** Snapshot limit for synchronously invoked alerts */
        public static final int ALERT_SYNCHRONOUS_SNAPSHOT_LIMIT = Util.getIntSystemProperty("liveview.alert.sync.snapshot.limit", 1024 * 1024);
        
        /** Number of milliseconds to wait between connection retries for alert system */
        public static final int ALERT_RECONNECTOR_SLEEP = Util.getIntSystemProperty("liveview.alert.reconnector.sleep.ms", 1000);
        
        /** Number of seconds to wait for alerts to quiesce upon shutdown, before forcing a shutdown */
        public static final int ALERT_SHUTDOWN_TIMEOUT_SECONDS = Util.getIntSystemProperty("liveview.alert.shutdown.timeoutS", 60);
        
        /** Number of seconds alert history is kept */
        public static final int ALERT_MONITOR_HISTORY_SECONDS = Util.getIntSystemProperty("liveview.alert.monitor.history.seconds", 60);
        
        /** When true, alert owner is the authenticated user when setting alert */
        public static final boolean ALERT_SET_CURRENT_USER = Util.getBooleanSystemProperty("liveview.alert.owner.uselogin", true);
        
        /** Register alerts on import */
        public static final boolean ALERTS_REGISTER_ON_IMPORT = Util.getBooleanSystemProperty("liveview.alert.register.on.import", true);
    }

    /**
     * LiveView Alert Actions related properties
     */
    public static class AlertActions {
        /**
         * Every field here is read once, when its nested class is first used. Set the system
         * property before that, because later changes are never seen. These runtimes are read as
         * int and widened to long, so the property must fit in an int.
         */
        public static final long MAX_ACTION_RUNTIME = Util.getIntSystemProperty("liveview.alert.action.maxrunms", 10000);
        public static final long MAX_EXEC_ACTION_RUNTIME = Util.getIntSystemProperty("liveview.alert.action.exec.maxrunms", 10000);
        public static final long MAX_EMAIL_ACTION_RUNTIME = Util.getIntSystemProperty("liveview.alert.action.email.maxrunms", 30000);
        public static final long MAX_INVOKE_HTTP_ACTION_RUNTIME = Util.getIntSystemProperty("liveview.alert.action.invokehttp.maxrunms", 30000);
        /**
         * Caps how many HTTP redirects an invoke-HTTP action follows. The default is 5.
         */
        public static final int MAX_INVOKE_HTTP_REDIRECTIONS_FOLLOWED = Util.getIntSystemProperty("liveview.alert.action.invokehttp.maxredirections", 5);

        /**
         * The delete action gets 30000 ms by default, the same as the email and invoke-HTTP
         * actions, against 10000 for the others.
         */
        public static final long MAX_DELETE_ACTION_RUNTIME = Util.getIntSystemProperty("liveview.alert.action.delete.maxrunms", 30000);
        
        /**
         * Defines how a long an alert record from the lv.alert table is kept is an alert is not renewed.
         */
        public static final long LV_ALERT_TABLE_AGE_OUT_MS = Util.getLongSystemProperty("liveview.alert.action.monitor.ageoutms", 600000);

        /**
         * LiveView Alert Actions can be turned on or off; the OS and Java
         * execution actions are off by default
         */
        public static final boolean EXEC_OS_ACTION_ENABLED = Util.getBooleanSystemProperty("liveview.alert.action.execos.enabled",  false);
        /**
         * Only the Java execution action is off by default here. The OS execution flag above is
         * off too. All other action flags below default to on.
         */
        public static final boolean EXEC_JAVA_ACTION_ENABLED = Util.getBooleanSystemProperty("liveview.alert.action.execjava.enabled",  false);
        public static final boolean PUBLISH_TUPLE_ACTION_ENABLED = Util.getBooleanSystemProperty("liveview.alert.action.publishtuple.enabled",  true);
        public static final boolean SENDTUPLE_ACTION_ENABLED = Util.getBooleanSystemProperty("liveview.alert.action.sendtuple.enabled",  true);
        public static final boolean EMAIL_ACTION_ENABLED = Util.getBooleanSystemProperty("liveview.alert.action.email.enabled",  true);
        public static final boolean DELETE_ACTION_ENABLED = Util.getBooleanSystemProperty("liveview.alert.action.delete.enabled",  true);
        public static final boolean LV_PUBLISH_ACTION_ENABLED = Util.getBooleanSystemProperty("liveview.alert.action.lvpublish.enabled",  true);
        public static final boolean INVOKE_HTTP_ACTION_ENABLED = Util.getBooleanSystemProperty("liveview.alert.action.invokehttp.enabled",  true);

        /**
         * Time delay before clearing publish actions buffer
         */
        public static final int LIVEVIEW_ALERT_PUBLISH_FLUSH_INTERVAL_MS = Util.getIntSystemProperty("liveview.alert.publish.flush.interval", 10);
        
        /**
         * Max number (hard limit) of items before a buffer flush takes place
         */
        public static final int LIVEVIEW_ALERT_PUBLISH_BUFFER_SIZE = Util.getIntSystemProperty("liveview.alert.publish.buffer.size", 1000);

        /**
         * Time delay before clearing sendtuple actions buffer
         */
        public static final int LIVEVIEW_ALERT_SENDTUPLE_FLUSH_INTERVAL_MS = Util.getIntSystemProperty("liveview.alert.sendtuple.flush.interval", 10);
        
        /**
         * Max number (hard limit) of items before a buffer flush takes place for a sendtuple action
         */
        public static final int LIVEVIEW_ALERT_SENDTUPLE_BUFFER_SIZE = Util.getIntSystemProperty("liveview.alert.sendtuple.buffer.size", 0);
        
        
    }

    /**
     * The version fields are compile-time constants, so callers copy their values in at build
     * time. Changing them needs those callers rebuilt too.
     */
    public static class Queries {
        /**
         * The version number of LiveView query implementation
         */
        public static final long LIVEVIEW_QUERY_VERSION = 1;

        /**
         * The query version number as a formatted string
         */
        public static final String LIVEVIEW_QUERY_VERSIONSTRING = "LiveView 1.4";
        
        /**
         * Whether impure functions in the where clause are allowed
         */
        public static final boolean LIVEVIEW_ALLOW_IMPURE_FUNCTION_IN_WHERE =  Util.getBooleanSystemProperty("liveview.allow.impure.inwhere", false);
    }
    
    /**
     * LIVEVIEW_WORKSPACE_VERSION is a compile-time constant and is built into its callers.
     * WORKSPACES_EXPORTABLE_NAME is read from a system property at class load.
     */
    public static class Workspaces  {
        /**
         * The version number of LiveView workspace implementation
         */
        public static final int LIVEVIEW_WORKSPACE_VERSION = 1;

        /**
         * LiveView workspace internal export name
         */
        public static final String WORKSPACES_EXPORTABLE_NAME = Util.getSystemProperty("liveview.workspace.exportable.name", "workspaces");        
    }
        
    /**
     * LiveView Remote Client and Connection Limits
     */
    public static class Server {

        /** These are constants used for negotiating heartbeat intervals for web and server clients */
        public static final int LIVEVIEW_REDUCED_HEARTBEAT_INTERVAL = 1000;
        /**
         * These four are fixed and cannot be set by system property. The default pair uses 100 and
         * 100, the same numbers as the liveview.server.heartbeatms and liveview.heartbeat.max.MS
         * defaults below, but nothing links them.
         */
        public static final int LIVEVIEW_DEFAULT_HEARTBEAT_INTERVAL = 100;
        /**
         * The reduced pair allows a cap five times its interval: 1000 and 5000. The default pair's
         * cap equals its interval.
         */
        public static final int LIVEVIEW_REDUCED_HEARTBEAT_MAX      = 5000;
        public static final int LIVEVIEW_DEFAULT_HEARTBEAT_MAX      = 100;

        /**  maximum server queue for a remote client (default 10k) */
        public static final int LIVEVIEW_CLIENT_MAX_QUEUE_SIZE = Util.getIntSystemProperty("liveview.client.maxqueue.size", 10000);

        /** use an absolute root for the server */
        public static final boolean LIVEVIEW_SERVER_TCDS_ROOT = Util.getBooleanSystemProperty("liveview.server.absolute-root", false);


        /** server heartbeat interval in milliseconds */
        public static final long LIVEVIEW_HEARTBEAT_INTERVAL = Util.getLongSystemProperty("liveview.server.heartbeatms", 100L);
        /** Maximum amount of time inbetween heartbeats from the server, defaults to 100 ms */
        public static final long MAX_MS_BETWEEEN_HEARTBEAT = Util.getLongSystemProperty("liveview.heartbeat.max.MS", 100L);
        /** Maximum amount of records before a mandatory flush */
        public static final int MAX_EVENTS_BEFORE_FLUSH = Util.getIntSystemProperty("liveview.max.flush.events", 100);
        /** Maximum time between mandatory flushes */
        public static final long MAX_MS_BEFORE_FLUSH = Util.getLongSystemProperty("liveview.max.flush.time.MS", 100L);

        /** websockets heartbeat interval in milliseconds */
        public static final long WEBSOCKETS_HEARTBEAT_INTERVAL = Util.getLongSystemProperty("liveview.websockets.heartbeatms", 5000L);
        /** Maximum amount of time inbetween heartbeats from the server, defaults to -1 */
        public static final long WEBSOCKETS_MAX_MS_BETWEEEN_HEARTBEAT = Util.getLongSystemProperty("liveview.websockets.heartbeat.max.MS", -1);
        /** Maximum amount of records before a mandatory flush */
        public static final int WEBSOCKETS_MAX_EVENTS_BEFORE_FLUSH = Util.getIntSystemProperty("liveview.websockets.max.flush.events", 8);
        /** Maximum time between mandatory flushes, defaults to normal MAX_MS_BEFORE_FLUSH*/
        public static final long WEBSOCKETS_MAX_MS_BEFORE_FLUSH = Util.getLongSystemProperty("liveview.websockets.max.flush.time.MS", MAX_MS_BEFORE_FLUSH);


        /** pattern for server shutdown */
        public static final String LIVEVIEW_SERVER_SHUTDOWN_PATTERN = Util.getSystemProperty("liveview.server.shutdown-pattern");

        /** requests and sbar run in process */
        public static final boolean LIVEVIEW_SERVER_QUERYSERVER_SBAR_IN_PROCESS = Util.getBooleanSystemProperty("liveview.server.queryserver-sbar-in-process", true);

        /** try to use sbar */
        public static final boolean LIVEVIEW_SERVER_QUERYSERVER_USE_SBAR = Util.getBooleanSystemProperty("liveview.server.queryserver-use-sbar", true);

        /**
         * Auth property file reload interval, set in seconds and held in milliseconds.
         */
        public static final int RELOAD_AUTH_PROPERTY_INTERVAL_MS = Util.getIntSystemProperty("liveview.security.auth.reload.interval.seconds", 10) * 1000;

        /** allow orderby on DELETE queries (by default true) */
        public static final boolean ALLOW_ORDERBY_DELETE = Util.getBooleanSystemProperty("liveview.enable.delete.orderby", true);

        /** audit an over the wire representation of the query */
        public static final boolean AUDIT_REQUESTS = Util.getBooleanSystemProperty("liveview.enable.request.audit", false);
        

        /** how many tries to wait for a client session on multi-connect */
        public static final int MULTICONNECT_WAIT_TRIES = Util.getIntSystemProperty("liveview.client.multi.wait-tries", 60 * 10);
        
        /**  Port for RPC server (default 10080) */
        public static final int LIVEVIEW_PORT = Util.getIntSystemProperty("liveview.port", LiveViewConnectionFactory.DEFAULT_SERVER_PORT);
        
        /**  Port for RPC server SSL port, -1 if not specified */
        public static final int LIVEVIEW_SSL_PORT = Util.getIntSystemProperty("liveview.ssl.port", -1);
       
        /**  if this is set to true LV will run in ssl mode only. Default value is false*/
        public static final boolean LIVEVIEW_SSL_ONLY = Util.getBooleanSystemProperty("liveview.ssl.only", false);
        
        /**  Use persistent row-level security */
        public static final boolean LIVEVIEW_AUTH_RLS = Util.getBooleanSystemProperty("liveview.auth.rls", true);
        
        /**  Check row-level security for alert queries; can be turned off by setting this property to false
         */
        public static final boolean LIVEVIEW_AUTH_RLS_ON_ALERT_QUERY = Util.getBooleanSystemProperty("liveview.auth.rls.alert.query", true);
        
        /**  Check row-level security for the DELETE_ROWS alert action query; can be turned off by setting this property to false
         */
        public static final boolean LIVEVIEW_AUTH_RLS_ON_DELETE_ROWS_ACTION_QUERY = Util.getBooleanSystemProperty("liveview.auth.rls.delete.rows.action.query", true);

        /**  Check row-level security for the system table view */
        public static final boolean LIVEVIEW_SYSTEM_TABLE_VIEW_RLS_PREDICATE = Util.getBooleanSystemProperty("liveview.auth.rls.view.predicate", false);

        /**  X-Accel-Buffering setting, "NULL" by default  */
        public static final String X_ACCEL_BUFFERING = Util.getSystemProperty("liveview.server.xaccelbuffering", "NULL");
        
        /**  milliseconds for minimum call back */
        public static final long PUB_MINIMUM_CALL_BACK_MILLIS = Util.getIntSystemProperty("liveview.publish.ack.min.callbackms", 100);

        /**  pollSync time out */
        public static final long PUB_POLL_TIME_OUT_MILLIS = Util.getIntSystemProperty("liveview.publish.poll.timeout.ms", 3000);
        

        /**  pool size for the publish ack ask status scheduler */
        public static final int PUB_ACK_ASK_STATUS_SHEDULER_POOL_SIZE = Util.getIntSystemProperty("liveview.publish.ack.ask.status.scheduler.pool", 10);

        /**  milli seconds for system table update frequency */
        public static final long PUB_SYS_TABLE_UPDATE_FREQUENCY = Util.getIntSystemProperty("liveview.publisher.sys.table.updatems", 1000);
        
        /**  update publish sn inline, default is true */
        public static final boolean PUB_SYS_TABLE_PUBLISHSN_UPDATE_INLINE = Util.getBooleanSystemProperty("liveview.publiher.sys.table.inline.update.publishsn", true);
        

        /** By default same publisher cannot connect from another session */
        public static final boolean PUB_ALLOW_DUPLICATE_PUBLISHER_IN_DIFFERENT_SESSIONS = Util.getBooleanSystemProperty("liveview.publisher.allow.duplicates", false);
        
        
        /** By default publisher state is kept */
        public static final boolean PUBLISH_RELIABILITY_AUDIT = Util.getBooleanSystemProperty("liveview.publisher.reliability.audit", true);
        
        /** flush interval to deltas */
        public static final long TABLE_PERSISTENCE_FLUSH_INTERVAL = Util.getIntSystemProperty("liveview.persist.flushms", 10 * 1000);   

        /** does the forwarder log all forwarded requests (a debugging method ) */
        public static final boolean LOG_FORWARDED_REQUESTS = Util.getBooleanSystemProperty("liveview.server.forwards.use", false);

        /** If node can't recover, allow it to startup anyway */
        public static final boolean ALLOW_PEER_NODE_TO_START_ALWAYS_EVEN_IF_RECOVERY_PROBLEMS = Util.getBooleanSystemProperty("liveview.server.peer.start.always", false);
 
        /** run with liveview services only */
        public static final boolean LIVEVIEW_SERVICES_ONLY = Util.getBooleanSystemProperty("liveview.services.only", false);

        /** Default server-wide tablegroup list */
        public static final String SERVER_WIDE_TABLE_GROUPS = Util.getSystemProperty("liveview.server.tablegroups.serverwide", "");

        /**  size of the security buffer for gzip uploads, defaults to 500000 */
        public static final int GZIP_SECURITY_BUFFER = Util.getIntSystemProperty("liveview.server.upload.maxgzip", 500000);
    }

    /**
     * The heartbeat property name is public so other code can look up the same key. The wait
     * defaults to 30 * 1000 = 30000.
     */
    public static class Client {
        /**
         * maximum number of tuple lists buffered by the command line client
         */
        public static final int COMMANDLINE_MAX_BUFFERED_TUPLELIST = Util.getIntSystemProperty("liveview.client.cmdline.max.bufferlist", 1);

        /** 
         * how long to wait for the client command line to flush pending data records (after exit, in seconds)  
         */
        public static final int COMMANDLINE_MAX_FLUSH_WAITTIME_SEC =  Util.getIntSystemProperty("liveview.client.cmdline.max.flush.waittimeS", 10);
        
        /** maximum number of redirect depths, a defense against an infinite loop */
        public static final int LIVEVIEW_REDIRECT_DEPTH_MAX = Util.getIntSystemProperty("liveview.redirect.depth.max", 10);

        /** snapshot default capacity for listener */
        public static final int LISTENER_SNAPSHOT_DEFAULT_CAPACITY = Util.getIntSystemProperty("liveview.client.snapshotquerylistener.default.capacity",1000);
        
        /** Property that overrides the default heartbeat wait period at the client side  */
        public static final String LIVEVIEW_HEARTBEAT_WAIT_MILLIS_PROPERTY = "liveview.heartbeat.wait.millis";
        
        /** Default heartbeat wait period (30 seconds) for the client */
        public static final int LIVEVIEW_HEARTBEAT_WAIT_DEFAULT_MILLIS =  30 * 1000;
        
        /** Heartbeat wait time for the client */
        public static final int LIVEVIEW_HEARTBEAT_WAIT_MILLIS =  Util.getIntSystemProperty(LIVEVIEW_HEARTBEAT_WAIT_MILLIS_PROPERTY, LIVEVIEW_HEARTBEAT_WAIT_DEFAULT_MILLIS);
                
    }

    /**
     * External Connection Properties
     * 
     */
    public static class ExternalConnection {
        /**
         * System property name for specifying the snapshot timeout for an ActiveSpaces query.
         */
        public static final String PROPERTY_NAME_ACTIVESPACES_SNAPSHOT_TIMEOUT = "liveview.activespaces.snapshot.timeout";
        
        /** Report every X records for a StreamBase connection */
        public static final int CONNECTION_STREAMBASE_REPORT_LIMIT = Util.getIntSystemProperty("liveview.streambaseconnection.report.limit", 1000);
        
        /** Report every Xms for a StreamBase connection */
        public static final int CONNECTION_STREAMBASE_REPORT_INTERVAL_MS = Util.getIntSystemProperty("liveview.streambaseconnection.report.intervalMS", 1000);
        
        /** Maximum interval in milliseconds that connections can be idle in pool */
        public static final long MAX_IDLE_MS = Util.getLongSystemProperty("liveview.connectionpool.idletime.ms", 2L * 60L * 1000L);

        /** Do not use query sharing for live ordered by queries */
        public static final boolean UNSHARE_ORDER_BY_LIVE = Util.getBooleanSystemProperty("liveview.queries.sharing.ordered_live", false);

        /** Do not use query sharing for ordered by snapshot queries */
        public static final boolean UNSHARE_ORDER_BY_SNAPSHOTS = Util.getBooleanSystemProperty("liveview.queries.sharing.ordered_snap",false);
        
        /** min number of queries to consider potentially sharing */   
        public static final int QUERY_SHARING_MIN = Util.getIntSystemProperty("liveview.queries.sharing.min",2);
        
        /** query sharing cache size */
        public static final int QUERY_SHARING_CACHE_SIZE = Util.getIntSystemProperty("liveview.queries.sharing.cache.size",10000);     
        
        /** 60 MB */
        public static final long QUERY_SHARING_CACHE_MEM = Util.getLongSystemProperty("liveview.queries.sharing.cache.mem",60L * 1024L * 1024L);     
    }

    /**
     * Database configuration for LiveView use.
     *
     */
    public static class H2Service {
    	
        /** TCP Listener server for JDBC */
        public static final boolean ENABLE_TCP_SERVER = Util.getBooleanSystemProperty("liveview.enable.jdbc", false);

        /** LiveView system data directory */
        public static final String DB_DIR_PROPERTY = Util.getSystemProperty("liveview.systemdata.directory");

        /** JDBC port */
        public static final String JDBC_PORT = Util.getSystemProperty("liveview.jdbc.port", "10081");

        /** database sub directory (starting from liveview.systemdata.directory )*/
        public static final String DB_SUB_DIR = "lv-systemdata";
    }
    
    public static class SecondaryStorage {
        /** Default datasource name for the persisted state store */
        public static final String CONST_LIVEVIEW_PERSISTED_STATE_DATA_SOURCE = "liveviewPersistedStateDataSource";
    	
        /**
         * The prefix is read once at class load, and changing it later has no effect on this
         * field.
         */
        public static final String JDBC_TABLE_PREFIX = Util.getSystemProperty("liveview.jdbc.table.prefix", "");

        /** Store type to use, default is H2 */ 
        public static final String STORE_TYPE = Util.getSystemProperty("liveview.persistedstate.store.type", "H2");
        
        /** bean name corresponding to the datasource for metadata store */ 
        public static final String JDBC_DATA_SOURCE_FOR_METADATA = Util.getSystemProperty("liveview.persistedstate.jdbc.datasource", CONST_LIVEVIEW_PERSISTED_STATE_DATA_SOURCE);
        
        /**
         * Off by default.
         */
        public static final boolean JDBC_TABLE_CASE_SENSITIVE_CHECK = Util.getBooleanSystemProperty("liveview.jdbc.table.case.sensitive.check", false);
        
        /**
         * Defaults to -1, which no character count can be, so readers must treat it as a sentinel
         * and not as a length.
         */
        public static final int JDBC_TABLE_NAME_MAX_CHAR = Util.getIntSystemProperty("liveview.jdbc.table.name.char.length", -1);
        
        /**
         * Defaults to -1 as well, a sentinel and not a prefix length.
         */
        public static final int JDBC_TABLE_PREFIX_MAX_CHAR = Util.getIntSystemProperty("liveview.jdbc.table.prefix.char.length", -1);
        
        /**
         * Defaults to 5.
         */
        public static final int JDBC_TABLE_SUFFIX_MIN_CHAR = Util.getIntSystemProperty("liveview.jdbc.table.suffix.min.char.length", 5);  

        /** maximum number of retries to generate a key */
        public static final int JDBC_NEXT_ID_RETRY_COUNT = Util.getIntSystemProperty("liveview.jdbc.nextid.retry.count", 100);	

        /**
         * JDBC import at startup is off by default.
         */
        public static final boolean IMPORT_TO_JDBC_ON_STARTUP = Util.getBooleanSystemProperty("liveview.store.jdbc.import",false);

        /**
         * H2 import at startup is off by default.
         */
        public static final boolean IMPORT_TO_H2_ON_STARTUP = Util.getBooleanSystemProperty("liveview.store.h2.import", false);
        
        /**
         * DTM import at startup is on by default, unlike the JDBC and H2 imports above.
         */
        public static final boolean IMPORT_TO_DTM_ON_STARTUP = Util.getBooleanSystemProperty("liveview.store.dtm.import", true);
        
        /**
         * The policy is kept as a name string and not as a DATA_POLICY constant, so a value that
         * matches no policy is not rejected here. Reading the default loads the DATA_POLICY enum
         * when this class initializes.
         */
        public static final String IMPORT_POLICY_USAGE_ON_STARTUP = Util.getSystemProperty("liveview.store.import.policy",ServerUtilityDataProvider.DATA_POLICY.ABORT.getName());

        /**
         * Off by default.
         */
        public static final boolean IGNORE_UNSUPPORTED_RESOURCES_ON_STARTUP = Util.getBooleanSystemProperty("liveview.metadata.ignore.unsupported.resources",false);
        
        /**
         * No default is passed for the file name.
         */
        public static final String RESOURCE_FILE_FOR_INITIALIZING_STORE = Util.getSystemProperty("liveview.metadata.resource.file.name");
        
        /**
         * No default is passed for the file location.
         */
        public static final String RESOURCE_FILE_LOCATION_FOR_INITIALIZING_STORE = Util.getSystemProperty("liveview.metadata.resource.file.location");

        /**
         * The default provider is given as a class name string, so this file does not need that
         * class to compile.
         */
        public static final String RESOURCE_PROVIDER_FOR_INITIALIZING_STORE = Util.getSystemProperty("liveview.metadata.resource.provider","com.melnodor.liveview.server.core.LiveViewMetaDataProvider");

        /**
         * Off by default.
         */
        public static final boolean RESOURCE_FORCE_LOADING = Util.getBooleanSystemProperty("liveview.metadata.force.load",false);
        
        /**
         * Kept as a string and not parsed here. No default is passed.
         */
        public static final String JDBC_LONG_VARBINARY_LENGTH = Util.getSystemProperty("liveview.metadata.jdbc.longvarbinary.length");

        /**
         * Kept as a string and not parsed here. No default is passed.
         */
        public static final String JDBC_VARBINARY_LENGTH = Util.getSystemProperty("liveview.metadata.jdbc.varbinary.length");
        
        /**
         * The default is the string "1000" and not a number. Readers must parse it themselves.
         */
        public static final String JDBC_WORKSPACE_META_VARBINARY_LENGTH = Util.getSystemProperty("liveview.metadata.workspacemeta.jdbc.varbinary.length", "1000");
        
    }

    /**
     * NOMASTER_CLUSTER_ALERTS is the inverse of liveview.cluster.alert.enabled. Example:
     * liveview.services.only is unset, so the property defaults to true and the field is false.
     * Setting liveview.cluster.alert.enabled=false makes the field true. Reading
     * Server.LIVEVIEW_SERVICES_ONLY initializes Server first.
     */
    public static class Cluster {
         
        /** preferred query scope, default is local */ 
        public static final String PREFFERED_QUERY_SCOPE  = Util.getSystemProperty("liveview.metadata.preferred.query.scope", "local");

        /** override availability zone for liveview tables created in DTM, default is LIVEVIEW_METADATA_AVAILABILITY */ 
        public static final String IMPLICIT_AVAIL_ZONE_FOR_META  = Util.getSystemProperty("liveview.metadata.implicit.availability.zone", "LIVEVIEW_METADATA_AVAILABILITY");

        /** override replication count for liveview tables created in DTM, default is 1000 */ 
        public static final int IMPLICIT_REPLICATION_COUNT  = Util.getIntSystemProperty("liveview.metadata.implicit.replication.count", 1000);
        
      /** override distribution policy for liveview tables created in DTM, default is LIVEVIEW_METADATA_DISTRIBUTION */ 
        public static final String IMPLICIT_DISTRIBUTION_POLICY_FOR_META  = Util.getSystemProperty("liveview.metadata.implicit.distribution.policy", "LIVEVIEW_METADATA_DISTRIBUTION");

        /** default peer authentication string for clusters */
        public static final String PEERING_AUTH = Util.getSystemProperty("liveview.cluster.peering.auth", "");
        
     	/** Turns on use DTM alerts */
        public static final boolean USE_CLUSTER_ALERTS = Util.getBooleanSystemProperty("liveview.cluster.dtm.alert.enabled", true);
        
    	/** Turns on  use cluster alerts for clusters without a master */
        public static final boolean NOMASTER_CLUSTER_ALERTS = !Util.getBooleanSystemProperty("liveview.cluster.alert.enabled", !Server.LIVEVIEW_SERVICES_ONLY);
        
        /** how long nodes have before they get cleaned up from the cache */
        public static final int MS_CACHE_TIEMOUT =  Util.getIntSystemProperty("liveview.cluster.alert.known.tiemout", 15000);
        
        /**
         * Read as a long. Defaults to 5000.
         */
        public static final long MS_AUDITOR_INTERVAL =  Util.getLongSystemProperty("liveview.cluster.alert.auditor.interval", 5000L);
        
        /** fork a debug VM */
        public static final boolean ENABLE_DEBUGGING = Util.getBooleanSystemProperty("liveview.cluster.debug.vm", false);
    }
    
    /**
     * The default for the filtered users is the value of liveview.internal.username, read at the
     * same moment. If that property is set later, this list never sees it.
     */
    public static class Metrics {
        /**
         * indicates whether metrics should be used or not, set by the
         * system property "liveview.metrics".
         */
        public static final boolean USE_METRICS =  Util.getBooleanSystemProperty("liveview.metrics", true);        
        
        /**
         * comma-separated list of users who should be excluded from metrics
         * statistics. Defaults to liveview.internal.username.
         */
        public final static String FILTERED_METRICS_USERS = Util.getSystemProperty("liveview.metrics.filtered.users", Util.getSystemProperty("liveview.internal.username"));
    }
}
