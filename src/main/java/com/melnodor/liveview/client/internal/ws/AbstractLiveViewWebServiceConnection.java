/*
 * Implements a client connection that talks to the server over HTTP with JAX-RS (Jersey on the
 * Apache HTTP connector), exchanging JAXB XML requests and responses. The constructor parses the
 * connection URI and builds the HTTP client, with Kerberos and TLS when configured, and creates
 * the fixed web targets. It then connects to obtain a session id and settles client capabilities
 * and the publisher protocol version. Most operations build a Request and pass it through service,
 * which posts it, follows redirects by hand and turns failure replies and transport errors into
 * LiveViewException. Queries and publishers are kept in concurrent maps so that close can notify
 * and shut them down before sending a disconnect.
 */
package com.melnodor.liveview.client.internal.ws;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.melnodor.liveview.client.AbstractTable;
import com.melnodor.liveview.client.ConnectionClosedEvent;
import com.melnodor.liveview.client.ConnectionConfig;
import com.melnodor.liveview.client.ConnectionListener;
import com.melnodor.liveview.client.DataStatus;
import com.melnodor.liveview.client.DeleteQueryListener;
import com.melnodor.liveview.client.LiveResult;
import com.melnodor.liveview.client.LiveViewClientCapability;
import com.melnodor.liveview.client.LiveViewConnectionCanceledException;
import com.melnodor.liveview.client.LiveViewConnectionFactory;
import com.melnodor.liveview.client.LiveViewException;
import com.melnodor.liveview.client.LiveViewExceptionType;
import com.melnodor.liveview.client.LiveViewMultiConnection;
import com.melnodor.liveview.client.LiveViewPermission;
import com.melnodor.liveview.client.LiveViewProperties;
import com.melnodor.liveview.client.LiveViewQueryLanguage;
import com.melnodor.liveview.client.LiveViewQueryType;
import com.melnodor.liveview.client.LiveViewServerCapability;
import com.melnodor.liveview.client.LiveViewTableCapability;
import com.melnodor.liveview.client.NoSuchCapabilityException;
import com.melnodor.liveview.client.NullProgressMonitor;
import com.melnodor.liveview.client.ProgressMonitor;
import com.melnodor.liveview.client.PubListenerConfig;
import com.melnodor.liveview.client.PublisherListener;
import com.melnodor.liveview.client.PublisherStatus;
import com.melnodor.liveview.client.Query;
import com.melnodor.liveview.client.QueryConfig;
import com.melnodor.liveview.client.QueryExceptionEvent;
import com.melnodor.liveview.client.QueryListener;
import com.melnodor.liveview.client.SemanticInterpretation;
import com.melnodor.liveview.client.SendTupleInfo;
import com.melnodor.liveview.client.SnapshotQueryListener;
import com.melnodor.liveview.client.SnapshotResult;
import com.melnodor.liveview.client.Table;
import com.melnodor.liveview.client.TableAdminManager;
import com.melnodor.liveview.client.TableListListener;
import com.melnodor.liveview.client.TablePublisher;
import com.melnodor.liveview.client.ValidationErrorsException;
import com.melnodor.liveview.client.alert.AlertManager;
import com.melnodor.liveview.client.clientcontrol.ClientController;
import com.melnodor.liveview.client.internal.AlertManagerImpl;
import com.melnodor.liveview.client.internal.ClientControllerImpl;
import com.melnodor.liveview.client.internal.ServerUtilityDataProviderImpl;
import com.melnodor.liveview.client.internal.sb.TableListListenerManager;
import com.melnodor.liveview.client.internal.workspace.WorkspaceMetadata;
import com.melnodor.liveview.client.internal.workspace.WorkspaceNotFoundException;
import com.melnodor.liveview.client.serverdatautility.ServerUtilityDataProvider;
import com.melnodor.liveview.client.serverdatautility.StreambaseStreams;
import com.melnodor.liveview.client.util.Wrap;
import com.melnodor.liveview.internal.protocol.jaxb.AlertRule;
import com.melnodor.liveview.internal.protocol.jaxb.ClientType;
import com.melnodor.liveview.internal.protocol.jaxb.EmptyType;
import com.melnodor.liveview.internal.protocol.jaxb.ErrorType;
import com.melnodor.liveview.internal.protocol.jaxb.ExternalConnectionTypeType;
import com.melnodor.liveview.internal.protocol.jaxb.ExternalConnectionWrapper;
import com.melnodor.liveview.internal.protocol.jaxb.ExternalServerConnectionType;
import com.melnodor.liveview.internal.protocol.jaxb.FieldInterpretationType;
import com.melnodor.liveview.internal.protocol.jaxb.LiveViewConnectionInfo;
import com.melnodor.liveview.internal.protocol.jaxb.Publisher;
import com.melnodor.liveview.internal.protocol.jaxb.Request;
import com.melnodor.liveview.internal.protocol.jaxb.ResponseStatusType;
import com.melnodor.liveview.internal.protocol.jaxb.RetryParametersType;
import com.melnodor.liveview.internal.protocol.jaxb.SendTupleInfoRequest;
import com.melnodor.liveview.internal.protocol.jaxb.SendTupleInfoResponse;
import com.melnodor.liveview.internal.protocol.jaxb.SendTupleRequest;
import com.melnodor.liveview.internal.protocol.jaxb.SendTupleResponse;
import com.melnodor.liveview.internal.protocol.jaxb.ServerState;
import com.melnodor.liveview.internal.protocol.jaxb.SimpleResponse;
import com.melnodor.liveview.internal.protocol.jaxb.VersionType;
import com.melnodor.liveview.internal.protocol.jaxb.WorkspaceJAXBObject;
import com.melnodor.liveview.util.EnumUtil;
import com.melnodor.liveview.util.zip.IOUtils;
import com.melnodor.liveview.util.zip.ZipWorkspaceUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import com.melnodor.sb.Schema;
import com.melnodor.sb.StreamBaseException;
import com.melnodor.sb.Timestamp;
import com.melnodor.sb.Tuple;
import com.melnodor.sb.TupleJSONUtil;
import com.melnodor.sb.client.StreamBaseURI;
import com.melnodor.sb.util.Msg;
import com.melnodor.sb.util.Util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;
import java.util.zip.ZipInputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.TrustManagerFactory;
import javax.ws.rs.InternalServerErrorException;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.apache.http.auth.AuthScope;
import org.apache.http.auth.KerberosCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.glassfish.jersey.apache.connector.ApacheConnectorProvider;
import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.client.RequestEntityProcessing;
import org.glassfish.jersey.client.authentication.HttpAuthenticationFeature;
import org.glassfish.jersey.client.filter.EncodingFilter;
import org.glassfish.jersey.client.spi.CachingConnectorProvider;
import org.glassfish.jersey.message.GZipEncoder;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.Oid;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The synchronized methods share the instance monitor, so requests sent through service, callREST,
 * callPost and the redirect helpers run one at a time per connection. close itself is not
 * synchronized, but its shutdown work in synchClose is.
 */
public abstract class AbstractLiveViewWebServiceConnection implements InternalLiveViewConnection {
    /**
     * checkDepth fails only when the depth is greater than this value, so a request may be
     * redirected this many times before REDIRECT_TOO_DEEP is raised.
     */
    protected static final int REDIRECT_DEPTH = LiveViewProperties.Client.LIVEVIEW_REDIRECT_DEPTH_MAX;

    /**
     * Assigned in the constructor before createApacheClient runs, because that method already logs
     * Kerberos and keystore warnings.
     */
    private final Logger LOG;
    /**
     * Admin endpoints sit under this root; adminService with a service name and callAdminREST
     * append to it.
     */
    private static final String LV_ADMIN_ROOT = "/lv/admin/";
    private static final String ADMIN_REQUESTS = LV_ADMIN_ROOT + "service.xml";
    /**
     * Client endpoint root; callREST and callPost put it in front of the service name they are
     * given.
     */
    public static final String LV_CLIENT_ROOT = "/lv/client/";
    private static final String SERVICE_REQUESTS = LV_CLIENT_ROOT + "service.xml";
    private static final String TABLEPROVIDER_REQUESTS = LV_CLIENT_ROOT + "add-table-provider.xml";
    private static final String UPLOAD_WORKSPACE_REQUEST = LV_CLIENT_ROOT + "upload-workspace";
    private static final String DOWNLOAD_WORKSPACE_REQUEST = LV_CLIENT_ROOT + "download-workspace";
    private static final String CONNECT_REQUEST = LV_CLIENT_ROOT + "connect.xml";
    /**
     * Binary publish endpoint; getTablePublisher hands its target to every publisher it creates.
     */
    private static final String PUBLISH_STREAM = LV_CLIENT_ROOT + "publish-tuples.bin";
    /**
     * Capabilities assumed for a table whose description carries no capability list. PUBLISH is
     * not among them, so getTablePublisher rejects such tables.
     */
    private static final EnumSet<LiveViewTableCapability> PRE_LV1_4_CAPABILITIES
            = EnumSet.of(LiveViewTableCapability.SNAPSHOT,
                    LiveViewTableCapability.CONTINUOUS, LiveViewTableCapability.ALERT_RULES,
                    LiveViewTableCapability.DELETE);

    /**
     * Target for connect.xml. It is created after basic authentication has been registered on the
     * client.
     */
    private WebTarget connectResource;
    /**
     * Taken from the unique id in the connect reply. It stays null if the reply has no connect
     * element.
     */
    private String sessionId;
    private final WebTarget adminDefaultServiceResource;
    private final WebTarget serviceResource;
    private final WebTarget publishResource;
    private final WebTarget uploadWorkspaceResource;
    private final WebTarget downloadWorkspaceResource;

    private final WebTarget tableProviderResource;
    /**
     * Chosen in the constructor from the PublishV2 capability and passed to each publisher created
     * by getTablePublisher.
     */
    private AbstractTablePublisher.PublisherVersion publisherVersion = null;
    /**
     * Flipped once by close through compareAndSet. validateOpen reads it, so service and connect
     * refuse requests once it is true.
     */
    protected AtomicBoolean isClosed = new AtomicBoolean(false);
    /**
     * Connection URI with the default port filled in when none was given. Its query supplies
     * properties, and its user info supplies the fallback credentials.
     */
    protected final URI baseServerUri;
    /**
     * Live queries by id. registerQuery adds entries, remove drops them, and synchClose notifies
     * and closes each one still present.
     */
    protected final Map<Short, WebServiceQuery> queries = new ConcurrentHashMap<>();
    /**
     * Publishers keyed by the publisher name and the table name joined with an underscore;
     * removePublisher builds the same key.
     */
    protected final Map<String, TablePublisher> publishers = new ConcurrentHashMap<>();
    protected final Client client;
    /**
     * Selects https in makeServiceUri and the TLS setup in createApacheClient; the scheme of the
     * URI passed in is not consulted for this.
     */
    protected final boolean useSSL;
    /**
     * Next query id, advanced by the synchronized registerQuery overloads, by describeQuery and by
     * the kill-with-predicate helper. As a short it wraps from 32767 to -32768.
     */
    private short queryCounter = 1;
    protected Thread retrieveThread;
    /**
     * Receives the ConnectionClosedEvent dispatched by close.
     */
    private ConnectionListener connectionListener;

    /**
     * Created for the first non-null table list listener and discarded on unregistration. Once its
     * snapshot is complete, listTables answers from it instead of asking the server.
     */
    private TableListListenerManager tllManager = null;
    /**
     * URL-decoded query parameters of the connection URI, such as client-info and
     * include-sys-tables.
     */
    protected final Properties properties = new Properties();
    /**
     * Client capabilities from the config. When null, hasClientCapability falls back to the
     * current default set, and the connect step sends the default CSV.
     */
    private EnumSet<LiveViewClientCapability> capabilities;
    /**
     * When set, getTablePublisher refuses to create publishers.
     */
    private LiveViewMultiConnection multiConnection;
    /**
     * Heartbeat wait in milliseconds; setHeartBeatWaitTime keeps only values above 1000.
     */
    private long heartBeatWaitTime = LiveViewProperties.Client.LIVEVIEW_HEARTBEAT_WAIT_MILLIS;
    /**
     * HTTP read timeout, five minutes unless the system property overrides it. Field initializers
     * run before the constructor body, so the value is already set when createApacheClient reads
     * it.
     */
    private Integer readWaitTime = Util.getIntSystemProperty("liveview.read.timeout.millis", 5 * 60 * 1000);
    /**
     * HTTP connect timeout, thirty seconds unless overridden, set up the same way as the read
     * timeout.
     */
    private Integer connectWaitTime = Util.getIntSystemProperty("liveview.connection.start.timeout.millis", 30 * 1000);

    private AlertManager alertManager;
    private ClientController clientController;
    private ServerUtilityDataProvider serverUtilitydataProvider;
    /**
     * Attached to query registrations and reliable publisher registrations; it is set from outside
     * through setChannelId.
     */
    private String channelId;

    // jackson converter
    ObjectMapper mapper = new ObjectMapper();

    public AbstractLiveViewWebServiceConnection(ConnectionConfig config, ClientType clientType)
            throws LiveViewException {
        // Delegates with useSSL false, so the plain default port is filled in when the URI has
        // none.
        this(config, clientType, false);
    }

    public AbstractLiveViewWebServiceConnection(ConnectionConfig config, ClientType clientType, boolean useSSL)
            throws LiveViewException {
        URI tempUri;
        this.useSSL = useSSL;
        // Port used when the URI gives none; it depends only on useSSL.
        int defaultPort = (useSSL ? LiveViewConnectionFactory.DEFAULT_SERVER_SSL_PORT
                : LiveViewConnectionFactory.DEFAULT_SERVER_PORT);
        LOG = LoggerFactory.getLogger(AbstractLiveViewWebServiceConnection.class);

        // A null monitor is replaced by a no-op one. The config value is checked again further
        // down to choose between the retrying connect and the single-attempt connect.
        ProgressMonitor monitor = config.getConnectionMonitor() == null ? new NullProgressMonitor()
                : config.getConnectionMonitor();
        String uriStr = config.getUri();
        if (uriStr.endsWith("/")) {
            uriStr = uriStr.substring(0, uriStr.length() - 1);
        }

        try {
            try {
                tempUri = new URI(uriStr);

                if (tempUri.getPort() == -1) {
                    baseServerUri = new URI(tempUri.getScheme(), tempUri.getUserInfo(),
                            tempUri.getHost(), defaultPort, tempUri.getPath(), tempUri.getQuery(), null);
                } else {
                    baseServerUri = tempUri;
                }

                // Display copy without the query and with the password masked. It is used only in
                // the progress message, so secrets from the user info or the query do not reach
                // the monitor.
                URI noQueryNoPasswordURI = new URI(tempUri.getScheme(),
                        obfuscatePassword(tempUri.getUserInfo()), tempUri.getHost(),
                        (tempUri.getPort() == -1) ? defaultPort : tempUri.getPort(), tempUri.getPath(),
                        null, null);
                monitor.beginTask(MessageFormat.format("Connecting to {0}...", noQueryNoPasswordURI), -1);

                // The raw query is passed in so that createApacheClient can read x509-* keystore
                // settings from it.
                client = createApacheClient(tempUri.getQuery());
                serviceResource = newResource(SERVICE_REQUESTS);
                uploadWorkspaceResource = newResource(UPLOAD_WORKSPACE_REQUEST);
                downloadWorkspaceResource = newResource(DOWNLOAD_WORKSPACE_REQUEST);

                adminDefaultServiceResource = newResource(ADMIN_REQUESTS);
                tableProviderResource = newResource(TABLEPROVIDER_REQUESTS);

            } catch (URISyntaxException | UnsupportedEncodingException e) {
                // URISyntaxException comes from building URIs, and UnsupportedEncodingException
                // from URL decoding in createApacheClient; both are reported as an invalid connect
                // URI.
                throw LiveViewExceptionType.INVALID_CONNECT_URI.error(e, uriStr);
            }

            try {

                // Each name=value pair is URL-decoded into properties, and a name without '=' maps
                // to an empty string. For example, ?client-info=a%20b&include-sys-tables yields
                // client-info "a b" and include-sys-tables "".
                if (baseServerUri.getQuery() != null && !baseServerUri.getQuery().isEmpty()) {
                    for (String param : baseServerUri.getRawQuery().split("&")) {
                        String[] nv = param.split("=");
                        // only the name is logged, values may hold passwords
                        LOG.trace("Parsing param {}", nv[0]);
                        properties.setProperty(URLDecoder.decode(nv[0], "UTF-8"),
                                nv.length == 1 ? "" : URLDecoder.decode(nv[1], "UTF-8"));
                    }
                }
            } catch (Throwable t) {
                LOG.trace("Error parsing query string", t);
                // this includes StringIndexOutOfBounds exceptions
                throw LiveViewExceptionType.INVALID_CONNECT_URI.error(t, uriStr);
            }
            final String username, password;

            // URI user info is used only when the config gives no username. It is split on colons:
            // user:secret yields user and secret, and user alone yields an empty password.
            if (config.getUsername() == null && baseServerUri.getUserInfo() != null) {
                String[] usernameAndPassword = baseServerUri.getUserInfo().split(":");
                username = usernameAndPassword[0];
                password = (usernameAndPassword.length > 1) ? usernameAndPassword[1] : "";
            } else {
                username = config.getUsername();
                password = (config.getPassword() == null) ? "" : config.getPassword();
            }
            connectionListener = config.getListener();

            // Non-preemptive basic authentication sends the credentials only after the server
            // answers with an authentication challenge.
            HttpAuthenticationFeature baf = HttpAuthenticationFeature.basicBuilder().nonPreemptive()
                    .credentials(username, password).build();

            // With no username at all, no authentication feature is registered.
            if (username != null) {
                client.register(baf);
            }
            connectResource = newResource(CONNECT_REQUEST);
            publishResource = newResource(PUBLISH_STREAM);

            // Compression registers the gzip encoder and the encoding filter on the shared client,
            // which every target made from it uses.
            if (config.isCompress()) {
                client.register(GZipEncoder.class);
                client.register(EncodingFilter.class);
            }

            Request req = new Request();
            Request.Connect conn = new Request.Connect();
            req.setConnect(conn);
            conn.setClientType(clientType);

            // A client-info value from the URI query is forwarded in the connect request.
            if (properties.getProperty("client-info") != null) {
                conn.setClientInfo(properties.getProperty("client-info"));
            }

            // Only a caller-supplied monitor selects the retrying connect, which keeps trying
            // until it succeeds, is cancelled or hits a non-retryable error.
            if (config.getConnectionMonitor() != null) {
                // interruptible and retryable connect
                connect(req, monitor);
            } else {
                // synchronous, non-retryable connect
                connect(req);
            }

            monitor.worked(1);

            // hasCapability fetches and caches the server capabilities here, as the first request
            // after connect. A server that tracks client versions is told the client capabilities:
            // the configured set as CSV, or the current default CSV.
            if (hasCapability(LiveViewServerCapability.ClientVersionAware.class)) {
                Map<String, String> args = new HashMap<>();
                capabilities = config.getCapabilities();
                String capabilitiesCSV
                        = capabilities != null ? EnumUtil.toCSV(capabilities) : LiveViewClientCapability.CURRENT_LV_CLIENT_CAPABILITIES_CSV;
                args.put("client-capabilities", capabilitiesCSV);
                callREST(SimpleResponse.class, "client-capabilities.xml", args);
            }
            // The publisher protocol follows the server: V2 only when PublishV2 is present, V1
            // otherwise.
            if (hasCapability(LiveViewServerCapability.PublishV2.class)) {
                publisherVersion = AbstractTablePublisher.PublisherVersion.V2;
            } else {
                publisherVersion = AbstractTablePublisher.PublisherVersion.V1;
            }

            monitor.worked(1);
        } catch (URISyntaxException e) {
            // Raised by newResource for the connect and publish targets.
            throw LiveViewExceptionType.INVALID_CONNECT_URI.error(e, uriStr);
        } finally {
            // Runs on both success and failure, so the monitor is finished even when the
            // constructor throws.
            monitor.done();
        }
    }

    /**
     * Masks everything after the first colon with six asterisks, so the real password length is
     * not shown either. For example, user:secret becomes user:******; user info without a colon is
     * returned unchanged, and null stays null.
     */
    private static String obfuscatePassword(String userInfo) {
        if (userInfo == null)
            return null;

        final int firstColonIndex = userInfo.indexOf(':');
        if (firstColonIndex >= 0) {
            final String leftSideWithColon = userInfo.substring(0, firstColonIndex + 1);
            final String obfPwd = StringUtils.repeat('*', 6);
            return leftSideWithColon + obfPwd;
        } else {
            return userInfo;
        }
    }

    /**
     * Builds the JAX-RS client on the Apache connector with buffered request bodies. It adds
     * Kerberos credentials when a JAAS login config is set and, when useSSL is true, an SSL
     * context taken from a named profile or built from keystore settings. It is called from the
     * constructor and reads only fields that are already initialized by then.
     */
    public Client createApacheClient(String query) throws UnsupportedEncodingException {

        ClientConfig clientConfig = new ClientConfig();

        clientConfig.connectorProvider(new CachingConnectorProvider(new ApacheConnectorProvider()));

        // Buffered processing sends request bodies with a known length instead of chunked transfer
        // encoding.
        clientConfig.property("jersey.config.client.request.entity.processing", RequestEntityProcessing.BUFFERED);

        // Sentinel default: System.getProperty returns this exact object when the property is
        // absent, so the identity comparison below tests only whether a JAAS login config is set.
        final String tokenId = "As long as \0 string deduplication \0 is not implemented, this shouldn't fail \0 also no filesystem supports nulls";

        if (System.getProperty("java.security.auth.login.config", tokenId) != tokenId) {
            // An unset useSubjectCredsOnly only produces a warning; the Kerberos setup still goes
            // ahead.
            if (System.getProperty("javax.security.auth.useSubjectCredsOnly", "unset").equals("unset")) {
                LOG.warn(
                        "javax.security.auth.useSubjectCredsOnly is not set to false. This is probably a misconfiguration. Set to true to silence this warning");
            }

            // Uses the default GSS initiator credential with the maximum lifetime. The AuthScope
            // with null host, port -1 and null realm matches any server.
            try {
                CredentialsProvider cp = new BasicCredentialsProvider();
                cp.setCredentials(new AuthScope(null, -1, null),
                        new KerberosCredentials(GSSManager.getInstance().createCredential(null, Integer.MAX_VALUE,
                                (Oid) null, GSSCredential.INITIATE_ONLY)));

                clientConfig.property("jersey.config.apache.client.credentialsProvider", cp);
            } catch (GSSException e) {
                // If Kerberos setup fails, the error is logged and the client continues without
                // those credentials.
                LOG.warn("Error enabling kerberos", e);
            }
        }

        // This plain client is replaced below when TLS is on; the replacement reuses the same
        // config.
        Client tclient = ClientBuilder.newClient(clientConfig);
        if (useSSL) {
            String KEYSTORE = "";
            String KEYSTORETYPE = "";
            String KEYSTOREPASSWORD = "";
            String TRUSTSTORE = "";
            String TRUSTSTORETYPE = "";
            String TRUSTSTOREPASSWORD = "";

            SSLContext sslctx;

            String secureCommProfileName
                    = Util.getSystemProperty("liveview.internal.client.secure.communication.profile.name");
            // A named secure-communication profile, when set, takes precedence over all keystore
            // system properties and URI parameters.
            if (secureCommProfileName != null) {
                sslctx = getInternalSecureCommSSLContext(secureCommProfileName);
            } else {
                // System properties supply the starting values, with JKS as the default store
                // type.
                KEYSTORE = Util.getSystemProperty("liveview.ssl.keyStore");
                KEYSTORETYPE = Util.getSystemProperty("liveview.ssl.keyStoreType", "JKS");
                KEYSTOREPASSWORD = Util.getSystemProperty("liveview.ssl.keyStorePassword");
                TRUSTSTORE = Util.getSystemProperty("javax.net.ssl.trustStore");
                TRUSTSTORETYPE = Util.getSystemProperty("javax.net.ssl.trustStoreType", "JKS");
                TRUSTSTOREPASSWORD = Util.getSystemProperty("javax.net.ssl.trustStorePassword");

                // URI parameters override the system properties. Only pairs starting with
                // x509-keystore or x509-truststore are read, because the same query can carry
                // parameters for other connectors. For example, x509-truststore=%2Ftmp%2Fts.jks
                // sets TRUSTSTORE to /tmp/ts.jks.
                if (query != null) {

                    String[] bits = query.split("&");
                    for (String bit : bits) {
                        // we could have different protocol connectors using '&', careful
                        if (bit.startsWith("x509-keystore") || bit.startsWith("x509-truststore")) {
                            String[] nv = bit.split("=");
                            switch (nv[0]) {
                                case "x509-keystore":
                                    KEYSTORE = URLDecoder.decode(nv[1], "UTF-8");
                                    break;
                                case "x509-keystore-password":
                                    KEYSTOREPASSWORD = URLDecoder.decode(nv[1], "UTF-8");
                                    break;
                                case "x509-keystore-type":
                                    KEYSTORETYPE = URLDecoder.decode(nv[1], "UTF-8");
                                    break;
                                case "x509-truststore":
                                    TRUSTSTORE = URLDecoder.decode(nv[1], "UTF-8");
                                    break;
                                case "x509-truststore-password":
                                    TRUSTSTOREPASSWORD = URLDecoder.decode(nv[1], "UTF-8");
                                    break;
                                case "x509-truststore-type":
                                    TRUSTSTORETYPE = URLDecoder.decode(nv[1], "UTF-8");
                                    break;
                                default:
                                    LOG.warn(Msg.format("Could not decode attribute: {0}", nv[0]));
                            }
                        }
                    }
                }

                try {
                    // A trust store is loaded only when both its path and its password are
                    // non-empty. Otherwise init with a null store uses the JVM default trust
                    // store.
                    TrustManagerFactory tmf = TrustManagerFactory.getInstance("SunX509");

                    if (TRUSTSTORE != null && TRUSTSTORE.length() > 0 && TRUSTSTOREPASSWORD != null
                            && TRUSTSTOREPASSWORD.length() > 0) {
                        KeyStore ts = KeyStore.getInstance(TRUSTSTORETYPE);
                        try (FileInputStream fis = new FileInputStream(TRUSTSTORE)) {
                            ts.load(fis, TRUSTSTOREPASSWORD.toCharArray());
                        }
                        tmf.init(ts);
                    } else {
                        tmf.init((KeyStore) null);
                    }

                    KeyManagerFactory kmf;
                    // Client keys are offered only when the keystore path and password are both
                    // non-empty. The store password also serves as the key password.
                    if (KEYSTORE != null && KEYSTORE.length() > 0 && KEYSTOREPASSWORD != null
                            && KEYSTOREPASSWORD.length() > 0) {
                        KeyStore ks = KeyStore.getInstance(KEYSTORETYPE);
                        try (FileInputStream fis = new FileInputStream(KEYSTORE)) {
                            ks.load(fis, KEYSTOREPASSWORD.toCharArray());
                        }

                        kmf = KeyManagerFactory.getInstance("SunX509");
                        kmf.init(ks, KEYSTOREPASSWORD.toCharArray());
                    } else {
                        kmf = null;
                    }

                    // Creates a TLSv1.2 context with a fresh SecureRandom. Any failure while
                    // loading stores or building the context is rethrown unchecked, which aborts
                    // construction.
                    sslctx = SSLContext.getInstance("TLSv1.2");
                    sslctx.init(kmf == null ? null : kmf.getKeyManagers(), tmf == null ? null : tmf.getTrustManagers(),
                            new SecureRandom());

                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            tclient = ClientBuilder.newBuilder().withConfig(clientConfig).sslContext(sslctx).build();
        }
        // Redirect following and both timeouts, in milliseconds, apply to whichever client was
        // built above.
        tclient.property("jersey.config.client.followRedirects", true);

        tclient.property("jersey.config.client.connectTimeout", connectWaitTime);
        tclient.property("jersey.config.client.readTimeout", readWaitTime);

        return tclient;
    }

    CookieHandler cookiehadnler = new CookieManager();

    /**
     * Targets a path under the base URI. A '?' in the path is kept as a raw, already encoded query
     * by makeServiceUri.
     */
    public WebTarget newResource(String path) throws URISyntaxException {
        return client.target(makeServiceUri(path));
    }

    /**
     * Builds targets the same way as newResource; synchClose uses it for the disconnect request.
     */
    protected WebTarget newAsyncResource(String path) throws URISyntaxException {
        return client.target(makeServiceUri(path));
    }

    public URI makeServiceUri(String path) throws URISyntaxException {
        String query = null;
        int pos = path.indexOf('?');
        if (pos != -1) {
            query = path.substring(pos + 1);
            path = path.substring(0, pos);
        }

        URI serviceUri = new URI((useSSL ? "https" : "http"), baseServerUri.getUserInfo(), baseServerUri.getHost(),
                baseServerUri.getPort(), baseServerUri.getPath() + path,
                null, // normally: query goes here (we handle it below)
                null).normalize();

        if (query != null) {
            serviceUri = new URI(serviceUri + "?" + query); // Treat query as a pre-aggregated query string
        }
        return serviceUri;
    }

    /**
     * Retrying connect: each attempt asks the server for a one-second connect timeout, and a
     * failed attempt is followed by a 300 ms pause. Cancellation, wrong credentials and an
     * untrusted certificate end the loop with an exception. An HTTP 405 suggests an older server,
     * so the request is then tried once through service. Other failures are reported as a subtask
     * with a rising retry count.
     */
    private void connect(Request req, ProgressMonitor monitor) throws LiveViewException {
        req.getConnect().setTimeoutMillis(1000);
        int cnt = 1;
        while (true) {
            try {
                // Cancellation is checked before each attempt, so a cancelled monitor stops the
                // loop after at most one more attempt and pause.
                if (monitor.isCanceled()) {
                    throw LiveViewExceptionType.CONNECTION_CANCELED.error();
                }
                connect(req);
                monitor.worked(1);
                return;
            } catch (LiveViewConnectionCanceledException e) {
                throw e;
            } catch (LiveViewException e) {
                if (e.getErrorCode() == LiveViewExceptionType.UNAUTHORIZED.getCode()) {
                    throw e;
                }

                final String messagePrefix = "unable to find valid certification path";
                // Only an SSLHandshakeException of that exact class in the cause chain, with a
                // message about a missing certification path, counts as an untrusted certificate.
                if (includesCause(e, SSLHandshakeException.class) && e.getMessage().contains(messagePrefix)) {
                    throw LiveViewExceptionType.UNTRUSTED_SSL_CERTIFICATE.error(e.getCause(), new Object[0]);
                }
                if ((e.getCause() != null) && ((e.getCause() instanceof WebApplicationException))) {
                    WebApplicationException webException = (WebApplicationException) e.getCause();
                    if (webException.getResponse() != null && webException.getResponse().getStatusInfo()
                            .getStatusCode() == Response.Status.METHOD_NOT_ALLOWED.getStatusCode()) {
                        LOG.warn("Server appears to be older than client, attempting to connect...");
                        try {
                            // call with old method
                            service(req);
                            return;
                        } catch (Throwable t) {
                            LOG.error("Could not connect to server with older service call");
                        }
                    }
                }
                // The retry count starts at 1 and goes up by one with each failed attempt.
                monitor.subTask(e.getMessage() + ". Retry count=" + (cnt++));
                Util.sleep(300);
            }
        }
    }

    /**
     * Walks the cause chain below e and compares exact classes, so subclasses do not match. The
     * self-cause check stops recursion on a throwable that is its own cause.
     */
    private boolean includesCause(Throwable e, Class<?> causeClazz) {
        Throwable cause = e.getCause();
        if (cause == null) {
            return false;
        }
        if (cause.getClass() == causeClazz) {
            return true;
        }
        if (e == cause) {
            return false; // infinite recursion guard
        }
        return includesCause(cause, causeClazz);
    }

    /**
     * Single connect attempt. WebSocket clients send a GET to connect.xml with a 25 second timeout
     * argument; other clients POST the request to the connect target. The session id is read from
     * the reply, and a FAILURE status is rethrown with the server's code and message.
     */
    private com.melnodor.liveview.internal.protocol.jaxb.Response connect(Request req) throws LiveViewException {
        validateOpen();
        com.melnodor.liveview.internal.protocol.jaxb.Response resp;

        try {
            // Now check to see if we really have a web socket connection.
            if (ClientType.WEBSOCKETS == req.getConnect().getClientType()) {
                String service = "connect.xml";
                Map<String, String> args = new HashMap<>();
                args.put("client-type", ClientType.WEBSOCKETS.value());
                args.put("timeout-millis", "25000");
                if (properties.getProperty("client-info") != null) {
                    args.put("client-info", properties.getProperty("client-info"));
                }
                resp = callREST(com.melnodor.liveview.internal.protocol.jaxb.Response.class, service, args);
            } else {
                resp = postWithRedirect(com.melnodor.liveview.internal.protocol.jaxb.Response.class, req,
                        connectResource, 0);
            }
            com.melnodor.liveview.internal.protocol.jaxb.Response.Connect connect = resp.getConnect();
            if (connect != null) {
                sessionId = connect.getUniqueId();
            }
        } catch (WebApplicationException e) {
            // 401 gets its own mapping to UNAUTHORIZED because the retrying connect looks for that
            // code and rethrows it instead of retrying.
            if (e.getResponse().getStatus() == 401) {
                throw LiveViewExceptionType.UNAUTHORIZED.error("please try again with the right credentials");
            }
            throw LiveViewExceptionType.COULD_NOT_CONNECT_MSG.error(e, e.getMessage());
        } catch (Throwable t) {
            // Any other throwable, including a LiveViewException from callREST, is wrapped as
            // COULD_NOT_CONNECT_MSG.
            throw LiveViewExceptionType.COULD_NOT_CONNECT_MSG.error(t, t.toString());
        }
        if (resp.getStatus() == ResponseStatusType.FAILURE) {
            throw LiveViewExceptionType.error(resp.getError().getCode(), resp.getError().getMessage());
        }

        return resp;
    }

    /**
     * Asks the server, through the default admin endpoint, to move to the STOPPED state.
     */
    public void shutdownServer() throws LiveViewException {
        Request req = new Request();
        Request.SetServerState serverStateRequest = new Request.SetServerState();
        serverStateRequest.setState(ServerState.STOPPED);
        req.setSetServerState(serverStateRequest);
        adminService(req);
    }

    @Override
    public final synchronized Query registerQuery(QueryConfig queryConfig, QueryListener qLlistener) {
        // Takes the next id under the instance lock and registers the query with no extra
        // predicate.
        return registerQuery(queryConfig, qLlistener, queryCounter++);
    }

    public final synchronized Query registerQuery(QueryConfig queryConfig, QueryListener qLlistener,
            String additionalPredicate) {
        return registerQuery(queryConfig, qLlistener, additionalPredicate, queryCounter++);
    }

    /**
     * Registers under an id chosen by the caller. A duplicate id replaces the earlier entry in
     * queries, because put overwrites it.
     */
    public Query registerQuery(QueryConfig queryConfig, QueryListener queryListener, short queryId) {
        return registerQuery(queryConfig, queryListener, queryId, false, null);
    }

    public Query registerQuery(QueryConfig queryConfig, QueryListener queryListener, String additionalPredicate,
            short queryId) {
        return registerQuery(queryConfig, queryListener, additionalPredicate, queryId, false, null);
    }

    private Query registerQuery(QueryConfig queryConfig, QueryListener qLlistener, short queryId,
            boolean withCallToAdminService, String serviceName) {
        return registerQuery(queryConfig, qLlistener, null, queryId, withCallToAdminService, serviceName);
    }

    /**
     * Common registration path. Validation and server errors are not thrown but passed to the
     * listener as a QueryExceptionEvent. The caller then gets an EmptyQuery if the query object
     * was never built, or the built query marked as closed. The query is stored in queries before
     * the server request, and the admin variant is used only when both the flag and a service name
     * are given.
     */
    private Query registerQuery(final QueryConfig queryConfig, final QueryListener qLlistener,
            final String additionalPredicate, short queryId, boolean withCallToAdminService, String serviceName) {

        // A null listener is the one error thrown directly, because there is no listener to report
        // it to.
        if (qLlistener == null) {
            throw new NullPointerException("Listener was null");
        }

        Query result = null;
        try {
            // A LiveResult listener cannot serve a continuous query, so this combination is
            // rejected before any server call.
            if (LiveViewQueryType.CONTINUOUS.equals(queryConfig.getQueryType()) && (qLlistener instanceof LiveResult)) {
                throw LiveViewExceptionType.ILLEGAL_QUERYTYPE__QUERYLISTENER_COMBINATION.error();
            }
            checkQueryState(queryConfig);
            WebServiceQuery q = new WebServiceQuery(queryId, this, queryConfig, qLlistener, additionalPredicate);
            result = q;
            queries.put(q.getId(), q);
            if (withCallToAdminService && serviceName != null) {
                q.initRegisterWithAdminServicesQuery(serviceName, channelId);
            } else {
                q.initRegisterQuery(channelId);
            }
        } catch (LiveViewException e) {
            qLlistener.exceptionRaised(new QueryExceptionEvent(this, e));
            if (result == null) {
                result = new EmptyQuery();
            } else {
                ((WebServiceQuery) result).setAsClosed(false);
            }
        }

        return result;
    }

    /**
     * Shared precondition for registration and describe: a config with query text, an open
     * connection, and server support for blocking delete when a DELETE is requested.
     */
    private final void checkQueryState(QueryConfig queryConfig) throws LiveViewException {
        if (queryConfig == null || queryConfig.getQuery() == null) {
            throw new NullPointerException("Query was null");
        }
        validateOpen();
        if (LiveViewQueryType.DELETE == queryConfig.getQueryType()
                && !hasCapability(LiveViewServerCapability.BlockingDeleteQuery.class)) {
            throw LiveViewExceptionType.BLOCKING_DELETE_QUERY_NOT_SUPORTED.error();
        }
    }

    @Override
    public final synchronized Query describeQuery(QueryConfig queryConfig) throws LiveViewException {
        checkQueryState(queryConfig);
        // A describe query gets an id but no listener, and it is not stored in queries.
        WebServiceQuery q = new WebServiceQuery(queryCounter++, this, queryConfig, null, null);
        q.initDescribeQuery();
        return q;
    }

    @Override
    public void deleteRows(QueryConfig config) throws LiveViewException {
        deleteRows(config, null);
    }

    /**
     * Changes the caller's config to a DELETE query and registers it with a DeleteQueryListener.
     * Errors go to that listener rather than being thrown here, and hasNext is called on the
     * listener before this method returns.
     */
    public void deleteRows(QueryConfig config, String additionalPredicate) throws LiveViewException {
        validateOpen();
        if (config.getQuery() == null) {
            throw new NullPointerException("Query was null");
        }
        config.setQueryType(LiveViewQueryType.DELETE);
        DeleteQueryListener result = new DeleteQueryListener();
        result.setQuery(registerQuery(config, result, additionalPredicate));
        result.hasNext();
    }

    /**
     * Removes a query from the live map; synchClose notifies only the queries still present.
     */
    final void remove(Short qid) {
        queries.remove(qid);
    }

    public final String getSessionID() {
        return sessionId;
    }

    /**
     * Answers from the table list listener manager once its snapshot is complete; otherwise it
     * sends a DescribeTables request.
     */
    private final List<Table> listTables(boolean includeSysTables, String name) throws LiveViewException {
        validateOpen();
        if (tllManager != null && tllManager.isSnapshotComplete()) {
            return tllManager.getTableList(includeSysTables, name);
        } else {
            return getTableList(includeSysTables, name);
        }
    }

    /**
     * Table view over one JAXB table description. Missing text fields read as empty strings, and
     * capabilities and languages fall back to defaults when the description has none.
     */
    private class TableImpl extends AbstractTable {
        private com.melnodor.liveview.internal.protocol.jaxb.Response.DescribeTables.Table jaxbTable;

        public TableImpl(Schema schema,
                com.melnodor.liveview.internal.protocol.jaxb.Response.DescribeTables.Table jaxbTable)
                throws LiveViewException {
            // Key fields are taken from the schema XML when the table object is built.
            super(schema, com.melnodor.liveview.client.internal.Util.jaxbExtractKeyFields(jaxbTable.getSchemaXml()));
            this.jaxbTable = jaxbTable;
        }

        @Override
        public String getName() {
            return jaxbTable.getId();
        }

        @Override
        public String getGroup() {
            return (jaxbTable.getGroup() == null) ? "" : jaxbTable.getGroup();
        }

        @Override
        public String getShortDescription() {
            return (jaxbTable.getShortDescription() == null) ? "" : jaxbTable.getShortDescription();
        }

        @Override
        public String getDescription() {
            return (jaxbTable.getDescription() == null) ? "" : jaxbTable.getDescription();
        }

        @Override
        public Map<String, List<SemanticInterpretation>> getSemanticInterpretationMap() {
            // Built on first use from the per-field interpretations. If there is no interpretation
            // element, the map stays null and the lookup repeats on each call. Collectors.toMap
            // throws IllegalStateException if a field name appears twice.
            if (semanticInterpretationMap == null) {
                com.melnodor.liveview.internal.protocol.jaxb.Response.DescribeTables.Table.TableSemanticInterpretation tableSemanticInterpretation = jaxbTable.getTableSemanticInterpretation();
                if (tableSemanticInterpretation != null) {
                    semanticInterpretationMap = tableSemanticInterpretation.getFieldInterpretation().stream()
                            .collect(Collectors.toMap(FieldInterpretationType::getFieldName,
                                    f -> f.getSemanticInterpretation().stream().map(SemanticInterpretation::parse)
                                            .collect(Collectors.toList())));
                }
            }
            return semanticInterpretationMap;
        }

        @Override
        public TablePublisher getTablePublisher(String publisherName) {
            return getTablePublisher(publisherName, TablePublisher.PUBLISH_BUFFER_SIZE_DEFAULT,
                    TablePublisher.PUBLISH_INTERVAL_DEFAULT, TablePublisher.PUBLISH_INTERVAL_TIME_UNIT_DEFAULT);
        }

        @Override
        public TablePublisher getTablePublisher(String publisherName, int bufferSize, long publishInterval,
                TimeUnit publisherIntervalTimeUnit) {
            return AbstractLiveViewWebServiceConnection.this.getTablePublisher(this, publisherName, bufferSize,
                    publishInterval, publisherIntervalTimeUnit);
        }

        @Override
        public TablePublisher getTablePublisher(String publisherName, PublisherListener pubListener,
                PubListenerConfig pubListenerConfig) throws LiveViewException {
            return getTablePublisher(publisherName, TablePublisher.PUBLISH_BUFFER_SIZE_DEFAULT,
                    TablePublisher.PUBLISH_INTERVAL_DEFAULT, TablePublisher.PUBLISH_INTERVAL_TIME_UNIT_DEFAULT,
                    pubListener, pubListenerConfig);
        }

        @Override
        public TablePublisher getTablePublisher(String publisherName, int bufferSize, long flushInterval,
                TimeUnit flushIntervalUnit, PublisherListener pubListener, PubListenerConfig pubListenerConfig)
                throws LiveViewException {
            return AbstractLiveViewWebServiceConnection.this.getTablePublisher(this, publisherName, bufferSize,
                    flushInterval, flushIntervalUnit, pubListener, pubListenerConfig);
        }

        @Override
        public EnumSet<LiveViewQueryLanguage> getQueryLanguages() {
            final String queryLanguages = jaxbTable.getQueryLanguages();
            // With no language list, the table supports only the default query language.
            if (queryLanguages == null || queryLanguages.length() == 0) {
                return LIVEVIEW_LANGUAGE_ONLY;
            } else {
                return EnumUtil.fromCSV(LiveViewQueryLanguage.class, queryLanguages);
            }
        }

        @Override
        public EnumSet<LiveViewTableCapability> getTableCapabilities() {
            final String capabilities = jaxbTable.getCapabilities();
            if (capabilities == null || capabilities.length() == 0) {
                // Support pre-lv1.4 servers by being conservative
                return PRE_LV1_4_CAPABILITIES;
            } else {
                return EnumUtil.fromCSV(LiveViewTableCapability.class, capabilities);
            }
        }

        @Override
        public boolean isEnabled() {
            return jaxbTable.isEnabled();
        }

        @Override
        public Collection<String> getUnmetClientCapabilities() {
            return AbstractLiveViewWebServiceConnection.this.findMissingCapabilities(jaxbTable.getRequiredClientCapabilities());
        }

        @Override
        public List<List<String>> getIndices() {
            String indicesString = jaxbTable.getIndices();
            return TableListListenerManager.makeIndicesList(indicesString);
        }

        @Override
        public Table.TableStatus getTableStatus() {
            return isEnabled() ? Table.TableStatus.ENABLED : Table.TableStatus.DISABLED;
        }

        @Override
        public String getTableSpaceRef() {
            return (jaxbTable.getTableSpaceRef() == null) ? "" : jaxbTable.getTableSpaceRef();
        }

        @Override
        public Timestamp getCreateTime() {
            try {
                // A create time that cannot be parsed is printed and yields null.
                return (jaxbTable.getCreateTime() == null) ? null : Timestamp.fromString(jaxbTable.getCreateTime());
            } catch (StreamBaseException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public String getKeyFieldsCsv() {
            return (jaxbTable.getKeyFieldsCsv() == null) ? "" : jaxbTable.getKeyFieldsCsv();
        }

        @Override
        public String getTableStatusMessage() {
            return (jaxbTable.getTableStatusMessage() == null) ? "" : jaxbTable.getTableStatusMessage();
        }

        @Override
        public boolean isSystemTable() {
            return jaxbTable.isIsSystemTable();
        }

        @Override
        public String getFilter() {
            return jaxbTable.getFilter();
        }
    }

    /**
     * Requests table descriptions including internal fields. System tables are included when the
     * argument asks for them or the URI has include-sys-tables=true (case-insensitive), and only
     * the named table is requested when name is not null. If any single schema fails to convert,
     * the whole call fails.
     */
    private List<Table> getTableList(boolean includeSysTables, String name) throws LiveViewException {
        Request req = new Request();
        Request.DescribeTables d = new Request.DescribeTables();
        d.setIncludeInternalFields(true);
        if (includeSysTables || properties.getProperty("include-sys-tables", "false").equalsIgnoreCase("true")) {
            d.setIncludeSysTables(true);
        }
        if (name != null) {
            d.setName(name);
        }

        req.setDescribeTables(d);
        com.melnodor.liveview.internal.protocol.jaxb.Response resp = service(req);

        List<Table> tables = new ArrayList<>();
        for (com.melnodor.liveview.internal.protocol.jaxb.Response.DescribeTables.Table jaxbTable : resp
                .getDescribeTables().getTable()) {
            Schema sbSchema = com.melnodor.liveview.client.internal.Util.jaxbToSbSchema(jaxbTable.getSchema(),
                    jaxbTable.getSchemaXml(), jaxbTable.getId(), true);
            if (sbSchema == null) {
                throw LiveViewExceptionType.ERROR_ENCOUNTERED_WHILE_FETCHING_SCHEMA_FROM_JAXB_INFO.error();
            }
            tables.add(new TableImpl(sbSchema, jaxbTable));
        }

        return tables;
    }

    /**
     * Returns the required client capability names this client lacks: names the enum does not
     * know, plus known names missing from the configured set. With no configured set, only unknown
     * names are returned. Example: required "A,B,ZZ", with ZZ unknown and {A} configured, gives
     * [ZZ, B].
     */
    public Collection<String> findMissingCapabilities(final String requiredClientCapabilities) {
        if (requiredClientCapabilities == null || requiredClientCapabilities.length() == 0) {
            return Collections.emptyList();
        }
        Collection<String> result = EnumUtil.unrecognizedValuesFromCSV(LiveViewClientCapability.class,
                requiredClientCapabilities);
        if (capabilities != null) {
            EnumSet<LiveViewClientCapability> set = EnumUtil.fromCSV(LiveViewClientCapability.class,
                    requiredClientCapabilities);
            for (LiveViewClientCapability cap : set) {
                if (!capabilities.contains(cap)) {
                    result.add(cap.name());
                }
            }
        }
        return result;
    }

    /**
     * With no configured set, the current default client capability set decides.
     */
    public boolean hasClientCapability(LiveViewClientCapability clientCapability) {
        if (capabilities != null) {
            return capabilities.contains(clientCapability);
        } else {
            return LiveViewClientCapability.CURRENT_LV_CLIENT_CAPABILITY.contains(clientCapability);
        }
    }

    @Override
    public final synchronized List<Table> listTables(boolean includeSysTables) throws LiveViewException {
        return listTables(includeSysTables, null);
    }

    @Override
    public final synchronized List<Table> listTables() throws LiveViewException {
        return listTables(true, null);
    }

    /**
     * Lists tables with system tables included, filtered by name. An empty result raises
     * UNKNOWN_TABLE; otherwise the first entry is returned.
     */
    @Override
    public final synchronized Table getTable(String name) throws LiveViewException {
        List<Table> t = listTables(true, name);
        if (t == null || t.size() == 0) {
            throw LiveViewExceptionType.UNKNOWN_TABLE.error(name);
        }
        return t.get(0);
    }

    /**
     * A null listener unregisters it and discards the manager. A non-null listener is attached
     * only when the server has SeparatelyTransmittedExtendedKeys; otherwise nothing happens and
     * listTables keeps asking the server.
     */
    @Override
    public synchronized void registerTableListListener(TableListListener tll, boolean includeSnapshot)
            throws LiveViewException {
        if (tll == null) {
            if (tllManager != null) {
                tllManager.registerTableListListener(null, false);
                tllManager = null;
            }
        } else {
            if (hasCapability(LiveViewServerCapability.SeparatelyTransmittedExtendedKeys.class)) {
                if (tllManager == null) {
                    tllManager = new TableListListenerManager(this);
                }
                tllManager.registerTableListListener(tll, includeSnapshot);
            }
        }
    }

    /**
     * simulates a failure so we can learn if we get a close event. This is for
     * fault tolerance testing
     */
    public void simulateServerShutdown() {
        // Sends a disconnect straight to the service target, bypassing service, then interrupts
        // retrieveThread. Any error along the way, including a null thread, is ignored.
        try {
            Request req = new Request();
            req.setDisconnect(new EmptyType());
            serviceResource.request().post(Entity.xml(req));
            retrieveThread.interrupt();
        } catch (Throwable e) {
        }
    }

    /**
     * simulates a failure so we can learn if we get a close event. This is for
     * fault tolerance testing
     */
    public void simulateServerFailure() {
        retrieveThread.interrupt();
    }

    @Override
    public void close() {

        // compareAndSet lets only the first caller proceed, so listeners see a single closed event
        // and shutdown runs once.
        if (!isClosed.compareAndSet(false, true)) {
            return;
        }
        // The event is sent before queries and publishers are shut down, and an error in the
        // listener does not stop the shutdown.
        if (connectionListener != null) {
            try {
                new ConnectionClosedEvent(this, this).dispatch(connectionListener);
            } catch (Throwable t) {
                LOG.trace("Error sending connection close event", t);
            }
        }

        synchClose();
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Tells each tracked query's listener that the connection closed and closes the query. It then
     * closes each publisher and sends a disconnect, waiting for it before closing the HTTP client.
     */
    private synchronized void synchClose() {
        for (WebServiceQuery q : queries.values()) {
            try {
                q.getListener().exceptionRaised(
                        new QueryExceptionEvent(this, LiveViewExceptionType.CONNECTION_CLOSED.error()));
                q.close();
            } catch (Throwable t) {
                LOG.trace("Error closing query", t);
            }
        }
        for (TablePublisher tablePublisher : publishers.values()) {
            tablePublisher.close();
        }

        // The disconnect bypasses service because isClosed is already true, and validateOpen would
        // refuse it.
        Request req = new Request();
        req.setDisconnect(new EmptyType());

        try {
            WebTarget asyncResource = newAsyncResource(SERVICE_REQUESTS);
            Future<?> future = asyncResource.request().buildPost(Entity.xml(req)).submit();

            // Polls every 100 ms for up to liveview.wscclose.waittime milliseconds, 15000 by
            // default. A disconnect still pending after that is cancelled.
            final long quitTime = System.currentTimeMillis()
                    + Util.getLongSystemProperty("liveview.wscclose.waittime", 15 * 1000);
            while (System.currentTimeMillis() < quitTime) {
                Util.sleep(100);
                if (future.isDone()) {
                    return;
                }
            }
            // done waiting, pull the trigger
            if (!future.isDone()) {
                future.cancel(true);
            }
        } catch (Throwable t) {
            LOG.trace("Error disconnecting", t);
        } finally {
            // The finally block also runs after the early return above, so the client is closed
            // whatever happens in this try.
            try {
                client.close();
            } catch (Throwable t) {
                LOG.trace("Error destroying client ", t);
            }
        }
    }

    /**
     * Raises CONNECTION_CLOSED once close has started.
     */
    private void validateOpen() throws LiveViewException {
        if (isClosed()) {
            throw LiveViewExceptionType.CONNECTION_CLOSED.error();
        }
    }

    final boolean isClosed() {
        return isClosed.get();
    }

    /**
     * Posts to the default admin service.xml target.
     */
    final synchronized com.melnodor.liveview.internal.protocol.jaxb.Response adminService(Request req)
            throws LiveViewException {
        return service(req, adminDefaultServiceResource);
    }

    /**
     * Posts to /lv/admin/ followed by the service name; for example, x.xml targets
     * /lv/admin/x.xml. A name that cannot form a URI is reported as INVALID_CONNECT_URI.
     */
    final synchronized com.melnodor.liveview.internal.protocol.jaxb.Response adminService(Request req,
            String serviceName) throws LiveViewException {
        final String serviceAccessor = LV_ADMIN_ROOT + serviceName;
        try {
            WebTarget adminWithSpecificServiceWebResource = newResource(serviceAccessor);
            com.melnodor.liveview.internal.protocol.jaxb.Response response = service(req,
                    adminWithSpecificServiceWebResource);
            if (ResponseStatusType.FAILURE.equals(response.getStatus())) {
                throw makeReceivedError(response.getError());
            }
            return response;
        } catch (URISyntaxException e) {
            throw LiveViewExceptionType.INVALID_CONNECT_URI.error(e, serviceAccessor);
        }
    }

    /**
     * Posts to the client service.xml target.
     */
    final synchronized com.melnodor.liveview.internal.protocol.jaxb.Response service(Request req)
            throws LiveViewException {
        return service(req, serviceResource);
    }

    /**
     * Central request path: it refuses requests on a closed connection and posts with redirect
     * handling. Transport errors go through processCommunicationError, which may close the
     * connection, and a FAILURE status is raised as the server's error.
     */
    final synchronized com.melnodor.liveview.internal.protocol.jaxb.Response service(Request req, WebTarget resource)
            throws LiveViewException {
        validateOpen();
        com.melnodor.liveview.internal.protocol.jaxb.Response resp;
        try {
            resp = postWithRedirect(com.melnodor.liveview.internal.protocol.jaxb.Response.class, req, resource, 0);
        } catch (Throwable t) {
            throw processCommunicationError(t);
        }

        if (resp.getStatus() == ResponseStatusType.FAILURE) {
            final int errorCode = resp.getError().getCode();
            String errorMessage = resp.getError().getMessage();

            // Unwrap server-side Unauthorized exceptions from an obscuring Unexpected
            // exception
            final String unauthorizedPrefix = "Unexpected error: com.melnodor.liveview.client.LiveViewException: Unauthorized: ";
            // Example: "Unexpected error: com.melnodor.liveview.client.LiveViewException:
            // Unauthorized: no access" becomes UNAUTHORIZED with message "no access". Other errors
            // keep the server's code and message.
            if (errorCode == LiveViewExceptionType.UNEXPECTED.getCode()) {
                if (errorMessage.startsWith(unauthorizedPrefix)) {
                    errorMessage = errorMessage.substring(unauthorizedPrefix.length());
                    throw LiveViewExceptionType.UNAUTHORIZED.error(errorMessage);
                }
            }

            throw LiveViewExceptionType.error(resp.getError().getCode(), resp.getError().getMessage());
        }
        return resp;
    }

    /**
     * HTTP 450 marks a protocol schema violation: the response body becomes the message and the
     * connection stays open. Any other error logs the whole cause chain, closes the connection and
     * is wrapped. The exception is returned for the caller to throw.
     */
    public LiveViewException processCommunicationError(Throwable t) {
        LiveViewException error;
        if (t instanceof WebApplicationException) {
            WebApplicationException webException = (WebApplicationException) t;
            if (webException.getResponse() != null && webException.getResponse().getStatus() == 450) {
                LOG.warn("XML schema violation", t);
                error = LiveViewExceptionType.PROTOCOL_SCHEMA_VIOLATION
                        .error(webException.getResponse().readEntity(String.class));
                return error;
            }
        }
        LOG.warn("Error servicing request, closing connection", t);
        Throwable cause = t;
        // Each cause is logged on its own line so that nested transport errors are visible.
        while ((cause = cause.getCause()) != null) {
            LOG.warn("Caused by", cause);
        }
        close();
        error = LiveViewExceptionType.error(t);
        return error;
    }

    /**
     * Sends a GET to /lv/client/ plus the service name, with args added as an encoded query. The
     * reply is unmarshalled into clazz, and transport errors go through processCommunicationError.
     */
    public final synchronized <T> T callREST(Class<T> clazz, String service, Map<String, String> args)
            throws LiveViewException {
        StringBuilder path = new StringBuilder();
        String uriRoot = LV_CLIENT_ROOT;
        path.append(uriRoot).append(service);

        return uriBuildingHelper(clazz, service, args, path);
    }

    /**
     * Same as callREST, but under the admin root.
     */
    protected final synchronized <T> T callAdminREST(Class<T> clazz, String service, Map<String, String> args)
            throws LiveViewException {
        StringBuilder path = new StringBuilder();
        path.append(LV_ADMIN_ROOT).append(service);
        return uriBuildingHelper(clazz, service, args, path);
    }

    /**
     * Adds args to the path, then sends a GET with redirect handling; any failure, including a bad
     * URI, is treated as a communication error.
     */
    private <T> T uriBuildingHelper(Class<T> clazz, String service, Map<String, String> args, StringBuilder path)
            throws LiveViewException {
        pathParamAppender(path, args, service);

        try {
            WebTarget resource = newResource(path.toString());
            return getWithRedirect(clazz, resource, 0);

        } catch (Throwable t) {
            throw processCommunicationError(t);
        }
    }

    /**
     * Appends args as a UTF-8 encoded query, starting with '?' unless the service name already
     * contains one. For example, x.xml with {a=1} gives x.xml?a=1, while x.xml?z=0 gives
     * x.xml?z=0&a=1. A null map adds nothing, and HashMap order sets the parameter order.
     */
    private void pathParamAppender(StringBuilder path, Map<String, String> args, String service) {
        if (args != null) {
            char sep = (service.indexOf('?') == -1) ? '?' : '&';
            for (Map.Entry<?, ?> entry : args.entrySet()) {
                path.append(sep);
                path.append(Util.encodeUtf8UriComponent(entry.getKey().toString()));
                path.append('=');
                path.append(Util.encodeUtf8UriComponent(entry.getValue().toString()));
                sep = '&';
            }
        }
    }

    /**
     * For calls that only need success: a FAILURE status is raised with the server's code and
     * message.
     */
    public void callRESTSimpleResponse(String serviceName, Map<String, String> restArgs) throws LiveViewException {
        SimpleResponse response = callREST(SimpleResponse.class, serviceName, restArgs);
        if (response.getStatus().equals(ResponseStatusType.FAILURE)) {
            throw makeReceivedError(response.getError());
        }
    }

    /**
     * Like callRESTSimpleResponse, but returns the full response on success.
     */
    public com.melnodor.liveview.internal.protocol.jaxb.Response callRESTResponse(String serviceName,
            Map<String, String> restArgs) throws LiveViewException {
        com.melnodor.liveview.internal.protocol.jaxb.Response response = callREST(
                com.melnodor.liveview.internal.protocol.jaxb.Response.class, serviceName, restArgs);

        if (response.getStatus().equals(ResponseStatusType.FAILURE)) {
            throw makeReceivedError(response.getError());
        }
        return response;
    }

    public void callRESTAdminSimpleResponse(String serviceName, Map<String, String> restArgs) throws LiveViewException {
        SimpleResponse response = callAdminREST(SimpleResponse.class, serviceName, restArgs);
        if (response.getStatus().equals(ResponseStatusType.FAILURE)) {
            throw makeReceivedError(response.getError());
        }
    }

    public com.melnodor.liveview.internal.protocol.jaxb.Response callRESTAdminResponse(String serviceName,
            Map<String, String> restArgs) throws LiveViewException {
        com.melnodor.liveview.internal.protocol.jaxb.Response response = callAdminREST(
                com.melnodor.liveview.internal.protocol.jaxb.Response.class, serviceName, restArgs);

        if (response.getStatus().equals(ResponseStatusType.FAILURE)) {
            throw makeReceivedError(response.getError());
        }
        return response;
    }

    public void callPostSimpleResponse(String service, Object object) throws LiveViewException {
        SimpleResponse response = callPost(SimpleResponse.class, service, object);
        if (response.getStatus().equals(ResponseStatusType.FAILURE)) {
            throw makeReceivedError(response.getError());
        }
    }

    /**
     * Sends an XML entity to /lv/client/ plus the service name, with redirect handling and error
     * conversion as in service, but without the open check.
     */
    protected final synchronized <T> T callPost(Class<T> clazz, String service, Object object)
            throws LiveViewException {
        try {
            WebTarget resource = newResource(LV_CLIENT_ROOT + service);
            return postWithRedirect(clazz, object, resource, 0);
        } catch (Throwable t) {
            throw processCommunicationError(t);
        }
    }

    /**
     * Posts req as XML and unmarshals the reply into clazz. A redirect status surfacing as
     * WebApplicationException is followed by posting again to its Location with depth increased,
     * and checkDepth ends long chains. An InternalServerErrorException that carries a cause is
     * replaced by that cause.
     */
    protected final synchronized <T> T postWithRedirect(final Class<T> clazz, final Object req,
            final WebTarget resource, final int depth) throws LiveViewException {

        checkDepth(depth);

        try {
            return resource.request(MediaType.APPLICATION_XML_TYPE)
                    .post(Entity.entity(req, MediaType.APPLICATION_XML_TYPE), clazz);
        } catch (WebApplicationException e) {
            if ((e.getResponse() != null) && isRedirect(e.getResponse().getStatus())) {
                URI redirectLocation = e.getResponse().getLocation();
                return postWithRedirect(clazz, req, client.target(redirectLocation), depth + 1);
            }
            if ((e instanceof InternalServerErrorException) && e.getCause() != null) {
                Wrap.throwUnchecked(e.getCause());
                assert false : "Not thrown";
                return null;
            }
            throw e;
        }
    }

    /**
     * Only 301, 302, 307 and 308 count as redirects; 303 and other 3xx codes are passed on as
     * errors.
     */
    protected boolean isRedirect(int code) {
        switch (code) {
        case 301:
        case 302:
        case 307:
        case 308:
            return true;
        default:
            return false;
        }
    }

    /**
     * depth counts the redirects already followed. With a limit of 2, depths 0, 1 and 2 are sent,
     * and a third redirect fails with REDIRECT_TOO_DEEP.
     */
    private void checkDepth(final int depth) throws LiveViewException {
        if (depth > REDIRECT_DEPTH) {
            throw LiveViewExceptionType.REDIRECT_TOO_DEEP.error("" /* empty because we have no extra data */);
        }
    }

    /**
     * GET counterpart of postWithRedirect, following the same redirect codes and depth limit;
     * other errors are thrown as they are.
     */
    public final synchronized <T> T getWithRedirect(final Class<T> clazz, final WebTarget resource, final int depth)
            throws LiveViewException {
        checkDepth(depth);

        try {
            return resource.request().buildGet().invoke(clazz);
        } catch (WebApplicationException e) {
            if ((e.getResponse() != null) && isRedirect(e.getResponse().getStatus())) {
                URI location = e.getResponse().getLocation();
                return getWithRedirect(clazz, client.target(location), depth + 1);
            }
            throw e;
        }
    }

    /**
     * Posts to a prepared target; transport errors close the connection through
     * processCommunicationError, and a FAILURE status is raised.
     */
    public void callSimpleResponseService(WebTarget resource, Object object) throws LiveViewException {
        SimpleResponse response;
        try {
            response = postWithRedirect(SimpleResponse.class, object, resource, 0);
        } catch (Throwable t) {
            throw processCommunicationError(t);
        }
        if (response.getStatus().equals(ResponseStatusType.FAILURE)) {
            throw makeReceivedError(response.getError());
        }
    }

    /**
     * Turns a server error element into an exception with the server's own code and message.
     */
    public static LiveViewException makeReceivedError(ErrorType error) {
        return LiveViewExceptionType.error(error.getCode(), error.getMessage());
    }

    /**
     * Sets SNAPSHOT on the caller's config and returns the listener itself as the result.
     * Registration errors are delivered to that listener, and setQuery links the query to it after
     * registration.
     */
    @Override
    public SnapshotResult executeSnapshotQuery(QueryConfig config) throws LiveViewException {
        config.setQueryType(LiveViewQueryType.SNAPSHOT);
        SnapshotQueryListener listener = new SnapshotQueryListener();
        Query query = registerQuery(config, listener);
        listener.setQuery(query);
        return listener;
    }

    /**
     * Reflects only the local closed flag; no request is sent to the server.
     */
    @Override
    public final synchronized boolean isConnected() {
        try {
            return !isClosed();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public TableAdminManager getTableAdminManager() throws LiveViewException {

        return new TableAdminManagerImpl(this);
    }

    @Override
    public final String getConnectionURI() {
        return baseServerUri.toString();
    }

    /**
     * The manager is created and cached even on a closed connection; the closed check after it
     * then throws.
     */
    @Override
    public synchronized AlertManager getAlertManager() throws LiveViewException {
        if (alertManager == null) {
            alertManager = new AlertManagerImpl(this);
        }
        if (isClosed()) {
            throw LiveViewExceptionType.CONNECTION_CLOSED.error();
        }
        return alertManager;
    }

    /**
     * Created once and cached, with no closed check.
     */
    @Override
    public synchronized ClientController getClientController() throws LiveViewException {
        if (clientController == null) {
            this.clientController = new ClientControllerImpl(this);
        }
        return clientController;
    }

    @Override
    public ServerUtilityDataProvider getServerUtilityDataProvider() {
        if (serverUtilitydataProvider == null) {
            this.serverUtilitydataProvider = new ServerUtilityDataProviderImpl(this);
        }
        return serverUtilitydataProvider;
    }

    /**
     * Requests the alert rules for the given user and returns the list from the reply.
     */
    public List<AlertRule> getAlertRules(String user) throws LiveViewException {
        if (isClosed()) {
            throw LiveViewExceptionType.CONNECTION_CLOSED.error();
        }
        Request req = new Request();
        Request.GetAlertRule glr = new Request.GetAlertRule();
        glr.setUser(user);
        req.setGetAlertRule(glr);
        com.melnodor.liveview.internal.protocol.jaxb.Response res = service(req);
        return res.getGetAlertRule().getAlertRule();
    }

    public AlertRule getAlertRule(final String guid) throws LiveViewException {
        Request.GetAlertRule glr = new Request.GetAlertRule();
        glr.setGuid(guid);

        return getAlertRuleHelper(glr, guid);
    }

    /**
     * A lookup by GUID needs AlertWithGUID. The first rule in the reply is returned, and an empty
     * or missing list raises an error with code 1 naming idToCommunicate.
     */
    private AlertRule getAlertRuleHelper(final Request.GetAlertRule getAlertRule, final String idToCommunicate)
            throws LiveViewException {
        if (isClosed()) {
            throw LiveViewExceptionType.CONNECTION_CLOSED.error();
        }
        if (getAlertRule.getGuid() != null && !getAlertRule.getGuid().isEmpty()
                && !hasCapability(LiveViewServerCapability.AlertWithGUID.class)) {
            throw LiveViewExceptionType.GUID_BASED_ALERTS_ERROR.error();
        }
        Request req = new Request();
        req.setGetAlertRule(getAlertRule);
        com.melnodor.liveview.internal.protocol.jaxb.Response res = service(req);
        // the server may return several rules; the first one is used
        if (res.getGetAlertRule().getAlertRule() == null || res.getGetAlertRule().getAlertRule().size() == 0) {
            throw new LiveViewException(1, Msg.format("No rule id {0} found", idToCommunicate));
        }

        return res.getGetAlertRule().getAlertRule().get(0);
    }

    public AlertRule createAlertRule() {
        return staticCreateAlertRule();
    }

    /**
     * Returns an unsaved rule with an empty actions element and version number 1; setAlertRule
     * later sends an empty actions element as absent.
     */
    public static AlertRule staticCreateAlertRule() {
        AlertRule ret = new AlertRule();
        ret.setActions(new AlertRule.Actions());
        VersionType vt = new VersionType();
        vt.setVersionNumber(1L);
        vt.setVersionString("LiveView 1.2");
        ret.setVersion(vt);
        return ret;
    }

    /**
     * Schedule a new alert rule or update an existing one.
     *
     * @return the stored alert rule as returned by the server
     */
    public AlertRule setAlertRule(final AlertRule rule) throws LiveViewException {
        if (isClosed()) {
            throw LiveViewExceptionType.CONNECTION_CLOSED.error();
        }
        if (rule == null) {
            throw new LiveViewException(1, Msg.format("setAlertRule: null AlertRule not valid"));
        }
        checkAlertGroupCompatibility(rule);
        if (Util.isEmpty(rule.getOwner())) {
        }
        Request req = new Request();
        Request.SetAlertRule sal = new Request.SetAlertRule();

        // An actions element with no actions is sent as absent; this changes the caller's rule
        // object.
        if (rule.getActions() != null && rule.getActions().getAction().isEmpty()) {
            rule.setActions(null);
        }
        sal.setAlertRule(rule);
        req.setSetAlertRule(sal);
        com.melnodor.liveview.internal.protocol.jaxb.Response res = service(req);
        // Returns the rule as the server stored it, not the argument.
        return res.getSetAlertRule().getAlertRule();
    }

    /**
     * Alert groups need AlertWithClusterGroup on the server.
     */
    private void checkAlertGroupCompatibility(final AlertRule rule) throws LiveViewException {
        if (rule.getAlertGroup() != null && !hasCapability(LiveViewServerCapability.AlertWithClusterGroup.class)) {
            throw LiveViewExceptionType.ALERT_GROUP_BASED_ERROR.error();
        }
    }

    /**
     * @param guid a server-issued unique identifier
     */
    public void deleteAlertRule(final String guid) throws LiveViewException {
        if (isClosed()) {
            throw LiveViewExceptionType.CONNECTION_CLOSED.error();
        }
        // The capability check comes before the null check, so an older server reports
        // GUID_BASED_ALERTS_ERROR even for a null id.
        if (!hasCapability(LiveViewServerCapability.AlertWithGUID.class)) {
            throw LiveViewExceptionType.GUID_BASED_ALERTS_ERROR.error();
        }
        if (guid == null) {
            throw new LiveViewException(1, Msg.format("DeleteRule: null id not valid."));
        }
        Request req = new Request();
        Request.DeleteAlertRule del = new Request.DeleteAlertRule();
        del.setGuid(guid);
        req.setDeleteAlertRule(del);
        service(req);
    }

    /**
     * tllManager exists only after a non-null listener was registered on a capable server; without
     * one, this throws NullPointerException.
     */
    public synchronized boolean isSnapshotDone() {
        return tllManager.isSnapshotComplete();
    }

    /**
     * Allows the client to validate a rule immediately.
     */
    public void validateAlertRule(final AlertRule rule) throws LiveViewException {
        if (isClosed()) {
            throw LiveViewExceptionType.CONNECTION_CLOSED.error();
        }
        if (rule == null) {
            throw new LiveViewException(1,
                    Msg.format("validateAlertRule: null AlertRule not valid"));
        }
        // Applies the same group check as setAlertRule; an invalid rule comes back as a FAILURE
        // status, which service raises.
        checkAlertGroupCompatibility(rule);
        Request req = new Request();
        Request.ValidateAlertRule val = new Request.ValidateAlertRule();
        val.setAlertRule(rule);
        req.setValidateAlertRule(val);
        service(req);
    }

    /**
     * determineCapabilities calls this, so it must not call hasCapability; otherwise the
     * capability lookup would recurse.
     */
    @Override
    public VersionType getVersion() throws LiveViewException {
        if (isClosed()) {
            throw LiveViewExceptionType.CONNECTION_CLOSED.error();
        }
        Request req = new Request();
        req.setGetVersion(new EmptyType());
        com.melnodor.liveview.internal.protocol.jaxb.Response res = service(req);
        return res.getGetVersion().getVersion();
    }

    /**
     * Posts the provider definition, with retry settings, to the add-table-provider target. On a
     * server without PluggableTableProviders, nothing is sent and no error is raised.
     */
    public void addTableProvider(String id, ExternalConnectionTypeType externalConnectionType, String javaClassName,
            ExternalServerConnectionType.Parameters parameters, ExternalServerConnectionType.Mappings mappings,
            int maxFailAttempts, int waitSeconds) throws LiveViewException {
        if (hasCapability(LiveViewServerCapability.PluggableTableProviders.class)) {
            ExternalServerConnectionType xsc = new ExternalServerConnectionType();
            xsc.setId(id);
            xsc.setParameters(parameters);
            xsc.setMappings(mappings);
            xsc.setType(externalConnectionType);
            xsc.setTableProviderClass(javaClassName);
            RetryParametersType retry = new RetryParametersType();
            retry.setMaximumFailedAttempts(maxFailAttempts);
            retry.setWaitSeconds(waitSeconds);
            xsc.setRetryParameters(retry);
            ExternalConnectionWrapper wrapper = new ExternalConnectionWrapper();
            wrapper.setConnection(xsc);

            WebTarget resource = tableProviderResource;
            callSimpleResponseService(resource, wrapper);
        }
    }

    /**
     * Sends the provider id to remove-table-provider.xml, and likewise does nothing without
     * PluggableTableProviders.
     */
    public void removeTableProvider(String id) throws LiveViewException {
        if (hasCapability(LiveViewServerCapability.PluggableTableProviders.class)) {
            Map<String, String> restArgs = new HashMap<>();
            restArgs.put("table-provider-id", id);
            String serviceName = "remove-table-provider.xml";
            callRESTSimpleResponse(serviceName, restArgs);
        }
    }

    /**
     * Builds local metadata only, with no server call: persisted version 1, no GUID, name or
     * creator, and an empty description.
     */
    public WorkspaceMetadata createWorkspace() {
        WorkspaceJAXBObject jaxbWorkspace = new WorkspaceJAXBObject();
        jaxbWorkspace.setPersistedVersion(1);
        jaxbWorkspace.setGuid(null);
        jaxbWorkspace.setName(null);
        jaxbWorkspace.setVersion(null);
        jaxbWorkspace.setCreator(null);
        jaxbWorkspace.setLastUpdated(null);
        jaxbWorkspace.setDescription("");
        return new WorkspaceMetadata(jaxbWorkspace);
    }

    /**
     * Wraps each workspace in the reply for the given user as WorkspaceMetadata.
     */
    public List<WorkspaceMetadata> getWorkspaces(String user) throws LiveViewException {
        if (isClosed()) {
            throw LiveViewExceptionType.CONNECTION_CLOSED.error();
        }
        Request req = new Request();
        Request.GetWorkspace getWorkspace = new Request.GetWorkspace();
        getWorkspace.setUser(user);

        req.setGetWorkspace(getWorkspace);
        com.melnodor.liveview.internal.protocol.jaxb.Response res = service(req);

        List<WorkspaceJAXBObject> jaxbWorkspaces = res.getGetWorkspace().getWorkspaceJAXBObject();
        ArrayList<WorkspaceMetadata> workspaces = new ArrayList<>();
        for (WorkspaceJAXBObject jaxbWorkspace : jaxbWorkspaces) {
            workspaces.add(new WorkspaceMetadata(jaxbWorkspace));
        }
        return workspaces;
    }

    /**
     * Looks up a workspace by GUID and returns the first match; an empty or missing list raises
     * WorkspaceNotFoundException.
     */
    public WorkspaceMetadata getWorkspace(String guid) throws WorkspaceNotFoundException, LiveViewException {
        if (isClosed()) {
            throw LiveViewExceptionType.CONNECTION_CLOSED.error();
        }
        Request req = new Request();
        Request.GetWorkspace getWorkspace = new Request.GetWorkspace();
        getWorkspace.setGuid(guid);

        req.setGetWorkspace(getWorkspace);
        com.melnodor.liveview.internal.protocol.jaxb.Response res = service(req);

        List<WorkspaceJAXBObject> jaxbWorkspaces = res.getGetWorkspace().getWorkspaceJAXBObject();

        // Ensure workspace existence.
        if (jaxbWorkspaces == null || jaxbWorkspaces.size() == 0) {
            throw new WorkspaceNotFoundException();
        }

        WorkspaceJAXBObject jaxbWorkspace = jaxbWorkspaces.get(0);
        return new WorkspaceMetadata(jaxbWorkspace);
    }

    public void downloadWorkspace(String GUID, File outputDir) throws LiveViewException, IOException {
        downloadWorkspaceHelper(GUID, outputDir);
    }

    /**
     * Fetches the workspace as application/zip, with workspaceId as a query parameter, and unzips
     * it into outputDir. Errors are handled as in processCommunicationError, except that the zip
     * stream is also closed.
     */
    private void downloadWorkspaceHelper(String id, File outputDir) throws LiveViewException, IOException {
        if (isClosed()) {
            throw LiveViewExceptionType.CONNECTION_CLOSED.error();
        }

        ZipInputStream zipInputStream = null;
        try {
            // Download
            WebTarget tResource;
            tResource = downloadWorkspaceResource.queryParam("workspaceId", id);
            Invocation.Builder builder = tResource.request("application/zip");
            InputStream in = builder.get(InputStream.class);
            zipInputStream = new ZipInputStream(in);

        } catch (Throwable t) {
            LiveViewException error;
            if (t instanceof WebApplicationException) {
                WebApplicationException webException = (WebApplicationException) t;
                if (webException.getResponse() != null && webException.getResponse().getStatus() == 450) {
                    LOG.warn("XML schema violation", t);
                    Util.close(zipInputStream); // Does not throw

                    error = LiveViewExceptionType.PROTOCOL_SCHEMA_VIOLATION
                            .error(webException.getResponse().readEntity(String.class));
                    throw error;
                }
            }
            LOG.warn("Error servicing request, closing connection", t);
            Throwable cause = t;
            while ((cause = cause.getCause()) != null) {
                LOG.warn("Caused by", cause);
            }
            close();
            Util.close(zipInputStream); // Does not throw

            error = LiveViewExceptionType.error(t);
            throw error;
        }

        // Unzip
        ZipWorkspaceUtils.unzipWorkspace(zipInputStream, outputDir);
    }

    /**
     * Adds a new workspace, which must have no id and a creator that is neither blank nor '*'. The
     * creator is written into the metadata, restored if validation fails and kept otherwise. The
     * SetWorkspace request is marshalled to XML and sent as a query parameter next to the zipped
     * directory, and the GUID the server returns is copied into workspaceMetadata.
     */
    public void addWorkspace(WorkspaceMetadata workspaceMetadata, String creator, File workspaceDirectory)
            throws ValidationErrorsException, LiveViewException {
        if (isClosed()) {
            throw LiveViewExceptionType.CONNECTION_CLOSED.error();
        }
        if (workspaceMetadata.hasId()) {
            throw new ValidationErrorsException("Workspace should not have id already specified");
        }
        if (Util.isEmpty(creator) || creator.trim().isEmpty()) {
            throw new ValidationErrorsException("Creator must be specified");
        }
        // The creator is compared after trimming, so " * " is rejected as well.
        if (creator.trim().equals("*")) {
            throw new ValidationErrorsException("Creator may not be '*'");
        }

        String originalCreator = workspaceMetadata.getCreator();
        try {
            workspaceMetadata.getJAXBObject().setCreator(creator);
            workspaceMetadata.validate();
        } catch (ValidationErrorsException e) {
            workspaceMetadata.getJAXBObject().setCreator(originalCreator);
            throw e;
        }
        Request req = new Request();
        Request.SetWorkspace setWorkspace = new Request.SetWorkspace();
        setWorkspace.setWorkspaceJAXBObject(workspaceMetadata.getJAXBObject());
        req.setSetWorkspace(setWorkspace);
        String serializedSetWorkspaceRequest = null;

        try {
            // The request travels as XML text in a query parameter because the request body
            // carries the zip file.
            Marshaller marshaller = JAXBContext.newInstance(Request.class).createMarshaller();
            StringWriter stringWriter = new StringWriter();
            marshaller.marshal(req, stringWriter);
            serializedSetWorkspaceRequest = stringWriter.toString();
        } catch (JAXBException e) {
            LOG.debug("Error marshaling Workspace", e);
            throw LiveViewExceptionType.error(e);
        }

        File workspaceZipFile = null;
        FileInputStream workspaceZipInputStream = null;
        com.melnodor.liveview.internal.protocol.jaxb.Response res = null;
        try {
            // The directory is zipped into a temporary file, which the finally block deletes
            // whatever the outcome.
            workspaceZipFile = Util.createTempFile("lvdesktopZippedWorkspace", ".zip");
            ZipWorkspaceUtils.zipWorkspace(workspaceDirectory, workspaceZipFile);
            workspaceZipInputStream = new FileInputStream(workspaceZipFile);
            WebTarget tResource = uploadWorkspaceResource.queryParam("serializedSetWorkspaceRequest",
                    serializedSetWorkspaceRequest);
            try {
                res = tResource.request(MediaType.APPLICATION_XML_TYPE).post(Entity.xml(workspaceZipFile),
                        com.melnodor.liveview.internal.protocol.jaxb.Response.class);
            } catch (WebApplicationException e) {
                // A redirect is followed once, without checkDepth. The Location is cut off at '?'
                // and the serialized request is added again as a query parameter.
                if ((e.getResponse() != null) && isRedirect(e.getResponse().getStatus())) {
                    String uriString = e.getResponse().getHeaders().getFirst("Location").toString();
                    String uriBase = uriString.substring(0, uriString.indexOf('?'));
                    tResource = client.target(uriBase);
                    tResource = tResource.queryParam("serializedSetWorkspaceRequest", serializedSetWorkspaceRequest);
                    res = tResource.request().post(Entity.xml(workspaceZipFile),
                            com.melnodor.liveview.internal.protocol.jaxb.Response.class);
                } else {
                    throw e;
                }
            }
        } catch (Throwable t) {
            // Same handling as processCommunicationError: HTTP 450 keeps the connection open, and
            // other errors close it.
            LiveViewException error;
            if (t instanceof WebApplicationException) {
                WebApplicationException webException = (WebApplicationException) t;
                if (webException.getResponse() != null && webException.getResponse().getStatus() == 450) {
                    LOG.warn("XML schema violation", t);
                    error = LiveViewExceptionType.PROTOCOL_SCHEMA_VIOLATION
                            .error(webException.getResponse().readEntity(String.class));
                    throw error;
                }
            }
            LOG.warn("Error servicing request, closing connection", t);
            Throwable cause = t;
            while ((cause = cause.getCause()) != null) {
                LOG.warn("Caused by", cause);
            }
            close();
            error = LiveViewExceptionType.error(t);
            throw error;
        } finally {
            Util.close(workspaceZipInputStream); // Does not throw
            if (workspaceZipFile != null && workspaceZipFile.exists()) {
                workspaceZipFile.delete();
            }
        }

        // res is always set when this point is reached, because every failure above throws.
        if (res.getStatus() == ResponseStatusType.FAILURE) {
            throw makeReceivedError(res.getError());
        }

        WorkspaceJAXBObject resultJAXBObject = res.getSetWorkspace().getWorkspaceJAXBObject();
        workspaceMetadata.getJAXBObject().setGuid(resultJAXBObject.getGuid());
    }

    /**
     * A closed connection raises a plain exception with code 1 here rather than CONNECTION_CLOSED.
     */
    public void updateWorkspace(WorkspaceMetadata workspace) throws ValidationErrorsException, LiveViewException {
        if (isClosed()) {
            throw new LiveViewException(1, "Connection closed");
        }
        if (!workspace.hasId()) {
            throw new ValidationErrorsException("WorkspaceMetadata has no id");
        }
        workspace.validate();

        Request req = new Request();
        Request.SetWorkspace setWorkspace = new Request.SetWorkspace();
        setWorkspace.setWorkspaceJAXBObject(workspace.getJAXBObject());
        req.setSetWorkspace(setWorkspace);
        service(req);
    }

    public void deleteWorkspace(String guid) throws LiveViewException {
        if (isClosed()) {
            throw LiveViewExceptionType.CONNECTION_CLOSED.error();
        }
        Request req = new Request();
        Request.DeleteWorkspace del = new Request.DeleteWorkspace();
        del.setGuid(guid);
        req.setDeleteWorkspace(del);

        service(req);
    }

    /**
     * The first call fetches the capabilities from the server and caches them for the life of the
     * connection. A failed fetch caches an empty map, so every capability then reads as absent.
     */
    @Override
    public <T extends LiveViewServerCapability> boolean hasCapability(Class<T> typeOfCapability) {
        if (fCapabilities == null) {
            fCapabilities = determineCapabilities();
        }

        LiveViewServerCapability capability = fCapabilities.get(typeOfCapability);

        return capability != null;
    }

    /**
     * Cache keyed by capability class; null until the first lookup.
     */
    private HashMap<Class<?>, LiveViewServerCapability> fCapabilities = null;

    /**
     * Returns the cached capability instance, or throws NoSuchCapabilityException when the server
     * lacks it.
     */
    @Override
    public <T extends LiveViewServerCapability> T getCapability(Class<T> typeOfCapability)
            throws NoSuchCapabilityException {
        if (fCapabilities == null) {
            fCapabilities = determineCapabilities();
        }
        @SuppressWarnings("unchecked")
        T result = (T) fCapabilities.get(typeOfCapability);
        if (result == null) {
            throw new NoSuchCapabilityException();
        }
        return result;
    }

    /**
     * Reads the major version from bits 48 to 51 and the minor from bits 32 to 35. Below 1.3
     * nothing is supported, 1.3 gets only AlertRules, and newer servers list class names in their
     * connection info. For example, 0x0001000300000000 gives major 1 and minor 3, so AlertRules
     * alone.
     */
    private HashMap<Class<?>, LiveViewServerCapability> determineCapabilities() {
        HashMap<Class<?>, LiveViewServerCapability> result = new HashMap<>();
        try {
            // Can't determine capabilities of LiveView server versions below 1.3 at the
            // moment.
            final long versionNumber = getVersion().getVersionNumber();
            int major = (int) ((versionNumber >> 48) & 0xf);
            int minor = (int) ((versionNumber >> 32) & 0xf);
            if (major < 1 || ((major == 1) && (minor < 3))) {
                return result;
            }
            if (major == 1 && minor == 3) {
                result.put(LiveViewServerCapability.AlertRules.class, new LiveViewServerCapability.AlertRules());
                return result;
            }
            // Newer servers describe their capabilities; only known capability classes are instantiated.
            LiveViewConnectionInfo info = getLiveViewConnectionInfo();
            List<String> names = info.getCapabilities().getClassName();
            // Only public nested classes of LiveViewServerCapability are accepted. Reported binary
            // names use '$' and canonical names use '.', hence the replace before comparing.
            Set<String> allowedNames = Arrays.asList(LiveViewServerCapability.class.getClasses()).stream()
                    .map(x -> x.getCanonicalName()).collect(Collectors.toSet());
            for (String className : names) {
                if (!allowedNames.contains(className.replace("$", "."))) {
                    continue;
                }
                LiveViewServerCapability capability;
                try {
                    // Each accepted class is created through its no-argument constructor; a class
                    // that cannot be loaded or created is skipped.
                    Class<?> clazz = Class.forName(className);
                    capability = (LiveViewServerCapability) clazz.newInstance();
                    result.put(clazz, capability);
                } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                    continue;
                }
            }
        } catch (LiveViewException e1) {
            // Leave capabilities empty if the server could not be queried.
        }
        return result;
    }

    /**
     * GET on connectionInfo.xml with no arguments.
     */
    public LiveViewConnectionInfo getLiveViewConnectionInfo() throws LiveViewException {
        return callREST(LiveViewConnectionInfo.class, "connectionInfo.xml", null);
    }

    /**
     * Wraps the checked exception in a RuntimeException because the TableImpl overload that calls
     * this declares none.
     */
    public TablePublisher getTablePublisher(Table table, String publisherName, int bufferSize, long publishInterval,
            TimeUnit publisherIntervalTimeUnit) {
        try {
            return getTablePublisher(table, publisherName, bufferSize, publishInterval, publisherIntervalTimeUnit, null,
                    null);
        } catch (LiveViewException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Creates a publisher on the shared publish target. A positive interval gives a
     * BufferedTablePublisher; zero or less gives a LowLatencyTablePublisher. Multi-connections and
     * tables without PUBLISH are rejected with UnsupportedOperationException. When a listener is
     * given, the server must support reliable publishing, and the publisher is registered for
     * status callbacks.
     */
    public TablePublisher getTablePublisher(Table table, String publisherName, int bufferSize, long publishInterval,
            TimeUnit publisherIntervalTimeUnit, PublisherListener pubListener, PubListenerConfig pubListenerConfig)
            throws LiveViewException {
        if (multiConnection != null) {
            throw new UnsupportedOperationException("Publish is not supported with multi-connection.");
        }
        if (!table.getTableCapabilities().contains(LiveViewTableCapability.PUBLISH)) {
            String msg = String.format("The table '%s' does not support publishing data to it.", table.getName());
            throw new UnsupportedOperationException(msg);
        }
        TablePublisher result;
        if (publishInterval <= 0) {
            result = new LowLatencyTablePublisher(publishResource, publisherVersion, publisherName, table, this,
                    pubListener);
        } else {
            result = new BufferedTablePublisher(publishResource, publisherVersion, publisherName, table, bufferSize,
                    publishInterval, publisherIntervalTimeUnit, this, pubListener);
        }
        // The key is publisher name and table name joined by '_'; for example, p1 on Orders gives
        // p1_Orders. A later publisher with the same names replaces the earlier one in the map.
        publishers.put(String.format("%s_%s", publisherName, table.getName()), result);

        if (pubListener != null) {

            if (!hasCapability(LiveViewServerCapability.ReliablePublisher.class)) {
                throw LiveViewExceptionType.PUBLISHER_RELIABLE_PUBLISH_NOT_SUPPORTED_BY_SERVER.error("the server");
            }
            registerPublisher(result, pubListenerConfig);
        }

        return result;
    }

    /**
     * Needs ReliablePublisher. It fetches the last published and last persisted sequence numbers
     * for one publisher, and the returned status reads them from the reply on each call.
     */
    public PublisherStatus getPublisherStatus(final String tableName, final String publisherName)
            throws LiveViewException {

        if (!hasCapability(LiveViewServerCapability.ReliablePublisher.class)) {
            throw LiveViewExceptionType.PUBLISHER_RELIABLE_PUBLISH_NOT_SUPPORTED_BY_SERVER.error();
        }

        Request req = new Request();
        Request.FetchPublisherStatus fetchPubStatus = new Request.FetchPublisherStatus();
        com.melnodor.liveview.internal.protocol.jaxb.Publisher publisher
                = new com.melnodor.liveview.internal.protocol.jaxb.Publisher();
        publisher.setPublisherName(publisherName);
        publisher.setTableName(tableName);
        fetchPubStatus.setPublisher(publisher);
        req.setFetchPublisherStatus(fetchPubStatus);
        com.melnodor.liveview.internal.protocol.jaxb.Response res = service(req);
        final com.melnodor.liveview.internal.protocol.jaxb.Response.FetchPublisherStatus respub
                = res.getFetchPublisherStatus();

        PublisherStatus publisherStatus = new PublisherStatus() {

            @Override
            public Long getLastPublishedSN() {
                return respub.getLastPublishedSn();
            }

            @Override
            public Long getLastPersistedSN() {
                return respub.getLastPersistedSn();
            }
        };

        return publisherStatus;
    }

    /**
     * Publishers without a listener are skipped. The config must give a callback interval, which
     * is sent in milliseconds along with the channel id; for example, 5 with SECONDS gives 5000.
     */
    public void registerPublisher(final TablePublisher publisher, final PubListenerConfig config)
            throws LiveViewException {
        if (publisher.getPublisherListener() == null)
            return;

        if (config == null)
            throw LiveViewExceptionType.INVALID_PUBLISHER_CONFIG.error("Publisher Listener Config cannot be null");
        if (config.getCallBackTimeInterval() == null)
            throw LiveViewExceptionType.INVALID_PUBLISHER_CONFIG
                    .error("Publisher Listener Call back time cannot be null");
        com.melnodor.liveview.internal.protocol.jaxb.Publisher pubJAX
                = new com.melnodor.liveview.internal.protocol.jaxb.Publisher();
        AbstractTablePublisher absTabPub = (AbstractTablePublisher) publisher;
        pubJAX.setPublisherName(absTabPub.getPublisherName());
        pubJAX.setTableName(absTabPub.getTableName());
        Request.RegisterPublisher regPub = new Request.RegisterPublisher();
        // setting channel Id
        regPub.setChannelId(channelId);
        regPub.setPublisher(pubJAX);
        regPub.setOnlyChanges(config.onlyChanges());
        regPub.setCallBackMillis(config.getCallBackTimeUnit().toMillis(config.getCallBackTimeInterval()));

        Request request = new Request();
        request.setRegisterPublisher(regPub);
        service(request);
    }

    /**
     * Tells the server that a publisher is closed; on a server without ClosablePublisher, nothing
     * is sent.
     */
    public void closePublisher(final TablePublisher publisher) throws LiveViewException {

        if (!hasCapability(LiveViewServerCapability.ClosablePublisher.class))
            return;
        com.melnodor.liveview.internal.protocol.jaxb.Publisher pubJAX
                = new com.melnodor.liveview.internal.protocol.jaxb.Publisher();
        AbstractTablePublisher absTabPub = (AbstractTablePublisher) publisher;
        pubJAX.setPublisherName(absTabPub.getPublisherName());
        pubJAX.setTableName(absTabPub.getTableName());
        Request.ClosePublisher closePublisher = new Request.ClosePublisher();
        closePublisher.setPublisher(pubJAX);

        Request request = new Request();
        request.setClosePublisher(closePublisher);
        service(request);

    }

    /**
     * Drops the map entry under the same name_table key that getTablePublisher used.
     */
    public void removePublisher(TablePublisher publisher) {
        AbstractTablePublisher atp = (AbstractTablePublisher) publisher;
        String id = String.format("%s_%s", atp.getPublisherName(), atp.getTableName());
        publishers.remove(id);
    }

    public LiveViewMultiConnection getMultiConnection() {
        return multiConnection;
    }

    public void setMultiConnection(LiveViewMultiConnection multiConnection) {
        this.multiConnection = multiConnection;
    }

    public long getHeartBeatWaitTime() {
        return heartBeatWaitTime;
    }

    /**
     * Values of 1000 ms or less are replaced by liveview.heartbeat.wait.millis, default 1000; for
     * example, 500 leads to 1000 unless the property is set.
     */
    public void setHeartBeatWaitTime(long heartBeatWaitTime) {
        if (heartBeatWaitTime > 1000) {
            this.heartBeatWaitTime = heartBeatWaitTime;
        } else {
            this.heartBeatWaitTime = Util.getLongSystemProperty("liveview.heartbeat.wait.millis", 1000);
        }
    }

    /**
     * Posts the tuple as JSON to sendtuple.xml for the given input stream. A null unit means
     * timeout is already in milliseconds. A reply tuple is built, with loose JSON parsing, only
     * when both a response stream and an expected schema are given; otherwise null is returned.
     */
    @Override
    public synchronized Tuple sendTupleAction(StreamBaseURI sbUri, String targetInputStreamName, Tuple tuple,
            String responseOutputStreamName, Schema expectedResponseSchema, long timeout, TimeUnit unit)
            throws LiveViewException {

        SendTupleRequest request = new SendTupleRequest();

        request.setStreambaseServerUri(StreamBaseURI2String(sbUri));
        request.setTargetInputstreamName(targetInputStreamName);
        request.setResponseOutputstreamName(responseOutputStreamName);
        request.setResponseWaitMillis((unit == null) ? timeout : unit.toMillis(timeout));
        request.setJsonTuple(TupleJSONUtil.toJSONMapString(tuple));

        SendTupleResponse response = callPost(SendTupleResponse.class, "sendtuple.xml", request);
        // Errors come back inside the response body, so the error element is checked directly.
        if (response.getError() != null) {
            throw makeReceivedError(response.getError());
        }

        Tuple responseTuple = null;
        if (responseOutputStreamName != null && expectedResponseSchema != null) {
            try {
                responseTuple = expectedResponseSchema.createTuple();
                TupleJSONUtil.setTupleFromJSONLoose(responseTuple, response.getJsonTupleResult());
            } catch (StreamBaseException e) {
                throw LiveViewExceptionType.error(e);
            }
        }

        return responseTuple;
    }

    private static String StreamBaseURI2String(StreamBaseURI sbUri) {
        return (sbUri == null) ? null : sbUri.toString();
    }

    /**
     * Asks sendtupleinfo.xml for the input and response schemas of the named streams and converts
     * the schema XML into schemas.
     */
    @Override
    public SendTupleInfo getSendTupleInfo(StreamBaseURI sbUri, String inputStreamName, String outputStreamName)
            throws LiveViewException {

        SendTupleInfoRequest request = new SendTupleInfoRequest();
        request.setStreambaseServerUri(StreamBaseURI2String(sbUri));
        request.setTargetInputstreamName(inputStreamName);
        request.setResponseOutputstreamName(outputStreamName);

        SendTupleInfoResponse response = callPost(SendTupleInfoResponse.class, "sendtupleinfo.xml", request);
        if (response.getError() != null) {
            throw makeReceivedError(response.getError());
        }

        Schema inputSchema = com.melnodor.liveview.client.internal.Util.toSbSchema(response.getTargetSchemaXml());
        Schema outputSchema = com.melnodor.liveview.client.internal.Util.toSbSchema(response.getResponseSchemaXml());

        return new SendTupleInfo(sbUri, inputStreamName, outputStreamName, inputSchema, outputSchema);
    }

    /**
     * Wraps one permission in a list and returns the single answer.
     */
    @Override
    public boolean checkPermission(LiveViewPermission permission) throws LiveViewException {
        List<LiveViewPermission> permissions = new LinkedList<>();
        permissions.add(permission);

        return checkPermissions(permissions).get(0);
    }

    /**
     * Sends all permissions in one request; the booleans come back in the order of the server's
     * reply.
     */
    @Override
    public List<Boolean> checkPermissions(List<LiveViewPermission> permissions) throws LiveViewException {

        Request request = new Request();
        Request.CheckPermissions checkPermissionsRequest = new Request.CheckPermissions();

        List<Request.CheckPermissions.Permission> jaxbPermissions = checkPermissionsRequest.getPermission();

        for (LiveViewPermission permission : permissions) {
            Request.CheckPermissions.Permission jaxbPermission = new Request.CheckPermissions.Permission();
            jaxbPermission.setType(permission.getType());
            jaxbPermission.setAction(permission.getAction());
            jaxbPermission.setInstance(permission.getInstance());
            jaxbPermissions.add(jaxbPermission);
        }
        request.setCheckPermissions(checkPermissionsRequest);
        com.melnodor.liveview.internal.protocol.jaxb.Response response = service(request);
        com.melnodor.liveview.internal.protocol.jaxb.Response.CheckPermissions checkPermissionsResponse
                = response.getCheckPermissions();

        List<Boolean> ret = new LinkedList<>();
        for (com.melnodor.liveview.internal.protocol.jaxb.Response.CheckPermissions.Permission p : checkPermissionsResponse
                .getPermission()) {
            ret.add(p.isIsPermitted());
        }

        return ret;

    }

    @Override
    public AbstractLiveViewWebServiceConnection getCurrentLiveViewConnection() throws LiveViewException {
        return this;
    }

    /**
     * Admin REST call that ends the given session.
     */
    public void killSession(String sessionID) throws LiveViewException {

        String SessionIDToKill = sessionID;
        Map<String, String> restArgs = new HashMap<>();
        restArgs.put("sessionID", SessionIDToKill);
        String serviceName = "liveview.admin.kill.session";

        callRESTAdminSimpleResponse(serviceName, restArgs);
    }

    /**
     * The flag is sent as the text true or false under the parameter name shown.
     */
    public void stopNewSessions(boolean stopNewSessions) throws LiveViewException {

        Map<String, String> restArgs = new HashMap<>();
        if (stopNewSessions) {
            restArgs.put("stopeSessionFlag", "true");
        } else {
            restArgs.put("stopeSessionFlag", "false");
        }
        String serviceName = "liveview.admin.stop.new.sessions";

        callRESTAdminSimpleResponse(serviceName, restArgs);
    }

    /**
     * Admin REST call that ends one query within a session.
     */
    public void killQuery(String sessionID, String queryID) throws LiveViewException {

        String queryIDToKill = queryID;
        Map<String, String> restArgs = new HashMap<>();
        restArgs.put("sessionID", sessionID);
        restArgs.put("queryID", queryIDToKill);
        String serviceName = "liveview.admin.kill.query";

        callRESTAdminSimpleResponse(serviceName, restArgs);
    }

    public void killPublisher(String sessionID, String publisherID) throws LiveViewException {

        String publisherIdToKill = publisherID;
        Map<String, String> restArgs = new HashMap<>();
        restArgs.put("sessionID", sessionID);
        restArgs.put("publisherID", publisherIdToKill);
        String serviceName = "liveview.admin.kill.publisher";

        callRESTAdminSimpleResponse(serviceName, restArgs);
    }

    /**
     * Admin REST call that passes target, action and argument through and returns the reply text.
     */
    public String invokeCluster(String target, String action, String args) throws LiveViewException {

        Map<String, String> restArgs = new HashMap<>();
        restArgs.put("target", target);
        restArgs.put("action", action);
        restArgs.put("arg", args);
        String serviceName = "liveview.admin.clustermgr";

        com.melnodor.liveview.internal.protocol.jaxb.Response r = callRESTAdminResponse(serviceName, restArgs);

        return r.getClustermanageResponse();
    }

    /**
     * Snapshot query over the sessions table, filtered by the predicate and registered through the
     * admin kill-session-with-predicate service. The listener is returned as the result.
     */
    public SnapshotResult killSessionsWithPredicate(String predicate) throws LiveViewException {
        QueryConfig queryConfig = new QueryConfig();
        queryConfig.setPredicate(predicate);
        queryConfig.setTable("LVSessions");
        SnapshotQueryListener listner = new SnapshotQueryListener();
        killingWithPredicateHelper(queryConfig, listner, "liveview.admin.kill.session.with.predicate");
        return listner;
    }

    public SnapshotResult killQueriesWithPredicate(String predicate) throws LiveViewException {
        QueryConfig queryConfig = new QueryConfig();
        queryConfig.setPredicate(predicate);
        queryConfig.setTable("LVSessionQueries");
        SnapshotQueryListener listner = new SnapshotQueryListener();
        killingWithPredicateHelper(queryConfig, listner, "liveview.admin.kill.query.with.predicate");
        return listner;
    }

    /**
     * Asks sbstreams.xml for the input and output streams at the given URI.
     */
    public StreambaseStreams getStreambaseStreams(String sbUri) throws LiveViewException {
        String serviceName = "sbstreams.xml";
        Map<String, String> restArgs = new HashMap<>();
        restArgs.put("sbUri", sbUri);
        com.melnodor.liveview.internal.protocol.jaxb.Response response = callRESTResponse(serviceName, restArgs);
        return new StreambaseStreams(response.getSbStreams().getInputStreams(),
                response.getSbStreams().getOutputStreams());
    }

    public SnapshotResult killPublishersWithPredicate(String predicate) throws LiveViewException {
        QueryConfig queryConfig = new QueryConfig();
        queryConfig.setPredicate(predicate);
        queryConfig.setTable("LVSessionPublishers");
        SnapshotQueryListener listner = new SnapshotQueryListener();
        killingWithPredicateHelper(queryConfig, listner, "liveview.admin.kill.publisher.with.predicate");
        return listner;
    }

    /**
     * Takes the next id and uses the admin registration path of registerQuery; errors reach the
     * listener.
     */
    private void killingWithPredicateHelper(QueryConfig queryConfig, SnapshotQueryListener listener,
            String serviceName) throws LiveViewException {
        Query query = registerQuery(queryConfig, listener, queryCounter++, true, serviceName);
        listener.setQuery(query);
    }

    /**
     * Loads a secure communication registry by reflection, looks up the client config for the
     * named profile and asks the matching factory for an SSLContext. A missing profile or any
     * reflection failure becomes a RuntimeException, and exceptions thrown inside the invoked
     * methods are unwrapped first.
     */
    private SSLContext getInternalSecureCommSSLContext(String secureCommProfileName) {
        try {
            Class<?> secureCommProfileRegistryClass = Class
                    .forName("com.tibco.ep.security.comm.SecureCommunicationConfigRegistry");
            Method getInstanceMethod = secureCommProfileRegistryClass.getMethod("getInstance");
            Method getClientConfigMethod = secureCommProfileRegistryClass.getMethod("getClientConfig", String.class);
            Object secureCommClientConfig = getClientConfigMethod.invoke(getInstanceMethod.invoke(null),
                    secureCommProfileName);
            if (secureCommClientConfig == null) {
                throw new Exception("internal error: secure communication profile \"" + secureCommProfileName
                        + "\" not found in registry");
            }

            Class<?> sslContextFactoryClass = Class
                    .forName("com.tibco.ep.security.comm.SecureCommunicationContextFactory");
            Class<?> secureCommConfigClass = Class.forName("com.tibco.ep.security.comm.SecureCommunicationConfig");
            Method createSSLContextMethod = sslContextFactoryClass.getMethod("createSSLContext", secureCommConfigClass);
            return (SSLContext) createSSLContextMethod.invoke(null, secureCommClientConfig);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getTargetException().getMessage(), e.getTargetException());
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Reads the whole stream with the platform charset and joins the lines without their line
     * breaks before posting the text.
     */
    public Map<String, DataStatus> importMetadata(InputStream inputStream,
            ServerUtilityDataProvider.DATA_POLICY dataPolicy, String... resources) throws LiveViewException {

        try {

            BufferedReader streamReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder strBuilder = new StringBuilder();

            String inputStr;
            while ((inputStr = streamReader.readLine()) != null) {
                strBuilder.append(inputStr);
            }

            return importMetadataHelper(strBuilder.toString(), dataPolicy, resources);
        } catch (IOException e) {
            throw LiveViewExceptionType.ERROR_READING_INPUT_STREAM.errorInst(e);
        }
    }

    /**
     * Needs an existing file that is not blank and a data policy; the file is read with the
     * platform default charset.
     */
    public Map<String, DataStatus> importMetadata(File file, ServerUtilityDataProvider.DATA_POLICY dataPolicy,
            String... resources) throws LiveViewException {
        if (file == null)
            throw LiveViewExceptionType.REQUIRED_PARAMETER_MISSING.error("File file");
        if (!file.exists()) {
            throw LiveViewExceptionType.REQUIRED_FILE_NOT_FOUND.error(file);
        }

        if (dataPolicy == null)
            throw LiveViewExceptionType.REQUIRED_PARAMETER_MISSING.error("DATA_POLICY dataPolicy");

        String dataToImport = "";
        try {
            dataToImport = FileUtils.readFileToString(file);
        } catch (IOException e) {
            throw LiveViewExceptionType.ERROR_READING_FILE.error(file, e.getMessage());
        }

        if (dataToImport == null || dataToImport.trim().isEmpty()) {
            throw LiveViewExceptionType.BAD_DATA_FILE.error(file);
        }

        return importMetadataHelper(dataToImport, dataPolicy, resources);

    }

    /**
     * Posts the JSON text to the import endpoint, with one resource parameter per trimmed name
     * plus the data policy name. HTTP 400 becomes the server's error, 200 a per-resource status
     * map, and any other status UNEXPECTED. No redirect handling or connection closing happens
     * here.
     */
    private Map<String, DataStatus> importMetadataHelper(String dataToImport,
            ServerUtilityDataProvider.DATA_POLICY dataPolicy, String... dataTypes) throws LiveViewException {

        Response response = null;
        try {
            WebTarget webResource = newResource("/lv/client/liveview.import.metadata");

            Iterator<String> resourceIterator = Arrays.asList(dataTypes).iterator();

            while (resourceIterator.hasNext()) {
                String resource = resourceIterator.next();
                webResource = webResource.queryParam("resource", resource.trim());
            }

            webResource = webResource.queryParam("dataPolicy", dataPolicy.getName());

            response = webResource.request().post(Entity.json(dataToImport));

        } catch (URISyntaxException e) {
            throw LiveViewExceptionType.INTERNAL_CLIENT_ERROR.errorInst(e);
        }

        if (response.getStatus() == Response.Status.BAD_REQUEST.getStatusCode()) {
            throw prepareLiveViewException(response);
        }
        if (response.getStatus() == Response.Status.OK.getStatusCode()) {
            return reportCardForImportProcess(response);
        }

        throw LiveViewExceptionType.UNEXPECTED.error();
    }

    /**
     * Parses the body as a JSON error with code and message; an unreadable body yields UNEXPECTED
     * carrying the raw text.
     */
    private LiveViewException prepareLiveViewException(Response response) {
        String serverResponse = "";
        try {
            serverResponse = response.readEntity(String.class);
            ErrorType exception = mapper.readValue(serverResponse, ErrorType.class);
            return new LiveViewException(exception.getCode(), exception.getMessage());
        } catch (WebApplicationException | IOException e) {
            LOG.warn(String.format("Exception while creating LiveViewException from server Response %s",
                    serverResponse));
            return LiveViewExceptionType.UNEXPECTED.error(e, serverResponse);

        }
    }

    /**
     * Each top-level JSON field is a resource name whose value is a DataStatus. A parse failure is
     * only logged, so the map may be partial or empty.
     */
    private Map<String, DataStatus> reportCardForImportProcess(Response response) {
        Map<String, DataStatus> results = new HashMap<>();
        try {
            JsonNode allData = mapper.readTree(response.readEntity(String.class));
            Iterator<String> resources = allData.fieldNames();
            while (resources.hasNext()) {
                String resource = resources.next();
                DataStatus status = mapper.treeToValue(allData.get(resource), DataStatus.class);
                results.put(resource, status);
            }
        } catch (WebApplicationException | IOException e) {
            LOG.warn(String.format("Exception while creating import resport %s", e.getMessage()));
        }
        return results;
    }

    /**
     * Copies the export response body into targetStream; the caller owns that stream.
     */
    public void exportMetadata(OutputStream targetStream, String... resources) throws LiveViewException {
        Response clientResponse = exportMetadataHelper(resources);

        try {
            IOUtils.copyStream(clientResponse.readEntity(InputStream.class), targetStream);
        } catch (IOException e) {
            throw LiveViewExceptionType.ERROR_WRITING_OUTPUT_STREAM.errorInst(e);
        }

    }

    /**
     * The file must already exist; FileWriter truncates it before the export is written.
     */
    public void exportMetadata(File file, String... resources) throws LiveViewException {
        if (file == null)
            throw LiveViewExceptionType.REQUIRED_PARAMETER_MISSING.error("File file");
        if (!file.exists()) {
            throw LiveViewExceptionType.REQUIRED_FILE_NOT_FOUND.error(file);
        }

        BufferedWriter writer;
        try {
            writer = new BufferedWriter(new FileWriter(file));

            Response clientResponse = exportMetadataHelper(resources);
            writer.write(clientResponse.readEntity(String.class));
            writer.close();
        } catch (IOException e) {
            throw LiveViewExceptionType.ERROR_WRITING_FILE.error(e, file.getName());
        }

    }

    /**
     * GET on the export endpoint asking for JSON, with one resource parameter per trimmed name.
     * Status handling matches importMetadataHelper, and the OK response is returned with its body
     * unread.
     */
    private Response exportMetadataHelper(String... resources) throws LiveViewException {

        Response response = null;
        try {
            WebTarget webResource = newResource("/lv/client/liveview.export.metadata");

            Iterator<String> resourceIterator = Arrays.asList(resources).iterator();

            while (resourceIterator.hasNext()) {
                String resource = resourceIterator.next();
                webResource = webResource.queryParam("resource", resource.trim());
            }

            response = webResource.request(MediaType.APPLICATION_JSON_TYPE).get();

        } catch (URISyntaxException e) {
            throw LiveViewExceptionType.INTERNAL_CLIENT_ERROR.errorInst(e);
        }

        if (response.getStatus() == Response.Status.BAD_REQUEST.getStatusCode()) {
            throw prepareLiveViewException(response);
        }
        if (response.getStatus() == Response.Status.OK.getStatusCode()) {
            return response;
        }

        throw LiveViewExceptionType.UNEXPECTED.error();

    }

    /**
     * Needs AlertWithClusterGroup. It returns the settable alert groups the server knows of as a
     * set, which drops duplicates.
     */
    public Set<String> implGetKnownSettableAlertGroups() throws LiveViewException {
        if (!hasCapability(LiveViewServerCapability.AlertWithClusterGroup.class)) {
            throw LiveViewExceptionType.ALERT_GROUP_BASED_ERROR.error();
        }
        if (isClosed()) {
            throw LiveViewExceptionType.CONNECTION_CLOSED.error();
        }

        Request req = new Request();
        req.setGetSetableKnownAlertGroups(new EmptyType());
        com.melnodor.liveview.internal.protocol.jaxb.Response res = service(req);
        return new HashSet<>(res.getSetableAlertGroups().getAlertGroup());
    }
}
