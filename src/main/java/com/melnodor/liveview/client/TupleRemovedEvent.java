package com.melnodor.liveview.client;

import com.melnodor.liveview.client.internal.TupleFieldComparator;
import com.melnodor.sb.Tuple;

import java.util.List;

/**
 * A <code>tupleRemoved</code> event, signalling a tuple removed from a query result set.
 */
public final class TupleRemovedEvent extends AbstractTupleEvent {
    /**
     * Changing this value stops previously serialized events from deserializing.
     */
    private static final long serialVersionUID = -1021793239903295324L;

    /**
     * <p>
     * Constructor taking only a key; not valid when full keys are used.
     * </p>
     *
     * @param source the source object
     * @param key the key, must not be 0
     * @param tuple the tuple associated with this event
     */
    public TupleRemovedEvent(Object source, Long key, Tuple tuple) {
        // Key data and comparators are null in this form.
        this(source, key, tuple, null, null);
        // The check runs after this(), as Java requires. A null key throws NullPointerException
        // from longValue.
        if (key.longValue() == (long) 0 ) {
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
    public TupleRemovedEvent(Object source, Long oldKey, Tuple tuple, Tuple keyData, List<TupleFieldComparator> fieldComparators) {
        super(source, oldKey, tuple, keyData, fieldComparators);
    }


    /**
     * Forward dispatch to the listener's tupleRemoved() method.
     * @param listener the listener to deliver the data to
     */
    @Override
    public void dispatch(QueryListener listener) {
        listener.tupleRemoved(this);
    }
}
