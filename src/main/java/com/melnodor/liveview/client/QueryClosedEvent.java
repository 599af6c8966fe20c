/*
 * An event for a closed query that, when dispatched, calls the listener's queryClosed method with
 * itself.
 */
package com.melnodor.liveview.client;

/**
 * Reflects the closing of a query.
 *
 */
public final class QueryClosedEvent extends AbstractQueryEvent {

	private static final long serialVersionUID = 2871946551063917305L;

	public QueryClosedEvent(final Object source, final Query query) {
		// The source is the closed query or its wrapper; the query itself is not kept.
		super(source);
	}

	@Override
	public void dispatch(final QueryListener listener) {
		// The event picks the QueryListener method itself, so callers can dispatch any event
		// without checking its type.
		listener.queryClosed(this);
	}

}
