/*
 * Marks a delete's completion; dispatch calls deleteEnd, where DeleteQueryListener queues its
 * end-of-delete marker.
 */
package com.melnodor.liveview.client;

public final class EndDeleteEvent extends AbstractQueryEvent {

	private static final long serialVersionUID = 8931009839126105487L;

	public EndDeleteEvent(final Object source) {
		super(source);
	}

	@Override
	public void dispatch(final QueryListener listener) {
		listener.deleteEnd(this);
		
	}

}
