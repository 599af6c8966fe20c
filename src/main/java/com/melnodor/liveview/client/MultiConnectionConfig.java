package com.melnodor.liveview.client;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Configuration for a multiple connections. This interface is used to define the parameters wish
 * to be used when creating/retrieving a multi-connection.
 */
public class MultiConnectionConfig {

	private final List<ConnectionConfig> configs;
	private MultiConnectionListener listener;
	private ConnectionMode connectionMode = ConnectionMode.SIMULTANEOUS_CONNECT_SINGLE_ACTIVE;
	/**
	 * A negative value means the client-side default. The setter never stores anything below 10,
	 * so this default is lost once the setter is called.
	 */
	private long timeoutMillis = -1;
	/**
	 * Default is one second; the setter raises any value below 10 to 10.
	 */
	private long retryIntervalMillis = 1000;
	/**
	 * The default of -1 has no matching check in the setter, which stores any value unchanged.
	 */
	private int maxRandomReconnectDelaySeconds = -1;

	/**
	 * Create a MultiConnectionConfig using an arbitrary list of connection configurations.
	 * 
	 * @param configs
	 *            the list of connection configurations.
	 * @param listener
	 *            the MultiConnectionListener to be notified on specific events.
	 * @see ConnectionConfig
	 */
	public MultiConnectionConfig(List<ConnectionConfig> configs,
	        MultiConnectionListener listener) {
		// The list is kept as given, not copied, so changes made by the caller or through
		// getConfigs() show up here. A null list makes setClientCapabilities throw
		// NullPointerException.
		this.configs = configs;
		this.listener = listener;
	}

	/**
	 * Create a MultiConnection that uses a set of connection URLs that reference redundant, hot
	 * standby LiveView servers.
	 *
	 * @param uris
	 *            list of URIs referencing instances of LiveView servers.
	 * @param username
	 *            optional username used to authenticate conection to the server.
	 * @param password
	 *            optional password used to authenticate the connection.
	 * @param listener
	 *            A listener for reacting to various events during the connection lifecyle.
	 * @throws LiveViewException
	 *             on exception constructing a connection configuration.
	 */
	public MultiConnectionConfig(List<String> uris, String username, String password,
	        MultiConnectionListener listener) throws LiveViewException {
		// createConfigList is static because it runs inside the this(...) call, before the
		// instance exists.
		this(createConfigList(uris, username, password), listener);
	}

	private static List<ConnectionConfig> createConfigList(List<String> uris,
	                                                       String username,
	                                                       String password) throws LiveViewException {
		// A null uris list throws NullPointerException here; an empty list gives an empty config
		// list.
		List<ConnectionConfig> configs = new ArrayList<ConnectionConfig>(uris.size());
		for (String uri : uris) {
			ConnectionConfig config = new ConnectionConfig();
			config.setUri(uri);
			// Null credentials leave the ConnectionConfig defaults untouched, not overwritten with
			// null.
			if (username != null) {
				config.setUsername(username);
			}
			if (password != null) {
				config.setPassword(password);
			}
			// One config per URI, in list order; duplicate URIs produce duplicate configs.
			configs.add(config);
		}
		return configs;
	}

	/**
	 * Get the list of connection configurations. This list can be modified.
	 * 
	 * @return the list of connection configurations used by this multi-connections.
	 */
	public List<ConnectionConfig> getConfigs() {
		return configs;
	}

	/**
	 * Get the listener registered (if any).
	 * 
	 * @return registered multi-connection listener.
	 */
	public MultiConnectionListener getListener() {
		return listener;
	}

	/**
	 * Set the multi-connection listener.
	 * 
	 * @param listener
	 *            the multi-connection listener to set or <code>null</code> to unset.
	 */
	public void setListener(MultiConnectionListener listener) {
		this.listener = listener;
	}

	/**
	 * This is a way of indicating how connecting should be done.
	 * 
	 * @return the currently set ConnectionMode.
	 */
	public ConnectionMode getConnectionMode() {
		return connectionMode;
	}

	/**
	 * This is a way of indicating how connecting should be done.
	 * 
	 * @param connectionMode
	 *            a new connection mode value to use.
	 */
	public void setConnectionMode(ConnectionMode connectionMode) {
		this.connectionMode = connectionMode;
	}

	/**
	 * Get the default number of milliseconds of data inactivity on the socket before the multi-
	 * connection is declared dead. A connection in this state may be automatically restarted. A
	 * negative value (the default) means that the client-side default value be used.
	 * 
	 * @return the default number of milliseconds of data inactivity on the socket before a
	 *         connection is declared dead.
	 */
	public long getTimeoutMillis() {
		return timeoutMillis;
	}

	/**
	 * Set the default number of milliseconds of data inactivity on the socket before the
	 * multi-connection is declared dead. A connection in this state may be automatically restarted.
	 * Values less than 10ms are replaced by
	 * {@value com.melnodor.liveview.client.LiveViewProperties.Client#LIVEVIEW_HEARTBEAT_WAIT_MILLIS}.
	 * <p>
	 * Exercise some judgement in setting this value, because a too low value leads to more frequent
	 * failovers and a too high value makes the connection less tolerant to wide-areas networks, and
	 * overloaded back end servers (which don't allocate CPU to servicing the socket quickly).
	 * </p>
	 * 
	 * @param timeoutMillis
	 *            the default number of milliseconds of data inactivity on the socket before a
	 *            connection is declared dead.
	 */
	public void setTimeoutMillis(long timeoutMillis) {
		// Values below 10, including 0 and negatives, become the heartbeat wait constant; for
		// example, 5 becomes the constant and 10 stays 10.
		this.timeoutMillis = timeoutMillis < 10
		        ? LiveViewProperties.Client.LIVEVIEW_HEARTBEAT_WAIT_MILLIS
		        : timeoutMillis;
	}

	/**
	 * Set the capability flag for this client. This <code>EnumSet</code> defines the capabilities
	 * that this client supports.
	 * 
	 * @param capabilities
	 *            the client capabilities.
	 */
	public void setClientCapabilities(EnumSet<LiveViewClientCapability> capabilities) {
		// Only configs already in the list are updated, so configs added later do not get these
		// capabilities; every config is handed the same set object.
		for (ConnectionConfig c : configs) {
			c.setCapabilities(capabilities);
		}
	}

	/**
	 * Get the initial retry spacing in milliseconds to wait before reconnecting.
	 * 
	 * @return the number of milliseconds the to use as the minimum reconnect time.
	 */
	public long getRetryIntervalMillis() {
		return retryIntervalMillis;
	}

	/**
	 * Set the initial retry spacing in milliseconds to wait before reconnecting. Values less than
	 * 10ms are not allowed to avoid slamming servers.
	 * 
	 * @param retryIntervalMillis
	 *            the number of milliseconds the to use as the minimum reconnect time.
	 */
	public void setRetryIntervalMillis(long retryIntervalMillis) {
		// For example, 0 or -5 becomes 10, and 250 stays 250.
		this.retryIntervalMillis = retryIntervalMillis < 10 ? 10 : retryIntervalMillis;
	}

	/**
	 * Get the maximum reconnect delay time in seconds. The default value is -1.
	 * 
	 * @return the currently set value.
	 */
	public int getMaxRandomReconnectDelaySeconds() {
		return maxRandomReconnectDelaySeconds;
	}

	/**
	 * Set the maximum delay time in seconds. The reconnection logic will wait for a time interval
	 * between reconnects greater than or equal to that of an immediate retry and less than or equal
	 * that set using this call.
	 * 
	 * @param maxRandomReconnectDelaySeconds
	 *            the number of seconds to the maximum reconnection delay.
	 */
	public void setMaxRandomReconnectDelaySeconds(int maxRandomReconnectDelaySeconds) {
		// No range check; zero and negative values are stored as given.
		this.maxRandomReconnectDelaySeconds = maxRandomReconnectDelaySeconds;
	}

}
