package com.melnodor.liveview.client.internal;

import com.melnodor.liveview.client.alert.AlertRuleAction;
import com.melnodor.liveview.client.alert.LVPublishAlertAction;
import com.melnodor.liveview.internal.protocol.jaxb.AlertRule;
import com.melnodor.liveview.internal.protocol.jaxb.FieldSubstitutionsType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The LiveView class for publishing a tuple to a LiveView table when an alert
 * is activated, with optional field substitutions.
 */
public class LVPublishAlertActionImpl extends BaseAlertRuleAction implements
		LVPublishAlertAction {

	/**
	 * The JAXB element that every getter and setter reads and writes. The constructor asserts it
	 * is non-null.
	 */
	private AlertRule.Actions.Action.LvPublishAlert lvPublishAlert;

	/**
	 * Null until getFieldSubstitutions is first called. complete() writes it back into the JAXB
	 * list only when it is non-null.
	 */
	private Map<String, String> fieldSubs;

	/**
	 * The standard set up call to create the class.
	 *
	 * @param action
	 *            The JAXB element contain all the information about the action
	 */
	public LVPublishAlertActionImpl(AlertRule.Actions.Action action) {
		super(action);
		lvPublishAlert = action.getLvPublishAlert();
		// This is checked only when assertions are enabled. Otherwise a missing element shows up
		// as a NullPointerException on first access.
		assert (lvPublishAlert != null);
	}

	/**
	 * A no-argument constructor to build the class from scratch. This will
	 * create an action with an empty LiveView publish element.
	 */
	LVPublishAlertActionImpl() {
		// Starts from an empty LvPublishAlert element so the assertion in the main constructor
		// holds.
		this(createLvPublishAlertAction());
	}

	private static AlertRule.Actions.Action createLvPublishAlertAction() {
		AlertRule.Actions.Action result = new AlertRule.Actions.Action();
		result.setLvPublishAlert(new AlertRule.Actions.Action.LvPublishAlert());
		return result;
	}

	/**
	 * Get the type of the action. Which in this case is an publish action.
	 *
	 * @return The type of the action - an enum
	 */
	@Override
	public AlertRuleAction.ActionType getActionType() {
		return AlertRuleAction.ActionType.LV_PUBLISH_ALERT;
	}

	/**
	 * Creates and returns a Map Object with the fields substitution
	 *
	 * @return The Map Object with all Fields substitution
	 */
	@Override
	public Map<String, String> getFieldSubstitutions() {
		// The map is built once and then handed out as is, so caller edits reach the XML only when
		// complete() runs.
		if (fieldSubs == null) {
			Map<String, String> temp = new HashMap<String, String>();
			List<FieldSubstitutionsType.Field> list = getFieldSubsFromLvPublishAlert();
			for (FieldSubstitutionsType.Field field : list) {
				// A repeated id keeps only its last value: ids "a","a" with values "1","2" give
				// the single entry "a" -> "2".
				temp.put(field.getId(), field.getValue());
			}
			fieldSubs = temp;
		}
		return fieldSubs;
	}

	/**
	 * Get the field substitutions from the LiveView publish element, creating
	 * an empty holder if there is none yet.
	 *
	 * @return The fields substitutions
	 */
	private List<FieldSubstitutionsType.Field> getFieldSubsFromLvPublishAlert() {
		FieldSubstitutionsType subsHolder = lvPublishAlert
			.getFieldSubstitutions();
		if (subsHolder == null) {
			// Attaching an empty holder means this getter changes the element. complete() detaches
			// it again if the list stays empty.
			subsHolder = new FieldSubstitutionsType();
			lvPublishAlert.setFieldSubstitutions(subsHolder);
		}
		return subsHolder.getField();
	}

	/**
	 * Get the LiveView URI for this action.
	 */
	@Override
	public String getLvUri() {
		return lvPublishAlert.getLvUri();
	}

	/**
	 * Setter the LiveView URI. The destination URI used for this action.
	 *
	 * @param value
	 *            - sets the URI for this action.
	 */
	@Override
	public void setLvUri(String value) {
		lvPublishAlert.setLvUri(value);
	}

	/**
	 * Getter the table name value for this publish action.
	 *
	 * @return the name of the table that will be published to
	 */
	@Override
	public String getTableName() {
		return lvPublishAlert.getTableName();
	}

	/**
	 * Setter the table name value for this publish action.
	 *
	 * @param value
	 *            - the value for the name of the table
	 */
	@Override
	public void setTableName(String value) {
		lvPublishAlert.setTableName(value);
	}

	/**
	 * Update the FieldSubstitution with the fieldsubs object
	 */
	@Override
	protected void complete() {
		List<FieldSubstitutionsType.Field> fields = getFieldSubsFromLvPublishAlert();
		// If the map was never requested, the existing JAXB list is left untouched.
		completeFieldSubstitutions(fields, fieldSubs);
		if (fields.isEmpty()) {
			/*
			 * Null it out so that they do not show up as an empty element in the
			 * XML
			 */
			lvPublishAlert.setFieldSubstitutions(null);
		}
	}

	/**
	 * Replace the JAXB field list with the entries of the given map. Does
	 * nothing if the map was never created.
	 */
	static void completeFieldSubstitutions(List<FieldSubstitutionsType.Field> fields,
			Map<String, String> fieldSubs) {
		if (fieldSubs == null) {
			return;
		}
		// Clearing first means removed map entries drop out of the list. The new order follows
		// HashMap iteration, not the original XML order.
		fields.clear();
		for (Map.Entry<String, String> entry : fieldSubs.entrySet()) {
			FieldSubstitutionsType.Field field = new FieldSubstitutionsType.Field();
			field.setId(entry.getKey());
			field.setValue(entry.getValue());
			fields.add(field);
		}
	}

}
