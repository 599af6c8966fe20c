/*
 * Carries an aggregation mark's generation number; dispatch routes the event to the listener's
 * aggMarkEnd callback.
 */
package com.melnodor.liveview.client;

/**
 * Signals the end of an aggregation mark.
 *
 */
public final class EndAggMarkEvent extends AbstractQueryEvent {

	private static final long serialVersionUID = 8931009839126105487L;
	/**
	 * Boxed Long, so it may be null.
	 */
	private final Long generation;

	public EndAggMarkEvent(final Object source, final Long generation) {
		super(source);
		this.generation = generation;
	}
	
	public Long getGeneration() {
		return generation;
	}

	@Override
	public void dispatch(final QueryListener listener) {
		listener.aggMarkEnd(this);
		
	}

}
