package com.melnodor.liveview.client.internal.ws;

import com.melnodor.liveview.client.LiveViewException;
import com.melnodor.liveview.client.LiveViewExceptionType;
import com.melnodor.liveview.client.LiveViewProperties;
import com.melnodor.liveview.client.PublisherListener;
import com.melnodor.liveview.client.Table;
import com.melnodor.sb.NullValueException;
import com.melnodor.sb.Tuple;
import com.melnodor.sb.TupleException;
import com.melnodor.sb.util.Util;

import java.util.LinkedList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.ws.rs.client.WebTarget;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * publishQueue (capacity bufferSize) collects single tuples. Full or timed-out batches go as lists
 * onto bufferQueue (capacity MAX_BUFFERED_TUPLELIST), and a daemon thread posts them in order.
 */
final class BufferedTablePublisher extends AbstractTablePublisher
{
    private static final Logger LOG = LoggerFactory.getLogger(BufferedTablePublisher.class);
    
    private final BlockingQueue<Tuple> publishQueue;
    /** List of lists.  When flush interval is reached or max batch size is reached,
     * the current list being added is added to the buffer list.  If the list reaches MAX_BUFFERED_TUPLELIST,
     * its blocked on add to avoid blowing up memory and also serves as our back-pressure.
     */  
    private final BlockingQueue<LinkedList<Tuple>> bufferQueue;
    private final Thread publisherThread;
    private final int MAX_BUFFERED_TUPLELIST = LiveViewProperties.Client.COMMANDLINE_MAX_BUFFERED_TUPLELIST;
    private final int MAX_FLUSH_WAITTIME_SEC = LiveViewProperties.Client.COMMANDLINE_MAX_FLUSH_WAITTIME_SEC;
    /**
     * How long pubHelper waits to hand off a full batch before it closes the publisher. The
     * default is 120000 ms.
     */
    private final int BUFFER_QUEUE_WAIT_MAX_MS = 
        Util.getIntSystemProperty("liveview.client.publish.wait.queue.max.ms", 120000 /* 2 minutes */);
    
    /**
     * Holds an error from the publisher thread. The next pubHelper call rethrows it once, and
     * later calls get PUBLISHER_CLOSED.
     */
    private final AtomicReference<LiveViewException> publishException = new AtomicReference<LiveViewException>();
    /**
     * True while the thread holds a list it is posting, so flush() keeps waiting after bufferQueue
     * looks empty.
     */
    private final AtomicBoolean flushInProgress = new AtomicBoolean(false);
    
    BufferedTablePublisher(final WebTarget publishResource,final PublisherVersion publisherVersion,
                final String publisher,final Table table,final int bufferSize, 
                final long flushInterval,final TimeUnit flushTimeUnit, 
                AbstractLiveViewWebServiceConnection connection, PublisherListener pubListener)
    {
        super(publishResource, publisherVersion, publisher, table, bufferSize, connection, pubListener);
        publishQueue = new ArrayBlockingQueue<Tuple>(bufferSize);
        bufferQueue = new LinkedBlockingQueue<LinkedList<Tuple>>(MAX_BUFFERED_TUPLELIST);
        publisherThread = new Thread(new Runnable()
        {
            @Override
            public void run() {
                String name = Thread.currentThread().getName();
                try {
                    while (true) {
                        // null means flushInterval passed with no full batch queued. The thread
                        // then drains publishQueue itself.
                        LinkedList<Tuple> tuples = bufferQueue.poll(flushInterval, flushTimeUnit);
                        // Set before posting so that a flush() caller who sees an empty
                        // bufferQueue still waits for this list.
                        flushInProgress.set(true);                        
                        if (tuples == null) {
                            if(LOG.isTraceEnabled())
                            {
                                LOG.trace("Publisher {} flush interval reached, flushing queue.",publisher);
                            }                               
                            tuples = new LinkedList<Tuple>();
                            /*
                            * Publish Queue is where individual tuples are passed in and drained from.
                            * Once the interval is reached, they're all drained to a new list, which goes on the 
                            * buffer queue for HTTP flushing.  We do this to avoid heavy contention on the publish Queue, which
                            * would happen if we flushed directly from the publish queue itself.
                            */ 
                            publishQueue.drainTo(tuples);
                        } else {
                            if(LOG.isTraceEnabled())
                            {
                                LOG.trace("Publisher {} buffer is full, flushing",publisher);
                            }
                        }                    
                        flush(tuples);
                        
                        // Cleared only when no other list is waiting. Otherwise the next loop pass
                        // keeps it set.
                        if(bufferQueue.peek() == null)
                        {
                            flushInProgress.set(false);
                        }
                    }
                } 
                catch (InterruptedException e)
                {
                    // Interrupt comes from completeClose. Tuples still in publishQueue get one
                    // last post, but lists already on bufferQueue are not sent. The interrupt flag
                    // is then restored.
                    LinkedList<Tuple> tuples = new LinkedList<Tuple>();
                    publishQueue.drainTo(tuples);
                    if(!tuples.isEmpty())
                    {
                        try
                        {
                            flush(tuples);
                        }
                        catch (LiveViewException e1)
                        {
                            LOG.debug("Publish flusher handling InterruptedException",e);                            
                        }
                    }
                    Thread.currentThread().interrupt();
                }
                catch (LiveViewException exception)
                {
                    LOG.error("Error on publisher " + publisher + " thread ", exception);
                    // Any failure ends the loop. The finally block marks the publisher closed, so
                    // pubHelper rejects further publishes and reports this error.
                    publishException.set(exception);                    
                }
                catch (Throwable t)
                {
                    LOG.error("Error on publisher " + publisher + " thread ", t);
                    publishException.set(LiveViewExceptionType.error(t));
                }
                finally
                {
                    flushInProgress.set(false);
                    closed.set(true);
                }
                Thread.currentThread().setName(name);
            }
        });

        String threadName = String.format("Publisher %s:%s ", table.getName(), publisher);
        publisherThread.setName(threadName);
        // Daemon, so an open publisher does not keep the JVM running.
        publisherThread.setDaemon(true);
        publisherThread.start();
    } 
 
    @Override
    public void flush() throws LiveViewException
    {
        // Even an empty list is offered. The thread skips posting it, but flush() still waits out
        // that cycle.
        LinkedList<Tuple> tuples = new LinkedList<Tuple>();
        publishQueue.drainTo(tuples);
        
        try
        {
            if( ! bufferQueue.offer(tuples, MAX_FLUSH_WAITTIME_SEC, TimeUnit.SECONDS))
            {
                throw LiveViewExceptionType.BUFFERED_TABLE_PUBLISHER_FLUSH_ERROR.error("Flush timed out in offer");
            }
        } catch (InterruptedException e1)
        {
            throw LiveViewExceptionType.BUFFERED_TABLE_PUBLISHER_FLUSH_ERROR.error("Flush interrupted");            
        }
        
        /*
         * Although the above puts our tuples on the buffer thread queue for eventual
         * pickup, we also have to guarantee that they get flushed. The buffer queue may be totally
         * empty (having already been flushed from) even though the client still intends to block for it.
         * 
         * The isEmpty call alone would say all our tuples are done when they're not, so flushInProgress
         * keeps this method blocking while the buffering thread is still serializing data to the server.
         * 
         * This way, once it polls off the buffer queue, it's flagged as in progress until the
         * flush is done, freeing the buffer queue for another actual flush.
         */
        int bail = MAX_FLUSH_WAITTIME_SEC * 20;
        // bail counts 50 ms sleeps, so MAX_FLUSH_WAITTIME_SEC * 20 gives that many seconds. For
        // example, 30 seconds allows 600 sleeps.
        while((!bufferQueue.isEmpty() || flushInProgress.get()) && bail-->0 )
        {
            try
            {
                Thread.sleep(50);
            } catch (InterruptedException e)
            {
                throw LiveViewExceptionType.BUFFERED_TABLE_PUBLISHER_FLUSH_ERROR.error("Flush interrupted");                
            }
        }
        // The post-decrement leaves bail below zero only when the wait ran out.
        if(bail < 0)
        {
            throw LiveViewExceptionType.BUFFERED_TABLE_PUBLISHER_FLUSH_ERROR.error("Flush timed out waiting for write");                            
        }
    }

    @Override
    protected void completeClose(boolean closePublisher, boolean killPublisher) throws LiveViewException
    {
        // The interrupt ends the thread's poll and triggers its final drain. killPublisher asks
        // the connection to close this publisher.
        if(closePublisher)
        {
            publisherThread.interrupt();
        }
        
        if(killPublisher)
        {
            connection.closePublisher(this);
        }
    }

    @Override
    protected void pubHelper(Long id, Boolean CQSDelete, Tuple tuple) throws LiveViewException
    {
        try {
            
            // After close, the first call reports the stored thread error if there is one. Later
            // calls throw PUBLISHER_CLOSED.
            if(closed.get())
            {
                LiveViewException e = publishException.getAndSet(null);
                if(e!=null)
                {
                    throw e;
                }
                else
                {
                    throw LiveViewExceptionType.PUBLISHER_CLOSED.error();
                }
            }
            
            Tuple tup = createPublishTuple(id, CQSDelete, tuple);
            
            // put blocks while publishQueue holds bufferSize tuples.
            publishQueue.put(tup);
            
            if (publishQueue.size() >= bufferSize) {
                LinkedList<Tuple> tuples = new LinkedList<Tuple>();
                publishQueue.drainTo(tuples);
                
                // Back-pressure: this blocks while MAX_BUFFERED_TUPLELIST lists are already
                // waiting. On timeout the drained tuples are not queued.
                if (!bufferQueue.offer(tuples, BUFFER_QUEUE_WAIT_MAX_MS, TimeUnit.MILLISECONDS))
                {
                    close();
                    throw LiveViewExceptionType.BUFFERED_TABLE_PUBLISHER_FLUSH_ERROR.error(
                        String.format("Publisher %s took longer than %s MS to flush buffer, closing.", 
                            publisher,BUFFER_QUEUE_WAIT_MAX_MS ));
                }
            }
        }catch (LiveViewException e)
        {
            // Failures close the publisher without interrupting the thread (closePublisher is
            // false), but the connection is still asked to close it.
            closed.set(true);
            informTheListener(e);
            completeClose(false, true);
            throw e;
        } 
        catch (InterruptedException e)
        {
            // Returns normally. The caller sees only the restored interrupt flag, and the tuple
            // may not be queued.
            closed.set(true);            
            completeClose(false, true);            
            Thread.currentThread().interrupt();
        } 
        catch (NullValueException e) {
            closed.set(true);            
            completeClose(false, true);            
            // Tuple building errors are rethrown unchecked after the publisher is closed.
            throw new RuntimeException(e);
        } catch (TupleException e) {
            closed.set(true);            
            completeClose(false, true);            
            throw new RuntimeException(e);
        } 
    }
}
