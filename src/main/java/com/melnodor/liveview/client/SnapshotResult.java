package com.melnodor.liveview.client;

import com.melnodor.sb.Schema;
import com.melnodor.sb.Tuple;

import java.io.Closeable;
import java.util.List;
import java.util.NoSuchElementException;

/** 
 * Closeable result of a snapshot query, usable in a try-with-resources
 * statement. Exposes an iterator over the tuples returned by the query.
 */
public interface SnapshotResult extends Closeable {

    /** @see java.util.Iterator#hasNext() */
    public boolean hasNext() throws LiveViewException;
    
    /** @see java.util.Iterator#next() */
    public Tuple next() throws LiveViewException, NoSuchElementException;
    
    /** 
     * @return the fields describing the tuples returned from the query.
     * May block until the information is received
     * @throws LiveViewException if an error occurs before the schema is received
     */
    public List<Schema.Field> getFields() throws LiveViewException;
    
    /** @see Query#close() */
    @Override
    public void close();
}
