/*
 * Runs a one-off snapshot aggregate query against a LiveView server on localhost and prints each
 * result row as it arrives, then keeps the main thread alive for five seconds so the callbacks can
 * run before the program exits.
 */
package com.melnodor.liveview.client.internal.test;

import com.melnodor.liveview.client.AbstractQueryListener;
import com.melnodor.liveview.client.BeginDeleteEvent;
import com.melnodor.liveview.client.EndDeleteEvent;
import com.melnodor.liveview.client.LiveViewConnection;
import com.melnodor.liveview.client.LiveViewConnectionFactory;
import com.melnodor.liveview.client.LiveViewException;
import com.melnodor.liveview.client.LiveViewQueryType;
import com.melnodor.liveview.client.QueryConfig;
import com.melnodor.liveview.client.TupleAddedEvent;

public class TestAgg
{
    public static void main( String[] args ) throws LiveViewException, InterruptedException {
        LiveViewConnection c = LiveViewConnectionFactory.getConnection("lv://localhost:8081");
        // Rows are limited to blue or green items and grouped by color and category, so one color
        // can yield several rows, each with its own quantity sum.
        QueryConfig qc = new QueryConfig().setSelectExprs("color","sum(quantityRemaining) as totalQty").setTable("Items")
            .setPredicate("color = 'blue' or color = 'green'").setGroupByExprs("color","category")
            .setQueryType(LiveViewQueryType.SNAPSHOT);
        c.registerQuery(qc, new AbstractQueryListener() {
            public void tupleAdded(TupleAddedEvent event) {
                System.out.println(event.getTuple());
            }
            // The delete callbacks are given empty bodies, so delete notifications are ignored.
            public void deleteBegin(BeginDeleteEvent event) { }
            public void deleteEnd(EndDeleteEvent event) { }            
        } );
        
        
        Thread.sleep(5000);
    }
}
