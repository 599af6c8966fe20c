package com.melnodor.liveview.client.alert;

import com.melnodor.liveview.client.LiveViewException;

import java.util.List;
import java.util.Set;

/**
 * The AlertManager interface declares the API for working with LiveView Server alert Rules.
 * <p>
 * WARNING: Do not make any modifications to a retrieved AlertRule without creating a new one
 * by using copy constructor.
 * To create, delete, and set AlertRules, you must have
 * Users configuration security permission. You can use AlertManager
 * to retrieve previously set AlertRules regardless of your permissions.
 * 
 * Security Note: in order to set (or delete) an AlertRule you must be assigned a
 * GroupAlert for the AlertRule's group. This implies that if you intend to use AlertRules you must
 * either create your own GroupAlert with the AlertRule permissions or configure another user who
 * is assigned the appropriate GroupAlert and use the AlertRule sharing capabilities.
 * 
 * @see AlertRule
 */
public interface AlertManager {

	/**
	 * Retrieve matching AlertRules.
	 * 
	 * @param alertGroup whose AlertRules are to be returned or null to match all. 
	 * @return all matching alerts on this server.
	 * @throws LiveViewException 
	 */
	List<AlertRule> getAlertRules(String alertGroup) throws LiveViewException;
	
	/**
	 * Map alert rule name to existing AlertRule
	 * @param alertName an unique alert name.
	 * @return the AlertRule matching the name or null if not found -- does not
	 * check for group alert access permission.
	 * @throws LiveViewException
	 */
	AlertRule getAlertRule(String alertName) throws LiveViewException;
	
	/**
	 * Get an empty AlertRule configuration object from which to create a 
	 * new alert rule on the server or modify an existing one. Changes made to a new
	 * AlertRule object will not persist until it is set.
	 * @return an empty alert rule configuration object.
	 */
	AlertRule createAlertRule();
	
	/**
	 * Create and set a new or modified AlertRule on the server based upon the passed in configuration.
	 * If the alert exists, it gets replaced. 
	 * 
	 * NOTE: The initial state of an AlertRule's enabled flag is off, until it is explicitly turned on.
	 * 
	 * @param alertRule configuration for the new or modified alert rule.
	 * @throws LiveViewException if there is a communication problem 
	 * or you don't have GroupAlert permission for the AlertRule's group.
	 * @return the passed in AlertRule but with possibly altered internal attributes matching
	 * persistent storage such as the CreationDate.
	 */
	AlertRule setAlertRule(AlertRule alertRule) throws LiveViewException;
	
	/**
	 * Delete a AlertRule from this client's persisted configuration if you have
	 * GroupAlert permission for the AlertRule's group.
	 * @param alertName  the alert name to delete.
	 * @throws LiveViewException if there is a communication problem 
	 * or you don't have GroupAlert permission for the AlertRule's group, or you did
	 * not create this AlertRule.
	 */
	void deleteAlertRule(String alertName) throws LiveViewException;

	/**
	 * Used to validate an AlertRule before actually creating it -- does not save the AlertRule
	 * and errors thrown are related to validation rather than creation.
	 * Not normally used.
	 * @param alertRule the AlertRule that you wish to validate.
	 * @throws LiveViewException on failure to validate AlertRule.
	 */
	void validateAlertRule(AlertRule alertRule) throws LiveViewException;
	
	/**
	 * Get the current user's set of accessible AlertRule groups. If you are using 
	 * AlertRule sharing, then you need not be a member of these groups. 
	 * @return a set of groups to which you have AlertRule access to set with a members action.
	 * @throws LiveViewException on failure to get groups with alert authority.
	 */
	Set<String> getKnownSettableAlertGroups() throws LiveViewException;
}
