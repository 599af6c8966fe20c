package com.melnodor.liveview.client;

import com.melnodor.liveview.client.internal.ws.LiveViewBinaryWebServiceConnection;
import com.melnodor.liveview.client.internal.ws.LiveViewMultiConnectionImpl;

import java.lang.reflect.InvocationTargetException;

/**
 * All entry points are static overloads of getConnection, chosen by argument type; the class is
 * final and cannot be instantiated.
 */
public final class LiveViewConnectionFactory {
    /**
     * The default LiveView web server port.
     */
    public static final int DEFAULT_SERVER_PORT = 10080;
    /**
     * The default LiveView server secure port.
     */
    public static final int DEFAULT_SERVER_SSL_PORT = 10443;
    /**
     * The "lv://localhost:" URI string, to be completed with a port number.
     */
    public static final String DEFAULT_HOST = "lv://localhost:";
    /**
     * The "lv://localhost:10080" URI string.
     */
    public static final String DEFAULT_URI = DEFAULT_HOST + DEFAULT_SERVER_PORT;

    private LiveViewConnectionFactory() {}

    /**
     * Creates a LiveViewConnection object for the given URI.  If the URI does
     * not specify authentication information, then the resulting object will
     * have 'null' credentials, meaning there is no authentication.  If the
     * LiveView requires authentication, login will fail.
     *
     * @param uri a uniform resource identifier (URI) that specifies the host
     * and port of the LiveView server.  See 
     * {@link ConnectionConfig#setUri(String)} for details
     * on the format of the URI parameter.
     * @return the connection to LiveView.  Call {@link LiveViewConnection#connect()} to establish a session on the server.
     * @throws LiveViewException if there is an error while connecting
     */
    public static LiveViewConnection getConnection(String uri) throws LiveViewException {
        // The null check on the URI happens in the ConnectionConfig overload, so a null uri here
        // still ends in a NullPointerException.
        return getConnection(new ConnectionConfig().setUri(uri));
    }

    /**
     * Creates a LiveViewConnection object for the given URI with the given
     * credentials.  The resulting object will use the given credentials
     * to automatically login.
     *
     * @param uri a uniform resource identifier (URI) that specifies the host
     * and port of the LiveView server. See
     * {@link ConnectionConfig#setUri(String)} for details
     * on the format of the URI parameter.
     * @param username a String representing the username to use during authentication
     * @param password a String representing the password to use during authentication
     * @return the connection to LiveView.  Call {@link LiveViewConnection#connect()} to establish a session on the server.
     * @throws LiveViewException if there is an error while connecting
     */    
    public static LiveViewConnection getConnection(String uri, String username, String password)
        throws LiveViewException
    {
        return getConnection(new ConnectionConfig().setUri(uri).setUsername(username).setPassword(password));
    }
    
    /**
     * Creates a LiveViewConnection object using the given connection configuration object.
     * The resulting object will use the given configuration to automatically login.
     *
     * @param config the config object to use to configure the connection with the server
     * @return the connection to LiveView.  Call {@link LiveViewConnection#connect()} to establish a session on the server.
     * @throws LiveViewException if there is an error while connecting
     * @throws LiveViewConnectionCanceledException if the URI uses the no longer supported sb:// scheme
     */
    public static LiveViewConnection getConnection(ConnectionConfig config)
        throws LiveViewException, LiveViewConnectionCanceledException
    {
        String uri = config.getUri();
        if (null == uri) {
            // A missing URI is a programming error and gets an unchecked exception rather than a
            // LiveViewException.
            throw new NullPointerException("URI must be specified");            
        }
        if (uri.startsWith("sb://")) {
            throw new LiveViewConnectionCanceledException(LiveViewExceptionType.SB_CONNECTION_NO_LONGER);
        }

        else if (uri.startsWith("http://") || uri.startsWith("lv://")) {
            return new LiveViewBinaryWebServiceConnection(config);
        } else if (uri.startsWith("https://") || uri.startsWith("lvs://")) {
            // Same class as the plain schemes; the extra true argument is the only difference.
            return new LiveViewBinaryWebServiceConnection(config, true);
        } else if (uri.startsWith("lv-atmosphere://")) {
            config.setUri("lv://" + uri.substring("lv-atmosphere://".length()));
            try {
                // The class is loaded by name, so it need not exist at compile time. It must
                // expose a constructor taking (ConnectionConfig, primitive boolean).
                return (LiveViewConnection)
                        Class.forName("com.melnodor.test.client.AtmosphereWebServiceConnection")
                        .getConstructor(ConnectionConfig.class,Boolean.TYPE)
                        .newInstance(config,true);
            } catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException | ClassNotFoundException e) {
                // Any reflection failure, including one thrown inside the constructor, surfaces as
                // an unchecked RuntimeException, not a LiveViewException.
                throw new RuntimeException("Atmosphere test connection only supported internally in lv-test", e);
            }
        } else if (uri.startsWith("lv-web-polling-test://")) {
            throw new RuntimeException("lv-web-polling-test is no longer supported.");
        } else if (uri.startsWith("rest+http")) {
            try {
                // strip the "rest+" prefix, leaving the http URI
                return (LiveViewConnection)
                    Class.forName("com.melnodor.liveview.rest.LiveViewRestWebServiceConnection")
                            .getConstructor(String.class)
                            .newInstance(uri.substring(5));
            } catch (Exception e) {
                throw new RuntimeException("Rest test connection only supported internally in lv-test", e);
            }
        } else {
            throw new RuntimeException("Unknown uri type " + uri);
        }
    }
    
    /**
     * Creates a LiveViewMultiConnection to connect to multiple LiveView servers which are in the same cluster.
     *
     * @param config   A {@link MultiConnectionConfig} object providing server URIs and optional authentication credentials.
     * @param waitForConnection passed on to the connect call of the new multiconnection.
     * @return the {@link LiveViewMultiConnection} after the connect call has been made.
     * @throws LiveViewException if there is an error while connecting
     */
    public static LiveViewMultiConnection getConnection(MultiConnectionConfig config, boolean waitForConnection) throws LiveViewException {
        LiveViewMultiConnectionImpl ret = new LiveViewMultiConnectionImpl(config);
        // connect runs before returning, so a failure here propagates and no multiconnection is
        // handed back.
        ret.connect(waitForConnection);
        return ret;
    }
}
