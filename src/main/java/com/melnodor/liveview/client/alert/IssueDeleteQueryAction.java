package com.melnodor.liveview.client.alert;

/**
 * An action to perform when an AlertRule is triggered.
 * @see AlertRuleAction
 */
public interface IssueDeleteQueryAction extends AlertRuleAction{


	/**
	 * The LiveView table that rows are deleted from. getDeletePredicate chooses which rows.
	 */
	public abstract String getTable();
	/** 
	 * @param table The table from which to delete.
	 * When setting LiveView values you can use the following substitution variables
	 * in the arguments of the delete query.
	 * %VALUE% will be replaced with the value from the alert trigger tuple. 
	 * %TIME% will be replaced with the timestamp of the alert event.
	 * For example:
	 * <br><code>setTable("foo")</code>
	 * <br><code>setDeletePredicate("name = '%VALUE%'")</code>
	 */
	public abstract void setTable(String table);

	/**
	 * The predicate text with %VALUE% and %TIME% not yet replaced. As the setter example shows,
	 * quote %VALUE% when comparing strings, e.g. name = '%VALUE%'.
	 */
	public abstract String getDeletePredicate();
	/** 
	 * @param deletePredicate The UI predicate to apply to the delete query.
	 * When setting LiveView values you can use the following substitution variables
	 * in the expression:
	 * %VALUE% will be replaced with the value from the alert trigger tuple. 
	 * %TIME% will be replaced with the timestamp of the alert event.
	 * For example:
	 * <br><code>setTable("foo")</code>
	 * <br><code>setDeletePredicate("name = '%VALUE%'")</code>
	 */
	public abstract void setDeletePredicate(String deletePredicate);
}
