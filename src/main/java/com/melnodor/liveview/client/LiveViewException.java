package com.melnodor.liveview.client;

import com.melnodor.liveview.client.internal.LiveViewExceptionResources;
import com.melnodor.sb.StreamBaseException;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * An exception which is thrown whenever an error condition occurs in the
 * LiveView client API. This exception and its message are derived from
 * {@link LiveViewExceptionType}, which identifies each message by an error code.
 * This code is a unique number which identifies the runtime exception condition.
 *<p>
 * The exception messages are looked up in the
 * {@code com.melnodor.liveview.client.internal.LiveViewExceptionResources} resource bundle,
 * keyed by the error code.
 *
 * @see LiveViewExceptionType
 */
public class LiveViewException extends StreamBaseException {

    /**
     * Keep this value unchanged so exceptions serialized by one build still deserialize in
     * another.
     */
    private static final long serialVersionUID = 4140552102803148876L;
    /**
     * The code is kept apart from the message, so the int constructor can carry a code with its
     * own text.
     */
    private final int code;

    /**
     * Convenience constructor for LiveView exceptions. This constructor expects an exception
     * type (see {@link LiveViewExceptionType}) and an array of parameters to be substituted in the exception
     * message contained in the resource bundle. Treat the codes as unique identifiers for
     * cataloguing error messages.
     *
     * @param type an exception type
     * @param params an array of parameters to be substituted in the exception message contained in
     * the resource bundle
     */
    public LiveViewException(LiveViewExceptionType type, Object[] params) {
        // The message is resolved before the object exists. A missing bundle or key throws
        // MissingResourceException from this constructor instead of producing a LiveViewException.
        this(type.getCode(), formatMessage(type, params));
    }
    
    /**
     * Constructor allowing a LiveView exception to be created with a cause.
     *
     * @param type the exception type
     * @param cause the cause
     * @param params an array of parameters to be substituted in the exception message contained in
     * the resource bundle
     */
    public LiveViewException(LiveViewExceptionType type, Throwable cause, Object... params) {
        // Params are varargs here, so callers may pass none; the message is still looked up in the
        // bundle.
        super(formatMessage(type, params), cause);
        this.code = type.getCode();
    }
    
    /**
     * Constructor that allows you to create new exceptions with an explicit code and message,
     * without going through the resource bundle.
     * 
     * @param code the error code associated with this exception
     * @param msg the exception message
     */
    public LiveViewException(int code, String msg) {
        // No bundle lookup happens here, so the code need not match any LiveViewExceptionType.
        super(msg);
        this.code = code;
    }

    
    /**
     * For the specified exception message code, this method substitutes values into the message.
     *
     * @param type the exception type
     * @param params an array of parameters to be substituted in the exception message contained in
     * the resource bundle
     * @return the message associated with the exception type code
     */
    private static String formatMessage(LiveViewExceptionType type, Object[] params) {
        String bundleName = LiveViewExceptionResources.class.getName();
        ResourceBundle bundle = ResourceBundle.getBundle(bundleName);
        // The key is the code in decimal, so code 42 looks up "42". The bundle follows the default
        // locale, and MessageFormat fills {0}, {1}… from params, treating single quotes in the
        // text as escapes.
        return MessageFormat.format(bundle.getString(String.valueOf(type.getCode())), params);
    }
    
    /**
     * This method returns the error code associated with the exception message.
     *
     * @return the error code associated with the LiveView runtime exception
     */
    public final int getErrorCode() {
        return code;
    }

    /**
     * This method returns the {@link LiveViewExceptionType} associated with this error code.
     * 
     * @return The corresponding exception type
     */
    public final LiveViewExceptionType getErrorType() {
        // For codes set through the int constructor, the result depends on what getByCode returns
        // for a code with no type.
        return LiveViewExceptionType.getByCode(code);
    }
}
