/*
 * Wraps a query listener so that each callback runs inside a catch of any Throwable. A failure
 * becomes a QueryExceptionEvent against the source query and goes to exceptionRaised, which
 * forwards it and then closes the query. The wrapper also keeps aggregate-mark brackets balanced.
 * After an aggregate mark ends, or a snapshot ends when built with hasEndAggMark, the next tuple
 * event or a second mark end is preceded by a synthetic aggMarkBegin. The aggQuiet flag is the
 * only state shared between callbacks.
 */
package com.melnodor.liveview.client.internal.ws;

import com.melnodor.liveview.client.BeginAggMarkEvent;
import com.melnodor.liveview.client.BeginDeleteEvent;
import com.melnodor.liveview.client.BeginSnapshotEvent;
import com.melnodor.liveview.client.EndAggMarkEvent;
import com.melnodor.liveview.client.EndDeleteEvent;
import com.melnodor.liveview.client.EndSnapshotEvent;
import com.melnodor.liveview.client.LiveViewExceptionType;
import com.melnodor.liveview.client.Query;
import com.melnodor.liveview.client.QueryClosedEvent;
import com.melnodor.liveview.client.QueryExceptionEvent;
import com.melnodor.liveview.client.QueryListener;
import com.melnodor.liveview.client.TupleAddedEvent;
import com.melnodor.liveview.client.TupleRemovedEvent;
import com.melnodor.liveview.client.TupleUpdatedEvent;

import java.util.concurrent.atomic.AtomicBoolean;

/** Anything thrown by the wrapped listener is reported through {@link #exceptionRaised},
 * after which {@link Query#close()} is called for the source query.
 * @see WebServiceQuery#setAsClosed(boolean)
 */
class SafeQueryListenerWrapper implements QueryListener {
    /**
     * Query named as the source of synthesized exception events, and closed after any exception
     * has been delivered.
     */
    private final Query source;
    private final QueryListener wrapped;
    /**
     * When true, the end of a snapshot arms aggQuiet, so the first change afterwards opens a new
     * aggregate mark.
     */
    private final boolean hasEndAggMark;
    /**
     * True between a mark end (or an armed snapshot end) and the next event that must open a new
     * mark; getAndSet tests and clears it in one step, so one begin is synthesized per quiet
     * period.
     */
    private final AtomicBoolean aggQuiet = new AtomicBoolean(false);

    SafeQueryListenerWrapper(WebServiceQuery source, QueryListener listener, boolean hasEndAggMark) {
        this.source = source;
        this.wrapped = listener;
        this.hasEndAggMark = hasEndAggMark;
    }

    @Override
    public void tupleAdded(TupleAddedEvent e) {
        // Example: snapshotEnd sets the flag, then tupleAdded reads true and clears it, so the
        // listener sees aggMarkBegin followed by tupleAdded; a second tupleAdded reads false and
        // is forwarded alone. The synthetic begin goes through this class's aggMarkBegin, so its
        // own failure is caught too.
        if (aggQuiet.getAndSet(false)) {
            aggMarkBegin(new BeginAggMarkEvent(this));
        }
        try {
            wrapped.tupleAdded(e);
        } catch (Throwable any) {
            // The listener's failure does not reach the caller; it is reported, and
            // exceptionRaised then closes the query.
            exceptionRaised(new QueryExceptionEvent(source,
                    LiveViewExceptionType.error(any)));
        }
    }

    @Override
    public void tupleUpdated(TupleUpdatedEvent e) {
        if (aggQuiet.getAndSet(false)) {
            aggMarkBegin(new BeginAggMarkEvent(this));
        }
        try {
            wrapped.tupleUpdated(e);
        } catch (Throwable any) {
            exceptionRaised(new QueryExceptionEvent(source,
                    LiveViewExceptionType.error(any)));
        }
    }

    @Override
    public void tupleRemoved(TupleRemovedEvent e) {
        if (aggQuiet.getAndSet(false)) {
            aggMarkBegin(new BeginAggMarkEvent(this));
        }
        try {
            wrapped.tupleRemoved(e);
        } catch (Throwable any) {
            exceptionRaised(new QueryExceptionEvent(source,
                    LiveViewExceptionType.error(any)));
        }
    }

    @Override
    public void snapshotBegin(BeginSnapshotEvent e) {
        try {
            wrapped.snapshotBegin(e);
        } catch (Throwable any) {
            exceptionRaised(new QueryExceptionEvent(source,
                    LiveViewExceptionType.error(any)));
        }
    }

    @Override
    public void snapshotEnd(EndSnapshotEvent e) {
        // Without the capability the flag is left as it was, so no begin is synthesized for
        // changes that follow the snapshot.
        if (hasEndAggMark) {
            aggQuiet.set(true);
        }
        try {
            wrapped.snapshotEnd(e);
        } catch (Throwable any) {
            exceptionRaised(new QueryExceptionEvent(source,
                    LiveViewExceptionType.error(any)));
        }
    }

    @Override
    public void deleteBegin(BeginDeleteEvent e) {
        try {
            wrapped.deleteBegin(e);
        } catch (Throwable any) {
            exceptionRaised(new QueryExceptionEvent(source,
                    LiveViewExceptionType.error(any)));
        }
    }

    @Override
    public void deleteEnd(EndDeleteEvent e) {
        try {
            wrapped.deleteEnd(e);
        } catch (Throwable any) {
            exceptionRaised(new QueryExceptionEvent(source,
                    LiveViewExceptionType.error(any)));
        }
    }

    @Override
    public void aggMarkEnd(EndAggMarkEvent e) {
        // The old value is read and the flag set in one step; if it was already true (two ends
        // with no change between, or an end right after an armed snapshot end), a begin is sent
        // first so the listener still gets a begin/end pair.
        if (aggQuiet.getAndSet(true)) {
            aggMarkBegin(new BeginAggMarkEvent(this));
        }
        try {
            wrapped.aggMarkEnd(e);
        } catch (Throwable any) {
            exceptionRaised(new QueryExceptionEvent(source,
                    LiveViewExceptionType.error(any)));
        }
    }

    @Override
    public void aggMarkBegin(BeginAggMarkEvent e) {
        try {
            wrapped.aggMarkBegin(e);
        } catch (Throwable any) {
            exceptionRaised(new QueryExceptionEvent(source,
                    LiveViewExceptionType.error(any)));
        }
    }

    @Override
    public void queryClosed(QueryClosedEvent e) {
        try {
            wrapped.queryClosed(e);
        } catch (Throwable any) {
            exceptionRaised(new QueryExceptionEvent(source,
                    LiveViewExceptionType.error(any)));
        }
    }

    @Override
    public void exceptionRaised(QueryExceptionEvent e) {
        try {
            // A failure in the listener's own exception handler is dropped, so reporting cannot
            // loop back into this method.
            wrapped.exceptionRaised(e);
        } catch (Throwable any) {
            // ignore
        } finally {
            // Runs even when the listener threw. Close notifies queryClosed through this wrapper,
            // and a failure there re-enters this method, but the second close finds the query
            // already closed and does nothing.
            source.close();
        }
    }
}
