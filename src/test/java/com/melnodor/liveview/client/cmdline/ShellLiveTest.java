package com.melnodor.liveview.client.cmdline;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.melnodor.liveview.Shell;
import com.melnodor.sb.Timestamp;
import com.melnodor.standin.StandInServer;

/** The shell's live and continuous queries, publishing and deletes against a stand-in. */
class ShellLiveTest {
    StandInServer server;
    String uri;

    @BeforeEach
    void start() throws Exception {
        server = StandInServer.start("--port", "0", "--sb-port", "0");
        uri = "lv://localhost:" + server.port();
    }

    @AfterEach
    void stop() {
        server.close();
    }

    /** The rows of a stand-in table as CSV lines. */
    List<String> rows(String table) {
        synchronized (server) {
            return server.table(table).rows().stream().map(r -> Arrays.asList(r.v).toString()).collect(Collectors.toList());
        }
    }

    @Test
    void liveListenPrintLivestatClose() throws Exception {
        Shell.Result r = Shell.run("connect " + uri + ";\nlive select * from Items where color = 'blue';\n"
                + "publish Items;\nNail,tools,blue,100\nHammer,tools,blue,11\nWrench,tools,red,7\n\nversion;\n"
                + "listen 1;\nx\nlivestat;\nprint 1;\nclose 1;\nlivestat;\nquit;\n");
        assertTrue(r.out.contains("Live query created with id 1") && r.out.contains("1: Snapshot started...."), r.toString());
        assertTrue(r.out.contains("UpdateType: added, rowid: ") && r.out.contains("tuple: Nail,tools,blue,100"), r.toString());
        assertTrue(r.out.contains("old tuple: Hammer,tools,blue,10 \n   new tuple: Hammer,tools,blue,11"), r.toString());
        assertTrue(r.out.matches("(?s).*UpdateType: removed, rowid: \\d+, tuple: Wrench,tools,blue,7\n.*"), r.toString());
        assertTrue(r.out.contains("Query 1 - result size: 3\n") && r.out.contains("| Shirt ")
                && r.out.contains("| Nail ") && r.out.contains("Rows = 3\n"), r.toString());
        assertTrue(r.out.contains("1: Query was closed") && r.out.contains("No live queries running."), r.toString());
    }

    @Test
    void liveWithRawListener() throws Exception {
        Shell.Result r = Shell.run("connect " + uri + ";\nlive select color, sum(quantityRemaining) as total from Items group by color;\n"
                + "publish Items;\nHat,clothes,red,6\n\nversion;\nquit;\n", "-b");
        assertTrue(r.out.contains("tuple: red,5\n") && r.out.contains("updated tuple: red,6"), r.toString());
    }

    @Test
    void continuous() throws Exception {
        Shell.Result r = Shell.run("connect " + uri + ";\ncontinuous select Item, quantityRemaining from Items;\n"
                + "publish Items;\nNail,tools,blue,100\n\nversion;\nquit;\n");
        assertTrue(r.out.contains("Continuous query created with id 1") && r.out.contains("tuple: Nail,100"), r.toString());
        assertTrue(!r.out.contains("Hammer"), r.toString());
    }

    @Test
    void publishCsv() throws Exception {
        Shell.Result r = Shell.run("1,2024-05-01 10:00:00.000+0000,my.logger,cli,hello\n2,notadate,a,cli,b\nbad,line\n"
                + "3,2024-05-01 10:00:01.000+0000,null,cli,bye\n",
                "-u", uri, "publish", "LVServerLog", "--name", "p1", "--bufferSize", "2", "--flushIntervalMS", "50");
        assertTrue(r.out.contains("Index,Time,LoggerName,AppenderName,Message"), r.toString());
        assertTrue(r.out.contains("line: 2 field: Time value: notadate exception: Unparseable date: \"notadate\"")
                && r.out.contains("line: 3 Expected 5 fields, got 2 line:bad,line"), r.toString());
        assertEquals("[[1, " + Timestamp.fromString("2024-05-01 10:00:00.000+0000") + ", my.logger, cli, hello], [3, "
                + Timestamp.fromString("2024-05-01 10:00:01.000+0000") + ", null, cli, bye]]", rows("LVServerLog").toString());
        Shell.Result n = Shell.run("Rake,tools,brown,x\nRake,null,null,3\n", "-u", uri, "publish", "Items", "-f", "0");
        assertTrue(rows("Items").contains("[Rake, null, null, 3]"), n.toString());
        Shell.Result d = Shell.run("Hammer,null,null,null\n", "-u", uri, "publish", "Items", "--delete", "--flushIntervalMS", "0");
        assertTrue(rows("Items").stream().noneMatch(x -> x.startsWith("[Hammer")), d.toString());
    }

    @Test
    void publishJson() throws Exception {
        Shell.Result r = Shell.run("[\"Kiwi\",\"food\",\"green\",9]\n{\"Item\":\"Lime\",\"category\":\"food\",\"quantityRemaining\":8}\n",
                "-u", uri, "-j", "publish", "Items", "-f", "0");
        assertTrue(rows("Items").containsAll(List.of("[Kiwi, food, green, 9]", "[Lime, food, null, 8]")), r.toString());
    }

    @Test
    void clearOneAndSeveralTables() throws Exception {
        Shell.Result one = Shell.run(null, "-u", uri, "clear", "Signals");
        assertTrue(one.out.contains("Delete Begin: Signals") && one.out.contains("Delete End: Signals"), one.toString());
        assertTrue(rows("Signals").isEmpty() && !rows("Items").isEmpty());
        Shell.Result two = Shell.run(null, "-u", uri, "clear", "Items,", "ParentOrders");
        assertTrue(two.out.contains("Delete End: Items") && two.out.contains("Delete End: ParentOrders"), two.toString());
        assertTrue(rows("Items").isEmpty() && rows("ParentOrders").isEmpty());
    }

    @Test
    void deleteWhereAndDeleteFrom() throws Exception {
        Shell.Result r = Shell.run(null, "-u", uri, "delete", "Items", "where", "quantityRemaining < 6 or color = 'red'");
        assertTrue(r.out.contains("Delete End: Items"), r.toString());
        assertEquals(5, rows("Items").size());
        Shell.Result from = Shell.run(null, "-u", uri, "delete", "from", "Items", "where", "category = 'tools'");
        assertTrue(from.out.contains("Delete End"), from.toString());
        assertTrue(rows("Items").stream().noneMatch(x -> x.contains("tools")) && rows("Items").size() == 3, rows("Items").toString());
        Shell.Result all = Shell.run(null, "-u", uri, "delete", "from", "Items");
        assertTrue(rows("Items").isEmpty(), all.toString());
    }
}
