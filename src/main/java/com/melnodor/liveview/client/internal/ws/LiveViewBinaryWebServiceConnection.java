/*
 * Receives LiveView query and publisher events over one long-lived HTTP GET whose response body is
 * a binary stream, decodes each message and passes it to the matching query or publisher listener.
 * The constructor opens the stream unless the client type is WEBSOCKETS; in that case openChannel
 * must be called separately. Opening the stream follows HTTP redirects and starts a daemon reader
 * thread running retrieve. It can also start a daemon watcher that closes the connection when no
 * message has arrived within the heartbeat wait time. The reader and watcher share
 * lastMessageRecieved: the reader stamps it on each message, and the watcher compares it with the
 * clock.
 */
package com.melnodor.liveview.client.internal.ws;

import com.melnodor.liveview.client.BeginDeleteEvent;
import com.melnodor.liveview.client.BeginSnapshotEvent;
import com.melnodor.liveview.client.ConnectionConfig;
import com.melnodor.liveview.client.EndAggMarkEvent;
import com.melnodor.liveview.client.EndDeleteEvent;
import com.melnodor.liveview.client.EndSnapshotEvent;
import com.melnodor.liveview.client.LiveViewException;
import com.melnodor.liveview.client.LiveViewExceptionType;
import com.melnodor.liveview.client.LiveViewProperties;
import com.melnodor.liveview.client.LiveViewServerCapability;
import com.melnodor.liveview.client.PublisherExceptionEvent;
import com.melnodor.liveview.client.PublisherListener;
import com.melnodor.liveview.client.PublisherStatusEvent;
import com.melnodor.liveview.client.QueryClosedEvent;
import com.melnodor.liveview.client.QueryExceptionEvent;
import com.melnodor.liveview.client.QueryListener;
import com.melnodor.liveview.client.TablePublisher;
import com.melnodor.liveview.client.TupleAddedEvent;
import com.melnodor.liveview.client.TupleRemovedEvent;
import com.melnodor.liveview.client.TupleUpdatedEvent;
import com.melnodor.liveview.client.internal.TupleFieldComparator;
import com.melnodor.liveview.internal.protocol.jaxb.ClientType;
import com.melnodor.liveview.internal.protocol.jaxb.QueryType;
import com.melnodor.sb.Schema;
import com.melnodor.sb.StreamBaseException;
import com.melnodor.sb.Tuple;
import com.melnodor.sb.TupleException;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.RedirectionException;
import javax.ws.rs.client.WebTarget;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LiveViewBinaryWebServiceConnection extends AbstractLiveViewWebServiceConnection
{
	private static Logger LOG;
    /**
     * Server path of the event stream; openChannel appends a channelId query parameter when one is
     * given.
     */
    private static final String BINARY_STREAM = "/lv/client/retrieve-session-queries.bin";

    public LiveViewBinaryWebServiceConnection(ConnectionConfig config) throws LiveViewException
    {
    	// Defaults to a non-SSL connection using the big-endian streaming binary client type.
    	this(config, false, ClientType.STREAMING_BINARY_BIG);
    }

    public LiveViewBinaryWebServiceConnection(ConnectionConfig config, boolean useSSL) throws LiveViewException
    {
    	this(config, useSSL, ClientType.STREAMING_BINARY_BIG);
    }

    public LiveViewBinaryWebServiceConnection(ConnectionConfig config, boolean useSSL, ClientType clientType) throws LiveViewException
    {
        super(config, clientType, useSSL);
        LOG = LoggerFactory.getLogger(LiveViewBinaryWebServiceConnection.class);
        // For WEBSOCKETS no stream is opened here, so no events are read until openChannel is
        // called.
        if( ClientType.WEBSOCKETS != clientType)
        	openChannel(null);
    }
    
    /**
     * Create a new input stream for the binary data connection.
     */
    public void openChannel(String channelId) throws LiveViewException
    {
    	WebTarget streamResource;
        try{
        	// For example, channelId "abc" gives BINARY_STREAM + "?channelId=abc"; a null
        	// channelId uses the bare path.
        	String path = channelId == null ? BINARY_STREAM : (BINARY_STREAM + "?channelId=" + channelId);
        	streamResource = newResource(path);
        }catch( URISyntaxException e){
        	// Only building the target can raise URISyntaxException here, and that case is
        	// reported as an invalid connect URI for the base server URI.
        	throw LiveViewExceptionType.INVALID_CONNECT_URI.error(e, new Object[]{baseServerUri});
		}
        
        DataInputStream in;
        try{
            in = getDataStreamRedirected(streamResource, REDIRECT_DEPTH);
            // The reader is a daemon thread, so an open stream does not keep the JVM alive.
            retrieveThread = new Thread(new Runnable() {
                public void run()
                {
                    retrieve(in);
                }
            }, getClass().getSimpleName() + " - event stream");
            retrieveThread.setDaemon(true);
            retrieveThread.start();
            
            // With a heartbeat interval of zero the watcher is never started, and a silent stream
            // is never timed out by this class.
            if( LiveViewProperties.Server.LIVEVIEW_HEARTBEAT_INTERVAL != 0) {
	            heartbeatWatch = new Thread(new Runnable() {
	              	public void run(){
	               		watchHeartbeat();
	               	}
	           	}, getClass().getSimpleName() + " - Heartbeat Watch");
	            heartbeatWatch.setDaemon(true);
	            heartbeatWatch.start();
            }
        }catch (Throwable t){
        	// Any failure while requesting the stream, following redirects or starting the threads
        	// becomes COULD_NOT_CONNECT with only the message text. The full cause is logged at
        	// trace level only.
        	LOG.trace("Error getting stream", t);
        	throw LiveViewExceptionType.COULD_NOT_CONNECT.error(String.format("Error getting stream - %s", t.getMessage()));
        }
    }
    
    /**
     * Fetches the stream body and follows up to redirectDepth HTTP redirects by recursing on the
     * Location header. With depth 2, two redirects are followed and a third is rethrown.
     */
    private DataInputStream getDataStreamRedirected(WebTarget streamResource, int redirectDepth) throws URISyntaxException
    {   	
    	DataInputStream stream;	// The returned stream
    	
		try{
			// Get the stream
			stream = new DataInputStream(streamResource.request().get(InputStream.class));	
		}catch(RedirectionException ex){
			// If the exception is an HTTP 3xx redirect, then process it as
			// such.  If it is anything else, just propagate it.
			if( !isRedirect(ex.getResponse().getStatus()) ){
				// A RedirectionException whose status is not a redirect goes to the caller
				// unchanged.
				throw ex;
			}

			// Once the allowed depth is used up, the last redirect exception is rethrown instead
			// of being followed.
			if( redirectDepth <= 0 )
				throw ex;
			
			// Recurse with the new destination and our redirect depth decremented.
			stream = getDataStreamRedirected(client.target(ex.getResponse().getHeaderString("Location")), --redirectDepth);
		}
		
		// Here's where we return the stream.
		return stream;
    }

    @Override
    public void close()
    {
        // Interrupting the watcher wakes it from its sleep, so it ends at once instead of after up
        // to half the heartbeat wait time.
        if (heartbeatWatch != null)
            heartbeatWatch.interrupt();

        super.close();
    }

    private static String readString(DataInputStream dataIn) throws IOException
    {
        // Strings arrive as a 7-bit-encoded byte length followed by that many UTF-8 bytes.
        byte[] stringData = readBytes(dataIn, read7BitEncodedInt(dataIn));
        return new String(stringData, Charset.forName("utf-8"));
    }

    /**
     * Decodes a little-endian base-128 length: each byte gives 7 low bits, and a set high bit
     * means another byte follows. For example, bytes 0xAC 0x02 give 0x2C | (0x02 << 7) = 44 + 256
     * = 300.
     */
    private static int read7BitEncodedInt(DataInputStream dataIn) throws IOException, NumberFormatException
    {
        // Read out an Int 7 bits at a time. The high bit is set when another
        // byte is in the representation.
        int result = 0;
        int shift = 0;
        while (true)
        {
            // A shift of 35 means five bytes have already been read, which covers all 32 bits, so
            // a sixth byte is rejected as malformed.
            if (shift == 5 * 7)
            { // 5 bytes max for 32-bit value
                throw new NumberFormatException("Read7BitEncodedInt: Bad format");
            }

            // Read next byte.
            byte b = dataIn.readByte();
            result |= (b & 0x7F) << (shift & 0x1F);
            shift += 7;
            if ((b & 0x80) == 0)
            {
                return result;
            }
        }
    }

    private static Schema toSchema(DataInputStream dataIn) throws StreamBaseException, IOException
    {
        return new Schema(readString(dataIn));
    }
    
    private static Long toLong(DataInputStream dataIn) throws StreamBaseException, IOException
    {
        String val = readString(dataIn);
        // The string "-1" means no value and maps to null. Any other value is parsed as a Long,
        // and a non-numeric one throws NumberFormatException, which retrieve treats as a fatal
        // runtime error.
        return ! "-1".equalsIgnoreCase(val) ? new Long(val) : (Long) null;
    }

    private static Tuple toTuple(byte[] tupleData, Schema schema) throws TupleException, IOException
    {
        // Wraps the whole byte array, starting at offset 0, as a read-only tuple in the query's
        // schema, decoded big-endian.
        return schema.createReadOnlyTuple(tupleData, 0x00, ByteOrder.BIG_ENDIAN);
    }
    
    /**
     * Initialised when the object is created, so the watcher measures silence from construction
     * until the first message arrives.
     */
    private long lastMessageRecieved = System.currentTimeMillis();
    private Thread heartbeatWatch;  //thread monitoring heartbeats

    private void watchHeartbeat()
    {
        try
        {
            while (!isClosed()) {

                // Checks every half wait time. For example, with a 10000 ms wait it wakes every
                // 5000 ms and closes once more than 10000 ms have passed since the last message.
                Thread.sleep(getHeartBeatWaitTime() / 2);

                if(lastMessageRecieved + getHeartBeatWaitTime() < System.currentTimeMillis()) {

                    LOG.info("Heartbeat failure: {}", getSessionID());
                    // Closing here ends the loop on its next isClosed check.
                    close();
                }
            }
        }
        catch (InterruptedException e)
        {
        }
    }

    /**
     * Reader loop: one type byte per message, then a layout chosen by that type. Every field of a
     * message is read even when nobody will receive the event, so the stream stays aligned for the
     * next message. Any exception ends the loop and closes the connection.
     */
    private void retrieve(DataInputStream dataIn)
    {
        try
        {
            while (true)
            {
                if (isClosed())
                    break;
                // Sets the interrupt flag again before leaving, so code after this loop still sees
                // that the thread was interrupted.
                if( Thread.currentThread().isInterrupted() ) {
                	Thread.currentThread().interrupt();
                	break;
                }
           
                byte type = dataIn.readByte();
                // Every message refreshes the heartbeat timestamp, including type 0x7, which
                // carries nothing else and is skipped straight after.
                lastMessageRecieved = System.currentTimeMillis();

                //heartbeat
                if( (byte)0x7 == type ) continue;
                
                // publisher messages have info here.  The other common elements
                // like length and and queryid are not as uniform in their
                // byte placement, so those must be looked up in the case
                // statement
                if( (byte)0xb == type ) {
                    // Publisher status layout: publisher name, table name, then last published and
                    // last persisted sequence numbers as strings, with "-1" meaning none.
                    String publisherName = readString(dataIn);
                    String tableName = readString(dataIn);
                    Long lastPublishedSN = toLong(dataIn);
                    Long lastPersistedSN = toLong(dataIn);
                    
                    // Publishers are keyed as "publisherName_tableName". An unknown publisher or a
                    // missing listener drops the event after its fields have been read.
                    TablePublisher publisher = publishers.get(String.format("%s_%s", publisherName, tableName));
                    if( publisher != null ) {
                        PublisherListener listener = ((AbstractTablePublisher) publisher).getPublisherListener(); 
                        if (listener != null)
                            listener.statusEvent(new PublisherStatusEvent(publisher, lastPublishedSN, lastPersistedSN));
                    }
                    continue;
                }
                if( (byte)0xc == type ) {
                    String publisherName = readString(dataIn);
                    String tableName = readString(dataIn);
                    // Publisher exception layout: names as above, then a 4-byte exception code and
                    // a message string.
                    int exceptionCode = dataIn.readInt();
                    String exceptionMessage = readString(dataIn);
                    
                    TablePublisher publisher = publishers.get(String.format("%s_%s", publisherName, tableName));
                    if( publisher != null ) {
                        PublisherListener listener = ((AbstractTablePublisher) publisher).getPublisherListener(); 
                        if (listener != null)
                            listener.exceptionRaised(new PublisherExceptionEvent(publisher, LiveViewExceptionType.error(exceptionCode, exceptionMessage)));
                    }
                    continue;
                }
                
                // Every other message type carries a 16-bit query id straight after the type byte.
                short qid = dataIn.readShort();
                
                // Unknown queries get a listener that ignores all events,
                // to prevent a null pointer later
                WebServiceQuery query = queries.get(qid);
                // Ids with no registered query get a listener that ignores events, so the cases
                // below can call it without a null check.
                QueryListener queryListener = (query == null) ? (QueryListener) new FakeQueryListener() : query.getListener();

                // Reset for each message, so key data from an earlier add, update or remove is
                // never reused.
                byte[] keyData = null;

                switch (type)
                {
                case 0x01: // snapshot begin
                    {
                        // Storing the schema and setting the snapshot-start flag here lets later
                        // add, update and remove events for this query be decoded and delivered.
                        Schema schema = toSchema(dataIn);
                        if( query != null ){
                            query.setSeenSnapshotStart(true);
                            query.setSchema( schema );
                            queryListener.snapshotBegin(new BeginSnapshotEvent(query, query.getFields()));
                        }
                        break;
                    }
    
                case 0x02: // snapshot end
                    if( query != null ){
                        queryListener.snapshotEnd(new EndSnapshotEvent(query));
     
                        // SNAPSHOT queries close themselves when their snapshot ends; other query
                        // types keep receiving events.
                        if (query.getConfig().getQueryType().toString().equals(QueryType.SNAPSHOT.toString())){
                            query.close();
                        }
                    }
                    break;
    
                case 0x03: // add tuple
                    {
                        // The tuple id is 8 bytes. An id of 0 means a separate key tuple comes
                        // before the data, but only when the server has that capability.
                        long tid = dataIn.readLong();

                        /* A tuple id of 0 is followed by separately
                         * transmitted key data
                         */
                        if(tid == 0 && hasCapability(LiveViewServerCapability.SeparatelyTransmittedExtendedKeys.class)) {
                            keyData = getTupleData(dataIn);
                        }
    
                        // Data is read before the query check, so rows that arrive before the
                        // snapshot begins are consumed and dropped.
                        byte[] data = getTupleData(dataIn);

                        // We check to make sure the query is valid, and has seen
                        // a snapshot start event; due to the asynchronous nature
                        // of event processing, rows and query closing events
                        // frequently show up just before the initial snapshot
                        // begin event
                        if( (query != null) && (query.seenSnapshotStart()) ){

                            Tuple dataTuple = toTuple(data, query.getSchema());
                            List<TupleFieldComparator> fieldComparators = query.getFieldComparators();
                            // Without separate key data, the data tuple also serves as the key
                            // tuple.
                            Tuple keyDataTuple = (keyData == null) ? dataTuple : toTuple(keyData, query.getKeySchema());
                                    
                            TupleAddedEvent addEvent = new TupleAddedEvent(query, Long.valueOf(tid), dataTuple, keyDataTuple, fieldComparators);
                            queryListener.tupleAdded(addEvent);
                        }
                        break;
                    }
    
                case 0x04: // update tuple
                    {
                        long tid = dataIn.readLong();

                        // The change list is a 2-byte count followed by one 2-byte field index per
                        // changed field. For example, a count of 3 takes 6 more bytes.
                        int changeCount = dataIn.readShort();
                        List<Schema.Field> isChanged = new ArrayList<Schema.Field>();
                        if (query != null){
                            Schema schema = query.getSchema();
                            for( int i = 0; i < changeCount; i++ )
                                isChanged.add(schema.getField(dataIn.readShort()));
                        }else{
                            // If there's no query, at least read the bytes so that
                            // the stream is at the right position for the next tuple
                            dataIn.readFully(new byte[changeCount * 2]);
                        }


                        /* A tuple id of 0 is followed by separately
                         * transmitted key data
                         */
                        if(tid == 0 && hasCapability(LiveViewServerCapability.SeparatelyTransmittedExtendedKeys.class)) {
                            keyData = getTupleData(dataIn);
                        }
    
                        byte[] data = getTupleData(dataIn);
    
                        if( (query != null) && (query.seenSnapshotStart()) ){
                            Tuple dataTuple = toTuple(data, query.getSchema());
                            List<TupleFieldComparator> fieldComparators = query.getFieldComparators();
                            Tuple keyDataTuple = (keyData == null) ? dataTuple : toTuple(keyData, query.getKeySchema());
                            
                            // The previous tuple is not carried by this message, so the event gets
                            // null for it.
                            queryListener.tupleUpdated(new TupleUpdatedEvent(query, Long.valueOf(tid), null, dataTuple, keyDataTuple, isChanged, fieldComparators));
                        }
                        break;
                    }
    
                case 0x05: // remove tuple
                    {
                        long tid = dataIn.readLong();

                        byte[] data = null;

                        // With separate keys, a remove carries only key data, and only for tuple
                        // id 0. Otherwise, servers with DataOnRemoveMessage send the full row.
                        // Without either capability, nothing follows the id.
                        if(hasCapability(LiveViewServerCapability.SeparatelyTransmittedExtendedKeys.class)) {
                            if(tid == 0)
                                keyData = getTupleData(dataIn);

                        } else if(hasCapability(LiveViewServerCapability.DataOnRemoveMessage.class)) {
                            data = getTupleData(dataIn);

                        }

                        if( (query != null) && (query.seenSnapshotStart()) ){
                            Tuple dataTuple = (data == null) ? null : toTuple(data, query.getSchema());
                            // When neither key data nor row data was sent, both tuples in the
                            // event are null.
                            Tuple keyDataTuple = (keyData == null) ? dataTuple : toTuple(keyData, query.getKeySchema());
                            
                            queryListener.tupleRemoved(new TupleRemovedEvent(query, Long.valueOf(tid), dataTuple, keyDataTuple, query.getFieldComparators()));
                        }
                        break;
                    }
    
                case 0x06: // query exception 
                    {
                        int exceptionCode = dataIn.readInt();
                        String exceptionMessage = readString(dataIn);
                        // The code and message become a LiveViewException that is reported to the
                        // query's listener and not thrown.
                        LiveViewException ex = LiveViewExceptionType.error(exceptionCode, exceptionMessage);
                        if (query != null)
                            queryListener.exceptionRaised(new QueryExceptionEvent(query, ex));
                        break;
                    }
    
                case 0x08: // delete begin
                    {
                        // The schema is read only to move past it. Setting the flag lets the
                        // delete rows that follow be delivered.
                        toSchema(dataIn);
                        if( query != null ){
                            query.setSeenSnapshotStart(true);
                            queryListener.deleteBegin(new BeginDeleteEvent(query, query.getFields()));
                        }	
                        break;
                    }
    
                case 0x09: // delete end 
                    if( query != null ){
                        queryListener.deleteEnd(new EndDeleteEvent(query));
                        // The end of a delete always closes the query, whatever its type.
                        query.close();
                    }
                    break;

                case 0xa:
                    {
                        // The aggregation mark carries a generation number as a string, with "-1"
                        // giving null.
                        Long generation = toLong(dataIn);
                        if( query != null )
                            queryListener.aggMarkEnd(new EndAggMarkEvent(query, generation));
                        break;
                    }

                default:
                    // An unknown type leaves the stream position unknown. The
                    // IllegalStateException reaches the RuntimeException handler below, which logs
                    // it and closes the connection.
                    throw new IllegalStateException("Event type '" + type + "' unknown");
                }
            }
        }
        catch (RuntimeException lite){
           // Every handler closes the connection, so the reader thread never outlives a broken
           // stream. EOF and I/O errors are logged only at debug level because closing the
           // connection also ends the stream.
           LOG.error("Unexpected error reading data from binary stream", lite);
           close();
        }
        catch (EOFException lee){
        	LOG.debug("EOF reading data from binary stream. If this exception was thrown immediately following the connection's close it can be safely ignored.", lee);
            close();
        }
        catch (IOException lie){
        	LOG.debug("I/O exception reading data from binary stream. If this exception was thrown immediately following the connection's close it can be safely ignored.", lie);
            close();
        }
        catch (Throwable t){
        	LOG.warn("Error reading data from binary stream", t);
            close();
        }
    }

    private static byte[] getTupleData(DataInputStream dataIn) throws IOException{
        // Tuple payloads are a 4-byte big-endian length followed by that many bytes; a negative
        // length is rejected in readBytes.
        int len = dataIn.readInt();
        return readBytes(dataIn, len);
    }

    private static byte[] readBytes(DataInputStream dataIn, int len) throws IOException {
        if (len < 0)
            throw new IOException("Invalid length in binary stream: " + len);
        // Lengths up to 8192 are read into one exact-size array. Larger ones are copied in chunks,
        // so memory grows only as bytes arrive. For example, 20000 bytes are read as 8192, 8192
        // and 3616.
        final int chunkSize = 8192;
        if (len <= chunkSize) {
            byte[] data = new byte[len];
            dataIn.readFully(data);
            return data;
        }
        // Grow the buffer only as data actually arrives
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
        byte[] buf = new byte[chunkSize];
        int remaining = len;
        while (remaining > 0) {
            int n = Math.min(buf.length, remaining);
            dataIn.readFully(buf, 0, n);
            out.write(buf, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }    
	
	// Listener that ignores all events, used for unknown queries.
	public class FakeQueryListener implements QueryListener
	{
		/**
		 * Each of these empty bodies discards its event; an instance stands in for the listener of
		 * an unknown query id.
		 */
		public void tupleAdded(TupleAddedEvent event) {}
		public void tupleUpdated(TupleUpdatedEvent event) {}
		public void tupleRemoved(TupleRemovedEvent event)  {}
		public void snapshotBegin(BeginSnapshotEvent event){}
		public void snapshotEnd(EndSnapshotEvent event) {}
		public void deleteBegin(BeginDeleteEvent event){}
		public void deleteEnd(EndDeleteEvent event) {}
		public void exceptionRaised(QueryExceptionEvent event) {}
		public void queryClosed(QueryClosedEvent event) {}
	}
	
}
