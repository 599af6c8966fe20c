/*
 * Marks the end of a snapshot; dispatch calls the listener's snapshotEnd, which LiveResult uses to
 * flag its snapshot as complete.
 */
package com.melnodor.liveview.client;

/**
 * Reflects the ending of a snapshot query.
 *
 */
public final class EndSnapshotEvent extends AbstractQueryEvent {

	private static final long serialVersionUID = 8931989839126105451L;

	public EndSnapshotEvent(final Object source) {
		super(source);
	}

	@Override
	public void dispatch(final QueryListener listener) {
		listener.snapshotEnd(this);
		
	}

}
