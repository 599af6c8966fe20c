// Stand-in for the absent com.melnodor.sb library: small static helpers.
package com.melnodor.sb.util;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class Util {

    /** @return the system property, null when unset */
    public static String getSystemProperty(String key) {
        return System.getProperty(key);
    }

    public static String getSystemProperty(String key, String def) {
        return System.getProperty(key, def);
    }

    /** The default is also used when the value is not a number. */
    public static int getIntSystemProperty(String key, int def) {
        try {
            String v = System.getProperty(key);
            return v == null ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static long getLongSystemProperty(String key, long def) {
        try {
            String v = System.getProperty(key);
            return v == null ? def : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static boolean getBooleanSystemProperty(String key, boolean def) {
        String v = System.getProperty(key);
        return v == null ? def : Boolean.parseBoolean(v.trim());
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** [_a-zA-Z][_a-zA-Z0-9]* */
    public static boolean isValidNonExoticIdentifier(String s) {
        if (isEmpty(s) || Character.isDigit(s.charAt(0))) {
            return false;
        }
        for (char c : s.toCharArray()) {
            if (!isValidIdentifierPart(c)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isValidIdentifierPart(char c) {
        return c == '_' || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9');
    }

    public static String join(String sep, Iterable<? extends CharSequence> parts) {
        return String.join(sep, parts);
    }

    /** Sleeps; an interrupt ends the sleep early and is swallowed. */
    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // swallowed
        }
    }

    /** Closes quietly; null is ignored. */
    public static void close(Closeable c) {
        try {
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
            // Does not throw
        }
    }

    public static File createTempFile(String prefix, String suffix) throws IOException {
        return File.createTempFile(prefix, suffix);
    }

    /** Percent-encodes in UTF-8 for a URI query component (space as %20). */
    public static String encodeUtf8UriComponent(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
