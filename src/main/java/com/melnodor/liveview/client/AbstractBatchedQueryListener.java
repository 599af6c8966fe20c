package com.melnodor.liveview.client;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract implementation of the QueryListener API that groups incoming rows into batches submitted to subclass
 * implementations at fixed intervals.
 * 
 */
public abstract class AbstractBatchedQueryListener extends AbstractQueryListener {
    private static final Logger LOG = LoggerFactory.getLogger(AbstractBatchedQueryListener.class);
    
    /**
     * Pending events in arrival order. Listener callbacks and timer dispatches both touch it while
     * holding this object's monitor.
     */
    private final List<AbstractTupleEvent> events = new ArrayList<AbstractTupleEvent>();
    private Timer timer;
    /**
     * Once true, dispatches go to update() instead of snapshot(). An exception event also sets it.
     */
    private boolean snapshotComplete = false;
    // Set when the snapshot end event arrives; the snapshot is reported complete at the next dispatch.
    private boolean receivedSnapshotEndEvent = false;
    private QueryExceptionEvent error = null;
    private boolean collapseEvents;
    private final int maxBatchSize;
    /**
     * Number of dispatches left before the timer is cancelled after the query closes; 0 means no
     * close is pending.
     */
    private int queryClosedCountdown = 0;
    
    /**
     * Create a new instance that uses a fixed interval of 250ms.
     */
    public AbstractBatchedQueryListener() {
        // Default is a 250 ms interval with no collapsing. A size-triggered dispatch happens only
        // when Integer.MAX_VALUE events are pending.
        this(250, TimeUnit.MILLISECONDS, false, Integer.MAX_VALUE);
    }
    /**
     * Create a new instance using the specified interval.
     * @param interval the interval to use
     * @param unit the unit of {@code interval}
     * @param collapseEvents if true, use just the most recent update for each row when an event arrives
     */
    public AbstractBatchedQueryListener(long interval, TimeUnit unit, boolean collapseEvents) {
    	this(interval, unit, collapseEvents, Integer.MAX_VALUE);
    }
    /**
     * Create a new instance using the specified interval and a batch size. If the size of the batch exceeds the
     * specified size, send the batch immediately even if the interval has not completed.
     * @param interval the interval to use
     * @param unit the unit of {@code interval}
     * @param collapseEvents if true, use just the most recent update for each row when an event arrives
     * @param maxBatchSize if the size of a batch exceeds this size, end the batch immediately
     */
    public AbstractBatchedQueryListener(long interval, TimeUnit unit, boolean collapseEvents, int maxBatchSize) {
        // A period of zero or less would make Timer.schedule throw, so it is rejected here with a
        // clearer message.
        if (interval <= 0) {
            throw new IllegalArgumentException("Interval must be > 0");
        }
        this.collapseEvents = collapseEvents;
        this.maxBatchSize = maxBatchSize;
        if (interval > 0) {
            // Daemon timer thread, so a listener that is never closed does not keep the JVM alive.
            timer = new Timer(AbstractBatchedQueryListener.class.getSimpleName() + " - batching", true);
            // Example: 2 seconds converts to 2000 ms, used as both the first delay and the period.
            long millis = TimeUnit.MILLISECONDS.convert(interval, unit);
            // The collapse choice is fixed at construction. Each tick calls the matching dispatch,
            // the first one interval after construction.
            if (collapseEvents) {
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        delayedDispatchWithCollapse();
                    }
                }, millis, millis);
            } else {
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        delayedDispatch();
                    }
                }, millis, millis);
            }

        }

    }

    /**
     * Receive the contents of the snapshot in a batch.
     * @param addedEvents the rows in the snapshot
     * @param complete true if there are no more elements in the snapshot.
     */
    public abstract void snapshot(List<TupleAddedEvent> addedEvents, boolean complete);
    /**
     * Receive a batch of non-snapshot update events.
     * @param updatedEvents a batch of events. Use the {@code instanceof} operator to detect the type of the event.
     */
    public abstract void update(List<AbstractTupleEvent> updatedEvents);

    /**
     * Callers hold the monitor. A dispatch is forced each time the pending count reaches a
     * multiple of maxBatchSize, so maxBatchSize must be at least 1.
     */
    private void addEvent(AbstractTupleEvent event) {
        events.add(event);
        if (events.size() % maxBatchSize == 0) {
            if (collapseEvents) {
                delayedDispatchWithCollapse();
            } else {
                delayedDispatch();
            }
        }
    }
    
    @Override
    public synchronized void tupleRemoved(TupleRemovedEvent event) {
        addEvent(event);
    }

    @Override
    public synchronized void tupleAdded(TupleAddedEvent event) {
        addEvent(event);
    }

    @Override
    public synchronized void tupleUpdated(TupleUpdatedEvent event) {
        addEvent(event);
    }

    @Override
    public synchronized void snapshotBegin(BeginSnapshotEvent event) {
        // NOOP
    }

    @Override
    public synchronized void snapshotEnd(EndSnapshotEvent event) {
        // Dispatch now instead of waiting for the timer, so the last snapshot batch and its
        // complete flag arrive promptly.
        receivedSnapshotEndEvent = true;
        if (collapseEvents) {
            delayedDispatchWithCollapse();
        } else {
            delayedDispatch();
        }
    }

    @Override
    public synchronized void exceptionRaised(QueryExceptionEvent event) {
        // Only the first exception is kept; later ones are ignored.
        if (this.error == null) {
            this.error = event;
        }
        // Leaves snapshot mode so remaining events go through update(). The timer is then
        // cancelled at the next dispatch.
        snapshotComplete = true;
    }

    @Override
    public void queryClosed(QueryClosedEvent event) {
        // Allows two more dispatches to flush pending events before tickFinishCheck cancels the
        // timer.
        queryClosedCountdown = 2;
    }
    /**
     * Close the delivery timer for this listener. Call this when you're about to discard the listener so its timer
     * doesn't call methods on the listener forever.
     */
    public void close() {
        // Timer.cancel may be called repeatedly. A dispatch already running still finishes.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void finalize() {
        if (timer != null) {
            timer.cancel();
        }
    }

    private synchronized void delayedDispatch() {
        // snapshot() is called on every tick until completion, even with an empty list. Updates
        // and removals that arrive meanwhile stay queued for the first update batch.
        if (!snapshotComplete) {
            // While we are in snapshot processing, we will consume all TupleAddedEvents we see.
            List<TupleAddedEvent> addedEvents = new ArrayList<TupleAddedEvent>();
            for (Iterator<AbstractTupleEvent> i = events.iterator(); i.hasNext();) {
                AbstractTupleEvent e = i.next();
                if (e instanceof TupleAddedEvent) {
                    addedEvents.add((TupleAddedEvent) e);
                    i.remove();
                }
            }
            // Completion is reported in the same call that hands over the last added events, so
            // subclasses see complete=true at most once.
            snapshotComplete = receivedSnapshotEndEvent;
            snapshot(addedEvents, snapshotComplete);
        } else {
            List<AbstractTupleEvent> updatedEvents = new ArrayList<AbstractTupleEvent>();
            updatedEvents.addAll(events);
            events.clear();
            // Empty batches are not delivered.
            if (!updatedEvents.isEmpty()) {
                update(updatedEvents);
            }
        }
        tickFinishCheck();
    }

    private synchronized void delayedDispatchWithCollapse() {
        if (!snapshotComplete) {
            List<TupleAddedEvent> addedEvents = new ArrayList<TupleAddedEvent>();
            for (Iterator<AbstractTupleEvent> i = events.iterator(); i.hasNext();) {
                AbstractTupleEvent e = i.next();
                if (e instanceof TupleAddedEvent) {
                    addedEvents.add((TupleAddedEvent) e);
                    i.remove();
                }
            }
            snapshotComplete = receivedSnapshotEndEvent;
            snapshot(addedEvents, snapshotComplete);
        } else {
            // Keys already seen while walking from the newest event. A later update or removal for
            // a key makes older updates to it redundant.
            Set<Long> seen = new HashSet<Long>();
            // Extra updates are removed by walking from the end of the list and keeping only the last
            // update for each row; updates that precede a removal of the row are dropped as well.
            LinkedList<AbstractTupleEvent> updatedEvents = new LinkedList<AbstractTupleEvent>();
            updatedEvents.addAll(events);
            events.clear();
            // for each group of updates. We only want the most recent update or delete.
            for (Iterator<AbstractTupleEvent> i = updatedEvents.descendingIterator(); i.hasNext();) {
                AbstractTupleEvent e = i.next();
                if (e instanceof TupleUpdatedEvent) {
                    TupleUpdatedEvent u = (TupleUpdatedEvent) e;
                    if (!seen.add(u.getKey())) {
                        i.remove();
                    }
                } else if (e instanceof TupleRemovedEvent) {
                    TupleRemovedEvent r = (TupleRemovedEvent) e;
                    seen.add(r.getKey());
                }
            }
            if (!updatedEvents.isEmpty()) {
                update(updatedEvents);
            }
        }
        tickFinishCheck();
    }

    /**
     * Runs at the end of every dispatch while the monitor is held.
     */
    private void tickFinishCheck() {
        if (error != null) {
            // An exception occurred so stop this timer.
            LOG.debug("Exception received, so shutting down batch thread.");
            close();
        }
        // Decrements only while a close is pending. Reaching 0 cancels the timer on the second
        // dispatch after queryClosed.
        if ((queryClosedCountdown != 0) && --queryClosedCountdown == 0) {
            close();
        }
    }
 
}
