package com.melnodor.liveview.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Object for a) building up an ORDER BY clause and b) visiting fields based on the defined order.
 * 
 * The class may be used: (a) to construct the ORDER BY clause for a query, (b) for getting the
 * SQL-ish version of the ORDER BY clause, or (c) in conjunction with the
 * {@link OrderDefinitionVisitor} interface to check or index known fields in the order they are
 * presented.
 * 
 * Using the OrderDefinition to construct an ORDER BY clause for a MSQL query:
 * 
 * <pre>
 * <code>
 * new OrderDefinition()
 *     .add(Direction.DESCENDING, "fname", "lname")
 *     .add("age");
 * </code>
 * </pre>
 * 
 * Produces an ORDER BY clause as follows:
 * 
 * <pre>ORDER BY fname DESC, lname DESC, age ASC</pre>
 * 
 */
public class OrderDefinition {

	/** The NO-ORDER constant. */
	public static final OrderDefinition NONE = new OrderDefinition();
	
	/**
	 * These two lists are kept in step: directions.get(i) belongs to fields.get(i). They are
	 * package-private, so any code in this package that edits them must keep the lengths equal.
	 */
	List<Direction> directions = new ArrayList<Direction>();
	List<String> fields = new ArrayList<String>();

	/** An instance of the enumeration defining the various ORDER BY directions. */
	public static enum Direction {

		/** Enumeration constant representing ascending ORDER BY direction. */
		ASCENDING ("ASC") {
			// Each constant supplies its own opposite, so reverse() never returns the same
			// constant.
			@Override
			public Direction reverse() {
				return DESCENDING;
			}
		},

		/** Enumeration constant representing descending ORDER BY direction. */
		DESCENDING ("DESC") {
			@Override
			public Direction reverse() {
				return ASCENDING;
			}
		};

		private final String rep;
		Direction(String shortHand) {
			this.rep = shortHand;
		}

		/**
		 * @return the enumeratated constant that is the reverse of this constant.
		 */
		public abstract Direction reverse();

		@Override
		public String toString() {
			// Gives the SQL keyword ASC or DESC, which toString() and getDirectionsString() of the
			// definition write out directly.
			return this.rep;
		}
	}

	/**
	 * Interface used by {@link OrderDefinition#traverseOrderDefinition(OrderDefinitionVisitor)} to
	 * access an {@link OrderDefinition} instance.
	 */
	public interface OrderDefinitionVisitor {
		/**
		 * Called by {@link OrderDefinition#traverseOrderDefinition(OrderDefinitionVisitor)}
		 * for each field in order.
		 */
		void accept(String name, Direction direction);
	}

	/**
	 * Adds zero or more order by fields. These fields have the standard (ascending) direction.
	 * 
	 * @param fields
	 *            Fully-qualified or unqualified field names.
	 * @return <code>this</code>.
	 */
	public OrderDefinition add(String... fields) {
		// An empty call adds nothing to either list; each name gets ASCENDING.
		this.fields.addAll(Arrays.asList(fields));
		directions.addAll(makeDirections(Direction.ASCENDING, fields.length));
		return this;
	}

	/**
	 * Adds one or more ordering fields with the specified direction.
	 * 
	 * @param dir The direction.
	 * @param fields Name(s) of 1 or more fields in ascending priority order.
	 * @return <code>this</code>.
	 */
	public OrderDefinition add(Direction dir, String... fields) {
		this.fields.addAll(Arrays.asList(fields));
		directions.addAll(makeDirections(dir, fields.length));
		return this;
	}

	/**
	 * Adds one or more ordering fields with various directions.
	 * 
	 * @param dir The directions.
	 * @param fields Name(s) of 1 or more fields in ascending priority order.
	 * @return <code>this</code>.
	 */
	public OrderDefinition add(Direction[] dir, String... fields) {
		// The check runs before anything is added, so a mismatch leaves both lists unchanged.
		if (dir.length != fields.length) {
			throw new IllegalArgumentException("Number of Directions and fields must be equal.");
		}
		this.fields.addAll(Arrays.asList(fields));
		this.directions.addAll(Arrays.asList(dir));
		return this;
	}

	/**
	 * Makes size copies of one direction; for example, (DESCENDING, 2) gives [DESC, DESC].
	 */
	private static List<Direction> makeDirections(Direction direction, int size) {
		List<Direction> dirs = new ArrayList<Direction>();
		for (int i = 0; i < size; i++) {
			dirs.add(direction);
		}
		return dirs;
	}

	/**
	 * @return the field names involved in the order definition, if any, separated by commas, in
	 *         priority order.
	 */
	public String getFieldsString() {
		// Produces a string like "fname, lname, age"; with no fields it returns an empty string.
		final StringBuilder ret = new StringBuilder();
		Iterator<String> iter = fields.iterator();
		if (iter.hasNext()) {
			ret.append(iter.next());
		}
		while (iter.hasNext()) {
			ret.append(", ").append(iter.next());
		}
		return ret.toString();
	}
	
	/**
	 * @return the order directions requested, if any, separated by commas, matching the fields
	 *         of {@link #getFieldsString()}.
	 */
	public String getDirectionsString() {
		final StringBuilder ret = new StringBuilder();
		Iterator<Direction> iter = directions.iterator();
		if (iter.hasNext()) {
			ret.append(iter.next());
		}
		while (iter.hasNext()) {
			ret.append(", ").append(iter.next());
		}
		return ret.toString();
	}
	
	/**
	 * @return the SQL-like clause based on user-defined fields, if any.
	 */
	@Override
	public String toString() {
		// Produces "fname DESC, lname DESC, age ASC" without the "ORDER BY" prefix; with no fields
		// it returns an empty string.
		StringBuilder sb = new StringBuilder();
		int i = 0;
		for (String f: fields) {
			if (i > 0) {
				sb.append(", ");
			}
			sb.append(f);
			sb.append(" ");
			sb.append(directions.get(i++));
		}
		return sb.toString();
	}

	/**
	 * Creates and returns a new object where the ordering is reversed.
	 * 
	 * @return a new OrderDefinition instance containing the same fields the current object, but
	 *         whose directions are reversed
	 */
	public OrderDefinition reverse() {
		// Builds a new instance with the same field order; this instance is left unchanged.
		Direction[] newDirections = new Direction[this.directions.size()];
		for (int i = 0; i < this.directions.size(); i++) {
			newDirections[i] = this.directions.get(i).reverse();
		}
		// Goes through add(Direction[], String...), so the equal-length check applies to the copy.
		return new OrderDefinition().add(newDirections, this.fields.toArray(new String[0]));
	}

	/**
	 * Accept a visit from an {@link OrderDefinitionVisitor}, which calls back into this order
	 * definition providing it 0 or more fields it finds in the order object.
	 * 
	 * @param v A visitor that takes a field name and direction.
	 */
	public void traverseOrderDefinition(OrderDefinitionVisitor v) {
		Iterator<Direction> dirIter = directions.iterator();
		Iterator<String> fieldIter = fields.iterator();
		// The loop is driven by directions and relies on equal list lengths; a shorter fields list
		// would throw NoSuchElementException.
		while (dirIter.hasNext()) {
			v.accept(fieldIter.next(), dirIter.next());
		}
	}
}
