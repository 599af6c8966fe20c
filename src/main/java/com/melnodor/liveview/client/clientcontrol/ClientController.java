package com.melnodor.liveview.client.clientcontrol;

import com.melnodor.liveview.client.LiveViewException;
import com.melnodor.liveview.client.SnapshotResult;

/**
 * This interface allows a client user who has administration rights to terminate sessions, queries and publishers.
 */
public interface ClientController {

	/** Forcefully disconnect a session, removing all the publishers and queries associated with it.
	 * Unless new sessions have been stopped, the disconnected client will be able to reconnect
	 * to LiveView.
	 * @param sessionId id for the session to kill.
	 * @throws LiveViewException on if you don't have proper administrative permissions. 
	 */
	void killSession(String sessionId) throws LiveViewException;
	
	/** Remove a query from the specified session.
	 * The LiveViewClient subscriber object associated with this query also dies on receipt of this message.
	 * @param sessionId for which to kill a query.
	 * @param queryId to kill.
	 * @throws LiveViewException on if you don't have proper administrative permissions. 
	 */
	void killQuery(String sessionId, String queryId) throws LiveViewException;
	
	/** Remove a publisher from the specified session.
	 * The LiveViewClient publishing object associated with this publisherId also dies on receipt of this message.
	 * @param sessionId for which to kill a publisher.
	 * @param publisherId to kill.
	 * @throws LiveViewException on if you don't have proper administrative permissions. 
	 */
	void killPublisher(String sessionId, String publisherId) throws LiveViewException;
	
	/** Terminate sessions that match a UI based criteria.
	 * Client controller queries and results need not be confused with LiveViewClient queries and results.
	 * @param predicate of a UI table defined for this ClientController.
	 * @return a result describing the removed sessions.
	 * @throws LiveViewException on execution problems.
	 */
	SnapshotResult killSessionsWithPredicate(String predicate) throws LiveViewException;
	
	/** Terminate subscriptions that match a UI based criteria.
	 * Client controller queries and results need not be confused with LiveViewClient queries and results.
	 * @param predicate of a UI table defined for this ClientController.
	 * @return a result describing the removed subscriptions.
	 * @throws LiveViewException on execution problems.
	 */
	SnapshotResult killQueriesWithPredicate(String predicate) throws LiveViewException;
	
	/** Terminate publications that match a UI based criteria of client defined publishers.
	 * Client controller queries and results need not be confused with LiveViewClient queries and results.
	 * @param predicate of a UI table defined for this ClientController.
	 * @return a result describing the removed publishers.
	 * @throws LiveViewException on execution problems.
	 */
	SnapshotResult killPublishersWithPredicate(String predicate) throws LiveViewException;
	
	/**
	 * Allow or disallow new sessions.
	 * @param stop true if you wish to disable new sessions, false if you wish to enable them.
	 * @throws LiveViewException if you do not have administrative authority.
	 */
	void stopNewSessions(boolean stop) throws LiveViewException;
	
}
