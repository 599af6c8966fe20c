package com.melnodor.liveview.client;

/**
 * The class for server-sourced exception events.
 */
public class PublisherExceptionEvent extends AbstractPublisherEvent {

	private static final long serialVersionUID = 2378673628484520442L;

	private final LiveViewException exception;

	/**
	 * The exception is stored without a null check, so getException() may return null.
	 */
	public PublisherExceptionEvent(Object source, LiveViewException exception) {
		super(source);
		this.exception = exception;
	}
	
	/**
	 * @return exception associated with this event.
	 */
	public LiveViewException getException() {
		return exception;
	}
}
