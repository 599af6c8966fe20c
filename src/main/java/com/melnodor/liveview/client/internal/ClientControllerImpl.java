/*
 * Forwards each ClientController call unchanged to the single web-service connection given at
 * construction. The predicate-based kills return the connection's SnapshotResult as-is, and any
 * LiveViewException from the connection propagates. No state, validation or retries are added
 * here, so behaviour, threading and errors all come from the connection.
 */
package com.melnodor.liveview.client.internal;

import com.melnodor.liveview.client.LiveViewException;
import com.melnodor.liveview.client.SnapshotResult;
import com.melnodor.liveview.client.clientcontrol.ClientController;
import com.melnodor.liveview.client.internal.ws.AbstractLiveViewWebServiceConnection;

/**
 * Defines the implementations for Client controller.
 */
public class ClientControllerImpl implements ClientController {

	/**
	 * Holds the reference it was given, not a copy. Null is not checked, so a null connection
	 * fails with NullPointerException on the first call.
	 */
	private AbstractLiveViewWebServiceConnection liveViewConnection;

	public ClientControllerImpl(AbstractLiveViewWebServiceConnection liveViewConnection) {
		this.liveViewConnection = liveViewConnection;
	}

	@Override
	public void killSession(String sessionId) throws LiveViewException {
		liveViewConnection.killSession(sessionId);
	}

	@Override
	public void killQuery(String sessionId, String queryId) throws LiveViewException {
		liveViewConnection.killQuery(sessionId, queryId);
	}

	@Override
	public void killPublisher(String sessionId, String publisherId) throws LiveViewException {
		liveViewConnection.killPublisher(sessionId, publisherId);
	}

	/**
	 * The predicate string goes to the connection unparsed; any matching happens there.
	 */
	@Override
	public SnapshotResult killQueriesWithPredicate(String predicate) throws LiveViewException {
		return liveViewConnection.killQueriesWithPredicate(predicate);
	}

	@Override
	public SnapshotResult killPublishersWithPredicate(String predicate) throws LiveViewException {
		return liveViewConnection.killPublishersWithPredicate(predicate);
	}

	@Override
	public SnapshotResult killSessionsWithPredicate(String predicate) throws LiveViewException {
		return liveViewConnection.killSessionsWithPredicate(predicate);
	}

	@Override
	public void stopNewSessions(boolean stopNewSession) throws LiveViewException {
		liveViewConnection.stopNewSessions(stopNewSession);
	}
}
