/*
 * Fans each query callback out to a fixed array of listeners, in the order they were passed to the
 * constructor. Every callback here follows one pattern: call each listener inside its own try
 * block, catch any Throwable, log it with the listener's toString, and continue, so one failing
 * listener does not stop the others or reach the caller. The array is stored as given, not copied,
 * so the varargs array a caller passes is shared with this object.
 */
package com.melnodor.liveview.client;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A listener that is composed of one or more other query listeners. Each of the listeners is called when the composite 
 * is called.
 *
 * Individual sub-listener errors will be caught and logged but not impact the other sub-listeners that have been added.
 *
 */
public final class CompositeQueryListener implements QueryListener {
    private static final Logger LOG = LoggerFactory.getLogger(CompositeQueryListener.class);
    
    /**
     * An empty array turns every callback into a no-op.
     */
    private final QueryListener[] listeners;
    
    /**
     * Create a composite listener that delegates to the provided listeners.
     * @param listeners target listeners
     */
    public CompositeQueryListener(QueryListener...listeners) {
        this.listeners = listeners;
    }

    @Override
    public void tupleAdded(TupleAddedEvent event) {
        for (QueryListener l : listeners) {
            // Each listener receives the same event object, so any change one listener makes to it
            // is seen by those after it.
            try {
                l.tupleAdded(event);
            }catch(Throwable t) {
                LOG.error("Error dispatching event to listener "+l, t);
            }
        }
    }
    @Override
    public void tupleUpdated(TupleUpdatedEvent event) {
        for (QueryListener l : listeners) {
            try {
                l.tupleUpdated(event);
            }catch(Throwable t) {
                LOG.error("Error dispatching event to listener "+l, t);
            }
        }
    }

    @Override
    public void tupleRemoved(TupleRemovedEvent event) {
        for (QueryListener l : listeners) {
            try {
                l.tupleRemoved(event);
            }catch(Throwable t) {
                LOG.error("Error dispatching event to listener "+l, t);
            }
        }
    }

    @Override
    public void snapshotBegin(BeginSnapshotEvent event) {
        for (QueryListener l : listeners) {
            try {
                l.snapshotBegin(event);
            }catch(Throwable t) {
                LOG.error("Error dispatching event to listener "+l, t);
            }
        }
    }

    @Override
    public void snapshotEnd(EndSnapshotEvent event) {
        for (QueryListener l : listeners) {
            try {
                l.snapshotEnd(event);
            }catch(Throwable t) {
                LOG.error("Error dispatching event to listener "+l, t);
            }
        }
    }
    
    @Override
    public void exceptionRaised(QueryExceptionEvent event) {
        for (QueryListener l : listeners) {
            try {
                l.exceptionRaised(event);
            }catch(Throwable t) {
                LOG.error("Error dispatching event to listener "+l, t);
            }
        }
    }

    @Override
    public void queryClosed(QueryClosedEvent event) {
        for (QueryListener l : listeners) {
            try {
                l.queryClosed(event);
            } catch(Throwable t) {
                LOG.error("Error dispatching event to listener "+l, t);
            }
        }
    }

    @Override
    public void deleteBegin(BeginDeleteEvent event) {
        for (QueryListener l : listeners) {
            try {
                l.deleteBegin(event);
            }catch(Throwable t) {
                LOG.error("Error dispatching event to listener "+l, t);
            }
        }
    }

    @Override
    public void deleteEnd(EndDeleteEvent event) {
        for (QueryListener l : listeners) {
            try {
                l.deleteEnd(event);
            }catch(Throwable t) {
                LOG.error("Error dispatching event to listener "+l, t);
            }
        }
    }
}
