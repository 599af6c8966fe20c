package com.melnodor.liveview.client;

import java.util.concurrent.TimeUnit;

/**
 * <code>PubListenerConfig</code> is an object that specifies how the LiveView client API handles
 * messages from the back end server that may arise when publishing.
 * 
 */
public class PubListenerConfig {

	/**
	 * A Long so that null, meaning never notify, stays distinct from 0, meaning notify
	 * immediately. It starts as null.
	 */
	private Long timeInterval;
	/**
	 * Defaults to milliseconds; the one-argument setter leaves the unit unchanged, so a unit set
	 * earlier stays in effect.
	 */
	private TimeUnit timeUnit = TimeUnit.MILLISECONDS;
	/**
	 * Defaults to false, so notifications follow the callback time whether or not the data
	 * changed.
	 */
	private boolean onlyChanges = false;

	/**
	 * Sets how frequently the server will notify the client whenever it receives a Publish message
	 * for the specified publish Query.
	 * <p>
	 * A value of 0 indicates that the server should notify immediately. A value of null indicates
	 * that the server should never notify the client, although the client will receive notification
	 * if any exceptions occur during the original query.
	 * </p>
	 * 
	 * @param l
	 *            The amount of time the server should wait before notifying the client. Can be null
	 *            or greater than zero.
	 * @return The calling PubListenerConfig object so you can "chain" successive method calls
	 *         together.
	 */
	public PubListenerConfig setCallBackTime(Long l) {
		// No range check; a negative value is stored as given.
		timeInterval = l;
		return this;
	}

	/**
	 * Sets how frequently the server will notify the client whenever it receives a Publish message
	 * for the specified publish Query.
	 * <p>
	 * A value of 0 indicates that the server should notify immediately. A value of null indicates
	 * that the server should never notify the client, although the client will receive notification
	 * if any exceptions occur during the original query.
	 * </p>
	 * 
	 * @param callBackTimeUnit
	 *            The unit of time that should be used.
	 * @param l
	 *            The amount of time the server should wait before notifying the client. Can be null
	 *            or greater than zero.
	 * @return The calling PubListenerConfig object so you can "chain" successive method calls
	 *         together.
	 */
	public PubListenerConfig setCallBackTime(TimeUnit callBackTimeUnit, Long l) {
		this.timeInterval = l;
		// The unit is stored without a null check.
		this.timeUnit = callBackTimeUnit;
		return this;
	}

	/**
	 * Sets whether or not the server should notify the client <i>only</i> in the event of changes
	 * to the specified Query.
	 * 
	 * @param onlyChanges
	 *            A boolean indicating whether or not the client should ONLY be notified in the
	 *            event of changes in the Query (if false, the server will notify after the
	 *            {@link PubListenerConfig#setCallBackTime(TimeUnit, Long) configured callback time}
	 *            regardless of whether there are changes in the data; if true, the server will
	 *            notify <i>only</i> in event of changes.
	 * @return The calling PubListenerConfig object so you can "chain" successive method calls
	 *         together.
	 */
	public PubListenerConfig setOnlyChanges(boolean onlyChanges) {
		this.onlyChanges = onlyChanges;
		return this;
	}

	/**
	 * Returns the specified time interval that the server will wait before firing a notification
	 * event.
	 * 
	 * @return The time interval that the server will wait before notifying the client of data
	 *         changes.
	 */
	public Long getCallBackTimeInterval() {
		return timeInterval;
	}

	/**
	 * Indicates whether or not the server should notify the client only in the event of changes to
	 * the table.
	 * 
	 * @return A boolean that indicates whether or not the server should notify the client only in
	 *         the event of changes to the table.
	 */
	public boolean onlyChanges() {
		return onlyChanges;
	}

	/**
	 * Gets the time unit for the specified interval between callbacks. It defaults to
	 * milliseconds.
	 * 
	 * @return The TimeUnit used to specify the amount of time between callbacks.
	 */
	public TimeUnit getCallBackTimeUnit() {
		return timeUnit;
	}

}
