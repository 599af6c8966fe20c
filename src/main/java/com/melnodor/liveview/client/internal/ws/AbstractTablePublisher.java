/*
 * Wraps each caller tuple in an internal tuple and sends batches of these to a web-service publish
 * resource. Subclasses decide when batches form by implementing pubHelper, and they build each
 * internal tuple with createPublishTuple. flush(tuples) streams a batch as one HTTP POST whose
 * body is a run of length-prefixed serialized tuples, and turns a FAILURE response into a
 * LiveViewException. The streaming state (tupleOut, len, pos) is held in fields and reused across
 * calls. close runs at most once: it detaches from the connection, flushes, notifies the listener,
 * then hands off to completeClose.
 */
package com.melnodor.liveview.client.internal.ws;

import com.melnodor.liveview.client.LiveViewException;
import com.melnodor.liveview.client.LiveViewExceptionType;
import com.melnodor.liveview.client.LiveViewServerCapability;
import com.melnodor.liveview.client.PublisherExceptionEvent;
import com.melnodor.liveview.client.PublisherListener;
import com.melnodor.liveview.client.PublisherStatus;
import com.melnodor.liveview.client.Table;
import com.melnodor.liveview.client.TablePublisher;
import com.melnodor.liveview.internal.protocol.jaxb.Response;
import com.melnodor.liveview.internal.protocol.jaxb.ResponseStatusType;
import com.melnodor.sb.CompleteDataType;
import com.melnodor.sb.NullValueException;
import com.melnodor.sb.Schema;
import com.melnodor.sb.Schema.Field;
import com.melnodor.sb.Tuple;
import com.melnodor.sb.TupleException;
import com.melnodor.sb.util.ByteOrderedDataOutput;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.ws.rs.client.Entity;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The table, publisher name and version are fixed at construction and shared by every flush and
 * status call.
 */
public abstract class AbstractTablePublisher implements TablePublisher
{
    private static final Logger LOG = LoggerFactory.getLogger(AbstractTablePublisher.class);
    
    /**
     * V1 sends id and tuple, while V2 also carries an update-predicate string and a delete flag
     * between them.
     */
    public enum PublisherVersion
    {
        V1,
        V2
    }    
    
    private final Table table;    
    protected PublisherListener publisherListener;    
    /**
     * Becomes true once an exception has been delivered, so the listener hears about at most one.
     * It stays false while no listener is set.
     */
    protected AtomicBoolean informedListener = new AtomicBoolean(false);
    
    final protected Schema internalSchema;
    /**
     * Holds one serialized record at a time and is reset for each record, so only one flush may be
     * streaming at once.
     */
    private final ByteOrderedDataOutput tupleOut = new ByteOrderedDataOutput(1024, ByteOrder.BIG_ENDIAN);
    private final WebTarget publishResource;
    private Logger logger = LoggerFactory.getLogger(AbstractTablePublisher.class);
    protected final String publisher;
    protected final int bufferSize;
    protected final PublisherVersion publisherVersion;    
    protected final AtomicBoolean closed = new AtomicBoolean(false);
    /**
     * len is the byte count of the record in tupleOut and pos is the next byte to hand out. Both
     * start at zero, so the first read() loads a record.
     */
    private int len = 0;
    private int pos = 0;
    protected AbstractLiveViewWebServiceConnection connection;
    
    protected AbstractTablePublisher(WebTarget publishResource, PublisherVersion publisherVersion, String publisher,
            Table table, int bufferSize, AbstractLiveViewWebServiceConnection connection,
            PublisherListener pubListener)
    {
        this.publishResource = publishResource;
        this.table = table;
        this.publisherVersion = publisherVersion;
        this.connection = connection;
        this.internalSchema = getInternalPublisherSchema(publisherVersion, new Schema("", table.getFields()));        
        this.publisher = publisher;
        this.bufferSize = bufferSize;
        publisherListener = pubListener;
    }
    
    /**
     * Field order fixes the indices used in createPublishTuple: V1 gives id(0), tuple(1), and V2
     * gives id(0), CQSDataUpdatePredicate(1), CQSDelete(2), tuple(3).
     */
    public static Schema getInternalPublisherSchema(PublisherVersion publisherVersion, Schema externalSchema)
    {
        List<Field> fields = new ArrayList<Field>();
        fields.add(new Field("id",CompleteDataType.forLong()));
        
        if(publisherVersion.equals(PublisherVersion.V2))
        {
            fields.add(new Field("CQSDataUpdatePredicate",CompleteDataType.forString()));
            fields.add(new Field("CQSDelete",CompleteDataType.forBoolean()));
        }       
        
        fields.add(new Field("tuple",CompleteDataType.forTuple(externalSchema)));        
        
        return new Schema("",fields);        
    }

    protected Tuple createPublishTuple(Long id, Boolean CQSDelete, Tuple tupleInTable)
            throws TupleException, NullValueException
    {
        Tuple tupToSendToserver = internalSchema.createTuple();

        if (id != null)
        {
            tupToSendToserver.setLong(0, id);
        }
        else
        {
            // A null id becomes 0 for servers lacking the ReliablePublisher capability and is sent
            // as null otherwise.
            if(!connection.hasCapability(LiveViewServerCapability.ReliablePublisher.class))
            {
                // For older servers, that didn't support null id's for non-reliable publishing...
                tupToSendToserver.setLong(0, 0);                
            }
            else
            {
                tupToSendToserver.setNull(0);
            }
        }

        // The indices must match getInternalPublisherSchema. A null CQSDelete leaves field 2
        // untouched.
        if (publisherVersion.equals(PublisherVersion.V2))
        {
            if (CQSDelete != null)
            {
                tupToSendToserver.setBoolean(2, CQSDelete);
            }

            tupToSendToserver.setTuple(3, tupleInTable);
        }
        else
        {
            tupToSendToserver.setTuple(1, tupleInTable);
        }

        return tupToSendToserver;
    }
    
    @Override
    public void publish(Tuple tuple) throws LiveViewException
    {
        // Each publish overload funnels into pubHelper, passing null for an absent id or delete
        // flag; a primitive id is boxed to Long.
        pubHelper(null,null,tuple);
    }

    @Override
    public void publish(long id, Tuple tuple) throws LiveViewException
    {
        pubHelper(id,null,tuple);
    }
    
    @Override
    public void publish(long id, Boolean CQSDelete, Tuple tuple) throws LiveViewException {
        pubHelper(id,CQSDelete,tuple);
    }

    @Override
    public void publish(Boolean CQSDelete, Tuple tuple) throws LiveViewException
    {
        pubHelper(null,CQSDelete,tuple);
    }

    abstract protected void pubHelper(Long id, Boolean CQSDelete, Tuple tuple) throws LiveViewException;
    
    /**
     * Consumes the list: the stream removes each tuple as the HTTP client reads the body, so the
     * list is empty once the post completes. An empty list sends nothing.
     */
    protected void flush(final LinkedList<Tuple> tuples) throws LiveViewException
    {
        if(!tuples.isEmpty())
        {
            Response resp = publishResource
                    .queryParam("table", table.getName())
                    .queryParam("publisher", publisher)
                .request()
                    .post(Entity.entity(new InputStream() {
                        @Override
                        public int read() throws IOException {
                            // When the current record is used up, the next tuple is serialized
                            // behind a four-byte gap, and the length is then written into that
                            // gap. For example, a tuple of 20 serialized bytes gives len = 4 + 20
                            // = 24, and those 24 bytes are returned one per call.
                            if (pos >= len) {
                                tupleOut.reset();
                                tupleOut.advance(4);    // Space to fill with length later.
                                if (tuples.isEmpty()) {
                                    // Returning -1 ends the body. Because pos still equals len,
                                    // later calls come back here and return -1 again.
                                    return -1;
                                }
                                Tuple tup = tuples.removeFirst();
                                
                                tup.serialize(tupleOut);                                
                                tupleOut.writeLengthFromPosition(0);
                                len = tupleOut.getPosition();
                                pos = 0;
                            }
                            // Masking turns the signed byte into 0 to 255, so a 0xFF byte is not
                            // mistaken for the -1 end marker.
                            return 0xFF & tupleOut.getBuffer()[pos++];
                        }
                    }, MediaType.APPLICATION_OCTET_STREAM_TYPE)
                    , Response.class);


            // An administrative kill gets its own exception, carrying the publisher name. Any
            // other failure is rethrown from the server's code and message.
            if (resp.getStatus() == ResponseStatusType.FAILURE) {
                logger.warn("{}: Failed to flush data, exception-code: {} exception-msg: {}",
                    publisher,
                    resp.getError().getCode(),
                    resp.getError().getMessage());
                
                if(resp.getError().getCode() == LiveViewExceptionType.KILL_PUBLISHER_ADMINISTRATIVE_KILL_.getCode())
                {
                        throw LiveViewExceptionType.KILL_PUBLISHER_ADMINISTRATIVE_KILL_.error(publisher);
                }
                else
                {
                    throw LiveViewExceptionType.error(resp.getError().getCode(), resp.getError().getMessage());
                }
            }
        }
    }

    @Override
    public Schema getSchema() {
        // Builds a fresh schema from the table fields on every call: the caller-facing layout,
        // without the id or V2 wrapper fields.
        return new Schema("", table.getFields());
    }

    @Override
    public PublisherStatus getStatus() throws LiveViewException
    {
        // Status is fetched through the connection on every call, keyed by table name and
        // publisher name.
        return connection.getPublisherStatus(table.getName(),publisher);
    }

    @Override
    public PublisherListener getPublisherListener()
    {
        return publisherListener;
    }

    public String getPublisherName()
    {
        return publisher;
    }

    public String getTableName() {
        return table.getName();
    }

    /**
     * Notifies only if nothing has been delivered yet and a listener exists. With a null listener
     * the flag stays false, so a later call can still notify.
     */
    protected void informTheListener(LiveViewException liveViewException)
    {
        if(!informedListener.get())
        {
            PublisherListener pubListener = getPublisherListener();
            if(pubListener != null)
            {
                getPublisherListener().exceptionRaised(new PublisherExceptionEvent(this, liveViewException));
                informedListener.set(true);
            }
        }
    }

    /** Allowed to thrown an exception because its called in the normal and expected close path.
     * Flags allow the various causes of close determine what needs to be done here.
     */
    abstract protected void completeClose(boolean closePublisher,boolean killPublisher) throws LiveViewException;

    @Override
    public void close()
    {
        // compareAndSet lets exactly one caller run the close sequence. Later calls return at
        // once.
        if(closed.compareAndSet(false, true))
        {
            try
            {
                // If removal or flush throws, the steps after it are skipped, so neither the
                // PUBLISHER_CLOSED notice nor completeClose runs. The exception is only logged at
                // debug level.
                connection.removePublisher(this);
                flush();
    
                informTheListener(LiveViewExceptionType.PUBLISHER_CLOSED.error());
                completeClose(true, true);
            }
            catch(LiveViewException e)
            {
                LOG.debug("Error flushing remaining tuples ",e);
            }
        }
    }
    
}
