package com.melnodor.liveview.client;

import com.melnodor.liveview.client.internal.ComplexHashableTuple;
import com.melnodor.liveview.client.internal.SimpleHashableTuple;
import com.melnodor.liveview.client.internal.TupleFieldComparator;
import com.melnodor.sb.Tuple;

import java.util.List;

/**
 * Internal class for managing tuple query events.
 *
 */
public abstract class AbstractTupleEvent extends AbstractQueryEvent {
    private static final long serialVersionUID = 3817787651336059435L;

    private Long key;
    protected final Tuple tuple;
    /** When field comparators are set, key is null and keyData holds the key tuple for getKeyValue */
    protected final Tuple keyData;
    // lazy calculated in getKeyValue()
    private HashableTuple hashableTuple = null;
    private final List<TupleFieldComparator> fieldComparators;

    public AbstractTupleEvent(Object source, Long key, Tuple tuple,
            Tuple keyData, List<TupleFieldComparator> fieldComparators) {
        super(source);
        // With field comparators the numeric key is discarded. getKey then returns null, and row
        // identity comes from keyData.
        this.key = fieldComparators == null ? key : null;
        this.tuple = tuple;
        this.keyData = keyData;
        this.fieldComparators = fieldComparators;
    }

    /**
     * Gets the key for the tuple affected by this event in the DataView on which this event listener is registered.
     * 
     * @return key the identifier for the tuple in the DataView associated with the event, or null if the event
     *         uses field comparators
     */
    public final Long getKey() {
        return key;
    }

    // The key may only be set once.
    final void setKey(Long key) {
        // Throws whenever a key is already present, including one passed to the constructor.
        if (this.key != null) {
            throw new RuntimeException("Attempting to setKey to an event that already has one.");
        }
        this.key = key;
    }

    /**
     * Gets the content of the tuple affected by this event.
     * 
     * @return content of the tuple affected by this event.
     */
    public final Tuple getTuple() {
        return tuple;
    }

    /**
     * Get a hashable key value for the row. It is built from the key data when the event has field comparators,
     * otherwise from the key and the tuple.
     * 
     * @return The key value for the row.
     */
    public final synchronized KeyValue getKeyValue() {
        // Built on first call and cached; synchronized so concurrent callers get one instance.
        // Comparator events hash by keyData, others by key and tuple.
        if (hashableTuple == null) {
            if (fieldComparators != null) {
                hashableTuple = new ComplexHashableTuple(fieldComparators, keyData);
            } else {
                hashableTuple = new SimpleHashableTuple(key, tuple);
            }
        }
        return hashableTuple;
    }

    /**
     * Null when the event identifies its row by numeric key.
     */
    List<TupleFieldComparator> getComparators() {
        return fieldComparators;
    }
}
