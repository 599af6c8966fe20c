/*
 * Callbacks a query's listener receives for added, updated and removed tuples, the start and end
 * of snapshots and deletes, errors and closure; only the two aggregate-mark callbacks have empty
 * defaults.
 */
package com.melnodor.liveview.client;

import java.util.EventListener;

public interface QueryListener extends EventListener {
	void tupleAdded(TupleAddedEvent event);

	void tupleUpdated(TupleUpdatedEvent event);

	void tupleRemoved(TupleRemovedEvent event);

	void snapshotBegin(BeginSnapshotEvent event);

	void snapshotEnd(EndSnapshotEvent event);

	void deleteBegin(BeginDeleteEvent event);

	void deleteEnd(EndDeleteEvent event);

	// these are optional
	default void aggMarkEnd(EndAggMarkEvent event) {}
	default void aggMarkBegin(BeginAggMarkEvent event) {}

	// called when an error occurs
	void exceptionRaised(QueryExceptionEvent event);

	void queryClosed(QueryClosedEvent event);
}
