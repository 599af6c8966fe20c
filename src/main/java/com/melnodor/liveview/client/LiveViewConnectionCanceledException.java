package com.melnodor.liveview.client;

/**
 * <p>A connection issue that merits the cancelation of the connection.
 * Do not reconnect to the same server upon receiving this error.</p>
 * 
 * <p>Indicates a request has been cancelled due to a connection issue that should not be recoverable by retrying.
 * See the reason text for specific information.</p>
 * 
 *
 */
public final class LiveViewConnectionCanceledException extends LiveViewException {
	/**
	 * Thrown for connection failures that retrying against the same server will not fix.
	 */
	private static final long serialVersionUID = 6206488481259137344L;

	/**
	 * The constructors mirror LiveViewException's forms: a type with parameters, optionally a
	 * cause, or a raw code and message.
	 */
	public LiveViewConnectionCanceledException(
			final LiveViewExceptionType type, final Object... params) {
		super(type, params);
	}

	public LiveViewConnectionCanceledException(
			final LiveViewExceptionType type, final Throwable cause,
			final Object... params) {
		super(type, cause, params);
	}

	public LiveViewConnectionCanceledException(final int errorCode,
			final String errorMessage) {
		super(errorCode, errorMessage);
	}
}
