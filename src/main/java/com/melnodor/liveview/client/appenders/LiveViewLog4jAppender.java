/*
 * Forwards Log4j events as rows into a LiveView table whose URI is built from system properties
 * when the appender is constructed. There is no start hook, so the first append() opens the
 * optional debug file and launches a Reconnector thread. That thread connects, reads the table's
 * fields, chooses the columns for sequence number, timestamp, message, logger name and appender
 * name, and then sets isReady. append() publishes one tuple per event while isReady is true and
 * drops events otherwise. A publish failure clears isReady and the connection so the thread
 * reconnects, and close() stops the loop and releases the connection and the debug file.
 */
package com.melnodor.liveview.client.appenders;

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

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;

/**
 * LiveView Log4j Appender
 */
public class LiveViewLog4jAppender extends AppenderSkeleton {
    /**
     * The constructor fills this from system properties and setLVURI can override it. Its value is
     * captured when the first event starts the Reconnector, so later changes do not reach that
     * thread.
     */
    protected String lvURI = null;
    protected boolean debug = false;
    protected String debugFile = null;
    private PrintStream debugStream = null;
    private LiveViewConnection lvClient;
    private Schema tableSchema;
    private TablePublisher tablePublisher;
    private String tableName = "LVServerLog";
    private String appenderName = "Set Name in appender config";
    private String publisherName = "LiveViewLog4jAppender";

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
     * append checks this gate rather than lvClient, because the Reconnector assigns lvClient
     * before the schema, publisher and fields are ready.
     */
    private final AtomicBoolean isReady = new AtomicBoolean(false);
    /**
     * Sequence value for the index column, starting at 0 and incremented for every event that
     * reaches tuple building.
     */
    private long index = 0;

    private final static boolean sslOnly =
            Util.getBooleanSystemProperty("liveview.ssl.only", false);
    private final static int sslPort = Util.getIntSystemProperty("liveview.ssl.port", -1);

    public LiveViewLog4jAppender() {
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
     * Clearing both flags stops publishing at once and ends the thread's loop after its current
     * sleep; then the connection and the debug file are released.
     */
    @Override
    public void close() {
        this.shouldRun.set(false);
        this.isReady.set(false);
        if (this.lvClient != null) {
            this.lvClient.close();
            this.lvClient = null;
        }
        if (this.debugStream != null) {
            this.debugStream.close();
            this.debugStream = null;
        }
    }

    // required abstract methods for appender
    @Override
    public boolean requiresLayout() {
        return true;
    }

    @Override
    protected void append(LoggingEvent event) {
        if (event == null) {
            return;
        }
        // On the first event, the debug file is opened and the thread is started. This event is
        // published only if the thread is already ready, which it normally is not, so it is
        // usually dropped.
        if (this.reconnector == null) {
            if (!(Util.isEmpty(this.debugFile))) {
                try {
                    this.debugStream = new PrintStream(this.debugFile);
                } catch (FileNotFoundException e) {
                    this.debugOut(Msg.format("Couldn't open debug file: {0}", this.debugFile));
                }
            }
            this.reconnector = new Reconnector(this.lvURI);
            this.reconnector.start();
        }

        if (this.isReady.get()) {
            try {
                Tuple t = this.tableSchema.createTuple();
                if (this.indexField != null) {
                    t.setLong(this.indexField, this.index++);
                }
                if (this.tsField != null) {
                    t.setTimestamp(this.tsField, new Timestamp(new Date()));
                }
                if (this.textField != null) {
                    t.setString(this.textField, event.getRenderedMessage());
                }
                if (this.nameField != null) {
                    t.setString(this.nameField, event.getLoggerName());
                }
                if (this.appendNameField != null) {
                    t.setString(this.appendNameField, this.getAppenderName());
                }
                this.tablePublisher.publish(t);
            } catch (Throwable t) {
                this.isReady.set(false);
                this.debugOut("LiveViewLog4jAppender.append - Got exception: " + t.getMessage());
                if (this.lvClient != null) {
                    try {
                        this.lvClient.close();
                    } catch (Exception e) {
                    }
                    this.lvClient = null;
                }
            }
        } else {
            // Events that arrive before the gate opens or between reconnects appear only in debug
            // output.
            this.debugOut(Msg.format("Dropped message: {0} {1}", event.getLoggerName(), event.getRenderedMessage()));
        }

    }

    class Reconnector extends Thread {
        private final String lvURI;

        public Reconnector(String lvURI) {
            this.lvURI = lvURI;
        }

        @Override
        public void run() {
            LiveViewLog4jAppender.this.debugOut("LiveViewLog4jAppender sending data to: " + withoutCredentials(this.lvURI) + " " + tableName);
            // A pass connects only when no connection is held and then sleeps one second, so
            // close() is noticed after the sleep.
            while (LiveViewLog4jAppender.this.shouldRun.get()) {
                if (LiveViewLog4jAppender.this.lvClient == null) {
                    try {
                        // The connection is stored at once, but append ignores it until isReady is
                        // set after the field scan.
                        LiveViewLog4jAppender.this.lvClient = LiveViewConnectionFactory.getConnection(this.lvURI);
                        Table table = LiveViewLog4jAppender.this.lvClient.getTable(LiveViewLog4jAppender.this.tableName);
                        LiveViewLog4jAppender.this.tableSchema =
                                new Schema(null, table.getFields());
                        LiveViewLog4jAppender.this.tablePublisher =
                                table.getTablePublisher(LiveViewLog4jAppender.this.publisherName);
                        // The first long column becomes the index and the first timestamp column
                        // the time. A string column whose lowercased name contains loggername or
                        // appendername takes that role, and the first other string column takes
                        // the message. Once the message column is chosen, later string columns are
                        // skipped, so a LoggerName column placed after it is never used.
                        for (Schema.Field f : LiveViewLog4jAppender.this.tableSchema) {
                            if (f.getCompleteDataType().equals(CompleteDataType.forLong())) {
                                if (LiveViewLog4jAppender.this.indexField == null) {
                                    LiveViewLog4jAppender.this.indexField = f;
                                }
                            }
                            if (f.getCompleteDataType().equals(CompleteDataType.forTimestamp())) {
                                if (LiveViewLog4jAppender.this.tsField == null) {
                                    LiveViewLog4jAppender.this.tsField = f;
                                }
                            }
                            if (f.getCompleteDataType().equals(CompleteDataType.forString())) {
                                if (LiveViewLog4jAppender.this.textField == null) {
                                    if (f.getName().toLowerCase().contains("loggername")) {
                                        LiveViewLog4jAppender.this.nameField = f;
                                    } else if (f.getName().toLowerCase().contains("appendername")) {
                                        LiveViewLog4jAppender.this.appendNameField = f;
                                    } else {
                                        LiveViewLog4jAppender.this.textField = f;
                                    }
                                }
                            }
                        }
                        LiveViewLog4jAppender.this.isReady.set(true);
                        LiveViewLog4jAppender.this.debugOut("LiveViewLog4jAppender.reconnector - Connected to: " + withoutCredentials(this.lvURI));
                    } catch (Exception e) {
                        // Closing the gate before cleanup keeps append from publishing through a
                        // half-built connection.
                        LiveViewLog4jAppender.this.isReady.set(false);
                        LiveViewLog4jAppender.this.debugOut("LiveViewLog4jAppender.reconnector - got exception: " + e.getMessage());
                        LiveViewLog4jAppender.this.tsField = null;
                        LiveViewLog4jAppender.this.textField = null;
                        LiveViewLog4jAppender.this.nameField = null;
                        if (LiveViewLog4jAppender.this.lvClient != null) {
                            try {
                                // The finally clears the field even when close throws.
                                LiveViewLog4jAppender.this.lvClient.close();
                            } finally {
                                LiveViewLog4jAppender.this.lvClient = null;
                            }
                        }
                    }
                }
                Util.sleep(1000l);
            }
            // Resets the gate on exit, since a pass running during close() can set it true after
            // close() cleared it.
            LiveViewLog4jAppender.this.isReady.set(false);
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
