/*
 * Times two snapshot queries against a LiveView server on localhost, one over Signals and one over
 * ParentOrders, registered back to back on the same connection. Times are printed as milliseconds
 * elapsed since a shared start stamp, and lines from the second query are prefixed with "2" so the
 * two can be told apart when their output interleaves. Each listener counts the rows it receives
 * and prints the count when its snapshot ends. After twenty seconds the connection is closed.
 */
package com.melnodor.liveview.client.internal.test;

import com.melnodor.liveview.client.BeginDeleteEvent;
import com.melnodor.liveview.client.BeginSnapshotEvent;
import com.melnodor.liveview.client.EndDeleteEvent;
import com.melnodor.liveview.client.EndSnapshotEvent;
import com.melnodor.liveview.client.LiveViewConnection;
import com.melnodor.liveview.client.LiveViewConnectionFactory;
import com.melnodor.liveview.client.LiveViewException;
import com.melnodor.liveview.client.LiveViewQueryType;
import com.melnodor.liveview.client.QueryClosedEvent;
import com.melnodor.liveview.client.QueryConfig;
import com.melnodor.liveview.client.QueryExceptionEvent;
import com.melnodor.liveview.client.QueryListener;
import com.melnodor.liveview.client.TupleAddedEvent;
import com.melnodor.liveview.client.TupleRemovedEvent;
import com.melnodor.liveview.client.TupleUpdatedEvent;
import com.melnodor.sb.client.URIException;

import java.net.URISyntaxException;

public class TestPerf
{
    public static void main( String[] args )
        throws LiveViewException, URIException, URISyntaxException, InterruptedException {
        LiveViewConnection c = LiveViewConnectionFactory.getConnection("lv://localhost:8081");
        QueryConfig qc = new QueryConfig().setQueryString("select * from Signals").setQueryType(LiveViewQueryType.SNAPSHOT);
        QueryConfig qc2 = new QueryConfig().setQueryString("select * from ParentOrders").setQueryType(LiveViewQueryType.SNAPSHOT);
        // start is final so both anonymous listeners can read it, which makes every BS and ES time
        // relative to the moment before the first registration, not to each query's own start.
        final long start = System.currentTimeMillis();
        System.out.println("ST: " + start);
        c.registerQuery(qc, new QueryListener() {
            // Each listener has its own counter, and only tupleAdded increments it, so the Rows
            // line reports the adds received up to the moment snapshotEnd fires.
            int i = 0;
            public void tupleRemoved(TupleRemovedEvent event) { }
            public void tupleUpdated(TupleUpdatedEvent event) { }
            public void tupleAdded(TupleAddedEvent event) { i++; }
            public void snapshotEnd(EndSnapshotEvent event) {
                System.out.println("ES: " + (System.currentTimeMillis() - start));
                System.out.println("Rows: " + i);
            }
            public void snapshotBegin(BeginSnapshotEvent event) {
                System.out.println("BS: " + (System.currentTimeMillis() - start));
            }
            public void exceptionRaised(QueryExceptionEvent event) {
                event.getException().printStackTrace();
            }
            public void queryClosed(QueryClosedEvent event) { }
            public void deleteBegin(BeginDeleteEvent event) { }
            public void deleteEnd(EndDeleteEvent event) { }

        } );
        c.registerQuery(qc2, new QueryListener() {
            int i = 0;
            public void tupleRemoved(TupleRemovedEvent event) { }
            public void tupleUpdated(TupleUpdatedEvent event) { }
            public void tupleAdded(TupleAddedEvent event) { i++; }
            public void snapshotEnd(EndSnapshotEvent event) {
                System.out.println("2ES: " + (System.currentTimeMillis() - start));
                System.out.println("2Rows: " + i);
            }
            public void snapshotBegin(BeginSnapshotEvent event) {
                System.out.println("2BS: " + (System.currentTimeMillis() - start));
            }
            public void exceptionRaised(QueryExceptionEvent event) {
                event.getException().printStackTrace();
            }
            public void queryClosed(QueryClosedEvent event) { }
            public void deleteBegin(BeginDeleteEvent event) { }
            public void deleteEnd(EndDeleteEvent event) { }

        } );
        // Keeps the main thread alive for twenty seconds so the listeners can report before the
        // connection is closed.
        Thread.sleep(20000);
        c.close();
    }
}
