package com.melnodor.liveview.client;

/**
 * Interface for some of the flags sent back as the capabilities of a table.
 * 
 */
public enum LiveViewTableCapability {

	/**
	 * Table supports snapshotting its current value.
	 */
	SNAPSHOT("Snapshot"),

	/**
	 * Table supports continuous query output.
	 */
	CONTINUOUS("Continuous"),

	/**
	 * Table supports alert rule specification.
	 */
	ALERT_RULES("Alert Rules"),

	/**
	 * Table supports row deletion.
	 */
	DELETE("Delete"),

	/**
	 * Table supports Top-n queries.
	 */
	TOP_N_QUERIES("Top-N Queries"),

	/**
	 * Table supports time-windowed queries.
	 */
	TIME_WINDOWED_QUERIES("Time-windowed Queries"),

	/**
	 * Table supports time-delayed queries.
	 */
	TIME_DELAYED_QUERIES("Time-delayed Queries"),

	/**
	 * Table supports aggregate queries.
	 */
	AGGREGATE_QUERIES("Aggregate Queries"),

	/**
	 * The table may be published too.
	 */
	PUBLISH("Publish"),

	/**
	 * External LiveView processes can be ultimately backed by the table.
	 */
	CAN_BE_EXTERNALLY_HOSTED("Can be externally hosted"),

	/**
	 * A value indicating whether this table supports pivot actions in queries. The underlying table
	 * must support aggregates and must have more than one GROUP BY field.
	 */
	PIVOT_QUERIES("Pivot Queries"),

	/**
	 * A value indicating whether this table supports dynamic calculated columns in query
	 * definitions.
	 */
	CALCULATED_COLUMNS("Calculated Columns"),

	/**
	 * A value indicating whether this table supports HAVING expressions in the query definitions.
	 * 
	 * @see LiveViewClientCapability#HAVING_QUERIES
	 */
	HAVING_QUERIES("Having Queries"),

	/**
	 * A value indicating whether this table supports group by expressions in query definitions.
	 * This is an extension of the typical field-only GROUP BY to include operations such as
	 * sub-string operations.
	 * 
	 * @see LiveViewClientCapability#GROUP_BY_EXPRESSIONS
	 */
	GROUP_BY_EXPRESSIONS("Group By Expressions"),

	/**
	 * A value indicating whether this table supports reliable (guaranteed) publishing.
	 * 
	 * @see LiveViewClientCapability#RELIABLE_PUBLISH
	 */
	RELIABLE_PUBLISH("Reliable Publish");

	/**
	 * Set only by the constructor, so each constant's label never changes.
	 */
	private String readable;

	LiveViewTableCapability(String readable) {
		this.readable = readable;
	}

	/**
	 * Returns a human-readable string.
	 * 
	 * @return a user-friendly version of this capability flag.
	 */
	public String getReadable() {
		return readable;
	}

	/**
	 * Returns the label, not the constant name, so logging and string concatenation show text like
	 * "Top-N Queries"; valueOf still needs the name (TOP_N_QUERIES) and does not accept this
	 * label.
	 */
	@Override
	public String toString() {
		return getReadable();
	}

}
