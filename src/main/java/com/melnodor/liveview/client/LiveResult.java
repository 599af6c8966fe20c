package com.melnodor.liveview.client;

import com.melnodor.sb.Schema;
import com.melnodor.sb.Tuple;
import com.melnodor.sb.TupleException;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An implementation of the QueryListener interface that maintains a map
 * which contains the snapshot of the queried table, kept up to date by the
 * events received for your query. All of the events handled by this listener
 * are relayed to the QueryListener whose reference was passed to the
 * LiveResult constructor, meaning you will in most cases implement this
 * QueryListener to do real work, and then wrap your implementation in a LiveResult. 
 *
 * By using the LiveResult convenience class, calling the getTuples()
 * method will allow access to the latest snapshot of data. Once a snapshot
 * has been requested, all subsequently received events will modify that snapshot.
*/
public class LiveResult implements QueryListener {

	private static Logger logger = LoggerFactory.getLogger(LiveResult.class);

	private final QueryListener listener;
	/**
	 * Milliseconds that waitForSnapshot polls before giving up. The default, Integer.MAX_VALUE ms,
	 * is about 24.8 days.
	 */
	private int timeout = Integer.MAX_VALUE;
	private final AtomicBoolean snapshotComplete = new AtomicBoolean(false);
	/**
	 * Maps each tuple's key value to the client key under which tuples stores it. Both maps are
	 * cleared together when a snapshot begins.
	 */
	private final Map<KeyValue, Long> hTuplesToKeys = new ConcurrentHashMap<KeyValue, Long>(32, 0.75f, 1);
	private final Map<Long, Tuple> tuples = new ConcurrentHashMap<Long, Tuple>(32, 0.75f, 1);
	/**
	 * Client keys start at 1 and grow only through the synchronized getNextKey.
	 */
	private long nextKey = 1L;

	public LiveResult(final QueryListener listener) {
		super();
		if (listener == null) {
			throw new NullPointerException("Listener must be specified");
		}
		this.listener = listener;
	}

	public void setTimeout(final int ms) {
		timeout = ms;
	}

	/**
	 * The default listener ignores every event, for callers that only read the map.
	 */
	public LiveResult() {
		this(new QueryListener() {
			@Override
			public void tupleUpdated(final TupleUpdatedEvent event) {
			}

			@Override
			public void tupleRemoved(final TupleRemovedEvent event) {
			}

			@Override
			public void tupleAdded(final TupleAddedEvent event) {
			}

			@Override
			public void snapshotEnd(final EndSnapshotEvent event) {
			}

			@Override
			public void snapshotBegin(final BeginSnapshotEvent event) {
			}

			@Override
			public void exceptionRaised(final QueryExceptionEvent event) {
			}

			@Override
			public void queryClosed(final QueryClosedEvent event) {
			}

			@Override
			public void deleteBegin(final BeginDeleteEvent event) {
			}

			@Override
			public void deleteEnd(final EndDeleteEvent event) {
			}

			@Override
			public void aggMarkEnd(final EndAggMarkEvent event) {
			}

			@Override
			public void aggMarkBegin(final BeginAggMarkEvent event) {
			}
		});
	}
	/**
	 * Determines if the result set is empty.
	 *
	 * @return true if there are no Tuples in the result set.
	 */
	public final boolean isEmpty() {
		return tuples.isEmpty();
	}

	/**
	 * Returns the current size of the result set.
	 *
	 * @return the number of Tuples in the result set.
	 */
	public final int size() {
		return tuples.size();
	}

	/**
	 * Finds Tuple for the given KeyValue
	 * 
	 * @return the Tuple for the given KeyValue or {@code null} if the Tuple is not found.
	 */
	public Tuple getTuple(final KeyValue keyValue) {
		Long longKey = hTuplesToKeys.get(keyValue);
		if (longKey == null) {
			return null;
		} else {
			return tuples.get(longKey);
		}
	}

	/**
	 * Returns a collection providing access client's {@link Tuple}s (without sustem details).
	 * Does not wait for the snapshot to complete.
	 *
	 * @return a Collection of {@link Tuple}s reflecting the current contents
	 * of the subscribed Table or result set.
	 *
	 * @see QueryResults
	 */
	public final Collection<Tuple> getTuples() {
		return getTuples(false);
	}

	/**
	 * Returns a collection providing access client's {@link Tuple}s (without sustem details).
	 * Optionally blocks until snapshot is completed.
	 * 
	 * @param waitForSnapshot {@code true} will block until the snapshot is completed.
	 *
	 * @return a Collection of {@link Tuple}s reflecting the current contents
	 * of the subscribed Table or result set.
	 *
	 * @see QueryResults
	 * @see #waitForSnapshot
	 */
	public final Collection<Tuple> getTuples(final boolean waitForSnapshot) {
		// Returns the live values view, so later events change what the caller sees.
		return getMap(waitForSnapshot).values();
	}

	/**
	 * Polls every 100 ms, so it can return up to about 100 ms after the snapshot ends. On timeout
	 * it reports SNAPSHOT_END_NOT_SEEN to the listener instead of throwing.
	 */
	public final void waitForSnapshot() {
		try {
			long quit = System.currentTimeMillis() + this.timeout;
			while (!snapshotComplete.get() && System.currentTimeMillis() < quit) {
				Thread.sleep(100L);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (!snapshotComplete.get()) {
			exceptionRaised(new QueryExceptionEvent(this, LiveViewExceptionType.SNAPSHOT_END_NOT_SEEN.error(timeout)));
		}

	}

	public final Map<Long, Tuple> getMap() {
		return getMap(false);
	}

	public final Map<Long, Tuple> getMap(final boolean waitForSnapShot) {
		if (waitForSnapShot) {
			waitForSnapshot();
		}
		// Returns the internal map itself; events keep modifying it.
		return tuples;
	}

	@Override
	public void tupleAdded(final TupleAddedEvent event) {
		Long key = getKeyFromEvent(event);
		// A duplicate add is reported to the listener, and the stored tuple is kept.
		if (tuples.containsKey(key)) {
			LiveViewException e = LiveViewExceptionType.TUPLE_ADD_FOR_AN_EXISTING_KEY.error(key, event.getTuple());
			logger.error("Already existing key: {}", key, e);
			new QueryExceptionEvent(this, e).dispatch(listener);
			return;
		}
		tuples.put(key, event.getTuple().createWritableTuple());
		event.dispatch(listener);
	}

	//Gets or creates the client key
	protected Long getKeyFromEvent(final AbstractTupleEvent event) {
		// Reuses a key already set on the event. Otherwise it assigns the next client key and
		// records it under the event's key value.
		Long key = event.getKey();
		if (key == null) {
			key = getNextKey();
			event.setKey(key);
			hTuplesToKeys.put(event.getKeyValue(), key);
		}
		return key;
	}

	private synchronized Long getNextKey() {
		return nextKey++;
	}


	//get key, remove it from map if required
	protected Long getKeyForEvent(final AbstractTupleEvent event, final boolean remove) {
		// With remove set, the key-value mapping is also dropped. The key found, possibly null, is
		// written back onto the event.
		Long result = event.getKey();
		if (result == null) {
			if (remove) {
				result = hTuplesToKeys.remove(event.getKeyValue());
			} else {
				result = hTuplesToKeys.get(event.getKeyValue());
			}
			event.setKey(result);
		}
		return result;
	}

	//TODO: If the event has a key we should verify it matches.
	@Override
	public void tupleUpdated(final TupleUpdatedEvent event) {
		try {
			Tuple partialTuple = event.getTuple();
			Long key = getKeyForEvent(event, false);
			// an unknown tuple has no key; ConcurrentHashMap rejects null keys
			Tuple existing = key == null ? null : tuples.get(key);
			if (existing == null) {
				LiveViewException e = LiveViewExceptionType.TUPLE_UPDATE_FOR_A_MISSING_RESULT.error(key, partialTuple);
				logger.error("Unknown key: {}", key, e);
				new QueryExceptionEvent(this, e).dispatch(listener);
				return;
			}

			// Copies only the changed fields onto a clone of the stored tuple; all other fields
			// keep their stored values.
			Tuple newCompleteTuple = existing.clone();
			for (Schema.Field f : event.getChangedFields()) {
				newCompleteTuple.setField(f, partialTuple.getField(f));

			}

			tuples.put(key, newCompleteTuple);

			// The listener gets the previous tuple and a separate clone of the new one, so
			// changing what it receives leaves the stored tuple untouched.
			new TupleUpdatedEvent(event.getSource(), key, existing, newCompleteTuple.clone(), null, event
					.getChangedFields(), event
					.getComparators()).
			dispatch(listener);

		} catch (CloneNotSupportedException e) {
			//Tuple can always be cloned
			throw new RuntimeException(e);
		} catch (TupleException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void tupleRemoved(final TupleRemovedEvent event) {
		Long key = getKeyForEvent(event, true);
		// An unknown key yields null here, so it is reported to the listener rather than passed to
		// the map.
		Tuple removed = key == null ? null : tuples.remove(key);
		if (removed == null) {
			LiveViewException e = LiveViewExceptionType.TUPLE_REMOVE_TUPLE_DOES_NOT_EXIST.error(key, event.getTuple());

			logger.error("Unknown key: {}", key, e);
			new QueryExceptionEvent(this, e).dispatch(listener);
			return;
		}
		new TupleRemovedEvent(event.getSource(), key, removed, null, event.getComparators()).dispatch(listener);
	}

	@Override
	public void snapshotBegin(final BeginSnapshotEvent event) {
		// A new snapshot discards all previous tuples. nextKey is not reset, so new keys continue
		// from the last one issued.
		snapshotComplete.set(false);
		hTuplesToKeys.clear();
		tuples.clear();
		event.dispatch(listener);
	}

	@Override
	public void snapshotEnd(final EndSnapshotEvent event) {
		// Set before relaying, so the listener already sees isSnapshotComplete() true inside its
		// snapshotEnd.
		snapshotComplete.set(true);
		event.dispatch(listener);
	}

	@Override
	public void exceptionRaised(final QueryExceptionEvent event) {
		event.dispatch(listener);
	}

	@Override
	public void queryClosed(final QueryClosedEvent event) {
		event.dispatch(listener);
	}

	@Override
	public void deleteBegin(final BeginDeleteEvent bde) {
		bde.dispatch(listener);
	}

	@Override
	public void deleteEnd(final EndDeleteEvent ede) {
		ede.dispatch(listener);
	}

	@Override
	public void aggMarkEnd(final EndAggMarkEvent aae) {
		aae.dispatch(listener);
	}

	@Override
	public void aggMarkBegin(final BeginAggMarkEvent abe) {
		abe.dispatch(listener);
	}

	public boolean isSnapshotComplete() {
		return snapshotComplete.get();
	}
}
