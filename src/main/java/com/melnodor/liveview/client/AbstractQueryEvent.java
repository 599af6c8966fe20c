package com.melnodor.liveview.client;

import java.util.EventObject;

/**
 * Internal class for managing query events.
 *
 */
public abstract class AbstractQueryEvent extends EventObject {
    private static final long serialVersionUID = 2221595065114128377L;

    /**
     * Each subclass forwards itself to one QueryListener callback in dispatch, so delivery needs
     * no instanceof checks.
     */
    public AbstractQueryEvent(Object source) {
        super(source);
    }

    /**
     * Dispatch the event to the target listener.
     * 
     * @param listener
     *            the target listener.
     */
    public abstract void dispatch(QueryListener listener);
}
