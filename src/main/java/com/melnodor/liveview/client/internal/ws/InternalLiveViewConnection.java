/*
 * Extends the public connection interface with one accessor for the current web-service
 * connection, which may throw LiveViewException.
 */
package com.melnodor.liveview.client.internal.ws;

import com.melnodor.liveview.client.LiveViewConnection;
import com.melnodor.liveview.client.LiveViewException;

public interface InternalLiveViewConnection extends LiveViewConnection 
{
    public AbstractLiveViewWebServiceConnection getCurrentLiveViewConnection() throws LiveViewException;
}
