package com.melnodor.liveview.client;

/**
 * An exception representing a syntax error in a query or query statement.
 *
 */
public final class LiveViewQuerySyntaxException extends LiveViewException {

    /** For serialization */
    private static final long serialVersionUID = 3112942250569923454L;
    
    /**
     * Constructor
     */
    public LiveViewQuerySyntaxException(LiveViewExceptionType type, Object[] params) {
        super(type, params);
    }

    /**
     * Constructor
     */
    public LiveViewQuerySyntaxException(LiveViewExceptionType type, Throwable cause, Object... params) {
        // The cause comes before the varargs, so it is never taken as one of the message
        // parameters.
        super(type, cause, params);
    }
    
    /** Constructor */
    public LiveViewQuerySyntaxException(int code, String message) {
        // This form takes a numeric code and a message, not an exception type.
        super(code, message);
    }

}
