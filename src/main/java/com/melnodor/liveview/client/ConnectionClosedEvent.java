package com.melnodor.liveview.client;

/**
 * Indicates that the LiveView connection has been closed.
 * 
 * 
 */
public final class ConnectionClosedEvent extends AbstractConnectionEvent {
    private static final long serialVersionUID = -5281303913262960699L;

    private final LiveViewConnection connection;
    /**
     * @param source event source
     * @param connection the closed connection
     */
    public ConnectionClosedEvent(Object source, LiveViewConnection connection) {
        super(source);
        // The connection is stored as given by the sender.
        this.connection = connection;
    }

    /**
     * @return the connection closed by this event
     */
    public LiveViewConnection getConnection() {
        return connection;
    }

    @Override
    public void dispatch(ConnectionListener listener) {
        listener.connectionClosed(this);
    }

}
