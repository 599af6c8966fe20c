/*
 * Runs the TestAgg, TestPub and TestPerf mains in child JVMs against a StandInServer on the fixed
 * port 8081, and checks their printed output or, for TestPub, the rows it changes in the server's
 * Items table. Each child uses this JVM's java binary and class path, so it sees the same classes.
 * Because the port is fixed, a new server is started before each test and closed after it, and
 * nothing else may hold 8081 while the tests run.
 */
package com.melnodor.liveview.client.internal.test;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.melnodor.standin.StandInServer;

/** The test mains, run in their own JVM against a stand-in on port 8081 (the port they name). */
class TestMainsTest {
    StandInServer server;

    @BeforeEach
    void start() throws Exception {
        server = StandInServer.start("--port", "8081", "--sb-port", "0");
    }

    @AfterEach
    void stop() {
        server.close();
    }

    /** Runs the main until a line matching until appears (then ends it) or it exits; returns its output. */
    static String run(Class<?> main, String until) throws Exception {
        // stderr is merged into stdout, so errors from the child appear in the returned text and
        // in the assertion messages.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                System.getProperty("java.class.path"), main.getName()).redirectErrorStream(true).start();
        StringBuilder out = new StringBuilder();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) {
                out.append(l).append('\n');
                // When until is null the whole output is read until the child exits; otherwise the
                // first matching line stops reading early.
                if (until != null && l.matches(until)) {
                    break;
                }
            }
        } finally {
            // The child is always destroyed, and up to 10 seconds are allowed for it to exit, so a
            // main that never ends cannot outlive the test.
            p.destroy();
            p.waitFor(10, TimeUnit.SECONDS);
        }
        return out.toString();
    }

    @Test
    void testAggPrintsTheSummedGroups() throws Exception {
        String out = run(TestAgg.class, null);
        // Blue and green each appear with several totals, so the output is expected to show the
        // sums as they change; no line may mention red.
        for (String row : new String[] { "color=blue,totalQty=17", "color=green,totalQty=4", "color=blue,totalQty=20",
                "color=green,totalQty=30", "color=green,totalQty=50" }) {
            assertTrue(out.contains(row + "\n"), out);
        }
        assertTrue(!out.contains("red"), out);
    }

    @Test
    void testPubRowsChangeEachSecond() throws Exception {
        // The child's output is discarded; its progress is observed through the server's Items
        // table instead.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                System.getProperty("java.class.path"), TestPub.class.getName()).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        try {
            // Polls every 100 ms, up to 100 times (about 10 seconds), until both items' quantities
            // reach at least 2.
            for (int i = 0; i < 100 && !(quantity("ORCL") >= 2 && quantity("IBM") >= 2); i++) {
                Thread.sleep(100);
            }
            int orcl = quantity("ORCL"), ibm = quantity("IBM");
            assertTrue(orcl >= 2 && ibm >= 2, orcl + " " + ibm);
            // After a further 1.5 seconds both quantities must have grown, which shows at least
            // one more update in that time.
            Thread.sleep(1500);
            assertTrue(quantity("ORCL") > orcl && quantity("IBM") > ibm);
        } finally {
            p.destroy();
            p.waitFor(10, TimeUnit.SECONDS);
        }
    }

    /** quantityRemaining of an Items row, -1 if there is none. */
    int quantity(String item) {
        // Synchronized on the server, because the TestPub child updates the table while this
        // method reads it.
        synchronized (server) {
            // Field 0 of an Items row is the item name and field 3 is quantityRemaining, which is
            // cast to Integer.
            return server.table("Items").rows().stream().filter(r -> item.equals(r.v[0])).mapToInt(r -> (Integer) r.v[3])
                    .findFirst().orElse(-1);
        }
    }

    @Test
    void testPerfTimesBothSnapshots() throws Exception {
        // Reading stops at the 2Rows line, after which the child is destroyed.
        String out = run(TestPerf.class, "2Rows: .*");
        // Expects the ST, BS and ES timings, then 3 rows from the first snapshot and 2 from the
        // second.
        assertTrue(out.matches("(?s).*ST: \\d+\n.*BS: \\d+\n.*ES: \\d+\n.*Rows: 3\n.*2Rows: 2\n"), out);
    }
}
