/*
 * Holds a filter and a name formatter for an alias table. The setters return this so both can be
 * set in one chained expression, and isComplete tells whether both are present.
 */
package com.melnodor.liveview.client.dynamictables;

/**
 * A filtered alias of a table: a filter predicate and a formatter for the alias table name.
 */
public class FilteredTableAlias {
	private String filter;
	private String formatter;

	/**
	 * Leaves both fields null, so isComplete is false until both setters have been called.
	 */
	public FilteredTableAlias() {
		
	}

	public FilteredTableAlias(String filter, String formatter) {
		this.filter = filter;
		this.formatter = formatter;
	}

	/** @return the filter predicate of the alias. */
	public String getFilter() {
		return filter;
	}
	/**
	 * @param filter predicate of the alias.
	 * @return this object.
	 */
	public FilteredTableAlias setFilter(String filter) {
		this.filter = filter;
		return this;
	}
	/** @return the formatter of the alias table name. */
	public String getFormatter() {
		return formatter;
	}
	/**
	 * @param formatter of the alias table name.
	 * @return this object.
	 */
	public FilteredTableAlias setFormatter(String formatter) {
		this.formatter = formatter;
		return this;
	}

	/**
	 * @return true if both the filter and the formatter are set.
	 */
	public boolean isComplete() {
		// Checks for null only, so any non-null string counts as set, whatever its content.
		return filter != null && formatter != null;
	}
}
