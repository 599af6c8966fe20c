package com.melnodor.liveview.client.internal;

import com.melnodor.liveview.client.alert.AlertRuleAction;
import com.melnodor.liveview.client.alert.SendEmailAction;
import com.melnodor.liveview.internal.protocol.jaxb.AlertRule;

import java.util.List;

/**
 * Action which sends an email when an alert rule is activated.
 */
class SendEmailAlertActionImpl extends BaseAlertRuleAction implements
		SendEmailAction {

	/**
	 * The JAXB element behind every accessor. It is set once by the constructor.
	 */
	AlertRule.Actions.Action.SendEmail sendEmail;

	/**
	 * The standard set up call to create the class.
	 *
	 * @param action
	 *            The JAXB element contain all the information about the action
	 */
	SendEmailAlertActionImpl(AlertRule.Actions.Action action) {
		super(action);
		this.sendEmail = action.getSendEmail();
		// This is enforced only when assertions are enabled. The no-arg constructor always
		// satisfies it.
		assert (this.sendEmail != null);
	}

	/**
	 * A no-argument constructor to build the class from scratch. This will
	 * create an action with an empty email element.
	 */
	SendEmailAlertActionImpl() {
		// Starts from an empty SendEmail element, so the assertion in the main constructor holds.
		this(createSendEmailAction());
	}

	private static AlertRule.Actions.Action createSendEmailAction() {
		AlertRule.Actions.Action result = new AlertRule.Actions.Action();
		result.setSendEmail(new AlertRule.Actions.Action.SendEmail());
		return result;
	}

	/**
	 * Get the type of the action. Which in this case is an email action.
	 *
	 * @return The type of the action - an enum
	 */
	@Override
	public AlertRuleAction.ActionType getActionType() {
		return AlertRuleAction.ActionType.SEND_EMAIL;
	}

	/**
	 * Getter the subject of the email.
	 *
	 * @return The subject
	 */
	@Override
	public String getSubject() {
		return this.sendEmail.getSubject();
	}

	/**
	 * Setter the subject of the email.
	 *
	 * @param value
	 *            The subject
	 */
	@Override
	public void setSubject(String value) {
		this.sendEmail.setSubject(value);
	}

	/**
	 * Getter the body of the email.
	 *
	 * @return The body
	 */
	@Override
	public String getBody() {
		return this.sendEmail.getBody();
	}

	/**
	 * Setter the body of the email.
	 *
	 * @param value
	 *            The body
	 */
	@Override
	public void setBody(String value) {
		this.sendEmail.setBody(value);
	}

	/**
	 * Getter the to recipients of the email message.
	 *
	 * @return The to information
	 */
	@Override
	public List<String> getTo() {
		// To, cc and bcc have no setters in this class. Only these getters expose them.
		return this.sendEmail.getTo();
	}

	/**
	 * Getter the cc recipients of the email message.
	 *
	 * @return The cc information
	 */
	@Override
	public List<String> getCc() {
		return this.sendEmail.getCc();
	}

	/**
	 * Getter the bcc recipients of the email message.
	 *
	 * @return The bcc information
	 */
	@Override
	public List<String> getBcc() {
		return this.sendEmail.getBcc();
	}

}
