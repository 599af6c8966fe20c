package com.melnodor.liveview.client;

import com.melnodor.sb.Schema;

import java.util.List;

/**
 * Indicates that a begin delete marker is about to be sent.
 * 
 * 
 * Event listeners can retrieve key field definition by calling {@link BeginDeleteEvent#getFields()}. For example, 
 * suppose these are the fields for the delete event:
 * 
 * <pre>{@code
 * Name - Type
 * ID   - Int64
 * Name - String  
 * }</pre>
 * 
 * Given the following for a delete event:
 * 
 * <pre>{@code
 * (1,"Joe")
 * }</pre>
 * 
 * If the <code>fields</code> property for the query were configured to be the value <code>ID</code>, then only the 
 * <code>ID</code> fields would be delivered with the delete event, as in:
 * 
 * <pre>{@code
 * (1)
 * }</pre>
 * 
 * @see EndDeleteEvent
 */
public final class BeginDeleteEvent extends AbstractQueryEvent {

    private static final long serialVersionUID = 463298799954316898L;
    private final List<Schema.Field> fields;

    public BeginDeleteEvent(Object source, List<Schema.Field> fields) {
        super(source);
        // The list is stored as passed, and getFields returns this same instance.
        this.fields = fields;
    }

    /**
     * Return a delete event definition's fields.
     * 
     * @return delete event definition's fields.
     */
    public List<Schema.Field> getFields() {
        // Fields carried by the delete events that follow. These may be only the key fields if the
        // query's fields property is limited to them.
        return fields;
    }

    @Override
    public void dispatch(QueryListener listener) {
        listener.deleteBegin(this);
    }

}
