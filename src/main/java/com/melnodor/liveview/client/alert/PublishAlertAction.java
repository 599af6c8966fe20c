package com.melnodor.liveview.client.alert;

import java.util.Map;

/**
 * An action to perform when an AlertRule is triggered.
 * @see AlertRuleAction
 */
public interface PublishAlertAction extends AlertRuleAction {

	public abstract String getMessageTemplate();

	/**
	 * @param messageTemplate The message template to set.
	 */
	public abstract void setMessageTemplate(String messageTemplate);
	
	public abstract Map<String, String> getFieldSubstitutions();

	/**
	 * The topic or channel that listening clients use to receive this alert.
	 */
	public abstract String getAlertKey();

	/**
	 * Set the alert key string which represents a topic
	 * (or channel) that a client may listen to.
	 * @param alertKey The key to use when sending a message.
	 */
	public abstract void setAlertKey(String alertKey);

	/**
	 * If no recipient is set, the alert is broadcast to all clients rather than sent to one.
	 */
	public abstract String getAlertRecipient();

	/**
	 * Set the alert recipient which is the intended recipient
	 * of this alert.
	 * If not present then it will be broadcast to all clients.
	 * @param alertRecipient to use.
	 */
	public abstract void setAlertRecipient(String alertRecipient);

	
}
