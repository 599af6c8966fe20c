package com.melnodor.liveview.client;

import java.net.IDN;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.EnumSet;

/**
 * A ConnectionConfig object specifies a set of properties associated with a {@link LiveViewConnection}.
 *
 *
 * The default value for any type of property is <code>null</code>.
 *
 * This class uses the convenience Java Builder pattern, also referred to as the Block Builder pattern.
 *
 * @see LiveViewConnection
 */
public final class ConnectionConfig {

    /**
     * Default scheme until setUri replaces it.
     */
    private String protocol = "lv";
    private String username;
    private String password;
    private String host;
    /**
     * Null means no port. setUri maps the URI's -1 to null, and buildURI maps null back to -1.
     */
    private Integer port = null;
    private String path;
    private String query;
    private boolean compress = false;
    private ConnectionListener listener;
    private ProgressMonitor monitor;
    private EnumSet<LiveViewClientCapability> capabilities = null;
    /**
     * Full URI including user info and password. It is rebuilt by setUri, setUsername and
     * setPassword.
     */
    private URI builtURI;
    /**
     * Display form of builtURI with only the username, a root path and no query; it never holds
     * the password.
     */
    private URI sanitizedUri;

    public ProgressMonitor getConnectionMonitor() {
        return monitor;
    }
    /**
     * Establish a {@link ProgressMonitor} to use while connecting.
     *
     * @param monitor
     *            the listener to monitor, or null if you do not want to have a monitor.
     * @return this to make it easier to build up a ConnectionConfig
     */
    public ConnectionConfig setConnectionMonitor(ProgressMonitor monitor) {
        this.monitor = monitor;
        return this;
    }
    /** Return the URI string. */
    public String getUri() {
        return builtURI == null ? null : builtURI.toString();
    }
    /** Return the sanitized URI string. */
    public URI getDisplayUri() {
        return sanitizedUri;
    }
    /**
     * Sets the URI to be used when connecting to the LiveView server. If this URI has a username or password specified
     * in it, these values will override the values set by {@link #setUsername(String)} or {@link #setPassword(String)}.
     *
     *
     * @param uri the URI string to connect to LiveView. This may include a username and password.
     *
     * @throws LiveViewException if the URI cannot be parsed, has no scheme or host, or its user info contains more
     * than one ':'. This is to prevent incorrect interpretation of the username/password components of the URI.
     *
     * @returns this to make it easier to build up a ConnectionConfig
     */
    public ConnectionConfig setUri(String uri) throws LiveViewException {
        URI parsed;
        try {
            parsed = new URI(uri);
        } catch (URISyntaxException e) {
            throw LiveViewExceptionType.INVALID_CONNECT_URI.error(e, uri);
        }
        // Relative URIs such as "//host/" have no scheme and are rejected.
        protocol = parsed.getScheme();
        if (protocol == null) {
            throw LiveViewExceptionType.INVALID_CONNECT_URI.error(uri);
        }
        host = parsed.getHost();
        path = parsed.getPath();
        
        port = parsed.getPort();
        port = (port == -1) ? null : port;
        query = parsed.getQuery();
        // Every part is reset from the URI, so values from earlier setUsername or setPassword
        // calls are replaced. The password stays null unless the user info carries one.
        username = parsed.getUserInfo();
        password = null;
        
        // If host is not null, we have "lv://host/". Otherwise we have one of:
        // lv://joe@host/
        // lv://host:100/
        // lv://joe:pass@host:100/
        if (host == null && parsed.getAuthority() != null) {
            String authority = parsed.getAuthority();
            if (authority.contains("@")) {
                // lastIndexOf keeps an '@' inside the user info, so "a@b@host" gives user "a@b".
                username = authority.substring(0, authority.lastIndexOf("@"));
                authority = authority.substring(authority.lastIndexOf("@") + 1);
            }
            if (authority.contains(":")) {
                try {
                    // Everything after the first ':' must parse as an unsigned int. "host:" leaves
                    // the port null, while "host:x" or "host:-1" is rejected.
                    port = Integer.parseUnsignedInt(authority.substring(authority.indexOf(":") + 1));
                } catch (NumberFormatException e) {
                    if (authority.substring(authority.indexOf(":") + 1).length() != 0) {
                        throw LiveViewExceptionType.INVALID_CONNECT_URI.error("Invalid port");
                    }
                    port = null;
                }
                authority = authority.substring(0, authority.indexOf(":"));
            }
            try {
                // We check validity of the host name using a URI with a hardcoded, known-good scheme. Otherwise we would
                // fail if the URI string contained a scheme that wasn't externally registered as a valid scheme.
                host = new URI("lv" + "://" + IDN.toASCII(authority) + "/").getHost();
            } catch (URISyntaxException | IllegalArgumentException e) {
                throw LiveViewExceptionType.INVALID_CONNECT_URI.error(uri);
            }
        }
        // A null host here means no authority, as in "lv:/path", or an authority that still yields
        // no host.
        if (host == null) {
            throw LiveViewExceptionType.INVALID_CONNECT_URI.error(uri);
        }
        // Splits at the first ':'. "joe:pa:ss" gives username joe and password "pa:ss", and
        // ":secret" gives no username with password secret.
        if (username != null && username.contains(":")) {
            int sepIdx = username.indexOf(":");
            password = username.substring(sepIdx + 1);
            username = username.substring(0, sepIdx);
            // Having more than one colon in the remaining username indicates a username with colons in it.
            if (username.contains(":")) {
                throw LiveViewExceptionType.INVALID_CONNECT_URI.error(uri);
            }
            if (username.equals("")) {
                username = null;
            }
        }
        buildURI();
        return this;
    }
    /**
     * Rebuilds both URIs from the current fields after any change to the user, the password or the
     * whole URI.
     */
    private void buildURI() throws LiveViewException {
        try {
            String auth = null;
            String sauth = null;
            // User info is joined as "user:pass", "user", or ":pass" when only a password is set.
            if (password != null || username != null) {
                // This isn't checked by URI.checkHost()/checkAuthority(), so this is how we catch it.
                if (username != null && username.contains(":")) {
                    throw LiveViewExceptionType.INVALID_USERNAME_IN_URI.error(username);
                }
                auth = String.format("%s%s%s",  username == null ? "" : username,
                        password == null ? "" : ":", password == null ? "" : password);
                sauth = username;
            }
            // The multi-argument URI constructor quotes illegal characters in each part, so a
            // password with spaces still builds. An empty or null path becomes "/".
            builtURI = new URI(
                    protocol,
                    auth,
                    host,
                    port == null ? -1 : port, 
                            path != null && !path.equals("")? path : "/",
                                query, 
                                null);
            sanitizedUri = new URI(protocol, sauth, host, port == null ? -1 : port, "/", null, null);
        } catch (URISyntaxException e) {
            throw LiveViewExceptionType.INVALID_CONNECT_URI.error(e.toString());
        }
    }
    /** Return the user name for this connection config. */
    public String getUsername() {
        return username;
    }
    /**
     * Sets the user name when connecting to the LiveView server.
     *
     * @param username the user name for the connection
     *
     * @returns this to make it easier to build up a ConnectionConfig
     */
    public ConnectionConfig setUsername(String username) throws LiveViewException {
        // See comment in buildURI.
        if (username != null && username.contains(":")) {
            throw LiveViewExceptionType.INVALID_USERNAME_IN_URI.error(username);
        }
        // Null removes the user part, and the URI is rebuilt at once.
        this.username = username;
        buildURI();
        return this;
    }
    /** Return the password for this connection config. */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the user's password when connecting to the LiveView server.
     *
     * @param password the user's password
     * @returns this to make it easier to build up a ConnectionConfig
     */
    public ConnectionConfig setPassword(String password) throws LiveViewException {
        // Null removes the password, but an empty string still yields "user:" in the URI.
        this.password = password;
        buildURI();
        return this;
    }

    /**
     * Set whether the return data should be compressed on the connection or not.
     *
     * @param compress true if compression is desired
     * @returns this to make it easier to build up a ConnectionConfig
     */
    public ConnectionConfig setCompress(boolean compress) {
        // Kept only as a flag; neither URI includes it.
        this.compress = compress;
        return this;
    }

    /** Get whether or not the connection is using compression. */
    public boolean isCompress() {
        return compress;
    }

    /** Return the capabilities requested for this connection. */
    public EnumSet<LiveViewClientCapability> getCapabilities() {
        return capabilities;
    }

    /**
     * Require that the LiveView server advertises the capabilities of this EnumSet before this connection is made.
     * <p>
     * If capabilities is null, then no capabilities will be checked.
     *
     * @param capabilities requested from the connection
     * @return this to make it easier to build up a ConnectionConfig
     */
    public ConnectionConfig setCapabilities(EnumSet<LiveViewClientCapability> capabilities) {
        this.capabilities = capabilities;
        return this;
    }

    public ConnectionListener getListener() {
        return listener;
    }

    /**
     * @param listener
     *            the listener that is notified of connection events
     * @return this to make it easier to build up a ConnectionConfig
     */
    public ConnectionConfig setListener(ConnectionListener listener) {
        this.listener = listener;
        return this;
    }

    /** Copies the connection settings into a new ConnectionConfig. */
    @Override
    public ConnectionConfig clone() {
        // Copies every field. monitor, listener and capabilities are shared, not duplicated.
        ConnectionConfig other = new ConnectionConfig();
        other.protocol = this.protocol;
        other.host = this.host;
        other.port = this.port;
        other.path = this.path;
        other.query = this.query;
        other.password = this.password;
        other.username = this.username;
        other.monitor = this.monitor;
        other.capabilities = this.capabilities;
        other.builtURI = this.builtURI;
        other.sanitizedUri = this.sanitizedUri;
        other.compress = this.compress;
        other.listener = this.listener;
        return other;
    }
}
