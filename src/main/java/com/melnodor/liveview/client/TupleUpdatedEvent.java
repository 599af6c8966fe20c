package com.melnodor.liveview.client;

import com.melnodor.liveview.client.internal.TupleFieldComparator;
import com.melnodor.sb.Schema;
import com.melnodor.sb.Tuple;

import java.util.List;

/**
 * A <code>tupleUpdated</code> event, signalling a tuple updated in a query result set.
 */
public final class TupleUpdatedEvent extends AbstractTupleEvent {
    /**
     * Changing this value stops previously serialized events from deserializing.
     */
    private static final long serialVersionUID = 5940459230939597225L;

    /** the previous tuple, may be null */
    private final Tuple oldTuple;

    /**
     * Stored as given; may be null when the caller passes null.
     */
    private final List<Schema.Field> changedFields;


    /**
     *<p>
     * Constructor taking only a key; not valid when full keys are used.
     * </p>
     *
     * @param source the source object
     * @param key the key, must not be 0
     * @param oldTuple The previously received tuple
     * @param newTuple the newly received tuple
     * @param changedFields list of fields that changed
     */
    public TupleUpdatedEvent(Object source, Long key, Tuple oldTuple, Tuple newTuple, List<Schema.Field> changedFields) {
        // Key data and comparators are null in this form.
        this(source, key, oldTuple, newTuple, null, changedFields, null);
        // The check runs after this(), as Java requires. A null key throws NullPointerException.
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
     * @param oldTuple The previously received tuple
     * @param newTuple the newly received tuple
     * @param keyData a tuple that is a full key of this element.
     * @param changedFields list of fields that changed
     * @param fieldComparators comparators for the key data
     */
    public TupleUpdatedEvent(Object source, Long oldKey, Tuple oldTuple, Tuple newTuple, Tuple keyData, List<Schema.Field> changedFields, List<TupleFieldComparator> fieldComparators) {
        // The superclass holds only the new tuple; the previous tuple is kept only in this class.
        super(source, oldKey, newTuple, keyData, fieldComparators);
        this.oldTuple = oldTuple;
        this.changedFields = changedFields;
    }







    /**
     * Returns the previous tuple.
     */
    public Tuple getOld() {
        return oldTuple;
    }

    /**
     * False when no previous tuple was supplied.
     */
    public boolean hasOld() {
        return (oldTuple != null);
    }

    public List<Schema.Field> getChangedFields() {
        return changedFields;
    }



    /**
     * Forward dispatch to the listener's tupleUpdated() method.
     * @param listener the listener to deliver the data to
     */
    @Override
    public void dispatch(QueryListener listener) {
        listener.tupleUpdated(this);
    }
}
