package com.melnodor.liveview.client.internal;

/**
 * A minimal immutable singly linked list; cons prepends an element
 * without modifying the existing list.
 */
public class ConsList<E> {
	private E data;
	private ConsList<E> next = null;

	public ConsList() { next = null; data = null; }
	public ConsList(E e, ConsList<E> consList) {
		next = consList;
		data = e;
	}

	public boolean isEmpty() { return next == null; }
	/**
	 * The argument must be non-null. The empty terminator's null data never equals it. Recursion
	 * depth grows with list length.
	 */
	public boolean contains(E o) {
		return o.equals(data) || (next != null && next.contains(o));
	}

	public ConsList<E> cons(E e) {
		return new ConsList<>(e, this);
	}
}
