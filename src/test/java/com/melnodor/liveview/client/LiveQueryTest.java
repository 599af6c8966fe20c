/*
 * JUnit tests of continuous queries. Each test registers a SNAPSHOT_AND_CONTINUOUS query against a
 * fresh StandInServer and waits for its snapshot. It then changes Items by publishing or deleting,
 * and polls until the live result matches. await and rows are static so that MultiConnectionTest
 * reuses them for its own polling and row comparisons.
 */
package com.melnodor.liveview.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.melnodor.sb.Tuple;
import com.melnodor.standin.StandInServer;

/** The library's live queries, publishers and deletes against a stand-in. */
class LiveQueryTest {
    StandInServer server;
    LiveViewConnection conn;

    @BeforeEach
    void start() throws Exception {
        server = StandInServer.start("--port", "0", "--sb-port", "0");
        conn = LiveViewConnectionFactory.getConnection("lv://localhost:" + server.port());
    }

    @AfterEach
    void stop() {
        conn.close();
        server.close();
    }

    /**
     * Polls every 50 ms for at most 100 tries, about five seconds, then asserts once more. A
     * condition that never holds fails the test instead of hanging it.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * toString(false) prints values only, comma separated, with null for unset fields. The TreeSet
     * sorts the rows so assertions do not depend on arrival order, and it collapses identical
     * rows.
     */
    static TreeSet<String> rows(LiveResult r) {
        TreeSet<String> s = new TreeSet<>();
        for (Tuple t : r.getTuples()) {
            s.add(t.toString(false));
        }
        return s;
    }

    static QueryConfig live(String query) {
        return new QueryConfig().setQueryString(query).setQueryType(LiveViewQueryType.SNAPSHOT_AND_CONTINUOUS);
    }

    @Test
    void bufferedAndLowLatencyPublishersFeedALiveResult() throws Exception {
        LiveResult toys = new LiveResult();
        conn.registerQuery(live("select * from Items where category = 'toys'"), toys);
        // Waiting for the snapshot first means the published rows arrive as updates to a known,
        // complete starting result.
        toys.waitForSnapshot();
        Table items = conn.getTable("Items");
        TablePublisher buffered = items.getTablePublisher("buffered");
        // Unlike the buffered publisher, this one gets no flush call, yet its row still reaches
        // the query, which the await below checks.
        TablePublisher low = items.getTablePublisher("low", 10, 0, TimeUnit.MILLISECONDS);
        Tuple t = buffered.getSchema().createTuple();
        // Fields go by schema position: 0 Item, 1 category, 2 color, 3 quantityRemaining, as
        // ConnectionTest's schema check shows. Unset fields stay null.
        t.setField(0, "Ball");
        t.setField(1, "toys");
        t.setField(3, 3);
        buffered.publish(t);
        buffered.flush();
        Tuple u = low.getSchema().createTuple();
        u.setField(0, "Kite");
        u.setField(1, "toys");
        u.setField(2, "red");
        low.publish(u);
        await(() -> rows(toys).size() == 2);
        assertEquals("[Ball,toys,null,3, Kite,toys,red,null]", rows(toys).toString());
        // Republishing key Ball with quantity 4 updates its row in place. The publish of Kite with
        // true makes Kite leave the result, as the final check shows.
        t.setField(3, 4);
        buffered.publish(t);
        low.publish(true, u);
        // Both publishers are closed before the final await, so their last rows must still be
        // delivered after close.
        buffered.close();
        low.close();
        await(() -> rows(toys).toString().equals("[Ball,toys,null,4]"));
    }

    @Test
    void deleteRowsLeaveEveryQuery() throws Exception {
        LiveResult all = new LiveResult();
        conn.registerQuery(live("select Item from Items"), all);
        all.waitForSnapshot();
        // deleteRows takes a query config naming the rows to remove. The live query loses the
        // green rows without any other call, leaving the four names below.
        conn.deleteRows(new QueryConfig().setQueryString("select * from Items where color = 'green'"));
        await(() -> rows(all).toString().equals("[Hammer, Hat, Shirt, Wrench]"));
    }

    @Test
    void compositeAndBatchedListenersGetTheEvents() throws Exception {
        List<String> batches = Collections.synchronizedList(new ArrayList<>());
        // Events are gathered into batches over 50 ms. The snapshot callback receives all initial
        // rows at once, together with a completion flag.
        AbstractBatchedQueryListener batched = new AbstractBatchedQueryListener(50, TimeUnit.MILLISECONDS, false) {
            @Override
            public void snapshot(List<TupleAddedEvent> added, boolean complete) {
                batches.add("snapshot " + added.size() + " " + complete);
            }

            @Override
            public void update(List<AbstractTupleEvent> updated) {
                for (AbstractTupleEvent e : updated) {
                    batches.add(e.getClass().getSimpleName() + " " + (e.getTuple() == null ? "" : e.getTuple().toString(false)));
                }
            }
        };
        LiveResult sums = new LiveResult();
        // CompositeQueryListener forwards each event to both listeners, so one registration feeds
        // the LiveResult and the batched listener.
        conn.registerQuery(live("select color, sum(quantityRemaining) as total from Items group by color"),
                new CompositeQueryListener(sums, batched));
        sums.waitForSnapshot();
        assertEquals("[blue,37, green,84, red,5]", rows(sums).toString());
        TablePublisher p = conn.getTable("Items").getTablePublisher("p", 10, 0, TimeUnit.MILLISECONDS);
        Tuple t = p.getSchema().createTuple();
        t.setField(0, "Hat");
        t.setField(2, "white");
        t.setField(3, 5);
        // Publishing key Hat with color white moves its 5 out of red. Red's group row is removed
        // because its total came only from Hat, and a white row with total 5 appears.
        p.publish(t);
        await(() -> rows(sums).toString().equals("[blue,37, green,84, white,5]"));
        // The removed group arrives as a TupleRemovedEvent that prints with nothing after its
        // name, while the new group arrives as a TupleAddedEvent.
        await(() -> batches.contains("TupleRemovedEvent ") && batches.contains("TupleAddedEvent white,5"));
        // The first batch is the whole three-group snapshot, marked complete.
        assertEquals("snapshot 3 true", batches.get(0));
        batched.close();
        p.close();
    }
}
