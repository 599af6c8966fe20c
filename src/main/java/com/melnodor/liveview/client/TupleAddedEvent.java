package com.melnodor.liveview.client;

import com.melnodor.liveview.client.internal.TupleFieldComparator;
import com.melnodor.sb.Tuple;

import java.util.List;

/**
 * A <code>tupleAdded</code> event, signalling a tuple added to a query result set.
 */
public final class TupleAddedEvent extends AbstractTupleEvent {
    /**
     * Changing this value stops previously serialized events from deserializing.
     */
    private static final long serialVersionUID = 5741765240843359443L;

    /**
     * <p>
     * Constructor taking only a key; not valid when full keys are used.
     * </p>
     *
     * @param source the source object
     * @param key the key, must not be 0
     * @param tuple the tuple associated with this event
     */
    public TupleAddedEvent(Object source, Long key, Tuple tuple) {
        // this() must come first, so the key is checked only after the event is built. A null key
        // fails while being unboxed for the comparison.
        this(source, key, tuple, null, null);
        if (key == (long) 0 ) {
            throw new RuntimeException("This constructor is an error if using full keys.");
        }

    }

    /**
     *<p>
     * The full constructor.
     *</p>
     *
     * @param source The source object
     * @param oldKey the key
     * @param tuple the tuple associated with this event
     * @param keyData a tuple that is a full key of this element.
     * @param fieldComparators comparators for the key data
     */
    public TupleAddedEvent(Object source, Long oldKey, Tuple tuple, Tuple keyData, List<TupleFieldComparator> fieldComparators) {
        super(source, oldKey, tuple, keyData, fieldComparators);
    }





    /**
     * Forward dispatch to the listener's tupleAdded() method.
     * @param listener the listener to deliver the data to
     */
    @Override
    public void dispatch(QueryListener listener) {
        listener.tupleAdded(this);
    }
}
