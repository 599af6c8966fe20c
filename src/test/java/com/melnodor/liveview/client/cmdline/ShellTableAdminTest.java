/*
 * Drives the command-line Shell's table administration commands (createtable, starttable,
 * droptable, listtables) against a StandInServer made for each test, and checks the printed output
 * and exit codes. Each test must call start with a table load delay in milliseconds before doing
 * anything else, because server and uri are only set there; stop closes the server after every
 * test. The create helper sets up tables through the client library rather than the shell, so the
 * shell commands under test act on tables that already exist on the server. Shell.run takes either
 * a script given as input, or null input followed by command-line arguments.
 */
package com.melnodor.liveview.client.cmdline;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.melnodor.liveview.Shell;
import com.melnodor.liveview.client.LiveViewConnection;
import com.melnodor.liveview.client.LiveViewConnectionFactory;
import com.melnodor.liveview.client.TableAdminManager;
import com.melnodor.standin.StandInServer;

/** The shell's createtable, starttable and droptable against a stand-in. */
class ShellTableAdminTest {
    StandInServer server;
    String uri;

    /**
     * The loadMs text is passed on as --table-load-ms; both ports are given as 0, so uri is built
     * from server.port(), the port actually bound.
     */
    void start(String loadMs) throws Exception {
        server = StandInServer.start("--port", "0", "--sb-port", "0", "--table-load-ms", loadMs);
        uri = "lv://localhost:" + server.port();
    }

    @AfterEach
    void stop() {
        server.close();
    }

    /** Creates tables through the library, started or not. */
    void create(boolean started, String... names) throws Exception {
        LiveViewConnection c = LiveViewConnectionFactory.getConnection(uri);
        TableAdminManager admin = c.getTableAdminManager();
        for (String n : names) {
            // Every table gets the same two-field schema, with k as the key and an empty
            // description; startTables then waits up to 5 seconds for all the names at once.
            admin.createTable(n, "", "(k string, v int)", "k");
        }
        if (started) {
            admin.startTables(5, TimeUnit.SECONDS, names);
        }
        // The library connection is closed before returning, so the shell under test uses a
        // connection of its own.
        c.close();
    }

    @Test
    void createtable() throws Exception {
        start("0");
        // The third createtable uses the type lng, which the schema parser rejects (asserted
        // below), and the script must go on past that error; Totals is an aggregate table over
        // Items whose query groups by color.
        Shell.Result r = Shell.run("connect " + uri + ";\n"
                + "createtable --name Orders --schema \"(id long, sym string, qty int)\" --keys \"id;sym\" --description \"Open orders\";\n"
                + "createtable --name Totals --schema \"(x int)\" --keys color --aggbasetable Items "
                + "--aggquery \"select color, sum(quantityRemaining) as total from Items group by color\";\n"
                + "createtable --name Bad --schema \"(id lng)\" --keys id;\n"
                + "listtables;\nlisttables Orders;\nselect * from Orders;\nstarttable Totals;\nselect * from Totals;\nquit;\n");
        assertTrue(r.out.contains("Error: Error adding table Bad, There was a problem parsing the schema '(id lng)'"), r.toString());
        // Both created tables are listed with a disabled suffix until they are started, and the
        // rejected table Bad must not be listed at all.
        assertTrue(r.out.contains("   Orders - disabled\n") && r.out.contains("   Totals - disabled\n") && !r.out.contains("   Bad"), r.toString());
        // The keys value "id;sym" is expected to split into the primary key id and the secondary
        // key sym.
        assertTrue(r.out.contains("Primary key: [id]\nSecondary key: [sym]"), r.toString());
        // A select on Orders, which is never started, must give an error rather than an empty
        // result.
        assertTrue(r.out.contains("Error: The table \"Orders\" is currently disabled."), r.toString());
        // Once Totals is started it is filled from Items: the regex expects a blue group summing
        // to 37, a red group of 5, and 3 rows in all.
        assertTrue(r.out.matches("(?s).*\\| blue +\\| +37 \\|.*\\| red +\\| +5 \\|.*Rows = 3\n.*"), r.toString());
    }

    @Test
    void starttable() throws Exception {
        start("0");
        create(false, "A", "B");
        // With --wait, the output must show LOADING and then ENABLED even when the load delay is
        // 0, and the exit code must be 0.
        Shell.Result w = Shell.run(null, "-u", uri, "starttable", "A", "--wait", "5");
        assertTrue(w.out.contains("Current Status: LOADING A\n")
                && w.out.contains("Current Status: ENABLED A\nTable started successfully in "), w.toString());
        assertEquals(0, w.code, w.toString());
        // The blank line after x,1 ends the rows read by publish; starting B a second time must
        // fail with an already-running error.
        Shell.Result s = Shell.run("connect " + uri + ";\nstarttable B;\nlisttables;\npublish B;\nx,1\n\nselect * from B;\nstarttable B;\nquit;\n");
        // Once started, A and B are listed with no suffix after the name.
        assertTrue(s.out.contains("   A\n") && s.out.contains("   B\n") && s.out.contains("| x | 1 |")
                && s.out.contains("Error: Table 'B' is already running."), s.toString());
    }

    @Test
    void droptable() throws Exception {
        start("0");
        create(true, "A", "B");
        // Dropping a started table with --wait must show DISABLED before the removal message, and
        // exit with code 0.
        Shell.Result w = Shell.run(null, "-u", uri, "droptable", "A", "--wait", "5");
        assertTrue(w.out.contains("Current Status: DISABLED A\n") && w.out.contains("Table removed successfully in "), w.toString());
        assertEquals(0, w.code, w.toString());
        Shell.Result l = Shell.run("connect " + uri + ";\ndroptable B;\nlisttables;\nselect * from A;\nquit;\n");
        // After both drops neither table is listed, and a select on A reports it as unknown.
        assertTrue(!l.out.contains("   A\n") && !l.out.contains("   B\n") && l.out.contains("Unknown table 'A'"), l.toString());
    }

    @Test
    void waitsTimeOut() throws Exception {
        // A load delay of 2500 ms is longer than the 1-second waits below, so both waits are
        // expected to time out.
        start("2500");
        create(false, "A");
        Shell.Result s = Shell.run(null, "-u", uri, "starttable", "A", "--wait", "1");
        assertTrue(s.out.contains("Current Status: LOADING A") && s.out.contains("Error: Table did not complete loading in "), s.toString());
        // B is started through the library, whose 5-second wait covers the 2500 ms delay; the test
        // then expects removal to take longer than droptable's 1-second wait as well.
        create(true, "B");
        Shell.Result d = Shell.run(null, "-u", uri, "droptable", "B", "--wait", "1");
        assertTrue(d.out.contains("Current Status: DISABLED B") && d.out.contains("Error: Table not removed in "), d.toString());
    }
}
