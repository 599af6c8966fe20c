package com.melnodor.liveview.client;

/**
 * Specifies how a LiveViewConnection manages one or more connections to a live view server.
 *
 * 
 */
public enum ConnectionMode {
    /**  This connection uses a single connection to a single host. If configured with a URI containing multiple host names, it will alternate the host names when connecting and reconnecting. */
    SINGLE_CONNECTION_ROUND_ROBIN,
    /**  This connection uses a single connection and will reconnect to the first host in its list when that host becomes available whether or not the existing connection is dropped. */
    SINGLE_CONNECT_RETURN_TO_PREFERRED,
    /**  This connection will hold persistent connections to all of the hosts in its list and will use one connection at a time. */
    SIMULTANEOUS_CONNECT_SINGLE_ACTIVE,
    /**  This connection will hold persistent connections to all of the hosts in its list and will use one connection at a time. It will switch to the first host on its list when that host becomes available whether or not the currently active connection has been dropped. */
    SIMULTANEOUS_CONNECT_SINGLE_ACTIVE_RETURN_TO_PREFERRED,
    /**  This connection will hold persistent connections to all of the hosts in its list and may use more than one connection simultaneously. */
    SIMULTANEOUS_CONNECT_MULTIPLE_ACTIVE;
}
