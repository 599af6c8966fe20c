package com.melnodor.liveview.client.cmdline;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.melnodor.liveview.Shell;
import com.melnodor.liveview.client.ConnectionConfig;
import com.melnodor.liveview.client.LiveViewConnection;
import com.melnodor.liveview.client.LiveViewConnectionFactory;
import com.melnodor.liveview.client.LiveViewException;
import com.melnodor.liveview.client.LiveViewExceptionType;
import com.melnodor.liveview.client.QueryConfig;
import com.melnodor.standin.StandInServer;

/** The shell and library against a stand-in that asks for a password, serves TLS, or compresses. */
class ShellSecureTest {
    @TempDir
    static Path tmp;
    static String keystore;
    StandInServer server;

    /** A self-signed key for localhost, made by the JDK's keytool. */
    @BeforeAll
    static void keystore() throws Exception {
        keystore = tmp.resolve("standin.p12").toString();
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
                "-alias", "standin", "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-validity", "2",
                "-keystore", keystore, "-storepass", "secret12").inheritIO().start();
        assertEquals(0, p.waitFor());
    }

    void start(String... options) throws Exception {
        List<String> args = new ArrayList<>(List.of("--port", "0", "--sb-port", "0", "--https-port", "0", "--keystore", keystore,
                "--storepass", "secret12"));
        args.addAll(List.of(options));
        server = StandInServer.start(args.toArray(new String[0]));
    }

    @AfterEach
    void stop() {
        server.close();
    }

    @Test
    void asksForUserAndPassword() throws Exception {
        start("--user", "alice:wonder");
        String uri = "lv://localhost:" + server.port();
        Shell.Result r = Shell.run("alice\nwonder\n", "-u", uri, "version");
        assertTrue(r.out.contains("Unauthorized, please try again\nEnter username for localhost:" + server.port() + ": Enter password for alice@localhost:"
                + server.port() + ": ") && r.out.contains("LiveView Server version: "), r.toString());
        Shell.Result wrong = Shell.run("alice\nwrong\n", "-u", uri, "version");
        assertTrue(wrong.out.contains("LiveViewException: Unauthorized: ") && !wrong.out.contains("LiveView Server version"), wrong.toString());
        assertEquals(1, wrong.code);
    }

    @Test
    void tlsWithTheTruststoreInTheUri() throws Exception {
        start();
        Shell.Result r = Shell.run(null, "-u", "lvs://localhost:" + server.httpsPort() + "?x509-truststore=" + keystore
                + "&x509-truststore-password=secret12", "select", "Item", "from", "Items", "where", "color = 'red'");
        assertTrue(r.out.contains("| Hat  |") && r.out.contains("Rows = 1"), r.toString());
    }

    @Test
    void compressed() throws Exception {
        start();
        Shell.Result r = Shell.run(null, "-g", "-u", "lv://localhost:" + server.port(), "select", "count(*)", "as", "n", "from", "Items");
        assertTrue(r.out.contains("| 7 |") && r.out.contains("Rows = 1"), r.toString());
    }

    @Test
    void refusedWithoutCredentialsOrTrust() throws Exception {
        start("--user", "alice:wonder");
        String uri = "lv://localhost:" + server.port();
        for (ConnectionConfig c : new ConnectionConfig[] { new ConnectionConfig().setUri(uri),
                new ConnectionConfig().setUri(uri).setUsername("alice").setPassword("wrong") }) {
            LiveViewException e = assertThrows(LiveViewException.class, () -> LiveViewConnectionFactory.getConnection(c));
            assertEquals(LiveViewExceptionType.UNAUTHORIZED.getCode(), e.getErrorCode());
        }
        LiveViewConnection alice = LiveViewConnectionFactory.getConnection("lv://alice:wonder@localhost:" + server.port());
        assertEquals("alice", alice.executeSnapshotQuery(new QueryConfig().setQueryString("select UserName from LVSessions")).next().getString("UserName"));
        alice.close();
        LiveViewException tls = assertThrows(LiveViewException.class,
                () -> LiveViewConnectionFactory.getConnection("lvs://alice:wonder@localhost:" + server.httpsPort()));
        assertTrue(tls.getMessage().contains("SSLHandshakeException"), tls.getMessage());
    }
}
