package com.melnodor.liveview.client.alert;

/**
 *
 * An action to perform when an AlertRule is triggered.
 * @see AlertRule
 * @see ExecuteJavaAction
 * @see ExecuteOSCommandAction
 * @see IssueDeleteQueryAction
 * @see PublishAlertAction
 * @see SendEmailAction
 * @see InvokeHTTPAction
 * @see SendTupleAction
 * @see LVPublishAlertAction
 */
public interface AlertRuleAction {

	/**
	 * Each constant matches one action interface named in its Javadoc and one newXxxAction factory
	 * on AlertRule.
	 */
	public static enum ActionType { 
		/** Configure an HTTP GET or POST action.
		 * @see InvokeHTTPAction */
		INVOKE_HTTP("Invoke HTTP"), 
		
		/** Configure an action to send an email.
		 * @see SendEmailAction */
		SEND_EMAIL("Send Email"), 
		
		/** Configure an action to execute Java code in an embedded AlertRule action class.
		 * @see ExecuteJavaAction */
		EXECUTE_JAVA("Execute Java"),
		
		/** Configure an action to execute an O/S command that runs on the same host as the LiveView server.
		 * @see ExecuteOSCommandAction */
		EXECUTE_OS_COMMAND("Execute OS Command"),
		
		/** Configure an action to publish the alert message
		 * @see PublishAlertAction */
		PUBLISH_ALERT("Publish Alert"),
		
		/** Configure an action to send a single tuple to a JDBC formatted StreamBase input stream capture URI.
		 * The input stream can be monitored by a StreamBase Application running in Studio or in StreamBase Server.
		 * @see SendTupleAction */
		SEND_TUPLE("Send Tuple"), 
	
		/** Configure an action to issue a delete query that will delete rows from a LiveView table using a UI condition expression.
		 * The tuple contents of the alert rule's query result set will be available to
		 * the LVDelete command substitution parameters.
		 * @see IssueDeleteQueryAction */
		ISSUE_DELETE_QUERY("Issue Delete Query"), 
		
		/** Configure an action to publish the alert's trigger tuple directly into a LiveView table.
		 * The default behavior upserts the alert rule's query tuple fields into
		 * the table defined by the uri parameter's base table. 
		 * Optional setField parameters allow overriding the default field mapping.
		 * You can use this feature as a table triggered notification mechanism to store alert triggers into
		 * temporary or permanent tables.
		 * @see LVPublishAlertAction */
		LV_PUBLISH_ALERT("LV Publish Alert"), 
		/**
		 * This semicolon ends the constant list. The trailing comma before it lets a new constant
		 * be appended without editing the previous line.
		 */
		;
		/**
		 * The constructor sets the label once. Unlike AlertRule.Type, toString is not overridden,
		 * so toString yields the constant name while getReadable yields this label.
		 */
		private String readable;
		private ActionType(String s) {
			readable = s;
		}
		public String getReadable() {
			return readable;
		}
	}
	
	/** @return the specific action type of this AlertRuleAction */
	public abstract ActionType getActionType();

	/** @return the description of this AlertRuleAction */
	public abstract String getDescription();

	/** Set a description of this AlertRuleAction.
	 * @param description associated with this action.  */
	public abstract void setDescription(String description);

	/**
	 * Each action has its own enabled flag, separate from the AlertRule's flag.
	 */
	public abstract boolean isEnabled();

	public abstract void setEnabled(boolean isEnabled);

}
