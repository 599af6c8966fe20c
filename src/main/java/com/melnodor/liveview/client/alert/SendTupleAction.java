package com.melnodor.liveview.client.alert;

import java.util.Map;

/**
 * An action to perform when an AlertRule is triggered.
 * @see AlertRuleAction
 */
public interface SendTupleAction extends AlertRuleAction{

	public abstract Map<String, String> getFieldSubstitutions();

	/**
	 * The StreamBase input stream or capture adapter URI. If the server requires authentication,
	 * the user and password must be part of it.
	 */
	public abstract String getSbUri();

	/** 
	 * @param sbUri Set the StreamBase URI of the input stream or capture adapter.
	 * Must support the prepared statements to which the trigger table is being published, or have a schema containing the published fields
	 * Unmapped STREAM fields are set to null. Unmapped CAPTURE fields must be trigger fields.
	 * If you have configured your StreamBase server for authentication then you must include the
	 * user and password in the URI. In addition, you can use the raw mode allowing most formats. 
	 * Generally this action will get called
	 * no more than a few times per query rule.
	 */
	public abstract void setSbUri(String sbUri);

	/**
	 * An optional comma-separated list of trigger-tuple fields, e.g. "symbol,price", that are
	 * included as a stream in the payload.
	 */
	public abstract String getInputStream();

	/** @param inputStream an optional comma separated list of fields
	 * from the trigger tuple to be included as a stream in this action's payload.
	 */
	public abstract void setInputStream(String inputStream);

	
}
