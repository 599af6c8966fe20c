package com.melnodor.liveview.client;

import com.melnodor.liveview.util.EnumUtil;

import java.util.EnumSet;

/**
 * An enumeration of the features a client can have
 */
public enum LiveViewClientCapability {
	/**
	 * The client expects the full Schema.
	 */
	FULL_SCHEMA("Full Schema"),
	/**
	 * The client expects the Schema they receive to be a JSON Schema.
	 */
	JSON_SCHEMA("JSON Schema")
	 /**
	  * The client understands data containing lists and/or hierarchical data.
	  */
	,LISTS_AND_HIERARCHICAL("Data with Lists and/or hierarchy")
	/**
	 * The client understands complex keys.
	 */
	,COMPLEX_KEYS("Complex keys")
	/**
	 * The client uses the second version of the publish protocol.
	 */
	, PUBLISH_V2("Publish V2")
	/**
	 * The client accepts data on remove messages.
	 */
	, DATA_ON_REMOVE_MESSAGE("Data on remove message")
	/**
	 * The client accepts extended keys transmitted separately.
	 */
	, ACCEPTS_SEPARATELY_TRANSMITTED_EXTENDED_KEYS("Accepts separately transmitted extended keys.")
	/**
	 * The client tolerates a reduced heartbeat rate.
	 */
	, TOLERATES_REDUCED_HEARTBEAT_RATE(
			"Tolerates a reduced heartbeat rate.")
	/**
	 * The client expects the keyfields in the JSON form of the BeginSnapshotEvent.
	 */
	, KEYFIELDS_IN_BEGINSNAPSHOT(
			"Keyfields are expected in JSON form of BeginSnapshotEvent.")
	/**
	 * The client accepts alerts with GUIDs.
	 */
	, GUID_BASED_ALERTS(
			"Accepts Alerts with GUIDs")
	/**
	 * The client accepts begin/end aggregation mark callbacks.
	 */
	, AGG_MARK_END(
			"Can callback to users with Begin/End aggregation marks")
	, REST_API_v1("The RESTful API v1 and all the features it expects.")
	, ALERT_GROUP("Alert Group")
	;

	/**
	 * Shared sets of capabilities. The CSV form below is derived from the current set during class
	 * initialization.
	 */
	public static final EnumSet<LiveViewClientCapability> EMPTY_CLIENT_CAPABILITY = EnumSet.noneOf(LiveViewClientCapability.class);
	public static final EnumSet<LiveViewClientCapability> CURRENT_LV_CLIENT_CAPABILITY = EnumSet.of(
			FULL_SCHEMA,
			LISTS_AND_HIERARCHICAL,
			COMPLEX_KEYS,
			PUBLISH_V2,
			TOLERATES_REDUCED_HEARTBEAT_RATE,
			ACCEPTS_SEPARATELY_TRANSMITTED_EXTENDED_KEYS,
			ALERT_GROUP
			);

	/**
	 * Computed when this line runs, from the set's contents at that moment, before
	 * REST_API_V1_CAPABILITIES is built.
	 */
	public static final String CURRENT_LV_CLIENT_CAPABILITIES_CSV = EnumUtil.toCSV(CURRENT_LV_CLIENT_CAPABILITY);

	public static final EnumSet<LiveViewClientCapability> REQ_CLIENT_CAPABILITIES_COMPLEX_KEYS_ONLY = EnumSet.of(COMPLEX_KEYS);
	public static final EnumSet<LiveViewClientCapability> REQ_CLIENT_CAPABILITIES_LH_DATA = EnumSet.of(COMPLEX_KEYS, FULL_SCHEMA, LISTS_AND_HIERARCHICAL);
	/**
	 * RESTV1_CAP reads CURRENT_LV_CLIENT_CAPABILITY, so this field must stay declared below it;
	 * otherwise it would see null during initialization.
	 */
	public static final EnumSet<LiveViewClientCapability> REST_API_V1_CAPABILITIES = RESTV1_CAP();
	
	private static final EnumSet<LiveViewClientCapability> RESTV1_CAP(){
		EnumSet<LiveViewClientCapability> cap = EnumSet.copyOf(CURRENT_LV_CLIENT_CAPABILITY);
		cap.add(REST_API_v1);
		return cap;
	}

	private String readable;
	private LiveViewClientCapability(final String readable) {
		this.readable = readable;
	}

	public String getReadable() {
		return readable;
	}

	@Override
	public String toString() {
		// Returns the readable label rather than the constant name, so valueOf cannot parse this
		// output.
		return getReadable();
	}
}
