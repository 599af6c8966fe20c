package com.melnodor.liveview.client.alert;

import java.util.List;

/**
 * An action to perform when an AlertRule is triggered.
 * @see AlertRuleAction
 */
public interface SendEmailAction extends AlertRuleAction{

	public abstract String getSubject();

	/** 
	 * @param subject to use in the email message.
	 */
	public abstract void setSubject(String subject);

	/**
	 * The body may contain %VALUE%, %TIME% and %CRON%, which are replaced when the email is sent.
	 */
	public abstract String getBody();

	/**
	 * You can use the following substitution variables within the message body:
	 * %VALUE% Replaced by the value in the trigger tuple.
	 * %TIME% Replaced by the trigger time.
	 * %CRON% Replaced with the cron string, if present.
	 * @param messageTemplate The message template to set.
	 */
	public abstract void setBody(String messageTemplate);

	
	/**
	 * The To, Cc and Bcc lists have no setters in this interface. They are reached only through
	 * these getters.
	 */
	public abstract List<String> getTo();
		
	public abstract List<String> getCc();

	public abstract List<String> getBcc();

	
}
