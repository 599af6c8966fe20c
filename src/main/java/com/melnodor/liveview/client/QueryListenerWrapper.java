/*
 * Wraps a caller's QueryListener and also serves as the Query handle for a multi-connection.
 * Events pass straight through, except that connection-closed errors are dropped and queryClosed
 * is forwarded only while the connection is closing down. The query id is taken at construction,
 * but the real query is attached later through setRealQuery, and getFields, getKeyFields and close
 * need it to be set first. close shuts the real query, sends the listener its own closed event,
 * then hands the wrapper back to the connection.
 */
package com.melnodor.liveview.client;

import com.melnodor.liveview.client.internal.ws.LiveViewMultiConnectionImpl;
import com.melnodor.sb.Schema;
import com.melnodor.sb.Schema.Field;

import java.util.List;

public class QueryListenerWrapper implements QueryListener, Query {

	private final LiveViewMultiConnectionImpl liveViewMultiConnectionImpl;
	private final QueryListener qListener;
	private final QueryConfig config;
	private Query realQuery;
	private Schema schema;
	/**
	 * Taken from the connection once, so it is fixed before any real query exists and stays the
	 * same if the real query is replaced.
	 */
	private final short queryId;
	
	public QueryListenerWrapper(LiveViewMultiConnectionImpl liveViewMultiConnectionImpl, QueryConfig config, QueryListener qListener) {
		this.liveViewMultiConnectionImpl = liveViewMultiConnectionImpl;
		this.config = config;
		this.qListener = qListener;
		
		this.queryId = liveViewMultiConnectionImpl.getNextQueryId();
	}
	
	@Override
	public QueryConfig getConfig() {
		return config;
	}
	
	@Override
	public void tupleAdded(TupleAddedEvent event) {
		qListener.tupleAdded(event);
	}

	@Override
	public void tupleUpdated(TupleUpdatedEvent event) {
		qListener.tupleUpdated(event);
	}

	@Override
	public void tupleRemoved(TupleRemovedEvent event) {
		qListener.tupleRemoved(event);
		
	}

	@Override
	public void snapshotBegin(BeginSnapshotEvent event) {
		qListener.snapshotBegin(event);
		
	}

	@Override
	public void snapshotEnd(EndSnapshotEvent event) {
		qListener.snapshotEnd(event);
		
	}

	@Override
	public void deleteBegin(BeginDeleteEvent event) {
		qListener.deleteBegin(event);
		
	}

	@Override
	public void deleteEnd(EndDeleteEvent event) {
		qListener.deleteEnd(event);
		
	}

	@Override
	public void aggMarkBegin(BeginAggMarkEvent event) {
		qListener.aggMarkBegin(event);
	}

	@Override
	public void aggMarkEnd(EndAggMarkEvent event) {
		qListener.aggMarkEnd(event);
	}

	@Override
	public void exceptionRaised(QueryExceptionEvent event) {
		LiveViewException ex = event.getException();
		// Errors carrying the CONNECTION_CLOSED code never reach the caller's listener; every
		// other error code is passed on unchanged.
		if (ex.getErrorCode() != LiveViewExceptionType.CONNECTION_CLOSED.getCode()) {
			qListener.exceptionRaised(event);
		}
	}

	@Override
	public void queryClosed(QueryClosedEvent event) {
		// Closed events arriving while the connection is not shutting down are swallowed; an
		// explicit close() still notifies the listener, because it builds and sends its own event.
		if (liveViewMultiConnectionImpl.isClosingDown()) {
			qListener.queryClosed(event);
		}
	}

	@Override
	public List<Field> getFields() {
		return realQuery.getFields();
	}

	@Override
	public List<Field> getKeyFields() {
		return realQuery.getKeyFields();
	}

	@Override
	public void close() {
		realQuery.close();
		// The listener is told only after the real query has been closed, and before the
		// connection is asked to forget this wrapper.
		qListener.queryClosed(new QueryClosedEvent(this, realQuery));
		liveViewMultiConnectionImpl.doneWithQuery(this);
	}

	@Override
	public boolean isOpen() {
		// Returns false until setRealQuery has supplied a query, which avoids a null dereference
		// here.
		return realQuery != null && realQuery.isOpen();
	}

	@Override
	public short getQueryId() {
		return queryId;
	}
	
	public Query getRealQuery() {
		return realQuery;
	}
	
	public void setRealQuery(Query realQuery) {
		this.realQuery = realQuery;
	}
	
	public Schema getSchema() {
		return this.schema;
	}
	
	public void setSchema(Schema schema) {
		this.schema = schema;
	}

}
