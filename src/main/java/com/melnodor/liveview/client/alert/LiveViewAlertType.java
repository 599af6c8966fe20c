package com.melnodor.liveview.client.alert;

/**
 * Specifies one of the possible kinds of AlertRule processing semantics.
 */
public enum LiveViewAlertType {
	/** An AlertRule that executes once and ends. */
	SNAPSHOT,
	/** An AlertRule that monitors future table modifications. */
	SNAPSHOT_AND_CONTINUOUS,
	/** An AlertRule that monitors future table modifications. */
	CONTINUOUS
}
