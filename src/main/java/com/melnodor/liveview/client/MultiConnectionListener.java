package com.melnodor.liveview.client;

/**
 * Listener for handling virtual connection events prompted by the link layer. This class is used
 * only by connection implementations that utilize an active/passive model of configured physical
 * connections.
 */
public interface MultiConnectionListener {

	/**
	 * Handle connection switch in a mode where each {@link Query query} is 'moved' from the failed
	 * connection to the new one.
	 * 
	 * @param failedConnection
	 *            the currently established connection that failed.
	 * @param newConnection
	 *            the connection that was activated.
	 */
	void smoothFailover(LiveViewConnectionControl failedConnection,
	        LiveViewConnectionControl newConnection);

	/**
	 * Connection switch in a mode where each {@link Query query} established on the virtual
	 * connection is destroyed, only recreated when the client application requests them be
	 * established.
	 * 
	 * @param failedConnection
	 *            the currently established connection that failed.
	 */
	void roughFailover(LiveViewConnectionControl failedConnection);

	/**
	 * Connection established event.
	 * 
	 * @param newConnection
	 *            the connection that was opened
	 * @param isCurrent
	 *            <code>true</code> if this connection is the new current connection.
	 */
	void connectionEstablished(LiveViewConnectionControl newConnection, boolean isCurrent);

	/**
	 * Handle lost connection when no queries are registered on the connection. This notifies the
	 * user that a secondary (not active) connection went away.
	 * 
	 * @param lostConnection
	 *            connection that was shut down by the link layer.
	 */
	void secondaryConnectionLost(LiveViewConnectionControl lostConnection);

	/**
	 * Handle a reconnect that failed due to an exception. Typically this is availability of the
	 * server. In some instances it may also be authentication and authorization problems (<i>e.g.</i>,
	 * credentials have changed, password policy violation, password expired).
	 * 
	 * @param failedConnection
	 *            the connection that was shut down by the link layer.
	 * @param reconnectCount
	 *            the value >= 1 when this is the nth reconnect.
	 */
	void reconnectFailed(LiveViewConnectionControl failedConnection, int reconnectCount);

	/**
	 * A class that handles all of the {@link MultiConnectionListener} interface methods with dummy
	 * versions. This makes it easier for client applications to use the listener without having to
	 * define stubs for all of the interface methods.
	 */
	public static class MultiConnectionListenerBase implements MultiConnectionListener {

		/**
		 * Every method in this base class is empty, so a subclass overrides only the events it
		 * needs and the others are ignored. Here both the failed and the newly activated
		 * connection are supplied.
		 */
		@Override
		public void smoothFailover(LiveViewConnectionControl failedConnection,
		        LiveViewConnectionControl newConnection) {
		}

		/**
		 * Queries are destroyed in this mode, so an application that ignores this event gets no
		 * queries back until it requests them again.
		 */
		@Override
		public void roughFailover(LiveViewConnectionControl failedConnection) {
		}

		/**
		 * isCurrent is false when the opened connection is a standby and not the one now in use.
		 */
		@Override
		public void connectionEstablished(LiveViewConnectionControl newConnection,
		        boolean isCurrent) {
		}

		@Override
		public void secondaryConnectionLost(LiveViewConnectionControl lostConnection) {
		}

		/**
		 * reconnectCount starts at 1 for the first failed reconnect.
		 */
		@Override
		public void reconnectFailed(LiveViewConnectionControl failedConnection, int reconnectCount) {
		}

	}
}
