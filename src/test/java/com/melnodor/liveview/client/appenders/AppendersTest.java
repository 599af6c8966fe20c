/*
 * Configures logback and log4j from the example files, logs steadily for three seconds, then
 * queries LVServerLog for the lines stored by that logger and appender. start publishes the server
 * port as the liveview.port system property before any appender is configured, and stop clears it.
 * Each test restores its logging framework in finally so later tests log as before.
 */
package com.melnodor.liveview.client.appenders;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

import com.melnodor.liveview.client.LiveViewConnection;
import com.melnodor.liveview.client.LiveViewConnectionFactory;
import com.melnodor.liveview.client.QueryConfig;
import com.melnodor.liveview.client.SnapshotResult;
import com.melnodor.standin.StandInServer;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.joran.JoranConfigurator;
import ch.qos.logback.classic.util.ContextInitializer;

/** The logback and log4j appenders, configured with the README's example files, publish into LVServerLog. */
class AppendersTest {
    StandInServer server;
    LiveViewConnection c;

    @BeforeEach
    void start() throws Exception {
        server = StandInServer.start("--port", "0", "--sb-port", "0");
        // Set before the appenders are configured, and cleared in stop so it doesn't leak into
        // other tests.
        System.setProperty("liveview.port", String.valueOf(server.port()));
        c = LiveViewConnectionFactory.getConnection("lv://localhost:" + server.port());
    }

    @AfterEach
    void stop() throws Exception {
        c.close();
        System.clearProperty("liveview.port");
        server.close();
    }

    /**
     * Logs a numbered line every 3 ms for three seconds from the start, as a busy application does.
     * The appender must keep its first connection, so a line from the first second is stored.
     */
    void logSteadily(Consumer<String> log, String logger, String appender) throws Exception {
        long start = System.currentTimeMillis();
        int firstSecond = 0;
        // i counts every line, and firstSecond ends as the index of the last line logged within
        // the first second.
        for (int i = 0; System.currentTimeMillis() - start < 3000; i++) {
            log.accept("line " + i);
            if (System.currentTimeMillis() - start < 1000) {
                firstSecond = i;
            }
            Thread.sleep(3);
        }
        // The extra second gives the appender time to deliver buffered lines before the query
        // runs.
        Thread.sleep(1000);
        SnapshotResult r = c.executeSnapshotQuery(new QueryConfig().setQueryString(
                "select LoggerName, AppenderName, Message from LVServerLog where AppenderName = '" + appender + "' and LoggerName = '" + logger + "'"));
        assertTrue(r.hasNext(), "no line stored");
        Matcher m = Pattern.compile(logger + "," + appender + ",line (\\d+)").matcher(r.next().toString(false));
        assertTrue(m.matches() && Integer.parseInt(m.group(1)) < firstSecond, m.toString());
    }

    @Test
    void logbackAppender() throws Exception {
        LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();
        JoranConfigurator jc = new JoranConfigurator();
        jc.setContext(lc);
        // reset drops the current configuration, so only the example file's appenders are active.
        lc.reset();
        jc.doConfigure("examples/logback.xml");
        try {
            logSteadily(LoggerFactory.getLogger("demo.logback")::info, "demo.logback", "logback-LV");
        } finally {
            // reset then autoConfig puts logback back to its default setup.
            lc.reset();
            new ContextInitializer(lc).autoConfig();
        }
    }

    @Test
    void log4jAppender() throws Exception {
        org.apache.log4j.PropertyConfigurator.configure("examples/log4j.properties");
        try {
            logSteadily(org.apache.log4j.Logger.getLogger("demo.log4j")::info, "demo.log4j", "log4j-LV");
        } finally {
            // shutdown closes the appenders, then resetConfiguration removes them.
            org.apache.log4j.LogManager.shutdown();
            org.apache.log4j.LogManager.resetConfiguration();
        }
    }
}
