/*
 * Exercises the Shell's metadata export and import, sendtuple, reliable publish and pubstatus
 * commands against a new StandInServer for each test. It judges them by printed output, exit
 * codes, written files, the server's own table state and, for sendtuple, what the server prints to
 * System.out. start reserves a free port for the sb listener before starting the server, so that
 * sendtuple's --sburi can name that port. server.table(...) gives direct access to the server's
 * tables, so imports and publishes can be checked on the server side rather than only through the
 * shell.
 */
package com.melnodor.liveview.client.cmdline;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.melnodor.liveview.Shell;
import com.melnodor.standin.StandInServer;

/** The shell's metadata export/import, sendtuple, reliable publish and pubstatus commands against a stand-in. */
class ShellUtilityTest {
    StandInServer server;
    String uri;
    int sbPort;
    @TempDir
    Path dir;

    @BeforeEach
    void start() throws Exception {
        // A ServerSocket on port 0 obtains a free port from the system and is closed at once,
        // which leaves the port for the server to bind.
        try (ServerSocket s = new ServerSocket(0)) {
            sbPort = s.getLocalPort();
        }
        server = StandInServer.start("--port", "0", "--sb-port", String.valueOf(sbPort));
        uri = "lv://localhost:" + server.port();
    }

    @AfterEach
    void stop() {
        server.close();
    }

    @Test
    void exportmetadata() throws Exception {
        // Without --file the JSON goes to the shell's output, with tables listed by name and
        // indices.
        Shell.Result out = Shell.run(null, "-u", uri, "exportmetadata");
        assertTrue(out.out.contains("\"name\":\"Items\"") && out.out.contains("\"indices\":\"Item\""), out.toString());
        String f = dir.resolve("meta.json").toString();
        // --resources tables limits the export to tables; the Items schema must appear with its
        // four fields in order.
        Shell.run(null, "-u", uri, "exportmetadata", "--file", f, "--resources", "tables");
        assertTrue(Files.readString(Path.of(f)).contains("\"schema\":\"(Item string, category string, color string, quantityRemaining int)\""));
        // With --compress the output is gzipped and .gz is appended to the given name, so the file
        // name meta becomes meta.gz.
        Shell.run(null, "-u", uri, "exportmetadata", "--compress", "--file", dir.resolve("meta").toString());
        try (GZIPInputStream in = new GZIPInputStream(new FileInputStream(dir.resolve("meta.gz").toFile()))) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"name\":\"ParentOrders\""));
        }
    }

    @Test
    void importmetadata() throws Exception {
        // An import document holds a tables array whose entries carry name, schema, indices and
        // the two descriptions.
        String trades = "{\"tables\":[{\"name\":\"Trades\",\"schema\":\"(id long, sym string)\",\"indices\":\"id;sym\","
                + "\"description\":\"Booked trades\",\"shortDescription\":\"trades\"}]}";
        Shell.Result r = Shell.run(null, "-u", uri, "importmetadata", "--data", trades);
        // A table that does not yet exist is imported and named in the imported list.
        assertTrue(r.out.contains(" tables --> STATUS='success' DETAILS='imported: [Trades], skipped: []'"), r.toString());
        assertEquals("id;sym", server.table("Trades").indices);
        // The import also adds a row to the LVTables system table that holds the name and both
        // descriptions.
        assertTrue(server.table("LVTables").rows().stream().anyMatch(x -> Arrays.asList(x.v).containsAll(List.of("Trades", "trades", "Booked trades"))));
        // The file version adds a qty field, so the result of each policy shows in the field
        // count: skip and abort leave 2 fields, and overwriting gives 3.
        Path f = Files.writeString(dir.resolve("t.json"), trades.replace("sym string", "sym string, qty int"));
        r = Shell.run(null, "-u", uri, "importmetadata", "--file", f.toString(), "--policy", "skip");
        assertTrue(r.out.contains("STATUS='success' DETAILS='imported: [], skipped: [Trades]'"), r.toString());
        r = Shell.run(null, "-u", uri, "importmetadata", "--file", f.toString(), "--policy", "abort", "--resources", "tables");
        // With abort the whole import is refused while Trades exists; the field count staying at 2
        // shows that nothing changed.
        assertTrue(r.out.contains("STATUS='abort' DETAILS='Nothing imported: tables 'Trades' already exist'"), r.toString());
        assertEquals(2, server.table("Trades").schema.getFieldCount());
        // With no --policy the existing table is overwritten, as the (overwritten) mark and the 3
        // fields show.
        r = Shell.run(null, "-u", uri, "importmetadata", "--file", f.toString());
        assertTrue(r.out.contains("STATUS='success' DETAILS='imported: [Trades (overwritten)], skipped: []'"), r.toString());
        assertEquals(3, server.table("Trades").schema.getFieldCount());
    }

    @Test
    void sendtuple() throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream old = System.out;
        // System.out is replaced by a buffer because the server, which runs in this JVM, prints
        // received tuples there; the finally block restores the old stream even if a run throws.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            // The CSV form fills the Orders fields in schema order: symbol, quantity, price and
            // time.
            Shell.Result csv = Shell.run(null, "-u", uri, "sendtuple", "Orders", "IBM,100,142.5,2024-01-02 09:30:00.000+0000");
            // -j sends JSON, here with only two of the fields, and --sburi sends it to the sb
            // listener, whose printout carries its own prefix.
            Shell.Result json = Shell.run(null, "-u", uri, "-j", "sendtuple", "Orders", "--sburi", "sb://localhost:" + sbPort,
                    "{\"Symbol\":\"MSFT\",\"Quantity\":5}");
            assertEquals(0, csv.code + json.code, csv + "\n" + json);
        } finally {
            System.setOut(old);
        }
        // The expected text has the CSV tuple's printout followed directly by the JSON one, so
        // both the order of the two sends and the JSON rendering of the fields matter.
        assertTrue(printed.toString(StandardCharsets.UTF_8).contains("tuple on Orders: {\"Symbol\":\"IBM\",\"Quantity\":100,\"Price\":142.5,"
                + "\"Time\":\"2024-01-02 09:30:00.000+0000\"}\nsb stand-in: tuple on Orders: {\"Symbol\":\"MSFT\",\"Quantity\":5,"), printed.toString());
        // An unknown stream name is reported in the shell output instead of being thrown.
        Shell.Result unknown = Shell.run(null, "-u", uri, "sendtuple", "Nope", "a,b");
        assertTrue(unknown.out.contains("SendTuple could not find the container or the input stream 'Nope.'"), unknown.toString());
    }

    @Test
    void publishReliableThenPubstatus() throws Exception {
        // With -r and -n feed, each input row starts with a sequence number, and the echoed header
        // names it SequenceNumber ahead of the four Items fields.
        Shell.Result p = Shell.run("1,Drill,tools,red,3\n2,Nail,tools,grey,500\n", "-u", uri, "publish", "Items", "-r", "-n", "feed");
        assertTrue(p.out.contains("SequenceNumber,Item,category,color,quantityRemaining"), p.toString());
        Shell.Result s = Shell.run(null, "-u", uri, "pubstatus", "feed", "Items");
        // After the two rows, both the last published and the last persisted sequence numbers are
        // 2; the expected text includes the space before the newline.
        assertTrue(s.out.contains("Last PublishedSN: 2 \nLast PersistedSN: 2"), s.toString());
        // A second publish under the same publisher name that reuses sequence number 2 must be
        // refused, because numbers must strictly increase.
        Shell.Result again = Shell.run("2,Glue,tools,white,1\n", "-u", uri, "publish", "Items", "-r", "-n", "feed", "-f", "0");
        assertTrue(again.out.contains("Error: Got exception from publish: Only increasing sequence numbers are supported, "
                + "'2' cannot be published after '2'"), again.toString());
        // The refused row, Glue, must not reach the Items table.
        assertNull(server.table("Items").rows().stream().filter(r -> r.v[0].equals("Glue")).findAny().orElse(null));
    }
}
