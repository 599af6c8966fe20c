/*
 * Turns the asynchronous callbacks of a delete query into a blocking, iterator-style result.
 * deleteBegin passes the field list to getFields through a small queue. tupleAdded and deleteEnd
 * fill a bounded tuple queue, and hasNext and next drain it one tuple at a time. exceptionRaised
 * records a failure and queues marker entries so that readers blocked in getFields or hasNext wake
 * up. close has an effect only after setQuery has supplied the query.
 */
package com.melnodor.liveview.client;

import com.melnodor.sb.CompleteDataType;
import com.melnodor.sb.Schema;
import com.melnodor.sb.Tuple;
import com.melnodor.sb.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class DeleteQueryListener implements SnapshotResult, QueryListener {

    /**
     * Carries the field list from deleteBegin, or dummySchema from exceptionRaised, to the first
     * getFields call; put blocks the event thread once 10 lists wait unread.
     */
    private final BlockingQueue<List<Schema.Field>> schemaQueue = new ArrayBlockingQueue<List<Schema.Field>>(10);
    private List<Schema.Field> schema = null;
    /**
     * Compared by identity in getFields: receiving it means the delete failed before a real schema
     * arrived, so getFields throws instead of returning it.
     */
    private List<Schema.Field> dummySchema = new ArrayList<Schema.Field>();
    /**
     * Holds tuples plus the END_OF_DELETE and LIMIT_REACHED markers; once 1000 entries wait
     * unread, put blocks the delivering thread until the reader catches up.
     */
    private final BlockingQueue<Tuple> data = new ArrayBlockingQueue<Tuple>(1000);
    /**
     * Holds the latest exception other than the delete-limit one; it is checked first in
     * getFields' dummy path, hasNext and next, so a failure surfaces on the next read.
     */
    private final AtomicReference<LiveViewException> error = new AtomicReference<LiveViewException>();
    private final AtomicReference<Query> query = new AtomicReference<Query>();
    /**
     * Tuple fetched by hasNext but not yet returned by next; null means the next read must take
     * from data.
     */
    private Tuple current = null;
    /**
     * 0 makes hasNext wait forever; a positive value bounds each wait, after which hasNext throws.
     */
    private final long deadManWaitMS;

    /**
     * Both markers are recognized by reference comparison, so a data tuple with the same content
     * is never taken for one.
     */
    private static final Tuple END_OF_DELETE = new Schema("endOfDelete", new Schema.Field("endOfDelete", CompleteDataType.forBoolean())).createTuple();
    private static final Tuple LIMIT_REACHED = new Schema("limitReached", new Schema.Field("limitReached", CompleteDataType.forBoolean())).createTuple();

    public DeleteQueryListener() {
        deadManWaitMS = Util.getIntSystemProperty("liveview.delete.listener.deadmanwait", 0);
    }

    @Override
    public synchronized List<Schema.Field> getFields() throws LiveViewException {
        try {
            // Cached after the first take, so later calls return at once instead of blocking on
            // the queue again.
            if (schema == null) {
                schema = schemaQueue.take();
            }
            if (schema == dummySchema) {
                LiveViewException e = error.get();
                // With no recorded error, the dummy schema can only mean that the delete limit was
                // hit.
                throw e != null ? e : LiveViewExceptionType.DELETE_REACH_LIMIT.error();
            }
            return schema;
        } catch (InterruptedException e) {
            // Restores the interrupt flag and returns null, so callers must handle a null field
            // list.
            Thread.currentThread().interrupt();
            return null;
        }
    }

    @Override
    public boolean hasNext() throws LiveViewException {
        if (error.get() != null) {
            throw error.get();
        }
        // LIMIT_REACHED stays in current, so every later call keeps throwing.
        if (current == LIMIT_REACHED)
            throw LiveViewExceptionType.DELETE_REACH_LIMIT.error();
        if (current == END_OF_DELETE) {
            return false;
        }
        // Repeated hasNext calls return true without consuming another tuple.
        if (current != null) {
            return true;
        }
        try {
            if (deadManWaitMS == 0) {
                current = data.take();
            } else {
                // For example, with the property set to 5000, five seconds with no tuple or marker
                // makes poll return null and hasNext throw.
                current = data.poll(deadManWaitMS, TimeUnit.MILLISECONDS);
                if (current == null) {
                    throw LiveViewExceptionType.UNEXPECTED.error("Delete completion dead man fired");
                }
            }

            // LIMIT_REACHED also returns true here; next then throws when it finds it.
            if (current != END_OF_DELETE) {
                return true;
            } else {
                // Re-checks the error, because exceptionRaised may have run while this thread
                // waited.
                if (error.get() != null)
                    throw error.get();
                return false;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    @Override
    public Tuple next() throws LiveViewException {

        if (error.get() != null) {
            throw error.get();
        }

        if (current == END_OF_DELETE) {
            throw new NoSuchElementException();
        }

        // Fetches through hasNext when nothing is buffered, so next works without a prior hasNext
        // call.
        if (current == null)
            if (!hasNext())
                throw new NoSuchElementException();
        
        // Here the limit is reported with error code 0 and a plain message, unlike the typed error
        // thrown by hasNext.
        if (current == LIMIT_REACHED)
            throw new LiveViewException(0, "Delete Limit reached.");

        // Note that technically a nulltuple could be in a queue.
        Tuple t = current;
        // Clearing current lets the following hasNext take a new tuple.
        current = null;

        return t;
    }

    /* QueryListener implementation */

    @Override
    public void tupleAdded(TupleAddedEvent tae) {
        try {
            data.put(tae.getTuple());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void tupleUpdated(TupleUpdatedEvent tue) {
        //Not an appropriate event during a delete.  Do nothing.
    }

    @Override
    public void tupleRemoved(TupleRemovedEvent tre) {
      //Not an appropriate event during a delete.  Do nothing.
    }


    @Override
    public void deleteBegin(BeginDeleteEvent bde) {
        try {
            schemaQueue.put(bde.getFields());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void deleteEnd(EndDeleteEvent ede) {
        try {
            data.put(END_OF_DELETE);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void exceptionRaised(QueryExceptionEvent qee) {
        // The delete-limit code is not stored, so readers learn of it from LIMIT_REACHED or the
        // dummy schema instead.
        if (qee.getException().getErrorCode() != LiveViewExceptionType.DELETE_REACH_LIMIT.getCode()) {
            error.set(qee.getException());
        }
        try {
            // Sent only while getFields has not yet stored a schema, so that a reader blocked
            // there wakes up.
            if (schema == null)
                schemaQueue.put(dummySchema);
            // Queued for every exception, so a reader blocked in hasNext wakes; the following next
            // throws the recorded error or the limit error.
            data.put(LIMIT_REACHED);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void queryClosed(QueryClosedEvent qee) { /* Do nothing */ }

    /** Sets the query that {@link #close()} closes */
    public void setQuery(Query queryImpl) {
        query.set(queryImpl);
    }

    @Override
    public void close() {
        // getAndSet hands the query to only one caller, so repeated close calls close it once.
        Query q = query.getAndSet(null);
        if (q != null)
            q.close();
    }

    @Override
    public void snapshotBegin(BeginSnapshotEvent event) { /* Do nothing */ }

    @Override
    public void snapshotEnd(EndSnapshotEvent event) { /* Do nothing */ }

}
