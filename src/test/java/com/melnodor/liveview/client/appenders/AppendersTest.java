package com.melnodor.liveview.client.appenders;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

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

    @BeforeEach
    void start() throws Exception {
        server = StandInServer.start("--port", "0", "--sb-port", "0");
        System.setProperty("liveview.port", String.valueOf(server.port()));
    }

    @AfterEach
    void stop() {
        System.clearProperty("liveview.port");
        server.close();
    }

    /** Logs a numbered line every 200 ms until the select on LVServerLog shows one with this logger and appender. */
    void logUntilSelected(Consumer<String> log, String logger, String appender) throws Exception {
        try (LiveViewConnection c = LiveViewConnectionFactory.getConnection("lv://localhost:" + server.port())) {
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < 50 && rows.isEmpty(); i++) {
                log.accept("line " + i);
                Thread.sleep(200);
                SnapshotResult r = c.executeSnapshotQuery(new QueryConfig().setQueryString(
                        "select LoggerName, AppenderName, Message from LVServerLog where AppenderName = '" + appender + "' and LoggerName = '" + logger + "'"));
                while (r.hasNext()) {
                    rows.add(r.next().toString(false));
                }
            }
            assertTrue(!rows.isEmpty() && rows.get(0).matches(logger + "," + appender + ",line \\d+"), rows.toString());
        }
    }

    @Test
    void logbackAppender() throws Exception {
        LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();
        JoranConfigurator jc = new JoranConfigurator();
        jc.setContext(lc);
        lc.reset();
        jc.doConfigure("examples/logback.xml");
        try {
            logUntilSelected(LoggerFactory.getLogger("demo.logback")::info, "demo.logback", "logback-LV");
        } finally {
            lc.reset();
            new ContextInitializer(lc).autoConfig();
        }
    }

    @Test
    void log4jAppender() throws Exception {
        org.apache.log4j.PropertyConfigurator.configure("examples/log4j.properties");
        try {
            logUntilSelected(org.apache.log4j.Logger.getLogger("demo.log4j")::info, "demo.log4j", "log4j-LV");
        } finally {
            org.apache.log4j.LogManager.shutdown();
            org.apache.log4j.LogManager.resetConfiguration();
        }
    }
}
