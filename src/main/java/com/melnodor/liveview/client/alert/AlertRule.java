package com.melnodor.liveview.client.alert;

import com.melnodor.liveview.client.QueryConfig;

import java.util.Calendar;
import java.util.List;

/**
 * Interface to a server side AlertRule configuration as defined in the JAXB generated
 * classes of the server's XML schema.
 * Obtain a server-compatible configuration object using the
 * {@link AlertManager}.
 * 
 * @see AlertManager
 */
public interface AlertRule {

	/** create an alert with the queryAlert type field */
	public static enum Type {
		/** A SNAPSHOT or SNAPSHOT_AND_CONTINUOUS query. */
		QueryAlert("query alert"), 
		/** An AlertRule that runs at specified time intervals. */
		CronAlert("cron alert");
		
		// A descriptive string representing the alert type.
		private final String value;
		/**
		 * Each constant stores a fixed label, and toString returns it, so printing a Type gives
		 * "query alert" or "cron alert" rather than the constant name.
		 */
		Type(String s) {
	         value = s;
	    }
		/** @return descriptive string representing the alert type. */
	    @Override public String toString() {
	         return value;
	    }
	}
	
	/** @return a status message string. */
	public abstract String getStatusMessage();

	/** Set a status message on this AlertRule configuration. 
	 * @param statusMessage a short status|error message. */
	public abstract void setStatusMessage(String statusMessage);

	/**
	 * The cron string for this rule. Action commands, URLs and email bodies replace %CRON% with it
	 * when it is present.
	 */
	public String getCronString();

	public void setCronString(String cronString);

	/** Set the type of query to use as the basis for this AlertRule.
	 * The default value is QueryAlert.
	 * You should only need to change this for CronAlerts.
	 * @param type to use for alert rule query based processing.
	 */
	public void setAlertType(Type type);

	/**
	 * Returns one of the two Type constants. The setAlertType docs give QueryAlert as the default.
	 */
	public Type getAlertType();

	public abstract QueryConfig getAlertQueryConfig();

	public abstract void setAlertQueryConfig(QueryConfig alertQueryConfig);

	public abstract String getDescription();

	public abstract void setDescription(String description);

	public abstract String getMessageTemplate();

	public abstract void setMessageTemplate(String messageTemplate);

	public abstract String getName();

	public abstract void setName(String name);

	/** 
	 * @return the severity attribute or 0 if one has not been specified.
	 */
	public abstract Integer getSeverity();

	/**
	 * @param severity to set on this AlertRule.
	 */
	public abstract void setSeverity(int severity);
	
	/**
	 * @return this AlertRule's minimum number of seconds between reissues
	 * of a repeating condition.
	 */
	public abstract Integer getQuiescence();
	/**
	 * @param quiescence Set this AlertRule's minimum number of seconds between reissues
	 * of a repeating condition.
	 */
	public abstract void setQuiescence(int quiescence);

	/**
	 * AlertManager.setAlertRule documents that a rule starts disabled until this flag is
	 * explicitly turned on.
	 */
	public abstract boolean isEnabled();

	public abstract void setEnabled(boolean isEnabled);

	/**
	 * @return the identify of the user that created this AlertRule, or null if it has not
	 * been persisted.
	 */
	public abstract String getOwner();

	/**
	 * getOwner is documented to return null until the rule has been persisted.
	 */
	public abstract void setOwner(String owner);

	/**
	 * @return creationDate
	 */
	public Calendar getCreated();

	/**
	 * @return lastUpdated
	 */
	public abstract Calendar getLastUpdated();
	
	/**
	 * @return this AlertRule's server side GUID.
	 */
	public abstract String getGUID();
	
	public abstract boolean isValid();

	public abstract void setIsValid(boolean isValid);

	/**
	 * @return persistedVersion
	 */
	public abstract Integer getPersistedVersion();

	/**
	 * @param persistedVersion to set on this AlertRule.
	 */
	public abstract void setPersistedVersion(Integer persistedVersion);

	/**
	 * To set or delete this rule through AlertManager, you need a GroupAlert for this group.
	 */
	public abstract String getAlertGroup();
	
	public abstract void setAlertGroup(String group);

	/**
	 * Actions run when the rule triggers. Each element reports its kind through getActionType.
	 */
	public abstract List<AlertRuleAction> getActions();

	/**
	 * There is one factory for each AlertRuleAction.ActionType constant, eight in all. When you
	 * add an action kind, keep the two in step.
	 */
	public abstract ExecuteJavaAction newExecuteJavaAction();

	public abstract ExecuteOSCommandAction newExecuteOSCommandAction();

	public abstract IssueDeleteQueryAction newIssueDeleteQueryAction();

	public abstract PublishAlertAction newPublishAlertAction();

	public abstract SendEmailAction newSendEmailAction();

	public abstract InvokeHTTPAction newInvokeHTTPAction();

	public abstract SendTupleAction newSendTupleAction();

	public abstract LVPublishAlertAction newLVPublishAlertAction();


}
