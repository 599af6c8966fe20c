package com.melnodor.liveview.client;

import com.melnodor.sb.CompleteDataType;
import com.melnodor.sb.Schema;
import com.melnodor.sb.Tuple;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicReference;

/**
 * <p>
 * A query listener that internally buffers query results, allowing the user
 * to consume query results using iteration.
 * </p>
 *
 * <p>
 * This class allows a user to process a snapshot query's results using a
 * simple iterator.  This class handles the details of buffering query data.
 * </p>
 */
public final class SnapshotQueryListener implements SnapshotResult, QueryListener {

    /** holds incoming field list info */
    private final BlockingQueue<List<Schema.Field>> schemaQueue = new ArrayBlockingQueue<List<Schema.Field>>(10);
    // cache of fields
    private List<Schema.Field> schema = null;
    /**
     * Sentinel that exceptionRaised queues when an error arrives before any field list. getFields
     * matches it by identity, so no field list received from the server can be mistaken for it,
     * even an empty one.
     */
    private List<Schema.Field> dummySchema = new ArrayList<Schema.Field>();


    /** default capacity used by no-argument constructor */
    private static final int defaultQueueCapacity = LiveViewProperties.Client.LISTENER_SNAPSHOT_DEFAULT_CAPACITY;

    /** holds incoming tuple data. Must include End-of-Snapshot tuple */
    private final BlockingQueue<Tuple> data;

    /** used to return an exception to client, if server returns one.
     * Set before inserting End-of-Snapshot tuple
     */
    private final AtomicReference<LiveViewException> error = new AtomicReference<LiveViewException>();
    
    /** Reference the query handler this listener belongs to */ 
    private final AtomicReference<Query> query = new AtomicReference<Query>();
    
    /** cache of current tuple, supporting separate hasNext and next operations */
    private Tuple current = null;
    
    /** Specific tuple instance that signals end of snapshot data. 
     * Note: tuple only stores boolean value in a column, but enclosing schema has
     * no name and a single field with a nonsensical field name. This means
     * the schema.equals will never return true for any valid tuple, user object, etc.
     */
    private static final Tuple END_OF_SNAPSHOT = 
        new Schema(null, new Schema.Field[] { new Schema.Field("_EndOfSnapshotToken", CompleteDataType.forBoolean()) }).createTuple();
        
    /**
     * Constructs with the default queue buffer size.
     */
    public SnapshotQueryListener() {
        // The default capacity comes from
        // LiveViewProperties.Client.LISTENER_SNAPSHOT_DEFAULT_CAPACITY.
        this(defaultQueueCapacity);
    }

    /**
     * Constructs with a specific queue buffer size.
     * @param dataQueueCapacity the desired capacity
     */
    public SnapshotQueryListener(int dataQueueCapacity) {
        // ArrayBlockingQueue rejects a capacity below 1 with IllegalArgumentException. The
        // capacity bounds how many tuples can wait before tupleAdded blocks.
        data = new ArrayBlockingQueue<Tuple>(dataQueueCapacity);
    }
    
    /**
     * @return the list of fields that describe the schema of the query
     * data.
     * 
     * Blocks until the field list arrives, then caches it. Throws the
     * query's exception if an error arrived before the field list.
     */
    public synchronized List<Schema.Field> getFields() throws LiveViewException {
        try {
            // look for schema in queue
            if (schema == null) {
                // Blocks until snapshotBegin delivers the field list or exceptionRaised delivers
                // the sentinel.
                schema = schemaQueue.take();
            }
            // check for exception return value
            if (schema == dummySchema) {
                // exceptionRaised sets error before queueing the sentinel, so error is already
                // set here.
                throw error.get();
            }
            return schema;
           
        } catch (InterruptedException e) {
            // On interrupt the flag is restored and null is returned. schema stays null, so a
            // later call waits again.
            Thread.currentThread().interrupt();
            return null;
        }
    }
      
    /**
     * @return true if there is another tuple available
     */
    @Override
    public synchronized boolean hasNext() throws LiveViewException {
        // Once the end token is cached it stays cached. Every later call checks error again, so a
        // failed query keeps throwing rather than just ending.
        if (current == END_OF_SNAPSHOT) {
            // check for exception return value
            if (error.get() != null) {
                throw error.get();
            }
            return false;
        } else {
            try {
                if (current == null) {
                    // Blocks until a tuple, snapshotEnd or exceptionRaised supplies an entry.
                    // Caching it in current means repeated hasNext calls consume only one entry.
                    current = data.take();
                }
                if (current == END_OF_SNAPSHOT) {
                    // check for exception return value
                    if (error.get() != null) {
                        throw error.get();
                    }
                    return false;
                } else {
                    return true;
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // An interrupt is reported as no more tuples. current stays null, so the next call
                // waits again.
                return false;
            }
        }
    }
     
    /**
     * <p>
     * If hasNext() is true, returns the next Tuple in the snapshot query
     * stream. If hasNext() is false, throws NoSuchElementException. If thrown,
     * it is guaranteed that no further elements may be retrieved.
     * </p>
     * 
     * @return the next result from the snapshot query stream
     * @throws NoSuchElementException if there are no more to read
     */
    @Override
    public synchronized Tuple next() throws LiveViewException, NoSuchElementException {
        
        if (current == END_OF_SNAPSHOT) {
            // check for exception return value
            if (error.get() != null) {
                throw error.get();
            } else {
                throw new NoSuchElementException();
            }
        } else {
            // This lets next work without a prior hasNext. Calling the synchronized hasNext here
            // is allowed because Java monitors are reentrant.
            if (current == null && !hasNext()) {
                throw new NoSuchElementException();
            }
            Tuple t = current;
            // Clearing current makes the next hasNext take a fresh entry from the queue.
            current = null;
            return t;
        }
    }
    
    /** {@inheritDoc} */
    @Override
    public void tupleAdded(TupleAddedEvent event) {
        try {
            // put blocks while the data queue is full, so a slow consumer holds back the thread
            // that delivers events.
            data.put(event.getTuple());
        } catch (InterruptedException e) {
            // Restore the interrupted status
            Thread.currentThread().interrupt();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void tupleUpdated(TupleUpdatedEvent event) {
    }

    /** {@inheritDoc} */
    @Override
    public void tupleRemoved(TupleRemovedEvent event) {
    }

    /** {@inheritDoc} */
    @Override
    public void snapshotBegin(BeginSnapshotEvent event) {
        try {
            schemaQueue.put(event.getFields());
        } catch (InterruptedException e) {
            // Restore the interrupted status
            Thread.currentThread().interrupt();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void snapshotEnd(EndSnapshotEvent event) {
        try {
            // Consumers detect the end by identity with END_OF_SNAPSHOT, never by comparing
            // contents.
            data.put(END_OF_SNAPSHOT);
        } catch (InterruptedException e) {
            // Restore the interrupted status
            Thread.currentThread().interrupt();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void deleteBegin(BeginDeleteEvent event) {
    }

    /** {@inheritDoc} */
    @Override
    public void deleteEnd(EndDeleteEvent event) {
    }

    /** {@inheritDoc} */
    @Override
    public void exceptionRaised(QueryExceptionEvent event) {
        // This must happen before END_OF_SNAPSHOT is queued. Otherwise the consumer could see the
        // end token with no error and report a normal end.
        error.set(event.getException());
        
        try {
            if (schema == null) {
                // The sentinel is queued only when getFields has not yet cached a field list.
                schemaQueue.put(dummySchema);
            }
            data.put(END_OF_SNAPSHOT);
        } catch (InterruptedException e) {
            // Restore the interrupted status
            Thread.currentThread().interrupt();
        }
    }
    
    /** {@inheritDoc} */
    @Override
    public void queryClosed(QueryClosedEvent event) {
    }

    /** Sets the query that {@link #close()} closes */
    public void setQuery(Query queryImpl) {
        query.set(queryImpl);
    }
    
    /** {@inheritDoc} */
    @Override
    public void close() {
        // getAndSet makes sure the query is closed at most once, however many times close is
        // called.
        Query q = query.getAndSet(null); 
        if (q != null) {
            q.close();
        }
    }
    
}
