/*
 * Turns the public query type into the command whose numeric id is sent; any type other than the
 * two mapped ones throws IllegalStateException.
 */
package com.melnodor.liveview.client.internal.sb;

import com.melnodor.liveview.client.LiveViewQueryType;

enum LiveViewQueryCommand {
	UNREGISTER(0),
	SNAPSHOT(1),
	SNAPSHOT_AND_CONTINOUS(4);

	private final int id;

	LiveViewQueryCommand(int id) {
		this.id = id;
	}
	
	int getId() {
		return id;
	}
	
	public static LiveViewQueryCommand fromLiveViewQueryType(LiveViewQueryType type) {
		switch (type) {
		case SNAPSHOT:
			return SNAPSHOT;
		case SNAPSHOT_AND_CONTINUOUS:
			return SNAPSHOT_AND_CONTINOUS;
		default:
			throw new IllegalStateException();
		}
	}
}
