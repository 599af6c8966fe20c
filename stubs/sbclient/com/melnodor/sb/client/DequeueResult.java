// Stand-in for the absent com.melnodor.sb library: tuples received by one StreamBaseClient.dequeue.
package com.melnodor.sb.client;

import java.util.Iterator;
import java.util.List;

import com.melnodor.sb.Tuple;

public class DequeueResult implements Iterable<Tuple> {
    /** Tuples were received. */
    public static final int GOOD = 0;
    /** The server closed the connection; no tuples. */
    public static final int CLOSED = 1;

    private final int status;
    private final List<Tuple> tuples;

    DequeueResult(int status, List<Tuple> tuples) {
        this.status = status;
        this.tuples = tuples;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public Iterator<Tuple> iterator() {
        return tuples.iterator();
    }
}
