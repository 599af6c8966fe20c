package com.melnodor.liveview.client.internal.ws;

import com.melnodor.liveview.client.LiveViewException;
import com.melnodor.liveview.client.LiveViewExceptionType;
import com.melnodor.liveview.client.PublisherListener;
import com.melnodor.liveview.client.Table;
import com.melnodor.sb.NullValueException;
import com.melnodor.sb.Tuple;
import com.melnodor.sb.TupleException;
import com.melnodor.sb.util.Msg;

import java.util.LinkedList;

import javax.ws.rs.client.WebTarget;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class manages & provides services to publish tuple to the server.
 * Note: Package visibility constructor is intentional
 */
final class LowLatencyTablePublisher extends AbstractTablePublisher {
	Logger logger = LoggerFactory.getLogger(LowLatencyTablePublisher.class);
	LowLatencyTablePublisher(WebTarget streamingResource, PublisherVersion v, String publisher, 
			final Table table, final AbstractLiveViewWebServiceConnection server, 
			final PublisherListener pubListener) {
		super(streamingResource, v, publisher, table, 0, server, pubListener);
	}



	@Override
	protected void pubHelper(Long sequenceNumber, Boolean CQSDelete, Tuple tuple) throws LiveViewException {
		// Publishing after close is rejected before any tuple is built.
		if(closed.get())
			throw LiveViewExceptionType.PUBLISHER_CLOSED.error();

		try{

			Tuple tup = createPublishTuple(sequenceNumber, CQSDelete, tuple);

			// directly  jam to the server.
			LinkedList<Tuple> tuples = new LinkedList<Tuple>();
			tuples.add(tup);
			flush(tuples);
		}catch(NullValueException e){
			logger.warn(Msg.format("{0}: Null Value {1}, {2}", sequenceNumber, publisher, tuple));
			// Any failure marks the publisher closed and closes it on the server, so later calls
			// fail with PUBLISHER_CLOSED.
			closed.set(true);
			completeClose(false, true);
			throw new RuntimeException(e); // this shouldn't occur
		}
		catch(TupleException e){
			logger.warn(Msg.format("{0}: {1}, {2}", publisher, sequenceNumber, tuple), e);
			closed.set(true);
			completeClose(false, true);
			// We don't expect TupleExceptions.
			throw new RuntimeException(e); // this shouldn't occur
		}
		catch(LiveViewException e){
			logger.warn(Msg.format("{0}: {1}, {2}", publisher, sequenceNumber, tuple), e);
			closed.set(true);
			// The listener hears of the server error before the close, and the original exception
			// is rethrown.
			informTheListener(e);
			completeClose(false, true);
			throw e;
		}
	}

	/**
	 * Closes the publisher on the server when onlyServer is set.
	 */
	@Override
	protected void completeClose(final boolean onlyClient, final boolean onlyServer) throws LiveViewException{
		// onlyClient is ignored; only the server-side close is done here.
		if(onlyServer){
			connection.closePublisher(this); // server initiated
		}
	}

    @Override
    public void flush() throws LiveViewException {
        // Tuples are sent as they are published,
        // so flush does nothing.
    }

}
