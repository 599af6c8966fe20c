package com.melnodor.liveview.client;

import com.melnodor.liveview.client.alert.AlertManager;
import com.melnodor.liveview.client.clientcontrol.ClientController;
import com.melnodor.liveview.client.serverdatautility.ServerUtilityDataProvider;
import com.melnodor.liveview.internal.protocol.jaxb.VersionType;
import com.melnodor.sb.Schema;
import com.melnodor.sb.Tuple;
import com.melnodor.sb.client.StreamBaseURI;

import java.io.Closeable;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * close is redeclared without IOException, so callers of a connection need not catch a checked
 * exception when closing it.
 */
public interface LiveViewConnection extends Closeable {

	public final static String CQS_INTERNAL_ID = "CQSInternalID";

	/**
	 * Returns a list of all available tables
	 *
	 * @return A list of read-only {@link com.melnodor.liveview.client.Table} objects
	 *
	 * @throws LiveViewException in case of error
	 */
	List<Table> listTables() throws LiveViewException;

	/**
	 * Returns a list of all available tables
	 *
	 * @param refresh If true, a server side request is made to refresh the cache
	 * @return A list of read-only {@link com.melnodor.liveview.client.Table} objects
	 * @throws LiveViewException in case of error
	 */
	List<Table> listTables(boolean refresh) throws LiveViewException;

	/**
	 * Registers a listener that is notified when tables are created or dropped.
	 * @throws LiveViewException if the initial request to the server fails
	 *
	 */
	void registerTableListListener(TableListListener l, boolean notifyListenerOnOpen) throws LiveViewException;

	/**
	 * Returns a Table object for a given table name
	 *
	 * @param tableName Name of the table to fetch
	 * @return A Table object
	 * @throws LiveViewException in case of error
	 */
	Table getTable(String tableName) throws LiveViewException;


	/**
	 * Closes the connection.
	 *
	 */
	@Override
	void close();

	boolean isConnected();

	<T extends LiveViewServerCapability> boolean hasCapability(Class<T> capabilityClass);

	<T extends LiveViewServerCapability> T getCapability(Class<T> capabilityClass) throws NoSuchCapabilityException, LiveViewException;

	/**
	 * <p>Registers a query whose events are delivered to the given listener.</p>
	 * 
	 * @param queryConfig Configuration of the query
	 * @param listener The listener notified of the query's events
	 * @return A Query object that can be used to stop the query
	 * @see Query#close()
	 */
	Query registerQuery(QueryConfig queryConfig, QueryListener listener);

	/**
	 * <p>Return the metadata for the resulting query.</p>
	 * 
	 * @param queryConfig
	 *            Configuration of the query
	 * @return The metadata for the resulting query if successful.
	 */
	Query describeQuery(QueryConfig queryConfig) throws LiveViewException;

	/**
	 * Delete rows from a table.
	 * 
	 * @param queryConfig Configuration of the selection of rows to delete.
	 * @throws LiveViewException
	 */
	public void deleteRows(QueryConfig queryConfig) throws LiveViewException;

	/**
	 * <p>Execute snapshot query request. This query will return the snap view of the table.</p>
	 * 
	 * @param queryConfig Configuration of the query
	 * @return A SnapshotResult object that can be used to step through the snapshot.
	 * @see SnapshotResult#close()
	 */
	SnapshotResult executeSnapshotQuery(QueryConfig queryConfig) throws LiveViewException;

	String getConnectionURI();

	VersionType getVersion() throws LiveViewException;

	/**
	 * Entry point with information about monitoring and controlling the tables
	 */
	TableAdminManager getTableAdminManager() throws LiveViewException;

	/**
	 * Get an entry point for any LiveView client control requirements
	 * 
	 * @return a {@link ClientController}.
	 */
	ClientController getClientController() throws LiveViewException;
	
	/**
	 * Get an entry point for Alerts
	 * @throws LiveViewException 
	 */
	AlertManager getAlertManager() throws LiveViewException;

	ServerUtilityDataProvider getServerUtilityDataProvider() throws LiveViewException;
	
	/**
	 * Get Information about a tuple action
	 * @param sbURI The uri with an annotation defined tuple action
	 * @param streamName The stream name the action is on
	 * @param actionName The name of the Action
	 * @return an instance of {@link SendTupleInfo}
	 * @throws LiveViewException
	 */
	public SendTupleInfo getSendTupleInfo(StreamBaseURI sbURI, String streamName, String actionName) throws LiveViewException;

	/**
	 * Send a tuple to a stream and get a response
	 * @param sbURI The uri with an annotation defined tuple action
	 * @param streamName the stream name the action is on
	 * @param tuple the tuple to send
	 * @param actionName The name of the Action
	 * @param responseSchema The schema of the expected response
	 * @param timeout the length of time to wait for a response
	 * @param timeUnit the type of time unit
	 * @return A tuple with the response values may be null
	 * @throws LiveViewException
	 */
	public Tuple sendTupleAction(StreamBaseURI sbURI, String streamName, Tuple tuple,
			String actionName, Schema responseSchema, long timeout, TimeUnit timeUnit) throws LiveViewException;
	
	/**
	 * Check a batch of permissions against the user associated with the connection.
	 * @param permissions the list of permissions to check
	 * @return one result per permission, true if it was allowed
	 * @throws LiveViewException
	 */
	public List<Boolean> checkPermissions(List<LiveViewPermission> permissions) throws LiveViewException;
	
	/**
	 * Check one permissions against the user associated with the connection.
	 * @param permission the permission to check
	 * @return true if the permission was allowed, false otherwise
	 * @throws LiveViewException
	 */
	public boolean checkPermission(LiveViewPermission permission) throws LiveViewException;
}
