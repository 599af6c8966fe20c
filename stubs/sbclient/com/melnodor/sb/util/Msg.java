// Stand-in for the absent com.melnodor.sb library: message formatting and warnings.
package com.melnodor.sb.util;

import java.text.MessageFormat;

import org.slf4j.LoggerFactory;

public class Msg {

    /** java.text.MessageFormat formatting. */
    public static String format(String pattern, Object... args) {
        return MessageFormat.format(pattern, args);
    }

    public static void warn(String message) {
        LoggerFactory.getLogger(Msg.class).warn(message);
    }
}
