package com.melnodor.liveview.client;

/**
 * Event raised when an exception occurs on the client. The LiveViewException
 * which caused this event will be returned from getException().
 *
 */
public final class QueryExceptionEvent extends AbstractQueryEvent {
	private static final long serialVersionUID = 4040544159393340863L;

	private final LiveViewException exception;

	public QueryExceptionEvent(Object source, LiveViewException exception) {
		super(source);
		this.exception = exception;
	}

	/**
	 * @return the LiveViewException which caused this event.
	 */
	public LiveViewException getException() {
		return exception;
	}

	@Override
	public void dispatch(QueryListener listener) {
		// Each event type calls its own listener method; this one calls exceptionRaised with
		// itself.
		listener.exceptionRaised(this);
	}
}
