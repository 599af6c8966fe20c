package com.melnodor.liveview.client;

/**
 * Implement to be informed of events that pertain to the entire LiveView connection.
 *
 * 
 */
public interface ConnectionListener {

    /**
     * Notification that a LiveView connection is now closed.
     */
    void connectionClosed(ConnectionClosedEvent event);
}
