/*
 * Runs the command-line Shell against a fresh StandInServer per test and checks its printed output
 * and exit code. The commands covered are connect, version, connstat, listtables, describe, select
 * in table, CSV and JSON forms, and a long value published through the shell. Shell.run takes the
 * standard input text first, or null for none, then the command-line arguments.
 */
package com.melnodor.liveview.client.cmdline;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.melnodor.liveview.Shell;
import com.melnodor.standin.StandInServer;

/** The shell's connect, catalogue and snapshot query commands against a stand-in. */
class ShellQueryTest {
    StandInServer server;
    String port;

    @BeforeEach
    void start() throws Exception {
        server = StandInServer.start("--port", "0", "--sb-port", "0");
        port = String.valueOf(server.port());
    }

    @AfterEach
    void stop() {
        server.close();
    }

    @Test
    void connectInteractivelyThenQuit() throws Exception {
        // Commands arrive on standard input, each ended by a semicolon; once connected the prompt
        // shows host and port, and quit exits with code 0.
        Shell.Result r = Shell.run("connect lv://localhost:" + port + ";\nversion;\nquit;\n");
        assertTrue(r.out.contains("Connected!") && r.out.contains("localhost:" + port + "> "), r.toString());
        assertTrue(r.out.contains("LiveView Server version: 2.0 server stand-in (562949953421312)"), r.toString());
        assertEquals(0, r.code, r.toString());
    }

    @Test
    void connectWithPortAndWait() throws Exception {
        // Connects by port alone with -p and runs connstat, which prints the connection URI with
        // its client info and the capability names.
        Shell.Result r = Shell.run(null, "-p", port, "-w", "2000", "connstat");
        assertTrue(r.out.contains("lv://localhost:" + port + "/?client-info=") && r.out.contains("PublishV2")
                && r.out.contains("BlockingDeleteQuery") && r.out.contains("ClientVersionAware"), r.toString());
    }

    @Test
    void connectToWrongPortFails() throws Exception {
        // A port that was free a moment ago, so nothing should answer when the shell tries it.
        int free;
        try (ServerSocket s = new ServerSocket(0)) {
            free = s.getLocalPort();
        }
        Shell.Result r = Shell.run(null, "-u", "lv://localhost:" + free, "-w", "2000", "version");
        // A failed connect prints both messages and exits nonzero.
        assertTrue(r.out.contains("Could not connect to server") && r.out.contains("Connection timeout"), r.toString());
        assertNotEquals(0, r.code);
    }

    @Test
    void listtables() throws Exception {
        Shell.Result all = Shell.run(null, "-u", "lv://localhost:" + port, "listtables");
        // Without a name listtables prints each table indented by three spaces, one per line; with
        // a name it prints that table's fields and primary key; an unknown name prints an error.
        assertTrue(all.out.contains("   Items\n") && all.out.contains("   LVTables\n") && all.out.contains("   LVServerLog\n"), all.toString());
        Shell.Result one = Shell.run(null, "-u", "lv://localhost:" + port, "listtables", "Items");
        assertTrue(one.out.matches("(?s).*Table: Items\n.*quantityRemaining\\s+int.*Primary key: \\[Item\\].*"), one.toString());
        Shell.Result none = Shell.run(null, "-u", "lv://localhost:" + port, "listtables", "Nope");
        assertTrue(none.out.contains("Error: Table not found: Nope"), none.toString());
    }

    @Test
    void describe() throws Exception {
        String q = "select color, sum(quantityRemaining) as total from Items where color = 'blue' group by color limit 5";
        Shell.Result r = Shell.run(null, "-u", "lv://localhost:" + port, "describe", q);
        // Plain describe prints only the result schema; the sum over the int quantityRemaining
        // comes out as long.
        assertTrue(r.out.contains("Projection Schema: color string, total long"), r.toString());
        Shell.Result v = Shell.run(null, "-u", "lv://localhost:" + port, "describe", "--verbose", q);
        // --verbose also prints the parsed parts of the query: table, predicate, limit,
        // projections and group by.
        assertTrue(v.out.contains("Table: Items\nPredicate: color = 'blue'\nLimit: 5\n"
                + "Projection Exprs: [color, sum(quantityRemaining) as total]\nGroup By Exprs: [color]"), v.toString());
    }

    @Test
    void select() throws Exception {
        // Extra spaces in the query are accepted; ordering by quantityRemaining desc with limit 2
        // must list Apple before Sock.
        Shell.Result t = Shell.run(null, "-u", "lv://localhost:" + port,
                "select * from    Items where quantityRemaining > 6 order by quantityRemaining desc limit 2");
        assertTrue(t.out.matches("(?s).*\\| Apple .*\\| Sock .*Rows = 2\n.*"), t.toString());
        // -c prints CSV with a header row and a row count; == is accepted as equality.
        Shell.Result c = Shell.run(null, "-u", "lv://localhost:" + port, "-c", "select Item, color from Items where color == 'red'");
        assertTrue(c.out.contains("Item,color\nHat,red\n# Rows = 1\n"), c.toString());
        // -j with -t prints each row as a JSON array after a timestamp.
        Shell.Result j = Shell.run(null, "-u", "lv://localhost:" + port, "-j", "-t", "select Item from Items where Item = 'Saw'");
        assertTrue(j.out.matches("(?s).*Time: \\d{4}-.*, \\[\"Saw\"\\]\n.*"), j.toString());
        // An unsupported clause prints the error and zero rows, with a nonzero exit code.
        Shell.Result bad = Shell.run(null, "-u", "lv://localhost:" + port, "select * from Items having x");
        assertTrue(bad.out.contains("does not support 'having'") && bad.out.contains("Rows = 0"), bad.toString());
        assertNotEquals(0, bad.code);
        // Publishes one JSON row whose category holds 101 x characters, an escaped newline and 101
        // z characters.
        Shell.run("{\"Item\":\"Note\",\"category\":\"" + "x".repeat(101) + "\\n" + "z".repeat(101) + "\"}\n",
                "-u", "lv://localhost:" + port, "-j", "publish", "Items", "-f", "0");
        Shell.Result m = Shell.run(null, "-u", "lv://localhost:" + port, "select category from Items where Item = 'Note'");
        // All 101 z characters must come back, so the value is not cut short after its embedded
        // newline.
        assertEquals(101, m.out.chars().filter(ch -> ch == 'z').count(), m.toString());
    }
}
