/*
 * Gives a tuple an identity taken from a Long key. Equality, hash code, unique string and toString
 * all come from that key and ignore the wrapped tuple, so two wrappers around different tuples
 * with the same key are equal.
 */
package com.melnodor.liveview.client.internal;

import com.melnodor.liveview.client.HashableTuple;
import com.melnodor.sb.Tuple;

/**
 * A {@link HashableTuple} implementation whose identity is a {@link Long} key value.
 */
public class SimpleHashableTuple extends HashableTuple {
    private final Long keyValue;

    public SimpleHashableTuple(Long keyValue, Tuple tuple)
    {
        super(tuple);
        this.keyValue = keyValue;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        // Any object that is not a SimpleHashableTuple makes the cast throw; the exception is
        // caught and reported as not equal.
        try {
            return keyValue.equals(((SimpleHashableTuple)other).keyValue);
        } catch (ClassCastException cce) {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return keyValue.hashCode();
    }

    @Override
    public String getValueAsUniqueString() {
        return Long.toString(keyValue);
    }

    @Override
    public String toString() {
        return Long.toString(keyValue);
    }
}
