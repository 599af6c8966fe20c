// Stand-in for the absent com.melnodor.sb library: millisecond timestamp, text form yyyy-MM-dd HH:mm:ss.SSSZ.
package com.melnodor.sb;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Timestamp implements Comparable<Timestamp> {
    private static final String[] FORMATS = { "yyyy-MM-dd HH:mm:ss.SSSZ", "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss" };

    /** Milliseconds since the epoch. */
    final long millis;

    public Timestamp(Date date) {
        this(date.getTime());
    }

    Timestamp(long millis) {
        this.millis = millis;
    }

    public static Timestamp now() {
        return new Timestamp(System.currentTimeMillis());
    }

    /** Parses the text of toString(true), or the same without zone (local time) or without milliseconds. */
    public static Timestamp fromString(String s) throws StreamBaseException {
        if (s != null) {
            for (String f : FORMATS) {
                SimpleDateFormat sdf = new SimpleDateFormat(f);
                sdf.setLenient(false);
                ParsePosition pp = new ParsePosition(0);
                Date d = sdf.parse(s.trim(), pp);
                if (d != null && pp.getIndex() == s.trim().length()) {
                    return new Timestamp(d);
                }
            }
        }
        throw new StreamBaseException("invalid timestamp: " + s);
    }

    /** @param withZone true for yyyy-MM-dd HH:mm:ss.SSSZ, false for the local time without zone */
    public String toString(boolean withZone) {
        return new SimpleDateFormat(FORMATS[withZone ? 0 : 1]).format(new Date(millis));
    }

    @Override
    public String toString() {
        return toString(true);
    }

    @Override
    public int compareTo(Timestamp o) {
        return Long.compare(millis, o.millis);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Timestamp && ((Timestamp) o).millis == millis;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(millis);
    }
}
