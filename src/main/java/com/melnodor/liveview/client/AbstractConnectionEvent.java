package com.melnodor.liveview.client;

import java.util.EventObject;

/**
 * Internal class for managing connection events.
 *
 */
public abstract class AbstractConnectionEvent extends EventObject {
    private static final long serialVersionUID = 5972733020926941261L;

    /**
     * Each subclass calls its matching ConnectionListener method from dispatch, so callers need no
     * type checks.
     */
    public AbstractConnectionEvent(Object source) {
        super(source);
    }

    /**
     * Dispatch the event to the target listener.
     *
     * @param listener the target listener.
     */
    public abstract void dispatch(ConnectionListener listener);
}
