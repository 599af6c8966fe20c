package com.melnodor.liveview.client;

/**
 * Indicates that a begin interval marker is about to be sent.
 * 
 */
public final class BeginAggMarkEvent extends AbstractQueryEvent {
    private static final long serialVersionUID = 8931009839126105487L;

    public BeginAggMarkEvent(Object source) {
        super(source);
    }

    /**
     * Routes to aggMarkBegin; the event carries nothing beyond its source.
     */
    @Override
    public void dispatch(QueryListener listener) {
        listener.aggMarkBegin(this);
    }

}
