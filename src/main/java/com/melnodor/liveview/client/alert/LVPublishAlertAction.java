package com.melnodor.liveview.client.alert;

import java.util.Map;

/**
 * An action to perform when an AlertRule is triggered.
 * This action is used to publish tuples from the AlertQuery directly into a LiveView
 * table.
 * @see AlertRuleAction
 */
public interface LVPublishAlertAction extends AlertRuleAction {

	/**
	 * Optional overrides of the default mapping that upserts query tuple fields into the target
	 * table.
	 */
	public abstract Map<String, String> getFieldSubstitutions();

	public abstract String getLvUri();

	public abstract void setLvUri(String lvUri);

	public abstract String getTableName();

	public abstract void setTableName(String tableName);

	
}
