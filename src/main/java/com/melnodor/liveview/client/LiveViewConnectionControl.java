package com.melnodor.liveview.client;

import com.melnodor.liveview.internal.protocol.jaxb.VersionType;

/**
 * Allow query of the internal connection status and control methods for specific connections.
 * 
 *
 */
public interface LiveViewConnectionControl {

	/**
	 * The states a connection reports through getConnectionState.
	 */
	public static enum ConnectionState {
		CONNECTED,
		TRYING_TO_CONNECT,
		WAITING,
		INACTIVE
	}
	
	public ConnectionConfig getConnectionConfig();
	public String getUri();
	public boolean isCurrent();
	public ConnectionState getConnectionState();
	public long getLastSuccessfulConnect();
	public VersionType getVersion();
	public int getRetryCount();
	public void setActive(boolean active);
}
