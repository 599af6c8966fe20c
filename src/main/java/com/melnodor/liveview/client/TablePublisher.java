package com.melnodor.liveview.client;

import com.melnodor.sb.Schema;
import com.melnodor.sb.Tuple;

import java.io.Closeable;
import java.util.concurrent.TimeUnit;

/** Publishes data into a LiveView table. */
public interface TablePublisher extends Closeable {

    /** default buffer size */
    public static final int PUBLISH_BUFFER_SIZE_DEFAULT = 100;
    /** default publish interval */
    public static final long PUBLISH_INTERVAL_DEFAULT = 250;
    /** time unit of {@link #PUBLISH_INTERVAL_DEFAULT} */
    public static final TimeUnit PUBLISH_INTERVAL_TIME_UNIT_DEFAULT = TimeUnit.MILLISECONDS;

    /**
     * @return the Schema in use for this publisher
     */
    public Schema getSchema();


    /**
     * Publish a tuple to the table with the given key.
     * @param key the key
     * @param data a tuple of data to publish
     */
    void publish(long key, Tuple data) throws LiveViewException;


    /**
     * Publish a tuple to the table with the given key and delete flag.
     * @param key the key
     * @param delete whether the tuple is to be deleted
     * @param data a tuple of data to publish
     */
    void publish(long key, Boolean delete, Tuple data) throws LiveViewException;

    /**
     * Publish a tuple to the table.
     * @param data a tuple of data to publish
     */
    public void publish(Tuple data) throws LiveViewException;

    /**
     * Publish a tuple to the table with the given delete flag.
     * @param delete whether the tuple is to be deleted
     * @param data a tuple of data to publish
     */
    void publish(Boolean delete, Tuple data) throws LiveViewException;

    /**
     * @return the status of the publisher
     */
    PublisherStatus getStatus() throws LiveViewException;



    /**
     * @return the publisher listener
     */
    PublisherListener getPublisherListener() throws LiveViewException;


    
    /** Sends buffered publisher data to the server. */
    public void flush() throws LiveViewException;

    /** Stops publishing to the table. */
    @Override
    public void close();

}
