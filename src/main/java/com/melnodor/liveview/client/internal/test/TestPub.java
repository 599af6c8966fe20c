/*
 * Publishes to the Items table through two publishers on one connection, each with its own name
 * and its own reused tuple, once a second for up to a million rounds, and then closes the
 * connection.
 */
package com.melnodor.liveview.client.internal.test;

import com.melnodor.liveview.client.LiveViewConnection;
import com.melnodor.liveview.client.LiveViewConnectionFactory;
import com.melnodor.liveview.client.LiveViewException;
import com.melnodor.liveview.client.Table;
import com.melnodor.liveview.client.TablePublisher;
import com.melnodor.sb.Tuple;
import com.melnodor.sb.TupleException;
import com.melnodor.sb.client.URIException;

import java.net.URISyntaxException;
import java.util.concurrent.TimeUnit;

public class TestPub
{
    public static void main( String[] args ) 
        throws LiveViewException, URIException, URISyntaxException, InterruptedException, TupleException {
        LiveViewConnection conn = LiveViewConnectionFactory.getConnection("lv://localhost:8081?client-info=pub");
        Table t1 = conn.getTable("Items");
        // The two publishers differ only in name and in the third argument, which is 1000 here and
        // 0 below.
        TablePublisher tp = t1.getTablePublisher("me", 10, 1000L, TimeUnit.MILLISECONDS);
        Table t2 = conn.getTable("Items");
        TablePublisher tp2 = t2.getTablePublisher("me2", 10, 0L, TimeUnit.MILLISECONDS);
        Tuple tup = tp.getSchema().createTuple();
        tup.setString(0, "ORCL");
        tup.setString(1, "FUN");
        Tuple tup2 = tp2.getSchema().createTuple();
        tup2.setString(0, "IBM");
        tup2.setString(1, "FUNNER");
        for(int i = 0; i < 1000000; i++)
        {
            // Only field 3 changes from round to round, so both tuples keep their fixed strings in
            // fields 0 and 1 and carry the loop counter 0, 1, 2 and so on.
            tup.setInt(3, i);
            tup2.setInt(3, i);
            tp2.publish(tup2);
            tp.publish(tup);
            Thread.sleep(1000);

        }
        conn.close();
    }
}
