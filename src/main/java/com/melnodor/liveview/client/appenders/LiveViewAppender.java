/*
 * Forwards Logback events as rows into a LiveView table whose URI is built from system properties
 * when the appender is constructed. start() launches a Reconnector thread that tries to connect
 * about once a second. When a connection succeeds, the thread reads the table's fields and chooses
 * the columns for a sequence number, a timestamp, the message, the logger name and the appender
 * name. append() builds and publishes one tuple per event, or drops the event while no connection
 * is held. A publish failure clears the volatile lvClient so the thread reconnects, and stop()
 * clears it and tells the thread to exit.
 */
package com.melnodor.liveview.client.appenders;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.AppenderBase;

import com.melnodor.liveview.client.LiveViewConnection;
import com.melnodor.liveview.client.LiveViewConnectionFactory;
import com.melnodor.liveview.client.Table;
import com.melnodor.liveview.client.TablePublisher;
import com.melnodor.sb.CompleteDataType;
import com.melnodor.sb.Schema;
import com.melnodor.sb.Timestamp;
import com.melnodor.sb.Tuple;
import com.melnodor.sb.util.Msg;
import com.melnodor.sb.util.Util;

import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Simply drop message into a dedicated logging table.
 */
public class LiveViewAppender extends AppenderBase<ILoggingEvent> {
    /**
     * The constructor fills this from system properties and setLVURI can override it. start()
     * hands its current value to the Reconnector, so later changes do not reach a running thread.
     */
    protected String lvURI = null;
    protected boolean debug = false;
    protected String debugFile = null;
    private PrintStream debugStream = null;
    /**
     * The Reconnector sets this only after the schema, publisher and chosen fields are ready.
     * append and stop clear it, and append reads it to decide between publishing and dropping.
     */
    private volatile LiveViewConnection lvClient;
    private Schema tableSchema;
    private TablePublisher tablePublisher;
    private String tableName = "LVServerLog";
    private String appenderName = "Set Name in appender config";
    private String publisherName = "SLF4JAppender";

    private final static boolean sslOnly =
            Util.getBooleanSystemProperty("liveview.ssl.only", false);
    private final static int sslPort = Util.getIntSystemProperty("liveview.ssl.port", -1);

    /**
     * Columns chosen by the Reconnector from the table's fields; a null entry is left unset in
     * every tuple.
     */
    private Schema.Field indexField = null;
    private Schema.Field tsField = null;
    private Schema.Field textField = null;
    private Schema.Field nameField = null;
    private Schema.Field appendNameField = null;
    private Reconnector reconnector = null;
    private final AtomicBoolean shouldRun = new AtomicBoolean(true);
    /**
     * Sequence value for the index column, starting at 0; it is incremented for every event that
     * reaches tuple building, including events whose publish then fails.
     */
    private long index = 0;

    public LiveViewAppender() {
        super();
        lvClient = null;
        tableSchema = null;

        String portString = Util.getSystemProperty("liveview.port", "10080");

        int port = LiveViewConnectionFactory.DEFAULT_SERVER_PORT;
        if (!("-1".equals(portString))) {
            port = Integer.parseInt(portString);
        }
        String protocol = sslOnly ? "lvs" : "lv";
        String host = Util.getSystemProperty("liveview.alert.lv.uri",
                                             "localhost");

        portString = sslOnly ? (sslPort > -1 ? ":" + sslPort : "") :
                     (port > -1 ? ":" + port : "");

        String username = Util.getSystemProperty("liveview.internal.username");
        String password = Util.getSystemProperty("liveview.internal.password");
        String credentials = "";

        if (!Util.isEmpty(username) && !Util.isEmpty(password)) {
            credentials = String.format("%s:%s@", (username == null? "" : username), (password == null? "" : password));
        }

        lvURI = String.format("%s://%s%s%s", protocol, credentials, host, portString);
    }

    public String getLVURI() {
        return lvURI;
    }

    public void setLVURI(String uri) {
        if (uri != null) {
            this.lvURI = uri;
        }
    }

    public String getTableName() {
        return this.tableName;
    }

    public void setTableName(String v) {
        this.tableName = v;
    }

    public String getAppenderName() {
        return this.appenderName;
    }

    public void setAppenderName(String v) {
        this.appenderName = v;
    }

    public String getLVPublisherName() {
        return this.publisherName;
    }

    public void setLVPublisherName(String v) {
        this.publisherName = v;
    }

    /**
     * Is debug output enabled
     * 
     * @return boolean
     */
    public boolean getDebug() {
        return this.debug;
    }

    /**
     * Should we log to stdout or the specified debug file
     * 
     * @param v - boolean
     */
    public void setDebug(boolean v) {
        this.debug = v;
    }

    public String getDebugFile() {
        return this.debugFile;
    }

    public void setDebugFile(String f) {
        this.debugFile = f;
    }

    /**
     * Opens the optional debug file before starting the thread so the thread's first message can
     * go there; if the file can't be opened, output stays on stdout. Configuration setters must
     * run before this.
     */
    @Override
    public void start() {
        if (!(Util.isEmpty(this.debugFile))) {
            try {
                debugStream = new PrintStream(debugFile);
            } catch (FileNotFoundException e) {
                this.debugOut(Msg.format("Couldn't open debug file: {0}", this.debugFile));
            }
        }
        // Re-arms the flag so that start() after stop() gets a running loop again.
        this.shouldRun.set(true);
        this.reconnector = new Reconnector(this.lvURI);
        this.reconnector.start();
        super.start();
    }

    // required abstract methods for appender
    @Override
    protected void append(ILoggingEvent event) {
        if (event == null) {
            return;
        }

        if (lvClient != null) {
            try {
                Tuple t = this.tableSchema.createTuple();
                if (this.indexField != null) {
                    t.setLong(this.indexField, this.index++);
                }
                if (this.tsField != null) {
                    t.setTimestamp(this.tsField, new Timestamp(new Date()));
                }
                if (this.textField != null) {
                    t.setString(this.textField, event.getFormattedMessage());
                }
                if (this.nameField != null) {
                    t.setString(this.nameField, event.getLoggerName());
                }
                if (this.appendNameField != null) {
                    t.setString(this.appendNameField, this.getAppenderName());
                }
                tablePublisher.publish(t);
            } catch (Exception e) {
                this.debugOut("LiveViewAppender.append - Got exception: " + e.getMessage());
                try {
                    lvClient.close();
                } catch (Exception e1) {
                }
                lvClient = null;
            }
        } else {
            // Events that arrive before the first connection or between reconnects appear only in
            // debug output.
            this.debugOut(Msg.format("Dropped message: {0} {1}", event.getLoggerName(), event.getFormattedMessage()));
        }

    }

    /**
     * Marks the appender not started so Logback stops calling append, then releases the connection
     * and the debug file.
     */
    public void stop() {
        if (!isStarted()) {
            return;
        }
        // The reconnector sees this only after its current sleep, so it can make one more pass;
        // a connection it opens in that pass is closed again.
        this.shouldRun.set(false);
        this.started = false;

        // Clears the field before closing, so any later append sees null rather than a closing
        // connection.
        LiveViewConnection connection = this.lvClient;
        this.lvClient = null;
        Util.close(connection);

        if (this.debugStream != null) {
            this.debugStream.close();
            this.debugStream = null;
        }
    }

    class Reconnector extends Thread {
        private final String lvURI;

        public Reconnector(String lvURI) {
            this.lvURI = lvURI;
        }

        @Override
        public void run() {
            debugOut("LiveViewAppender sending data to: " + withoutCredentials(this.lvURI) + " " + tableName);
            // A pass connects only when no connection is held and then sleeps one second, so
            // shutdown is noticed after the sleep.
            while (shouldRun.get()) {
                if (lvClient == null) {
                    LiveViewConnection connection = null;
                    try {
                        connection = LiveViewConnectionFactory.getConnection(this.lvURI);
                        Table table = connection.getTable(LiveViewAppender.this.tableName);
                        LiveViewAppender.this.tableSchema =
                                new Schema(null, table.getFields());
                        LiveViewAppender.this.tablePublisher =
                                table.getTablePublisher(LiveViewAppender.this.publisherName);
                        // The first long column becomes the index and the first timestamp column
                        // the time. A string column whose lowercased name contains loggername or
                        // appendername takes that role, and the first other string column takes
                        // the message. Once the message column is chosen, later string columns are
                        // skipped, so a LoggerName column placed after it is never used.
                        for (Schema.Field f : LiveViewAppender.this.tableSchema) {
                            if (f.getCompleteDataType().equals(CompleteDataType.forLong())) {
                                if (LiveViewAppender.this.indexField == null) {
                                    LiveViewAppender.this.indexField = f;
                                }
                            }
                            if (f.getCompleteDataType().equals(CompleteDataType.forTimestamp())) {
                                if (LiveViewAppender.this.tsField == null) {
                                    LiveViewAppender.this.tsField = f;
                                }
                            }
                            if (f.getCompleteDataType().equals(CompleteDataType.forString())) {
                                if (LiveViewAppender.this.textField == null) {
                                    if (f.getName().toLowerCase().contains("loggername")) {
                                        LiveViewAppender.this.nameField = f;
                                    } else if (f.getName().toLowerCase().contains("appendername")) {
                                        LiveViewAppender.this.appendNameField = f;
                                    } else {
                                        LiveViewAppender.this.textField = f;
                                    }
                                }
                            }
                        }
                        // Set last, so append sees the connection only with schema, publisher and fields ready.
                        lvClient = connection;
                        if (!shouldRun.get()) {
                            lvClient = null;
                            Util.close(connection);
                            break;
                        }
                        debugOut("LiveViewAppender.reconnector - Connected to: " + withoutCredentials(this.lvURI));
                    } catch (Exception e) {
                        debugOut("LiveViewAppender.reconnector - got exception: " + e.getMessage());
                        LiveViewAppender.this.tsField = null;
                        LiveViewAppender.this.textField = null;
                        LiveViewAppender.this.nameField = null;
                        if (connection != null) {
                            try {
                                connection.close();
                            } catch (Exception e1) {
                            }
                            lvClient = null;
                        }
                    }
                }
                Util.sleep(1000l);
            }
        }
    }

    // strips the user:password@ part so it never reaches the debug output
    private static String withoutCredentials(String uri) {
        return uri == null ? null : uri.replaceFirst("(?<=//)[^/@]*@", "");
    }

    /**
     * Does nothing unless debug is set; otherwise it prefixes the current timestamp and writes to
     * the debug file if one is open, else to stdout.
     */
    private void debugOut(String l) {
        if (this.debug) {
            String tsL = Msg.format("{0} {1}", new Timestamp(new Date()), l);
            if (this.debugStream != null) {
                this.debugStream.println(tsL);
            } else {
                System.out.println(tsL);
            }
        }
    }

}
