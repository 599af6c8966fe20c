package com.melnodor.liveview.client;

import com.melnodor.sb.Tuple;

/**
 * This class wraps a {@link Tuple} so that it can be used as a key in collections.
 * 
 * Subclasses implement the {@code equals()}, {@code hashCode()} and {@code getValueAsUniqueString()} methods.
 *
 *@see KeyValue
 */
public abstract class HashableTuple implements KeyValue {

	/**
	 * The wrapped tuple, from which subclasses derive equality, hash and the unique string.
	 */
	protected final Tuple tuple;
	
	public HashableTuple(final Tuple t) {
		tuple = t;
	}
	
	/**
	 * Redeclared abstract so every subclass must supply value-based equality instead of inheriting
	 * identity.
	 */
	public abstract boolean equals(Object obj);
	
	public abstract int hashCode();
	
	public abstract String getValueAsUniqueString();
}
