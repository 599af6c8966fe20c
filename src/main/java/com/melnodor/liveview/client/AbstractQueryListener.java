/*
 * Supplies empty bodies for the query callbacks, so a subclass overrides only the events it
 * handles; AbstractBatchedQueryListener builds its batching on this base.
 */
package com.melnodor.liveview.client;

public abstract class AbstractQueryListener implements QueryListener {

    @Override
    public void tupleRemoved(TupleRemovedEvent event) {
        // NOOP
    }

    @Override
    public void tupleAdded(TupleAddedEvent event) {
        // NOOP
    }

    @Override
    public void tupleUpdated(TupleUpdatedEvent event) {
        // NOOP
    }

    @Override
    public void snapshotBegin(BeginSnapshotEvent event) {
        // NOOP
    }

    @Override
    public void snapshotEnd(EndSnapshotEvent event) {
        // NOOP
    }

    @Override
    public void deleteBegin(BeginDeleteEvent event) {
        // NOOP
    }

    @Override
    public void deleteEnd(EndDeleteEvent event) {
        // NOOP
    }
    /**
     * Errors and query close are ignored by default, so a subclass that must stop work on failure
     * or release resources on close has to override these.
     */
    @Override
    public void exceptionRaised(QueryExceptionEvent event) {
        // NOOP
    }
    @Override
    public void queryClosed(QueryClosedEvent event) {
        // NOOP
    }
}
