package com.melnodor.liveview.client;

import com.melnodor.sb.Schema;

import java.util.List;

/**
 * Indicates that the initial query results are about to be delivered.
 * 
 * 
 * Event listeners can retrieve key field definition by calling {@link BeginSnapshotEvent#getFields()}. For example, 
 * suppose these are the fields for the table that backs the query:
 * 
 * <pre>{@code
 * Name - Type
 * ID   - Int64
 * Name - String  
 * }</pre>
 * 
 * Given the following for an inserted event:
 * 
 * <pre>{@code
 * (1,"Joe")
 * }</pre>
 * 
 * If the <code>fields</code> property for the query were configured to be the value <code>ID</code>, then only the 
 * <code>ID</code> fields would be delivered with the insert event, as in:
 * 
 * <pre>{@code
 * (1)
 * }</pre>
 */
public final class BeginSnapshotEvent extends AbstractQueryEvent {
    private static final long serialVersionUID = 463298709054316832L;
    private final List<Schema.Field> fields;

    public BeginSnapshotEvent(Object source, List<Schema.Field> fields) {
        super(source);
        // Stored as passed, and getFields returns this same list.
        this.fields = fields;
    }

    /**
     * Fields carried by the snapshot rows that follow. These may be a subset, such as only the key
     * fields.
     */
    public List<Schema.Field> getFields() {
        return fields;
    }

    @Override
    public void dispatch(QueryListener listener) {
        listener.snapshotBegin(this);
    }

}
