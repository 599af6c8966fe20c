package com.melnodor.liveview.client;

import java.util.List;

/**
 * Represents a connection to zero or more servers in a cluster.
 */
public interface LiveViewMultiConnection extends LiveViewConnection {

    /**
     * Returns the current connection of the multiconnection.
     *
     * @return a <code>LiveViewConnectionControl</code> for the multiconnection. May be <code>null</code> if
     * there is no acceptable connection in the multiconnection.
     */
    public LiveViewConnectionControl getCurrentConnection();
    
    /**
     * Returns a list of all of the connections managed by the multiconnection.
     *
     * @return the <code>LiveViewConnectionControl</code>s of the managed connections
     */
    public List<? extends LiveViewConnectionControl> getConnectionControls();
    
}
