/*
 * Wraps a protocol-level JAXB alert rule, passing most scalar properties straight through to it
 * while keeping the query config and the action list as separate client objects. The constructor
 * builds those objects from the JAXB data and picks one action wrapper per JAXB action according
 * to which sub-element is present. Changes to the query or the actions stay in the wrapper until
 * prepareToSend writes them back into the JAXB rule; the manager calls it before reading getRule
 * to save or validate. The new*Action factories append empty actions to the list that
 * prepareToSend later serializes.
 */
package com.melnodor.liveview.client.internal;

import com.melnodor.liveview.client.LiveViewConnection;
import com.melnodor.liveview.client.LiveViewException;
import com.melnodor.liveview.client.LiveViewExceptionType;
import com.melnodor.liveview.client.LiveViewServerCapability;
import com.melnodor.liveview.client.QueryConfig;
import com.melnodor.liveview.client.alert.AlertRule;
import com.melnodor.liveview.client.alert.AlertRuleAction;
import com.melnodor.liveview.client.alert.ExecuteJavaAction;
import com.melnodor.liveview.client.alert.ExecuteOSCommandAction;
import com.melnodor.liveview.client.alert.InvokeHTTPAction;
import com.melnodor.liveview.client.alert.IssueDeleteQueryAction;
import com.melnodor.liveview.client.alert.LVPublishAlertAction;
import com.melnodor.liveview.client.alert.PublishAlertAction;
import com.melnodor.liveview.client.alert.SendEmailAction;
import com.melnodor.liveview.client.alert.SendTupleAction;
import com.melnodor.liveview.client.util.QueryUtil;
import com.melnodor.liveview.internal.protocol.jaxb.AlertType;
import com.melnodor.liveview.internal.protocol.jaxb.Query;
import com.melnodor.liveview.internal.protocol.jaxb.StatusType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

public class AlertRuleImpl implements AlertRule {
    /**
     * Every pass-through getter and setter reads or writes this object directly.
     */
    private com.melnodor.liveview.internal.protocol.jaxb.AlertRule rule;
    private QueryConfig queryConfig;
    /**
     * Once built, this list rather than the JAXB actions decides what prepareToSend sends.
     */
    private List<AlertRuleAction> actions;

    public AlertRuleImpl(com.melnodor.liveview.internal.protocol.jaxb.AlertRule rule) {
        this.rule = rule;
        // The query config is built eagerly from the JAXB data; a null rule throws
        // NullPointerException here.
        queryConfig = new QueryConfig(rule.getAlertQueryConfig());
        actions = new ArrayList<AlertRuleAction>();
        // A missing actions element or an empty action list leaves the client list empty.
        if (rule.getActions() == null || rule.getActions().getAction().size() == 0) return;
        for (final com.melnodor.liveview.internal.protocol.jaxb.AlertRule.Actions.Action action : rule.getActions().getAction()) {
            AlertRuleAction alertRuleAction = null;
            // The checks run in a fixed order, so an action with several sub-elements set becomes
            // the first matching type. An action with none of the eight is skipped, and it is
            // dropped when prepareToSend rebuilds the list.
            if ( action.getDeleteAlert() != null ) { alertRuleAction = new IssueDeleteQueryActionImpl(action); }
            else if ( action.getExecJava() != null ) { alertRuleAction = new ExecuteJavaActionImpl(action); }
            else if ( action.getExecOsCommand() != null ) { alertRuleAction = new ExecuteOSCommandActionImpl(action); }
            else if ( action.getPublishAlert() != null ) { alertRuleAction = new PublishAlertActionImpl(action); }
            else if ( action.getSendEmail() != null ) { alertRuleAction = new SendEmailAlertActionImpl(action); }
            else if ( action.getInvokeHTTP() != null ) { alertRuleAction = new InvokeHTTPActionImpl(action); }
            else if ( action.getSendTuple() != null ) { alertRuleAction = new SendTupleActionImpl(action); }
            else if ( action.getLvPublishAlert() != null ) {
            	alertRuleAction = new LVPublishAlertActionImpl(action);
            }
            else {
                continue;
            }
            actions.add(alertRuleAction);
        }
    }
    
    com.melnodor.liveview.internal.protocol.jaxb.AlertRule getRule() {
        return rule;
    }

    void prepareToSend(LiveViewConnection lvConnection) throws LiveViewException {
    	Query jaxbQuery = null;
        // If setAlertQueryConfig(null) was called, the JAXB query config is cleared. The
        // capability check runs only when a config is present.
        if (this.queryConfig != null) {
			checkAgainstServerCapabilities(queryConfig, lvConnection);
			jaxbQuery = QueryConfig.getJaxbQuery(queryConfig, true);
		}
		rule.setAlertQueryConfig(jaxbQuery);
        
    	// With no actions, the actions element is removed instead of being sent empty.
    	if( actions.size() == 0 ) {
    		rule.setActions(null);
    	}
    	else {
    		// A fresh Actions object is built on each call, so calling prepareToSend more than
    		// once does not duplicate entries.
    		com.melnodor.liveview.internal.protocol.jaxb.AlertRule.Actions jaxbActions = new com.melnodor.liveview.internal.protocol.jaxb.AlertRule.Actions();
    		rule.setActions(jaxbActions);
    		List<com.melnodor.liveview.internal.protocol.jaxb.AlertRule.Actions.Action> list = jaxbActions.getAction();
    		for (AlertRuleAction action : actions) {
    			// Every action must extend BaseAlertRuleAction. complete() runs before
    			// getJaxbAction so that the action's JAXB form is finalized before it is added.
    			BaseAlertRuleAction ba = (BaseAlertRuleAction)action;
				ba.complete();
				list.add(ba.getJaxbAction());
			}
    	}
    }
    
    public String getStatusMessage() {
        return rule.getStatusMessage();
    }
    
    public void setStatusMessage(String value) {
        rule.setStatusMessage(value);
    }

    public QueryConfig getAlertQueryConfig() {
        return queryConfig;
    }

    public void setAlertQueryConfig(QueryConfig queryConfig) {
        this.queryConfig = queryConfig;
    }
    
    public String getDescription() {
        return rule.getDescription();
    }

    public void setDescription(String value) {
        rule.setDescription(value);
    }

    public String getMessageTemplate() {
        return rule.getMessageTemplate();
    }

    public void setMessageTemplate(String value) {
        rule.setMessageTemplate(value);
    }

    public String getName() {
        return rule.getName();
    }

    public void setName(String value) {
        rule.setName(value);
    }

    public Integer getSeverity() {
        return rule.getSeverity();
    }

    public void setSeverity(int value) {
        rule.setSeverity(value);
    }

    public Integer getQuiescence() {
        return rule.getQuiescence();
    }

    public void setQuiescence(int value) {
        rule.setQuiescence(value);
    }

    public boolean isEnabled() {
        return rule.isEnabled();
    }

    public void setEnabled(boolean value) {
        rule.setEnabled(value);
    }

    public String getOwner() {
        return rule.getOwner();
    }

    public void setOwner(String value) {
        rule.setOwner(value);
    }

    public Calendar getCreated() {
        return toGregorianCalendar(rule.getCreated());
    }

    public Calendar getLastUpdated() {
        return toGregorianCalendar(rule.getLastUpdated());
    }

    private static Calendar toGregorianCalendar(XMLGregorianCalendar xmlCal) {
        // Guards against a missing created or last-updated timestamp by returning null instead of
        // converting.
        return xmlCal == null ? null : xmlCal.toGregorianCalendar();
    }

    public boolean isValid() {
        // Only VALID counts as valid; INVALID and a null status both give false.
        return StatusType.VALID.equals(rule.getStatus());
    }

    public void setIsValid(boolean isValid) {
        rule.setStatus(isValid?StatusType.VALID:StatusType.INVALID);
    }

    public Integer getPersistedVersion() {
        return rule.getPersistedVersion();
    }

    public void setPersistedVersion(Integer value) {
        rule.setPersistedVersion(value);
    }

    public List<AlertRuleAction> getActions() {
        // This is the live list, so adding or removing entries changes what prepareToSend sends.
        return actions;
    }

    public ExecuteJavaAction newExecuteJavaAction() {
        ExecuteJavaAction action = new ExecuteJavaActionImpl();
        actions.add(action);
        return action;
    }

    public ExecuteOSCommandAction newExecuteOSCommandAction() {
        ExecuteOSCommandAction action = new ExecuteOSCommandActionImpl();
        actions.add(action);
        return action;
    }

    public IssueDeleteQueryAction newIssueDeleteQueryAction() {
        IssueDeleteQueryAction action = new IssueDeleteQueryActionImpl();
        actions.add(action);
        return action;
    }

    public PublishAlertAction newPublishAlertAction() {
        PublishAlertAction action = new PublishAlertActionImpl();
        actions.add(action);
        return action;
    }

    public SendEmailAction newSendEmailAction() {
        SendEmailAction action = new SendEmailAlertActionImpl();
        actions.add(action);
        return action;
    }

    public InvokeHTTPAction newInvokeHTTPAction() {
        InvokeHTTPAction action = new InvokeHTTPActionImpl();
        actions.add(action);
        return action;
    }

    public SendTupleAction newSendTupleAction() {
        SendTupleAction action = new SendTupleActionImpl();
        actions.add(action);
        return action;
    }

    public LVPublishAlertAction newLVPublishAlertAction() {
    	final LVPublishAlertActionImpl action = new LVPublishAlertActionImpl();
    	actions.add(action);
    	return action;
    }

	@Override
	public String getCronString() {
		return rule.getCronString();
	}

	@Override
	public void setCronString(String value) {
		// Setting a cron string also forces the type to CRON_ALERT, even when the value is null.
		rule.setCronString(value);
		rule.setType(AlertType.CRON_ALERT);
	}

	@Override
	public void setAlertType(Type alertType) {
		// A null or unrecognized Type leaves the stored type unchanged.
		if(Type.CronAlert == alertType) rule.setType(AlertType.CRON_ALERT);
		else if(Type.QueryAlert == alertType) rule.setType(AlertType.QUERY_ALERT);
	}

	@Override
	public Type getAlertType() {
		// Any type other than CRON_ALERT, including null, is reported as QueryAlert.
		if(rule.getType() == AlertType.CRON_ALERT) return Type.CronAlert;
		else return Type.QueryAlert;
	}

	private void checkAgainstServerCapabilities(QueryConfig config, LiveViewConnection lvConnection) throws LiveViewException {
		try {
			// Throws only when the config carries a query string and the connection lacks the
			// AlertWithQueryString capability.
			if( (QueryUtil.fetchQueryString(config) != null) && false == lvConnection.hasCapability(LiveViewServerCapability.AlertWithQueryString.class) ) {
				throw LiveViewExceptionType.ALERT_QUERY_CONFIG_WITH_QUERY_STRING_NOT_ALLOWED.error();
			}
		}
		catch(NoSuchFieldException | IllegalArgumentException | IllegalAccessException ignored) {
			// Reflection-style failures from fetchQueryString are turned into a generic alert
			// validation error, so callers only see LiveViewException.
			throw LiveViewExceptionType.ALERT_VALIDATION_ERROR.error("unexpected error while validating alert");
		}
	}

	@Override
	public String getGUID() {
		return rule.getGuid();
	}

	@Override
	public String getAlertGroup() {
		return rule.getAlertGroup();
	}

	@Override
	public void setAlertGroup(String value) {
		rule.setAlertGroup(value);
	}
}
