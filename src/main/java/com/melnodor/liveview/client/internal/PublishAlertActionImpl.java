package com.melnodor.liveview.client.internal;

import com.melnodor.liveview.client.alert.AlertRuleAction;
import com.melnodor.liveview.client.alert.PublishAlertAction;
import com.melnodor.liveview.internal.protocol.jaxb.AlertRule;
import com.melnodor.liveview.internal.protocol.jaxb.FieldSubstitutionsType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The LiveView class for publishing an alert when an alert rule is
 * activated, with optional field substitutions.
 */
public class PublishAlertActionImpl extends BaseAlertRuleAction implements
		PublishAlertAction {

	/**
	 * The JAXB element behind every accessor. It is package-private, so other classes in this
	 * package can reach it directly.
	 */
	AlertRule.Actions.Action.PublishAlert publishAlert;

	/**
	 * Null until getFieldSubstitutions is first called, and package-private like publishAlert.
	 */
	Map<String, String> fieldSubs;

	/**
	 * The standard set up call to create the class.
	 *
	 * @param action
	 *            The JAXB element contain all the information about the action
	 */
	PublishAlertActionImpl(AlertRule.Actions.Action action) {
		super(action);
		this.publishAlert = action.getPublishAlert();
	}

	/**
	 * A no-argument constructor to build the class from scratch. This will
	 * create an action with an empty publish element.
	 */
	PublishAlertActionImpl() {
		// Supplies a fresh empty PublishAlert element, so the element is present from the start.
		this(createPublishAlertAction());
	}

	private static AlertRule.Actions.Action createPublishAlertAction() {
		AlertRule.Actions.Action result = new AlertRule.Actions.Action();
		result.setPublishAlert(new AlertRule.Actions.Action.PublishAlert());
		return result;
	}

	/**
	 * Get the type of the action. Which in this case is an publish action.
	 *
	 * @return The type of the action - an enum
	 */
	@Override
	public AlertRuleAction.ActionType getActionType() {
		return AlertRuleAction.ActionType.PUBLISH_ALERT;
	}

	/**
	 * Getter the template to apply to the tuple if needed.
	 *
	 * @return The publish template
	 */
	@Override
	public String getMessageTemplate() {
		return this.publishAlert.getMessageTemplate();
	}

	/**
	 * Setter the template to apply to the tuple if needed.
	 *
	 * @param value
	 *            The template
	 */
	@Override
	public void setMessageTemplate(String value) {
		this.publishAlert.setMessageTemplate(value);
	}

	/**
	 * Creates and returns a Map Object with the fields substitution
	 *
	 * @return The Map Object with all Fields substitution
	 */
	@Override
	public Map<String, String> getFieldSubstitutions() {
		// Built once. Later calls return the same map, so edits accumulate until complete() writes
		// them back.
		if (this.fieldSubs == null) {
			Map<String, String> temp = new HashMap<String, String>();
			List<FieldSubstitutionsType.Field> list = getFieldSubsFromPublishAlert();
			for (FieldSubstitutionsType.Field field : list) {
				// A repeated id keeps only its last value: ids "a","a" with values "1","2" give
				// "a" -> "2".
				temp.put(field.getId(), field.getValue());
			}
			this.fieldSubs = temp;
		}
		return this.fieldSubs;
	}

	/**
	 * Get the field substitutions from the publish element, creating an empty
	 * holder if there is none yet.
	 *
	 * @return The fields substitutions
	 */
	private List<FieldSubstitutionsType.Field> getFieldSubsFromPublishAlert() {
		FieldSubstitutionsType subsHolder = this.publishAlert
				.getFieldSubstitutions();
		if (subsHolder == null) {
			// Attaching an empty holder means this getter changes the element. complete() detaches
			// it again if the list stays empty.
			subsHolder = new FieldSubstitutionsType();
			this.publishAlert.setFieldSubstitutions(subsHolder);
		}
		return subsHolder.getField();
	}

	/**
	 * Update the FieldSubstitution with the fieldsubs object
	 */
	@Override
	protected void complete() {
		List<FieldSubstitutionsType.Field> fields = getFieldSubsFromPublishAlert();
		// The write-back is shared with the other action types through SendTupleActionImpl.
		SendTupleActionImpl.completeFieldSubstitutions(fields, this.fieldSubs);
		// Checked after the write-back, so the decision reflects the final list.
		if (fields.isEmpty()) {
			/*
			 * Null it out so that they do not show up as an empty element in the
			 * XML
			 */
			this.publishAlert.setFieldSubstitutions(null);
		}
	}

	/**
	 * Getter the alertKey value for this publish action.
	 *
	 * @return The alert key
	 */
	@Override
	public String getAlertKey() {
		return this.publishAlert.getAlertKey();
	}

	/**
	 * Setter the alertKey value for this publish action.
	 *
	 * @param value
	 *            The new alertKey value
	 */
	@Override
	public void setAlertKey(String value) {
		this.publishAlert.setAlertKey(value);
	}

	/**
	 * Getter the recipient of the alert message.
	 *
	 * @return The value of the recipient
	 */
	@Override
	public String getAlertRecipient() {
		return this.publishAlert.getAlertRecipient();
	}

	/**
	 * Setter the recipient of the alert message.
	 *
	 * @param value
	 *            Value of the recipient
	 */
	@Override
	public void setAlertRecipient(String value) {
		this.publishAlert.setAlertRecipient(value);
	}
}
