/*
 * Runs a LiveView client either as an interactive shell or as a one-shot command taken from the
 * program arguments. main parses the leading flags into static fields, builds the shell and lets
 * init register every concrete nested command class by reflection, then either runs one command
 * and exits with its status or loops in start reading semicolon-terminated commands. process
 * matches the first word of each command against command names and aliases, handles help requests,
 * refuses connection-bound commands until connect has succeeded, and then dispatches. All commands
 * share one server connection, the connected flag, the queries map of running queries keyed by
 * shell-assigned short ids, and currentLiveQuery, which selects the one live query whose events
 * are printed.
 */
package com.melnodor.liveview.client.cmdline;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.melnodor.liveview.client.AbstractQueryEvent;
import com.melnodor.liveview.client.AbstractQueryListener;
import com.melnodor.liveview.client.BeginAggMarkEvent;
import com.melnodor.liveview.client.BeginDeleteEvent;
import com.melnodor.liveview.client.BeginSnapshotEvent;
import com.melnodor.liveview.client.ConnectionConfig;
import com.melnodor.liveview.client.DataStatus;
import com.melnodor.liveview.client.EndAggMarkEvent;
import com.melnodor.liveview.client.EndDeleteEvent;
import com.melnodor.liveview.client.EndSnapshotEvent;
import com.melnodor.liveview.client.LiveResult;
import com.melnodor.liveview.client.LiveViewClientCapability;
import com.melnodor.liveview.client.LiveViewConnection;
import com.melnodor.liveview.client.LiveViewConnectionControl;
import com.melnodor.liveview.client.LiveViewConnectionFactory;
import com.melnodor.liveview.client.LiveViewException;
import com.melnodor.liveview.client.LiveViewExceptionType;
import com.melnodor.liveview.client.LiveViewQueryType;
import com.melnodor.liveview.client.LiveViewServerCapability;
import com.melnodor.liveview.client.MultiConnectionConfig;
import com.melnodor.liveview.client.MultiConnectionListener;
import com.melnodor.liveview.client.ProgressMonitor;
import com.melnodor.liveview.client.PublisherStatus;
import com.melnodor.liveview.client.Query;
import com.melnodor.liveview.client.QueryClosedEvent;
import com.melnodor.liveview.client.QueryConfig;
import com.melnodor.liveview.client.QueryExceptionEvent;
import com.melnodor.liveview.client.QueryListener;
import com.melnodor.liveview.client.SemanticInterpretation;
import com.melnodor.liveview.client.SendTupleInfo;
import com.melnodor.liveview.client.SnapshotQueryListener;
import com.melnodor.liveview.client.SnapshotResult;
import com.melnodor.liveview.client.Table;
import com.melnodor.liveview.client.TablePublisher;
import com.melnodor.liveview.client.TupleAddedEvent;
import com.melnodor.liveview.client.TupleRemovedEvent;
import com.melnodor.liveview.client.TupleUpdatedEvent;
import com.melnodor.liveview.client.alert.AlertManager;
import com.melnodor.liveview.client.alert.AlertRule;
import com.melnodor.liveview.client.alert.AlertRuleAction;
import com.melnodor.liveview.client.alert.ExecuteJavaAction;
import com.melnodor.liveview.client.alert.ExecuteOSCommandAction;
import com.melnodor.liveview.client.alert.InvokeHTTPAction;
import com.melnodor.liveview.client.alert.IssueDeleteQueryAction;
import com.melnodor.liveview.client.alert.LVPublishAlertAction;
import com.melnodor.liveview.client.alert.PublishAlertAction;
import com.melnodor.liveview.client.alert.SendEmailAction;
import com.melnodor.liveview.client.alert.SendTupleAction;
import com.melnodor.liveview.client.dynamictables.TableConfig;
import com.melnodor.liveview.client.dynamictables.internal.TableConfigImpl;
import com.melnodor.liveview.client.internal.Util;
import com.melnodor.liveview.client.internal.cmdline.LiveViewReport;
import com.melnodor.liveview.client.internal.cmdline.Page;
import com.melnodor.liveview.client.internal.ws.AbstractLiveViewWebServiceConnection;
import com.melnodor.liveview.client.internal.ws.TableAdminManagerImpl;
import org.apache.tools.ant.types.Commandline;
import com.melnodor.liveview.client.serverdatautility.ServerUtilityDataProvider;
import com.melnodor.liveview.internal.protocol.jaxb.LiveViewConnectionInfo;
import com.melnodor.liveview.internal.protocol.jaxb.QueryType;
import com.melnodor.liveview.internal.protocol.jaxb.VersionType;
import com.melnodor.liveview.util.EnumUtil;
import org.apache.commons.io.IOUtils;
import com.melnodor.sb.CompleteDataType;
import com.melnodor.sb.Schema;
import com.melnodor.sb.Timestamp;
import com.melnodor.sb.Tuple;
import com.melnodor.sb.TupleException;
import com.melnodor.sb.TupleJSONUtil;
import com.melnodor.sb.client.StreamBaseAdminClient;
import com.melnodor.sb.client.StreamBaseURI;
import com.melnodor.sb.util.CSV;
import com.melnodor.sb.util.Msg;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
   Basic commandline parser and client.
 */
public final class LVCommandShell {

    /**
     * Prepended to any URI typed without "://" in both the single and the multi-server connect
     * paths, and used to form DEFAULT_URI.
     */
    private static final String LIVEVIEW_PROTOCOL = "lv://";
    private static final String DEFAULT_HOST = Util.getHostName();
    /**
     * Read only when credentials are prompted for and the URI carries no port, so that the retried
     * URL still names a port.
     */
    private static final String DEFAULT_PORT = "10080";
    /**
     * Host only, with no port and no query, so connecting with it leaves the port choice to the
     * connection layer.
     */
    private static final String DEFAULT_URI = LIVEVIEW_PROTOCOL + DEFAULT_HOST;
    /**
     * When nonzero, a live query started from the command line sleeps this many seconds and then
     * returns; the default 0 makes it wait for Enter instead.
     */
    private static final int runSeconds = com.melnodor.sb.util.Util.getIntSystemProperty("liveview.commandline.runseconds", 0);
    /**
     * Not final because main overwrites it with the value after --no-check-certificate; a nonempty
     * value makes every connect run the date check before any connection is attempted.
     */
    private static String ignoreTLSValidationQuiz = com.melnodor.sb.util.Util.getSystemProperty("liveview.commandline.tls.ignore.validation.datequiz","");
    /**
     * SimpleDateFormat pattern that publish and sendtuple use to turn CSV text into timestamp
     * field values; all other field types are set from their text directly.
     */
    private static final String DateFormat = com.melnodor.sb.util.Util.getSystemProperty("liveview.commandline.dateformat", "yyyy-MM-dd HH:mm:ss.SSSZ");
    /**
     * Waiting means the loop reads commands; Listening means it only reads lines that switch or
     * stop the printed live query, until the user enters X.
     */
    private enum State {
        Waiting, Listening
    }

    private State state = State.Waiting;
    /**
     * Running live, continuous and status-tracking queries keyed by their shell id; entries leave
     * through close, a queryClosed callback or the end of a droptable/starttable wait, and connect
     * clears the whole map.
     */
    private final Map<Short, QueryHolder> queries = new HashMap<Short, QueryHolder>();
    /**
     * TreeMap so help lists commands alphabetically and process tries them in name order; keyed by
     * name only, since aliases are matched inside handles.
     */
    private final Map<String, AbstractCommand> commands = new TreeMap<String, AbstractCommand>();
    private LiveViewConnection server;
    /**
     * Static because main fills it from -u or -p before the shell exists; start reuses it when the
     * user types a bare connect.
     */
    private static String uriStr = null;
    private static Integer port = null;
    /**
     * Next id handed to live, continuous and waiting droptable/starttable queries; post-increment
     * means the first query gets 1, and as a short it wraps to negative after 32767.
     */
    private short queryId = 1;
    /**
     * Id of the query whose row events are printed; 0 matches no query because ids start at 1. Set
     * on query creation, by listen and by numbers typed while listening, and reset to 0 when
     * listening stops; atomic so listener callbacks read the latest value.
     */
    private AtomicInteger currentLiveQuery = new AtomicInteger(0);
    /**
     * Cleared at the start of connect and set only after it succeeds, so a failed connect leaves
     * the shell refusing connection-bound commands.
     */
    private boolean connected = false;
    /**
     * True when main received a command in its arguments; it suppresses blank lines and banners,
     * makes closed queries exit the process, and blocks commands whose cmdLineOk is false.
     */
    private boolean cmdLine = false;
    private final static Logger logger = LoggerFactory.getLogger(LVCommandShell.class);

    /**
     * Set by -T: select, live and continuous then report row and byte rates instead of printing
     * rows.
     */
    private static boolean perfTiming = false;
    /**
     * Set by -c; select prints a CSV header and rows, and alert listings switch to comma-separated
     * formats.
     */
    private static boolean csvMode = false;
    /**
     * Set by -t; adds a client-side timestamp to each printed row or event.
     */
    private static boolean timeStamp = false;
    /**
     * Set by -j; rows are printed as JSON, and publish and sendtuple read their input as JSON
     * instead of CSV.
     */
    private static boolean JSONMode = false;
    /**
     * Set by -g and applied to every ConnectionConfig built by connect.
     */
    private static boolean compress = false;
    /**
     * "LIVERESULT" wraps live-query listeners in a LiveResult so print and livestat can read the
     * stored rows; -b changes it to "BASIC".
     */
    private static String listenerType = "LIVERESULT";
    /**
     * Comma-separated capability names from -C, parsed into an EnumSet each time a connection
     * config is built; null leaves the config's capabilities untouched.
     */
    private static String clientCapabilities = null;

    /**
     * Null when a console is attached, in which case all input goes through System.console(),
     * which also allows hidden password entry; otherwise stdin is read line by line. Every input
     * site branches on this null check.
     */
    private final BufferedReader reader;


    private String defaultPrompt = "LV> ";
    private String prompt = defaultPrompt;

    /**
     * Chooses the input source once; a redirected or piped stdin has no console and therefore gets
     * the buffered reader.
     */
    public LVCommandShell() {
        if (System.console() == null) {
            reader= new BufferedReader(
                new InputStreamReader(System.in));
        } else {
            reader = null;
        }
    }

    /**
     * Registers every non-abstract nested class that extends AbstractCommand. Inner-class
     * constructors take the enclosing shell as their hidden first parameter, so
     * getConstructor(LVCommandShell.class) finds each command's public no-argument constructor; a
     * command without a public constructor makes init throw, and two commands with the same name
     * leave only the later one in the map.
     */
    private void init() throws Exception {
        for (Class<?> c : LVCommandShell.class.getDeclaredClasses()) {
            if (AbstractCommand.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers())) {
                add((AbstractCommand)c.getConstructor(LVCommandShell.class).newInstance(this));
            }
        }
    }

    /**
     * Keys by name(), so a later command with an equal name replaces the earlier one.
     */
    private void add(AbstractCommand cmd) {
        commands.put(cmd.name(), cmd);
    }

    /**
     * Input loop of the Listening state. Returns on X in any case; a line that parses as a short
     * becomes the printed query id, so typing another id switches the output; any other text is
     * ignored, and end of input exits the process with status 1.
     */
    private void readX() {
        String line = null;
        while(true) {

            if (reader == null) {
                line = System.console().readLine();
            } else {
                try {
                    line = reader.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                    System.exit(1);
                }
            }
            if (line == null) {
                System.exit(1);
                continue;
            }

            line = line.trim();

            if (line.equalsIgnoreCase("X")) {
                return;
            }

            // Any parse failure is swallowed on purpose, so stray text while listening changes
            // nothing.
            try {
                short s=Short.parseShort(line);
                currentLiveQuery.set(s);
            } catch (Throwable t) {
            }
        }
    }

    private String getPrompt() {
        return prompt;
    }

    /**
     * Collects input lines until one ends with ";". Each trimmed line is appended after a space,
     * the first prompt is the shell prompt and later ones are "> ", and the result drops the final
     * semicolon and trims. Example: "select *" then "from t;" gives "select * from t". A semicolon
     * inside a line does not end the command.
     */
    private String readCommand() {
        String line = null;
        boolean first = true;
        StringBuilder sb=new StringBuilder();

        while (true) {
            if (reader == null) {
                line = System.console().readLine("%s", first ? getPrompt() : "> ");
                first = false;
            } else {
                System.out.print((first ? getPrompt() : "> "));
                first = false;
                try {
                    line = reader.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                    System.exit(1);
                }
            }

            // End of input ends the process, so piped scripts stop when their input runs out.
            if (line == null) {
                System.exit(1);
                continue;
            }

            line = line.trim();
            sb.append(" "+line);
            if (line.endsWith(";")) {
                // Removes the last character of the buffer, which is the terminating semicolon
                // because the trimmed line ended with it.
                return sb.toString().substring(0,sb.length()-1).trim();
            }
        }
    }

    public static void newline() {
        System.out.println();
    }

    public static void printLine(String v) {
        System.out.println(v);
    }

    public static void printError(String v) {
        printLine("Error: "+v);
    }

    public static void printWithoutNewline(String v) {
        System.out.print(v);
    }

    /**
     * Main interactive loop; it never returns normally, and commands leave it only through
     * System.exit. Any exception puts the state back to Waiting and prints its message, with a
     * stack trace only for non-LiveView exceptions.
     */
    public void start() throws Exception {

        while (true) {
            try {
                switch (state) {
                    case Waiting:
                        String command = readCommand();
                        Arguments argp = new Arguments(command);
                        // A bare connect reuses the URI given by -u or -p; connect with its own
                        // arguments is passed through unchanged.
                        if (command.trim().equalsIgnoreCase("connect")
                                && uriStr != null
                                && !uriStr.isEmpty()) {
                            argp = Arguments.build("connect", uriStr);
                        }
                        process(argp);
                        break;
                    case Listening:
                        readX();
                        System.out.println("Stopped listening to " + currentLiveQuery.getAndSet(0));
                        state = State.Waiting;
                        break;
                }
            } catch (LiveViewException e) {
                state = State.Waiting;
                System.out.println();
                System.out.println();
                System.out.println(e.getLocalizedMessage());
            } catch (Exception e) {
                state = State.Waiting;
                System.out.println();
                System.out.println();
                System.out.println(e.getLocalizedMessage());
                e.printStackTrace();
            }
        }
    }

    /** Processes a command. */
    private int process(Arguments cmd) throws Exception {

        if (!cmdLine) {
            System.out.println();
        }

        // The first command whose name or alias matches wins; ignoreCmdLine is true because main
        // already checked command-line support with handles before calling here.
        for (AbstractCommand c : commands.values()) {
            if (c.handles(cmd, true)) {
                // "<command> help" or "<command> --help" prints that command's usage instead of
                // running it.
                if (c.getToken(cmd, 1).equalsIgnoreCase("help") ||
                        c.getToken(cmd, 1).equalsIgnoreCase("--help")) {
                    c.help();
                    return -1;
                } else if (cmd.getLine().toLowerCase().startsWith("help ") ||
                        cmd.getLine().toLowerCase().startsWith("--help ")) {
                    new HelpCommand().process(cmd);
                    return -1;
                } else {
                    int status;

                    // Connection gate for commands built with requiresConnect; the command itself
                    // never runs while connected is false.
                    if (c.requiresConnect() && !connected) {
                        printError("Not connected.");
                        status = -1;
                    } else {
                        status = c.process(cmd);
                    }

                    if (!cmdLine) {
                        System.out.println();
                    }
                    return status;
                }
            }
        }
        System.out.println("Unknown command: " + cmd.getLine());
        System.out.println();
        return -1;
    }

    /**
     * Holds a command as both its token array and its text. Built from a line, the tokens come
     * from Ant's Commandline.translateCommandline, which honours single and double quotes, so
     * addalertrule --name "My rule" yields the tokens addalertrule, --name and My rule; built from
     * an array, the line is the tokens joined by single spaces.
     */
    private final static class Arguments {
        private String[] argv;
        private String line;

        public Arguments(String[] argv) {
            this.argv = argv;
            // Joining loses any original quoting, so commands that reparse getLine see the
            // argument text without quotes.
            line = String.join(" ", argv);
        }

        public static Arguments build(String... argv) {
            return new Arguments(argv);
        }

        public Arguments(String line) {
            // The original text is kept, so commands that slice getLine by position see the user's
            // exact spacing and quotes.
            this.argv = Commandline.translateCommandline(line);
            this.line = line;
        }

        /**
         * Throws ArrayIndexOutOfBoundsException past the end; AbstractCommand.getToken is the
         * bounds-checked variant.
         */
        public String token(int i) {
            return argv[i];
        }

        public int numTokens() {
            return argv.length;
        }

        public String getLine() {
            return line;
        }

        /**
         * Returns new Arguments with every occurrence replaced, but only when the line contains
         * orig and not dest, so "help listtable" becomes "help listtables" while "help listtables"
         * is left alone instead of turning into "listtabless".
         */
        public Arguments replace(String orig, String dest) {
            if (line.contains(orig) && !line.contains(dest)) {
                return new Arguments(line.replace(orig,dest));
            }
            return this;
        }
    }

    /**
     * Base of every command. Commands are inner classes so they share the shell's connection,
     * flags and query map. The name and optional alias are matched against the lowercased first
     * word, cmdLineOk marks commands usable as one-shot commands (shown as [*] in help), and
     * requiresConnect makes process refuse the command until connect succeeds.
     */
    private abstract class AbstractCommand {
        private final String name;
        private final String alias;
        private final String description;
        protected final String help;
        private final boolean cmdLineOk;
        private final boolean requiresConnect;

        public AbstractCommand(String name, String description, boolean cmdLineOk, boolean requiresConnect) {
            this(name, null, description, "", cmdLineOk, requiresConnect);
        }

        public AbstractCommand(String name, String description, String help, boolean cmdLineOk, boolean requiresConnect) {
            this(name, null, description, help, cmdLineOk, requiresConnect);
        }

        public AbstractCommand(String name, String alias, String description, String help, boolean cmdLineOk, boolean requiresConnect) {
            this.name = name;
            this.alias = alias;
            this.description = description;
            this.help = help;
            this.cmdLineOk = cmdLineOk;
            this.requiresConnect = requiresConnect;
        }

        public String description() {
            return description;
        }

        public String name() {
            return name;
        }

        public String alias() {
            return alias;
        }

        /**
         * Prints the usage text indented, adding [*] when the command may be run from the command
         * line.
         */
        public void help() {
            printLine("     " + help + (cmdLineOk ? " [*]" : ""));
        }

        public boolean requiresConnect() {
            return requiresConnect;
        }

        public abstract int process(Arguments cmd) throws Exception;

        /**
         * Used by main to validate a one-shot command; this variant reports and rejects commands
         * that are not allowed from the command line.
         */
        public boolean handles(Arguments cmd) {
            return handles(cmd, false);
        }

        /**
         * Only the first whitespace-delimited word is compared, after lowercasing, so names and
         * aliases must be registered in lowercase. Example: "SELECT * FROM t" yields "select" and
         * matches SelectCommand. A match is still rejected, with an error printed, in one-shot
         * mode when cmdLineOk is false, unless ignoreCmdLine is set.
         */
        public boolean handles(Arguments cmd, boolean ignoreCmdLine) {

            String lowerCmd = cmd.getLine();
            int endcmd = findNextWhitespace(lowerCmd);
            if (endcmd == -1) {
                lowerCmd = lowerCmd.toLowerCase();
            } else {
                lowerCmd = lowerCmd.substring(0, endcmd).toLowerCase();
            }
            if ((lowerCmd.equals(name())) || (alias() != null && lowerCmd.equals(alias()))) {
                if (cmdLine && !cmdLineOk && !ignoreCmdLine) {
                    printError(Msg.format("\"{0}\" not supported from command line", name()));
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }

        /**
         * Returns "" past the last token, which is what ends every option-parsing loop; an
         * explicitly empty quoted argument also reads as "" and stops those loops early.
         */
        protected String getToken(Arguments cmd, int i) throws LiveViewException {
            return cmd.numTokens() <= i ? "" : cmd.token(i);
        }

        protected final int findNextWhitespace(String string) {
            return findNextWhitespace(0, string);
        }

        /**
         * Returns the index of the first whitespace at or after currentIndex, or -1 when there is
         * none.
         */
        protected final int findNextWhitespace(int currentIndex, String string) {
            for (int index = currentIndex; index < string.length(); index++) {
                if (Character.isWhitespace(string.charAt(index))) {
                    return index;
                }
            }
            return -1;
        }

        /**
         * Returns the index of the first non-whitespace at or after currentIndex, or -1 when the
         * rest is all whitespace.
         */
        protected final int findNextNonWhitespace(int currentIndex, String string) {
            for (int index = currentIndex; index < string.length(); index++) {
                if (!Character.isWhitespace(string.charAt(index))) {
                    return index;
                }
            }
            return -1;
        }
    }

    /**
     * Always prints the program usage first, then either one command's description and usage or
     * the one-line list of all commands.
     */
    public final class HelpCommand extends AbstractCommand {
        public HelpCommand() {
            super("help", "Displays list of commands or help on specific command", 
                    "help [command]",
                    true, false);
        }

        @Override
        public int process(Arguments cmd) {
            helpOverview();
            // Lets "help listtable" find the command registered as listtables, since the lookup
            // below is by exact name.
            cmd = cmd.replace("listtable", "listtables");

            AbstractCommand c = null;
            try {
                // Exact, case-sensitive name lookup; an unknown name, or no name at all, falls
                // through to listing every command.
                c = commands.get(this.getToken(cmd, 1));
            } catch (LiveViewException e) {
            }
            if (c != null) {
                System.out.println("  " + c.name() + " - " + c.description());
                System.out.println();
                c.help();
            } else {
                for (AbstractCommand ac : commands.values()) {
                    System.out.println("  " + ac.name() + " - " + ac.description() + (ac.cmdLineOk ? " [*]" : ""));
                }
            }
            return 0;
        }
    }

    /**
     * Asks the connected server for its version and prints the string with the plain version
     * number.
     */
    public final class VersionCommand extends AbstractCommand {
        public VersionCommand() {
            super("version", "Displays version of the connected LiveView server", 
                    "version",
                    true, true);
        }

        @Override
        public int process(Arguments cmd) throws Exception {
            final VersionType vt = server.getVersion();

            printLine(Msg.format("   LiveView Server version: {0} ({1,number,#})",
                        vt.getVersionString(), vt.getVersionNumber()));
            return 0;
        }
    }

    /**
     * Connects to the StreamBase server that the LiveView server reports, using the LiveView host
     * name, and prints the first line of its status.
     */
    public final class StatusCommand extends AbstractCommand {
        public StatusCommand() {
            super("status", "Displays status of underlying StreamBase server",
                    "status",
                    true, true);
        }

        @Override
        public int process(Arguments cmd) throws Exception {

            // The connection must be the web-service implementation to expose the reported
            // StreamBase URI; any other type throws ClassCastException, which start reports.
            final LiveViewConnectionInfo connectionInfo = ((AbstractLiveViewWebServiceConnection) server).getLiveViewConnectionInfo();
            final String sbUri = connectionInfo.getServerURI();
            ConnectionConfig cc = new ConnectionConfig();
            cc.setUri(sbUri);

            // Display form of the reported URI; it appears only in the failure message below.
            URI sanitizedSbURI = cc.getDisplayUri();
            int sbPort = sanitizedSbURI.getPort();

            if (sbPort < 0) {
                sbPort = 10000;
            }
            String lvURIString = server.getConnectionURI();
            URI lvURI = new URI(lvURIString);
            String host = lvURI.getHost();
            URI origURI = new URI(sbUri);
            URI correctedSbURI = new URI(origURI.getScheme()
                    , origURI.getUserInfo()
                    , host
                    , origURI.getPort()
                    , origURI.getPath()
                    , origURI.getQuery()
                    , origURI.getFragment()
            );

            StreamBaseAdminClient sbClient = null;
            try {
                sbClient = new StreamBaseAdminClient(correctedSbURI.toString());
            } catch (Exception e) {
                printError(String.format("Failed to connect to underlying StreamBase server: %s (was: %s)", e.getMessage(), sanitizedSbURI.toString()));
                return -1;
            }
            // The admin client is closed only after status returns, so a failing status call
            // leaves it open.
            String[] sa = sbClient.status(true);
            printLine(String.format("   %s", sa[0]));
            sbClient.close();
            return 0;
        }
    }

    /**
     * Closes any current connection and opens a new one to one server or, with a comma-separated
     * list, to several servers with failover. It also sets the shell prompt from the connected
     * URI.
     */
    public final class ConnectCommand extends AbstractCommand {
        /**
         * Runs only when --no-check-certificate was given. The value must equal today's local date
         * as YYYY-MM-DD; otherwise it returns -1 and nothing is changed. On a match it installs
         * JVM-wide defaults for HttpsURLConnection: a trust manager that accepts every certificate
         * chain and a hostname verifier that accepts every host, which apply to connections
         * created afterwards.
         */
        final private int extremelyDangerousNullTLSValidation() throws NoSuchAlgorithmException, KeyManagementException {
            printLine("WARNING: disabling TLS certificate and hostname verification!");
            TrustManager[] trustAll = new TrustManager[] {

                new X509TrustManager() {
                    @Override
                    public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                        return null;
                    }

                    @Override
                    public void checkClientTrusted(X509Certificate[] certs, String authType) {
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] certs, String authType) {
                    }
                }
            };

            Calendar rightNow = Calendar.getInstance();

            // Calendar.MONTH counts from zero, hence the +1, and %02d pads month and day to two
            // digits to match the YYYY-MM-DD form.
            String quiz = String.format("%4d-%02d-%02d"
                            ,rightNow.get(Calendar.YEAR)
                            ,rightNow.get(Calendar.MONTH)+1  //0 based
                            ,rightNow.get(Calendar.DATE)
                            );

            if (!quiz.equals(ignoreTLSValidationQuiz)) {
                printError(String.format("liveview.commandline.tls.ignore.validation.datequiz is set to the incorrect date, or using an incorrect format: YYYY-MM-DD. For example: %s",quiz));
                return -1;
            }

            /* Install the all-trusting trust manager */
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, trustAll, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

            HostnameVerifier anyHosts = new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            };

            // Install the all-trusting host verifier
            HttpsURLConnection.setDefaultHostnameVerifier(anyHosts);
        
            return 0;
        }

        public ConnectCommand() {
            super("connect", "Closes any existing connection and connects to a LV server",
                    "connect uri [waitTimeMS]\n\tClient capabilites include: FULL_SCHEMA, LISTS_AND_HIERARCHICAL, COMPLEX_KEYS, PUBLISH_V2, TOLERATES_REDUCED_HEARTBEAT_RATE, ACCEPTS_SEPARATELY_TRANSMITTED_EXTENDED_KEYS, AGG_MARK_END",
                    false, false
            );
        }

        /**
         * Order matters: connected is cleared first so a failure leaves the shell disconnected,
         * the certificate step runs before any network use, and the old connection is closed only
         * after the user name is prepared. The login name from USERNAME, or "lv-client", is sent
         * as the client-info query parameter.
         */
        @Override
        public int process(Arguments cmd) throws Exception {
            connected = false;

            if (!ignoreTLSValidationQuiz.isEmpty()) {
               if (extremelyDangerousNullTLSValidation() != 0) {
                   return -1;
               }
            }

            //get user name
            String userName = System.getenv("USERNAME");
            if (userName == null){
               userName = "lv-client";
            }

            // URL-encoded because it is placed in the URI query string; for example "a b" becomes
            // "a+b".
            userName = URLEncoder.encode(userName, "UTF-8");

            // Queries from the previous connection are dropped from the map before that connection
            // is closed, so print, close and livestat no longer see them.
            queries.clear();

            // A failure while closing the old connection is printed but does not stop the new
            // connection.
            if (server != null) {
                try {
                    server.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            // start and waitTime drive the progress monitor in getSingleConnection: the attempt is
            // cancelled once the elapsed milliseconds reach waitTime, 3000 by default.
            long start = System.currentTimeMillis();

            long waitTime = 3000;

            // With no URI the default URI is used; the placeholder "-u" only fills token 0 so that
            // the URI lands at token 1, and the prompt is left unchanged.
            if (getToken(cmd,1).isEmpty()) {
                Arguments modCmd = Arguments.build("-u", DEFAULT_URI);
                getSingleConnection(modCmd, userName, start, waitTime);

            } else {
                try {
                    // The optional second argument is the wait in milliseconds; a non-numeric
                    // value aborts the command with the full line in the message.
                    waitTime = !getToken(cmd,2).isEmpty() ? Long.parseLong(getToken(cmd,2)) : 3000;
                } catch (Exception e) {
                    throw new Exception(Msg.format("Failed to parse command: {0}", cmd.getLine()));
                }
                // A comma in the URI argument selects the multi-server path, whose prompt does not
                // name a single host.
                if (getToken(cmd,1).contains(",")) {
                    getMultiConnection(cmd, userName, start, waitTime);
                    prompt = "LV (multiple servers)> ";
                } else {
                    ConnectionConfig cc = getSingleConnection(cmd, userName, start, waitTime);
                    URI uri = cc.getDisplayUri();
                    //chop off the protocol
                    String out = uri.toString();
                    out = out.substring(uri.getScheme().length()+3, out.length()-1);
                    prompt = String.format("%s> ", out);
                }
            }
            // Reached only if no step above threw; any exception leaves connected false.
            connected = true;
            if (!cmdLine) {
                printLine("Connected!");
            }
            return 0;
        }


        /**
         * Fallback after the server answers UNAUTHORIZED: it prompts for a user name and password,
         * with the password hidden on a console and echoed from redirected input, and connects
         * again. Only the scheme, host and port of the typed URI are kept, with the client-info
         * parameter set to the entered user name.
         */
        private ConnectionConfig getSingleConnectionWithUsernameAndPassword(URI uri) throws IOException, LiveViewException {

            String userName = "";
                    String password ="";
            String host = uri.getHost();
            String port;
            // A URI without a port gets DEFAULT_PORT so the prompt and URL always show one.
            if(uri.getPort()<0) {
                port = DEFAULT_PORT;
            } else {
                port = Integer.toString(uri.getPort());
            }

            String lvScheme = uri.getScheme();

            if (reader == null) {
                userName = System.console().readLine("Enter username for %s:%s: ",host,port).trim();
                char[] passwordArray = System.console().
                readPassword("Enter password for %s@%s:%s: ", userName, host, port);
                password = new String(passwordArray).trim();
            } else {
                printWithoutNewline(String.format("Enter username for %s:%s: ",host,port));
                userName = reader.readLine().trim();
                printWithoutNewline(String.format("Enter password for %s@%s:%s: ", userName, host, port));
                password = reader.readLine().trim();
            }
            ConnectionConfig config = new ConnectionConfig();

            String url;

            // Skips adding client-info when the host text already carries it.
            if(host.contains(Msg.format("?{0}=", "client-info"))) {
                url= Msg.format("{0}://{1}:{2}", lvScheme,host,port );
            } else {
                url= Msg.format("{0}://{1}:{2}?{3}={4}", lvScheme,host,port, "client-info",
                        URLEncoder.encode(userName, "UTF-8") );
            }
            config.setUri(url);
            config.setPassword(password);
            config.setUsername(userName);
            if (clientCapabilities != null) {
                EnumSet<LiveViewClientCapability> clientCap = EnumUtil.fromCSV(LiveViewClientCapability.class, clientCapabilities);
                config.setCapabilities(clientCap);
            }
            // Replaces the shell connection; a failure here propagates out of connect and leaves
            // connected false.
            server = LiveViewConnectionFactory.getConnection(config);
            return config;
        }

        private void getMultiConnection(Arguments cmd, String userName, long start, long waitTime) throws Exception {
            List<ConnectionConfig> configs = new ArrayList<ConnectionConfig>();

            String[] uriSet = getToken(cmd, 1).split(",");
            for (int i = 0; i < uriSet.length; ++i) {
                String usersURI = uriSet[i];

                if (! usersURI.contains("?")) {
                    usersURI = Msg.format("{0}?{1}={2}", usersURI, "client-info", userName);
                }

                // Prefix the protocol when the URI has none
                if (! usersURI.contains("://")) {
                    usersURI = LIVEVIEW_PROTOCOL + usersURI;
                }

                configs.add(new ConnectionConfig().setUri(usersURI).setCompress(compress));
            }

            MultiConnectionConfig mcc = new MultiConnectionConfig(configs, new MyMultiConnectionListener() );
            try {
                server = LiveViewConnectionFactory.getConnection(mcc, true);
            } catch(LiveViewException e) {
                // A cancelled attempt is reported as a plain timeout; every other LiveView error
                // propagates unchanged.
                if (e.getErrorCode() == LiveViewExceptionType.CONNECTION_CANCELED.getCode()) {
                    throw new Exception("Connection timeout");
                } else {
                    throw e;
                }
            }
        }

        /**
         * Logs each failover and reconnect event at info level only; it does not change the
         * prompt, the connected flag or the query map.
         */
        private class MyMultiConnectionListener implements MultiConnectionListener{
            @Override
            public void smoothFailover(LiveViewConnectionControl failedConnection, LiveViewConnectionControl connection ) {
                logger.info(Msg.format("SmoothFailOver: Failed: {0}, New: {1}",failedConnection.getUri(),connection.getUri() ));
            }
            @Override
            public void roughFailover(LiveViewConnectionControl failedConnection) {
                logger.info(Msg.format("RoughFailOver: Failed: {0}", failedConnection.getUri() ));
            }
            @Override
            public void connectionEstablished(LiveViewConnectionControl connection, boolean isCurrent ) {
                 logger.info(Msg.format("connectionEstablished: {0}, isCurrent={1}",connection.getUri(), isCurrent ));
            }
            @Override
            public void secondaryConnectionLost(LiveViewConnectionControl lostConnection) {
                 logger.info(Msg.format("secondaryConnectionLost: {0}",lostConnection.getUri() ));
            }
            @Override
            public void reconnectFailed(LiveViewConnectionControl failedConnection, int failureCount ) {
                 logger.info(Msg.format("reconnectFailed: {0}, failureCount={1}",failedConnection.getUri(), failureCount ));
            }
        }


        private ConnectionConfig getSingleConnection(Arguments cmd, String userName, final long start, final long waitTime) throws Exception {
            String uriToken=getToken(cmd, 1);
            //prefix protocol
            if (! uriToken.contains("://")) {
                uriToken = LIVEVIEW_PROTOCOL + uriToken;
            }

            // Parsed before client-info is added, so a credential retry starts from the URI
            // exactly as typed.
            URI uri=new URI(uriToken);
            String usersURI;
            if (uriToken.contains("?")) {
                usersURI = uriToken;
            } else {
                usersURI = Msg.format("{0}?{1}={2}", uriToken, "client-info", userName);
            }

            ConnectionConfig cc = new ConnectionConfig().setUri(usersURI).setCompress(compress).setConnectionMonitor(new ProgressMonitor(){
                private int cnt=0;
                @Override
                public void beginTask(String name, int totalWork) {
                }

                @Override
                public void done() {
                }

                @Override
                public boolean isCanceled() {
                    // Polled by the connection layer; becoming true ends the attempt with
                    // CONNECTION_CANCELED, which is turned into "Connection timeout" below.
                    return System.currentTimeMillis() - start >= waitTime;
                }

                @Override
                public void subTask(String name) {
                    printLine( name);
                    cnt++;
                }
                @Override
                public void cancel() {
                }
                @Override
                public void worked(int work) {

                }
            });

            if (clientCapabilities != null) {
                EnumSet<LiveViewClientCapability> clientCap = EnumUtil.fromCSV(LiveViewClientCapability.class, clientCapabilities);
                cc.setCapabilities(clientCap);
            }
            try {
                server = LiveViewConnectionFactory.getConnection(cc);
            } catch (LiveViewException lve) {
                if (lve.getErrorCode() == LiveViewExceptionType.CONNECTION_CANCELED.getCode()) {
                    throw new Exception("Connection timeout");
                }
                // Errors other than a missing login propagate unchanged; only the unauthorized
                // case falls through to prompting.
                if (lve.getErrorType() != LiveViewExceptionType.UNAUTHORIZED) {
                    throw lve;
                }
                printLine("Unauthorized, please try again");
                //username/password case.
                cc = getSingleConnectionWithUsernameAndPassword(uri);
            }
            return cc;
        }
    }

    /**
     * Runs the whole typed line, select keyword included, as one snapshot query. The rows are
     * shown as perf figures, CSV, JSON or paged tables depending on the -T, -c and -j flags.
     */
    public final class SelectCommand extends AbstractCommand {
        public SelectCommand() {
            super("select", "Runs a snapshot query",
                    "SELECT projection\r\n" + 
                    "     FROM source_table\r\n" +
                    "     {WHERE predicate-expr {FOR time-delay MILLISECONDS}}\r\n" + 
                    "     {WHEN colname-timestamp {BETWEEN timestamp-expr1 AND timestamp-expr2}}\r\n" + 
                    "     {GROUP BY expression1, expression2, ... }\r\n" + 
                    "     {ORDER BY colname1 <DESC | ASC> , colname2 <DESC | ASC>, \u2026}  \r\n" + 
                    "     {PIVOT agg-function1 {AS alias1}, agg-function2 {AS alias2} ...\r\n" + 
                    "       {FOR colname} VALUES [literal1, literal2 {AS alias3}, \r\n" + 
                    "       boolean_expression1, boolean_expression2 {AS alias4}]\r\n" + 
                    "       GROUP BY expression}\r\n" + 
                    "     {LIMIT row-limit}\r\n" + 
                    "     {HAVING expression};",
                    true, true);
        }

        @Override
        public int process(Arguments cmd) throws Exception {
            int status = 0;
            QueryConfig qb = new QueryConfig();

            // Converts by enum name, so the protocol QueryType and LiveViewQueryType must share
            // the SNAPSHOT constant name.
            qb.setQueryType(LiveViewQueryType.valueOf(QueryType.SNAPSHOT.toString()));
            qb.setQueryString(cmd.getLine());

            // Perf mode prints no rows; snapDone blocks until the snapshot ends, an exception
            // arrives or the query closes, and only then is the query closed.
            if (perfTiming) {
                PerfQueryListener pl = new PerfQueryListener();
                Query q = server.registerQuery(qb, pl);
                pl.snapDone();
                q.close();
            } else {
                SnapshotQueryListener iter = new SnapshotQueryListener();
                Query q = server.registerQuery(qb, iter);
                try {
                    // The CSV header is an optional Time column followed by the field names in
                    // schema order, separated by commas.
                    if (csvMode) {
                        boolean first = true;
                        if (timeStamp) {
                            printWithoutNewline("Time");
                            first = false;
                        }
                        for (Schema.Field f : q.getFields()) {
                            if (first) {
                                first = false;
                            } else {
                                printWithoutNewline(",");
                            }
                            printWithoutNewline(f.getName());
                        }
                        printLine("");

                        int count = 0;
                        while (iter.hasNext()) {
                            Tuple t = iter.next();
                            count++;
                            String stringRep=t.toString(false);
                            if (timeStamp) {
                                printWithoutNewline( Timestamp.now() + ",");
                            }
                            printLine( stringRep);
                        }

                        // The CSV loop drains the iterator, so with both -c and -j only CSV rows
                        // appear.
                        printLine("# Rows = " + count);
                    }

                    if (JSONMode) {
                        while (iter.hasNext()) {
                            Tuple t = iter.next();
                            String stringRep=TupleJSONUtil.toJSONListString(t);
                            if (timeStamp) {
                                printWithoutNewline("Time: " + Timestamp.now() + ", ");
                            }
                            printLine( stringRep);
                        }
                    }

                    // The default table output pages through a LiveViewReport. An exception while
                    // filling it is held so that the rows already gathered still print, with the
                    // message after each page and a status of -1.
                    if (!JSONMode && !csvMode) {
                        Page p;
                        LiveViewReport rep = new LiveViewReport(50, 100);
                        LiveViewException lve = null;
                        try {
                            rep.set(iter);
                        } catch (LiveViewException e) {
                            lve = e;
                        }
                        while ((p = rep.page()) != null) {
                            p.print(System.out);
                            newline();
                            newline();
                            if (lve != null) {
                                System.out.println("Exception: " + lve.getMessage());
                                status = -1;
                            }
                        }
                        System.out.println("Rows = " + rep.rowCnt());
                        if (rep.getException() != null) {
                            status = -1;
                        }
                    }
                } catch (LiveViewException e) {
                    System.out.println("Exception: " + e.getMessage());
                    status = -1;
                } finally {
                    q.close();
                }
            }
            return status;
        }
    }

    /**
     * Asks the server to describe a query without printing rows. It skips the leading "describe"
     * word, an optional --verbose and an optional live keyword (which selects
     * snapshot-and-continuous), and sends the rest of the line as the query text.
     */
    public final class DescribeCommand extends AbstractCommand {
    public DescribeCommand(){
            super("describe", "Returns the projection schema of the supplied query.",
                  "describe [--verbose] select ('*' or collist) from <Tablename> [where predicate] [limit x]",
                  true, true);
        }

        @Override
        public int process(Arguments cmd) throws Exception {

            int status = 0;
            boolean verbose = false;
            int tokenIndex = 1;
            LiveViewQueryType lqt = LiveViewQueryType.SNAPSHOT;

            String queryString="";

            // The query starts after the first whitespace; a bare "describe" has none and is
            // rejected.
            int queryStart = findNextWhitespace(cmd.getLine());
            if (queryStart == -1) {
                printError("Must supply a LiveQL query.");
                return -1;
            }

            String token = getToken(cmd, tokenIndex);
            if (token.equalsIgnoreCase("--verbose")) {
                verbose = true;
                // Moves the query start past the first "--verbose" in the line. Example: "describe
                // --verbose select * from t" leaves "select * from t".
                queryStart = cmd.getLine().toLowerCase().indexOf("--verbose") + "--verbose".length();
                tokenIndex++;
            }

            token = getToken(cmd, tokenIndex);
            if (token.equalsIgnoreCase("live")) {
                lqt = LiveViewQueryType.SNAPSHOT_AND_CONTINUOUS;
                // Uses the first occurrence of "live" in the lowercased line to move the query
                // start past the live keyword.
                queryStart = cmd.getLine().toLowerCase().indexOf("live") + "live".length();
                tokenIndex++;
            }

            //Full query
            queryString = cmd.getLine().substring(queryStart).trim();

            QueryConfig qc = new QueryConfig();
            qc.setQueryType(lqt);
            qc.setQueryString(queryString);

            //run it
            try {
                Query query = server.describeQuery(qc);

                StringBuilder sb = new StringBuilder();
                sb.append("Projection Schema: ");
                sb.append(fieldListToString(query.getFields()));
                if (verbose) {
                    QueryConfig rqc = query.getConfig();
                    sb.append("\nTable: ").append(rqc.getTable()).append("\n");
                    if (rqc.getPredicate() != null) {
                        sb.append("Predicate: ").append(rqc.getPredicate()).append("\n");
                    }
                    // A limit of Integer.MAX_VALUE or -1 is treated as unlimited and not printed.
                    if (rqc.getLimit() != Integer.MAX_VALUE && rqc.getLimit() != -1) {
                        sb.append("Limit: ").append(rqc.getLimit()).append("\n");
                    }
                    if (rqc.getHaving() != null) {
                        sb.append("Having: ").append(rqc.getHaving()).append("\n");
                    }
                    if (rqc.getSelectExprs() != null) {
                        sb.append("Projection Exprs: ").append(rqc.getSelectExprs()).append("\n");
                    }
                    if (rqc.getGroupByExprs() != null) {
                        sb.append("Group By Exprs: ").append(rqc.getGroupByExprs()).append("\n");
                    }
                    if (rqc.getTimePredicateInMillis() != 0L) {
                        sb.append("Time Predicate: ").append(rqc.getTimePredicateInMillis()).append("\n");
                    }
                    if (rqc.getTimestampField() != null) {
                        sb.append("Windowed timestamp field: ").append(rqc.getTimestampField()).append("\n");
                    }
                    if (rqc.getWindowStartTimeExpr() != null) {
                        sb.append("Windowed Time Start Expr: ").append(rqc.getWindowStartTimeExpr()).append("\n");
                    }
                    if (rqc.getWindowEndTimeExpr() != null) {
                        sb.append("Windowed Time End Expr: ").append(rqc.getWindowEndTimeExpr()).append("\n");
                    }
                    if (query.getKeyFields() != null) {
                        sb.append("Keys: ").append(fieldListToString(query.getKeyFields())).append("\n");
                    }
                }

                printLine(sb.toString());
            }catch(Exception e) {
                printError("Exception: " + e.getMessage());
                status = -1;
            }
            return status;
        }
    }

    /**
     * Joins fields as "name type" pairs separated by ", "; for fields a int and s string the
     * result is "a int, s string", and an empty list gives "".
     */
    private String fieldListToString(List<Schema.Field> fields) {
        StringBuilder sb = new StringBuilder();
        boolean first=true;
        for(Schema.Field f : fields) {
            if(!first) {
                sb.append(", ");
            }
            first=false;
            sb.append(f.getName()).append(" ");
            sb.append(f.getDataType().toString());
        }
        return sb.toString();
    }

    /**
     * Deletes every row of each listed table in turn, waiting for each delete to finish before the
     * next one starts.
     */
    public final class ClearTable extends AbstractCommand {
        public ClearTable() {
            super("clear", "Deletes rows from all the tables in the list",
                    "clear <Tablename> [, <Tablename>, ...]",
                    true, true);
        }

        @Override
        public int process(Arguments cmd) throws Exception {
            String tableName=getToken(cmd, 1);

            if (tableName.isEmpty()) {
                help();
                return -1;
            }

            String line = cmd.getLine().trim();
            // Takes everything after the command word and splits it on commas only, so "clear t1,
            // t2" clears t1 and t2, while "clear t1 t2" passes "t1 t2" as a single table name.
            String[] tables = line.substring(findNextWhitespace(line)).split(",");

            for (String table : tables) {
                deleteRows(table.trim(), null);
            }
            return 0;
        }
    }

    /**
     * Runs a DELETE query of the form "select * from <table> <predicate>" and blocks until the
     * server reports the delete's end. The predicate must include its own where keyword; null or
     * empty means " where true", so "t" with "where x > 1" gives "select * from  t  where x > 1".
     * An exception from either wait is rethrown, and the query is closed whatever happens.
     */
    public void deleteRows(String tableName, String predicate) throws Exception {
        String predicateToBeAppended = " where true";
        if((predicate!=null) && (!predicate.equalsIgnoreCase(""))){
            predicateToBeAppended = predicate;
        }

        Query q = null;

        try {
            QueryConfig qc = new QueryConfig();
            qc.setQueryString(String.format("select * from  %s  %s",tableName,predicateToBeAppended));
            qc.setQueryType(LiveViewQueryType.DELETE);
            MyDeleteListner myDel = new MyDeleteListner();
            q = server.registerQuery(qc, myDel);
            myDel.waitForBegin();
            printLine("Delete Begin: "+tableName);
            myDel.waitForEnd();
            printLine("Delete End: "+tableName);
        } finally {
            if (q != null) {
                q.close();
            }
        }
    }

    /**
     * Parses "delete [from] <table> [predicate]" by scanning whitespace positions. Example:
     * "delete from t where x>1" finds the word "from", moves on to the table t, and passes " where
     * x>1" as the predicate; "delete t" passes "where true", which deletes every row.
     */
    public final class DeleteCommand extends AbstractCommand {
        public DeleteCommand() {
            super("delete", "Deletes rows that match predicate.\n\tDELETED DATA IS NOT RECOVERABLE!",
                    "delete FROM <Tablename> [where predicate]",
                    true, true);
        }

        @Override
        public int process(Arguments arguments) throws Exception {
            String cmd = arguments.getLine();
            String lowerCmd = cmd.toLowerCase();
            String tableName;
            String predicate;

            int tableStart = findNextWhitespace(lowerCmd);
            if (tableStart == -1) {
                printError("Missing FROM TABLE");
                return -1;
            }
            // End of the first word after the command; -1 means that word runs to the end of the
            // line.
            int tableEnd = findNextWhitespace(findNextNonWhitespace(tableStart + 1, lowerCmd), lowerCmd);
            if (tableEnd == -1) {
                tableName = cmd.substring(findNextNonWhitespace(tableStart + 1, cmd));
            } else {
                tableName = cmd.substring(findNextNonWhitespace(tableStart + 1, cmd), tableEnd);
            }

            String table;
            // When the first word is from, the same scan is repeated from the end of that word to
            // reach the real table name.
            if ("from".equalsIgnoreCase(tableName)) {
                tableStart = findNextWhitespace(tableEnd, lowerCmd);
                tableEnd = findNextWhitespace(findNextNonWhitespace(tableStart + 1, lowerCmd), lowerCmd);

                if (tableEnd == -1) {
                    table = cmd.substring(findNextNonWhitespace(tableStart + 1, cmd));
                } else {
                    table = cmd.substring(findNextNonWhitespace(tableStart + 1, cmd), tableEnd);
                }
            } else {
                table = tableName;
            }


            predicate = "where true";
            if (tableEnd != -1) {
                // Everything after the table name, leading whitespace included, becomes the
                // predicate text.
                predicate = cmd.substring(tableEnd);
            }
            deleteRows(table, predicate);
            return 0;
        }
    }

    /**
     * Turns the asynchronous delete events into two blocking waits. An exception or a query close
     * releases both latches, so neither wait can block forever after those events, and the stored
     * exception is rethrown by whichever wait sees it.
     */
    private class MyDeleteListner extends AbstractQueryListener{
        private CountDownLatch begin = new CountDownLatch(1);
        private CountDownLatch end = new CountDownLatch(1);
        private Exception e = null;
        /** Table delete start. */
        @Override
        public void deleteBegin(BeginDeleteEvent event) {
            begin.countDown();
        }
        /** Table delete end. */
        @Override
        public void deleteEnd(EndDeleteEvent event) {
            end.countDown();
        }
        @Override
        public void exceptionRaised(QueryExceptionEvent event) {
            e=event.getException();
            end.countDown();
            begin.countDown();
        }

        /** Query closed. */
        @Override
        public void queryClosed(QueryClosedEvent event){
            end.countDown();
            begin.countDown();
        }

        public void waitForBegin() throws Exception{
            begin.await();
            if (e!=null) {
                throw e;
            }
        }
        public void waitForEnd() throws Exception{
            end.await();
            if (e!=null) {
                throw e;
            }
        }
    }


    /**
     * Publishes rows read from input to a table through a buffered TablePublisher. After printing
     * the expected column order, it reads lines until end of input, "quit;" or an empty line,
     * turns each line into a tuple, and reports bad lines with their line number before skipping
     * them. The publisher is flushed and closed before the command returns.
     */
    public final class PublishCommand extends AbstractCommand {
        public PublishCommand() {
            super("publish", "Reads CSV data from stdin and publishes to table.",
                    "publish <Tablename> [--name|-n <publisherName>] [--delete|-d] [--reliable|-r] [--bufferSize|-b <value>] [--flushIntervalMS|-f <value>] [*]\n\n" +
                    "        --bufferSize|-b <value>, where value is the number of tuples to buffer before publishing to the LiveView server. Default is 100.\n"+
                    "        --flushIntervalMS|-f <value>, where value is the number of milliseconds between buffer flushes when the buffer does not fill up completely. Default is 250.",
                    true, true);
        }

        @Override
        public int process(Arguments cmd) throws Exception {
            // Stays null unless --delete is given; the same value goes with every published tuple.
            Boolean CQSDelete = null;
            int buffSize = TablePublisher.PUBLISH_BUFFER_SIZE_DEFAULT;
            long flush = TablePublisher.PUBLISH_INTERVAL_DEFAULT;
            String publisherName="lv-client command: " + Util.getVersionString();

            if (cmd.numTokens() < 2) {
                printError("You must supply a table name");
                return -1;
            }

            String table = cmd.token(1).trim();
            String line;
            boolean reliable = false;

            if (cmd.numTokens() > 2) {
                int i=2;
                while (!this.getToken(cmd, i).isEmpty()) {
                    String token = this.getToken(cmd,i++);
                    // Options match by prefix, so "-d" and "--delete" select the same flag;
                    // options that take a value read the following token.
                    if (token.startsWith("--delete") || token.startsWith("-d")) {
                        CQSDelete = true;
                    }else if (token.startsWith("--reliable") || token.startsWith("-r")) {
                        reliable = true;
                    }else if (token.startsWith("--bufferSize") || token.startsWith("-b")) {
                        buffSize = Integer.parseInt(cmd.token(i++));
                    }else if (token.startsWith("--name") || token.startsWith("-n")) {
                        publisherName = cmd.token(i++);
                    } else if (token.startsWith("--flushIntervalMS") || token.startsWith("-f")) {
                        flush = Integer.parseInt(cmd.token(i++));
                    } else {
                        printError(String.format("Unknown command option %s", token));
                        return -1;
                    }
                }
            }

            
            Table lvTable = server.getTable(table);
            TablePublisher tp = lvTable.getTablePublisher(publisherName,buffSize,flush, TimeUnit.MILLISECONDS);
            Schema schema=new Schema(null, lvTable.getFields());
            // The hint is printed only when input is not a console.
            if( reader != null) {
                printLine("Type \"quit;\" or Enter to exit");
            }

            StringBuilder fieldList=new StringBuilder();
            boolean first=true;
            // In reliable mode each input line must start with a sequence number, so the echoed
            // header shows that column first.
            if (reliable) {
                fieldList.append("SequenceNumber,");
            }
            for(Schema.Field f : schema.getFields()) {
                if(!first) {
                    fieldList.append(",");
                }
                first = false;
                fieldList.append(f.getName());
            }
            LVCommandShell.printLine(fieldList.toString());
            // One tuple is reused for every line and cleared before each fill, so values never
            // carry over between lines.
            Tuple tuple=schema.createTuple();
            String[] values;
            SimpleDateFormat sdf = new SimpleDateFormat(DateFormat);

            // Counts every line read, skipped ones included, starting at 1, so messages give the
            // 1-based line number. After the 9999th good line it reaches 10000 and a progress
            // count is printed at each multiple of 10000.
            int count=1;
            boolean done=false;

            while (!done) {
                if (reader==null) {
                   line = System.console().readLine();
                } else
                   line = reader.readLine();

                if (line == null || line.equalsIgnoreCase("quit;")) {
                    break;
                }

                // A blank line ends input, so data files cannot contain empty lines before their
                // end.
                if (line.length()==0) {
                    break;
                }

                long seqNumber = 0;
                // Splits off the first comma-separated value as the sequence number; "42,a,1"
                // publishes "a,1" with sequence 42. Without --reliable the sequence number sent is
                // 0.
                if (reliable) {
                    try {
                    seqNumber = Long.parseLong(line.substring(0,line.indexOf(",")).trim());
                    } catch (NumberFormatException e) {
                        printError("Sequence numbers can only be long");
                        return -1;
                    }
                    line = line.substring(line.indexOf(",") + 1);
                }

                tuple.clear();
                if (JSONMode) {
                    TupleJSONUtil.setTupleFromJSONLoose(tuple,line);
                } else {
                    //space out values from csv
                    values = CSV.readCSVLine(line, '\"', ',');

                    if (values.length!=schema.getFieldCount()) {
                        printLine(Msg.format("line: {0} Expected {1} fields, got {2} line:{3} ", count, schema.getFieldCount(), values.length, line));
                        count++;
                        continue;
                    }

                    int i=0;
                    try {
                        for(i=0;i<values.length;i++) {
                            // The literal text null leaves the field unset, because the tuple was
                            // cleared.
                            if (!"null".equals(values[i])) {
                                // Timestamp fields are parsed with the configured date pattern;
                                // every other type is set from its text.
                                if (schema.getField(i).getCompleteDataType().equals(CompleteDataType.forTimestamp())) {
                                    Date date = sdf.parse(values[i]);
                                    Timestamp ts = new Timestamp(date);
                                    tuple.setTimestamp(i,ts);
                                } else {
                                    tuple.setField(i, values[i]);
                                }
                            }
                        }
                    }
                    catch (Exception e) {
                        // i still holds the failing field index, which names the field and value
                        // in the message.
                        printLine(Msg.format("line: {0} field: {1} value: {2} exception: {3}", count, schema.getField(i).getName(), values[i], e.getMessage()));
                        count++;
                        continue;
                    }
                }

                count++;

                if (count%10000==0) {
                    printLine(Msg.format("{0}", count));
                }

                // A publish failure stops reading, but the flush and close below still run and the
                // command returns 0.
                try{
                    tp.publish(seqNumber , CQSDelete ,tuple);
                }catch (Throwable t) {
                    printError(Msg.format("Got exception from publish: {0}", t.getMessage()));
                    done = true;
                    break;
                }
            }

            tp.flush();
            tp.close();

            return 0;
        }
        /**
         * Prints the usage without the [*] marker, since this command's usage text already ends
         * with it.
         */
        @Override
        public void help() {
            LVCommandShell.printLine("     " + help);
        }
    }

    /**
     * Sends one tuple to a StreamBase input stream through the LiveView server. The target schema
     * is fetched from the server first, and the tuple data is filled from CSV or, with -j, from
     * JSON.
     */
    public final class SendTupleCommand extends AbstractCommand {
        public SendTupleCommand() {
            super("sendtuple", "Sends a tuple to a StreamBase URI",
                    "sendtuple InputStreamName [--sburi <sb://URI>] \"csv_or_json_tuple_data\"",
                    true, true);
        }

        @Override
        public int process(Arguments cmd) throws Exception {
            String sbURI = null;
            String streamName = null;
            String iTuple = null;

            // From token 1, --sburi consumes the next token, the first other token is the stream
            // name and the second is the tuple data, which ends parsing. Example: sendtuple In
            // "1,abc" sends "1,abc" to stream In. Fewer than three tokens leave the stream unset.
            if (cmd.numTokens() > 2) {
                int i=1;
                while (!this.getToken(cmd, i).isEmpty()) {
                    String token = this.getToken(cmd,i++);
                    if (token.equals("--sburi")) {
                        sbURI = cmd.token(i++);
                    } else if (streamName != null) {
                        iTuple = token;
                        break;
                    } else {
                        streamName = token;
                    }
                }
            }

            if (streamName == null) {
                printError("You must supply an InputStreamName");
                return -1;
            }

            if (iTuple == null ) {
                printError("You must supply a tuple to publish");
                return -1;
            }

            StreamBaseURI URI = null;

            // Without --sburi, a null URI is passed to both server calls.
            if (sbURI != null) {
                URI = new StreamBaseURI(sbURI);
            }

            SendTupleInfo sti = server.getSendTupleInfo(URI,streamName,null);
            Schema targetSchema = sti.getTargetInputSchema();
            Tuple sendTuple = targetSchema.createTuple();

            String[] values;
            if (JSONMode) {
                TupleJSONUtil.setTupleFromJSONLoose(sendTuple,iTuple);
            } else {
                //space out values from csv
                values = CSV.readCSVLine(iTuple, '\"', ',');

                if (values.length!=targetSchema.getFieldCount()) {
                    printLine(String.format("Expected %s fields, got %s for input %s", targetSchema.getFieldCount(), values.length, iTuple));
                    return -1;
                }

                //publish field values to empty tuple
                SimpleDateFormat sdf = new SimpleDateFormat(DateFormat);

                int i=0;
                try {
                    for(i=0;i<values.length;i++) {
                        if (!"null".equals(values[i])) {
                            if (targetSchema.getField(i).getCompleteDataType().equals(CompleteDataType.forTimestamp())) {
                                Date date = sdf.parse(values[i]);
                                Timestamp ts = new Timestamp(date);
                                sendTuple.setTimestamp(i,ts);
                            } else {
                                sendTuple.setField(i, values[i]);
                            }
                        }
                    }
                }
                catch (Exception e) {
                    printLine(String.format("Input: %s field: %s value: %s exception: %s",
                                iTuple,
                                targetSchema.getField(i).getName(),
                                values[i],
                                e.getMessage()
                            ));
                    return -1;
                }
            }

            server.sendTupleAction(URI, streamName, sendTuple, null, null, 0L, null);

            return 0;
        }
    }

    /**
     * Closes the connection and exits with status 0; it is marked not allowed as a one-shot
     * command.
     */
    public final class QuitCommand extends AbstractCommand {
        public QuitCommand() {
            super("quit", "Quits the command line",
                    false, false);
        }

        @Override
        public int process(Arguments cmd) throws Exception {
            if (server != null) {
                server.close();
            }
            System.exit(0);
            return 0;
        }
    }

    /**
     * Requests a server shutdown through the web-service connection and exits the client at once
     * without closing anything.
     */
    public final class ShutdownServerCommand extends AbstractCommand {
        public ShutdownServerCommand() {
            super("shutdown", "Shutdown LiveView server.", 
                    true, true);
        }

        @Override
        public int process(Arguments cmd) throws Exception {
            printLine("Shutdown initiated...exiting client");
            ((AbstractLiveViewWebServiceConnection)server).shutdownServer();
            System.exit(0);
            return 0;
        }
    }

    /**
     * Registered as listtables with alias listtable. With no argument it lists every table,
     * marking disabled ones. With a table name it prints a column table of fields, types, semantic
     * interpretations and descriptions for the first table with that exact name, followed by its
     * keys. A trailing -a includes internal fields.
     */
    public final class ListTableCommand extends AbstractCommand {
        public ListTableCommand() {
            super("listtables", "listtable",
                    "Lists all (or specified) tables available for querying.\n\tIf you give the command a table-name argument it returns the field \n\tnames and associated data types of the specified table.\n\tTo show internal fields, append [-a] after the table name.",
                    "listtable [Tablename]",
                    true, true
            );
        }

        @Override
        public int process(Arguments cmd) throws Exception {
            if (!connected) {
                printError("Not connected.");
                return -1;
            }
            String name = this.getToken(cmd, 1);
            boolean showInternal=false;

            if (this.getToken(cmd,2).equals("-a")) {
                showInternal=true;
            }

            if (name.isEmpty()) {
                for (Table t : server.listTables()) {
                    printLine("   " + t.getName() + (t.isEnabled() ? "" : " - disabled"));
                }
                return 0;
            }

            // First pass over the fields: each column width is the longest value it will hold.
            int columnNameWidth=0, columnTypeWidth=0, columnDescWidth=0, columnInterpretationWidth=0;

            for (Table tab : server.listTables()) {
                if (tab.getName().equals(name)) {
                    for (final Schema.Field f : tab.getFields(showInternal)) {
                        if (f.getName().length() > columnNameWidth) {
                            columnNameWidth=f.getName().length();
                        }
                        if (f.getDataType().getName().length() > columnTypeWidth) {
                            columnTypeWidth=f.getDataType().getName().length(); 
                        }
                        if (f.getDescription().length() > columnDescWidth) {
                            columnDescWidth=f.getDescription().length();
                        }
                    }
                    
                    Map<String, java.util.List<SemanticInterpretation>> semanticInterpretationMap = tab.getSemanticInterpretationMap();
                    Map<String, String> interpretationOutput = new HashMap<>();

                    if (semanticInterpretationMap != null) {
                        // Each field's interpretation list is serialized to JSON text with
                        // Jackson, so the column shows the JSON array for that field.
                        interpretationOutput = semanticInterpretationMap.entrySet().stream()
							.collect(Collectors.toMap(e -> e.getKey(), e -> {
								ObjectMapper mapper = new ObjectMapper();
								String json = null;
								try {
                                    json = mapper.writeValueAsString(e.getValue());
								} catch (Exception ex) {
									printLine(Msg.format("Exception on parsing the semantic interpretation list: {0}", ex.getMessage()));
								}
								return json;
							}));
                    }
                    for (String interpretationListStr : interpretationOutput.values()) {
                        if (interpretationListStr.length() > columnInterpretationWidth) {
                            columnInterpretationWidth = interpretationListStr.length();
                        }
                    }

                    printLine("Table: " + tab.getName());
                    // Padding
                    String format = String.format(
                                "%%-%ds%%-%ds%%-%ds%%-%ds", 
                                columnNameWidth+6, columnTypeWidth+6, Math.max(columnInterpretationWidth+6,24), columnDescWidth+6);
                    String descriptionHeader = "";
                    if (columnDescWidth>0) {
                        descriptionHeader = "Description";
                    }
                    printLine(String.format(
                                format, 
                                "Field","Type", "SemanticInterpretation", descriptionHeader));
                    for (final Schema.Field f : tab.getFields(showInternal)) {
                        printLine(String.format(format, "   " + f.getName(), "   " + f.getDataType(), "   " + (interpretationOutput.containsKey(f.getName()) ? interpretationOutput.get(f.getName()) : ""), "   " + f.getDescription()));
                    }

                    // The first index list is printed as the primary key and every later list as a
                    // secondary key.
                    List<List<String>> indices = tab.getIndices();

                    if (indices != null) {
                        boolean first = true;
                        for (List<String> i : indices) {
                            if (first) {
                                first = false;
                                printLine(Msg.format("Primary key: {0}", i.toString()));
                            } else {
                                printLine(Msg.format("Secondary key: {0}", i.toString()));
                            }
                        }
                    }
                    return 0; // only list the first matching table
                }
            }
            printError("Table not found: " + name);
            return -1;
        }
    }

    /**
     * Prints alert rules. "--owner name" prints that owner's rules in full, no argument prints
     * every rule in brief, and an id prints that one rule in full. -c switches the brief formats
     * to CSV, while the verbose formats stay labelled.
     */
    public final class ListAlertRulesCommand extends AbstractCommand {
        private String nonAggFormatForQueryBasedAlert, nonAggFormatForCronBasedAlert, aggFormat, nonAggFormatForQueryBasedAlertVerbose, nonAggFormatForCronBasedAlertVerbose, aggFormatVerbose;

        public ListAlertRulesCommand() {
            super("listrules", "Lists all (or specified) Alert Rules",
                    "listrules [id] | [ --owner \"name of the alert owner here\" ]",
                    true, true
            );
        }

        @Override
        public int process(Arguments cmd) throws Exception {

            // Formats are chosen on every call, because -c is a static flag and the same command
            // object serves all calls.
            if (csvMode){
                nonAggFormatForQueryBasedAlert= "{0},{1},{2},{3},{4},{5},{6},{7}";
                nonAggFormatForCronBasedAlert= "{0},{1},{2},{3},{4},{5},{6}";
                aggFormat= "{0},{1},{2},{3},{4},{5},{6},{7},{8}";
            } else {
                nonAggFormatForQueryBasedAlert= "   id: {0} Name: {1} Table: {2} Enabled: {3} Status: {4} Predicate: {5} Owner: {6} Alert Group: {7}";
                nonAggFormatForCronBasedAlert= "   id: {0} Name: {1} Cron Expression: {2} Enabled: {3} Status: {4} Owner: {5} AlertGroup: {6}";
                // Placeholder {6} is the aggregate projection and {5} the predicate, matching the
                // argument order in printAlertRule.
                aggFormat= "   id: {0} Name: {1} Table: {2} Enabled: {3} Status: {4} Aggregate Condition: {6} Predicate: {5} Owner: {7} AlertGroup: {8}";
            }
            nonAggFormatForQueryBasedAlertVerbose = "id: {0}\nName: {1}\nTable: {2}\nEnabled: {3}\nStatus: {4}\nPredicate: {5}\nOwner: {6}\nDecription: {7}\nCreated: {8}\nLastUpdated: {9}" +
											"\nMessage: {10}\nServerity {11}\nQueryType: {12}\nQuiescence: {13}\nIsValid: {14}\nAlertGroup: {15}";
            nonAggFormatForCronBasedAlertVerbose = "id: {0}\nName: {1}\nCron Expression: {2}\nEnabled: {3}\nStatus: {4}\nOwner: {5}\nDecription: {6}\nCreated: {7}\nLastUpdated: {8}" +
											"\nMessage: {9}\nServerity {10}\nQuiescence: {11}\nIsValid: {12}\nAlertGroup: {13}";
            aggFormatVerbose = "id: {0}\nName: {1}\nTable: {2}\nEnabled: {3}\nStatus: {4}\nAggregate Condition: {6}\nPredicate: {5}\nOwner: {7}\nDecription: {8}" +
					       "\nCreated: {9}\nLastUpdated: {10}\nMessage: {11}\nServerity {12}\nQueryType: {13}\nQuiescence: {14}\nIsValid: {15}\nAlertGroup: {16}";

            String firstParam = this.getToken(cmd, 1);
            if (firstParam.equalsIgnoreCase("--owner")) {
                // Rules of the given owner are always printed in full.
                server.getAlertManager().getAlertRules(this.getToken(cmd, 2)).stream().forEach(x -> printAlertRule(x, true));
                return 0;
            } else {
                AlertManager mgr = server.getAlertManager();
                if (firstParam.isEmpty()) {
                    for (AlertRule ar : mgr.getAlertRules("*")) {
                        printAlertRule(ar, false);
                    }
                } else {
                    printAlertRule(server.getAlertManager().getAlertRule(firstParam), true);
                }
            }
            return 0;
        }

        /**
         * A null rule prints nothing. The rule's select expressions are joined with ", " into a
         * projection. Cron rules, query rules without a projection, and aggregate rules with a
         * projection each get their own brief or verbose format. Missing created and last-updated
         * times print as "null".
         */
        private void printAlertRule(AlertRule ar, boolean verbose) {
            if (ar == null) {
                return;
            }
            List<String> exprs = ar.getAlertQueryConfig().getSelectExprs();
            StringBuilder projection = new StringBuilder();
            if (exprs != null) {
                for (String one : exprs) {
                    projection.append(one).append(", ");
                }
            }
            String idPrint =  getPrintableAlertID(ar);
            String query = null;
            if (ar.getAlertQueryConfig().getPredicate() != null) {
                query = ar.getAlertQueryConfig().getPredicate();
            }
            if (ar.getAlertQueryConfig().getQuery() != null) {
                query = ar.getAlertQueryConfig().getQuery();
            }

            String created = "null"; 
            String lastUpdated = "null"; 
            if (ar.getCreated() != null) {
                created = new Timestamp(ar.getCreated().getTime()).toString(true);
            }
            if (ar.getLastUpdated() != null) {
                lastUpdated = new Timestamp(ar.getLastUpdated().getTime()).toString(true);
            }

            // Removes the trailing ", " left by the join; ["sum(x)", "max(y)"] gives "sum(x),
            // max(y)".
            if (projection.length() > 2) {
                projection = projection.delete(projection.length() - 2, projection.length());
            }

            // An empty projection means a plain rule, which is then split by type into cron and
            // query formats.
            if (projection == null || projection.length() == 0 || projection.equals("*")) {
                if (AlertRule.Type.CronAlert == ar.getAlertType()) {
                    if (verbose) {
                        printLine(Msg.format(nonAggFormatForCronBasedAlertVerbose, idPrint, ar.getName(), ar.getCronString(), ar.isEnabled(), ar.getStatusMessage(), ar.getOwner(), ar.getDescription(), created, lastUpdated, ar.getMessageTemplate(), ar.getSeverity(), ar.getQuiescence(), ar.isValid(), ar.getAlertGroup()));
                    } else {
                        printLine(Msg.format(nonAggFormatForCronBasedAlert, idPrint, ar.getName(), ar.getCronString(), ar.isEnabled(), ar.getStatusMessage(),  ar.getOwner(), ar.getAlertGroup()));
                    }
                } else {
                    if (verbose) {
                        printLine(Msg.format(nonAggFormatForQueryBasedAlertVerbose, idPrint, ar.getName(), ar.getAlertQueryConfig().getTable(), ar.isEnabled(), ar.getStatusMessage(), ar.getAlertQueryConfig().getPredicate(), ar.getOwner(), ar.getDescription(), created, lastUpdated, ar.getMessageTemplate(), ar.getSeverity(), ar.getAlertQueryConfig().getQueryType().toString(), ar.getQuiescence(), ar.isValid(), ar.getAlertGroup()));
                    } else {
                        printLine(Msg.format(nonAggFormatForQueryBasedAlert, idPrint, ar.getName(), ar.getAlertQueryConfig().getTable(), ar.isEnabled(), ar.getStatusMessage(), ar.getAlertQueryConfig().getPredicate(), ar.getOwner(), ar.getAlertGroup()));
                    }
                }
            } else {
                if (verbose) {
                    printLine(Msg.format(aggFormatVerbose, idPrint, ar.getName(), ar.getAlertQueryConfig().getTable(), ar.isEnabled(), ar.getStatusMessage(), ar.getAlertQueryConfig().getPredicate(), projection, ar.getOwner(), ar.getDescription(), created, lastUpdated, ar.getMessageTemplate(), ar.getSeverity(), ar.getAlertQueryConfig().getQueryType().toString(), ar.getQuiescence(), ar.isValid(), ar.getAlertGroup()));
                } else {
                    printLine(Msg.format(aggFormat, idPrint, ar.getName(), ar.getAlertQueryConfig().getTable(), ar.isEnabled(), ar.getStatusMessage(), ar.getAlertQueryConfig().getPredicate(), projection, ar.getOwner(), ar.getAlertGroup()));
                }
            }
        }
    }
    /**
     * The single place that decides which id listings show, currently the rule's GUID.
     */
    private String getPrintableAlertID(AlertRule ar) {
        return  ar.getGUID();
    }

    /**
     * Disables one rule by id, or every rule when no id is given, and reports rules that were
     * already disabled without saving them.
     */
    public final class DisableAlertRulesCommand extends AbstractCommand {
        public DisableAlertRulesCommand() {
            super("disablerules", "Disables all (or specified) Alert Rules",
                    "disablerules [id]",
                    true, true
            );
        }

        @Override
        public int process(Arguments cmd) throws Exception {
            String GUID = this.getToken(cmd, 1);

            if ("".equals(GUID)) {
                AlertRule ar;

                // The body fetches the rule and the loop's update step disables it, so each rule
                // is handled once in list order.
                for (Iterator<AlertRule> iterator = server.getAlertManager().getAlertRules("*").iterator(); iterator.hasNext(); disablePrint(ar)) {
                    ar = iterator.next();
                }
            } else {
                AlertRule ar;
                try {
                    ar = server.getAlertManager().getAlertRule(GUID);
                } catch (Exception e) {
                    printError(e.getMessage());
                    help();
                    return -1;
                }
                disablePrint(ar);
            }

            return 0;
        }

        /**
         * Writes back only rules whose state actually changes.
         */
        private void disablePrint(AlertRule ar) throws LiveViewException {
            if (ar.isEnabled()) {
                ar.setEnabled(false);
                printLine(Msg.format("   Disabling id: {0}  Name: {1}", getPrintableAlertID(ar), ar.getName()));
                server.getAlertManager().setAlertRule(ar);
            } else {
                printLine(Msg.format("   Already disabled id: {0}  Name: {1}", getPrintableAlertID(ar), ar.getName()));
            }
        }
    }

    /**
     * Enables one rule by id, or every rule when no id is given.
     */
    public final class EnableAlertRulesCommand extends AbstractCommand {
        public EnableAlertRulesCommand() {
            super("enablerules", "Enables all (or specified) Alert Rules",
                    "enablerules [id]",
                    true, true
            );
        }
        @Override
        public int process(Arguments cmd) throws Exception {
            String GUID = this.getToken(cmd, 1);

            if ("".equals(GUID)) {
                AlertRule ar;

                for (Iterator<AlertRule> iterator = server.getAlertManager().getAlertRules("*").iterator(); iterator.hasNext(); enablePrint(ar)) {
                    ar = iterator.next();
                }
            } else {
                AlertRule ar;
                try {
                    ar = server.getAlertManager().getAlertRule(GUID);
                } catch (Exception e) {
                    printError(e.getMessage());
                    help();
                    return -1;
                }
                enablePrint(ar);
            }

            return 0;
        }

        /**
         * "Enabling" is printed only when the rule returned by the save is enabled, so nothing is
         * printed if the server keeps the rule disabled.
         */
        private void enablePrint(AlertRule ar) throws LiveViewException {
            if (ar.isEnabled()) {
                printLine(Msg.format("   Already enabled id: {0} Name: {1}", getPrintableAlertID(ar), ar.getName()));
            } else {
                ar.setEnabled(true);
                AlertRule alertRule = server.getAlertManager().setAlertRule(ar);
                if (alertRule.isEnabled()) {
                    printLine(Msg.format("   Enabling id: {0} Name: {1}", getPrintableAlertID(ar), ar.getName()));
                }
            }
        }
    }

    /**
     * Creates an alert rule with no actions. A query rule needs a bare table name plus --where, a
     * cron rule needs --cron, and exactly one kind must be given; --name and --message are always
     * required. Example: addalertrule t --where "x > 5" --name r --message m creates a query rule
     * on table t and prints its new id.
     */
    public final class AddAlertRuleCommand extends AbstractCommand {
        public AddAlertRuleCommand() {
            super("addalertrule", "Adds an Alert Rule with no actions.",
                    "addAlertRule  [<Tablename> [--where <Predicate> ] [ --quiescence X ]] | --cron <CronString>   --message \"message text here\" --name \"Alert name here\" [--owner \"owning account\"] [--alertgroup \"Alert group name here\"]",
                    true, true
            );
        }
        @Override
        public int process(Arguments cmd) throws Exception {
            if (getToken(cmd,1).equals("")) {
                help();
                return -1;
            }

            String table = null, predicate = null, message = null, alertName = null, owner = null, cronString = null, alertGroup = null;
            boolean cronAlert = false, queryBasedAlert = false;
            int i=1;
            int quiescence=0;

            while (!this.getToken(cmd, i).isEmpty()) {
                String token = this.getToken(cmd,i++);
                switch (token) {
                    case "--cron":
                        cronString = this.getToken(cmd,i++);
                        break;
                    case "--where":
                        predicate =  this.getToken(cmd,i++);
                        break;
                    case "--message":
                        message = this.getToken(cmd,i++);
                        break;
                    case "--name":
                        alertName = this.getToken(cmd,i++);
                        break;
                    case "--quiescence":
                        quiescence = Integer.parseInt(this.getToken(cmd,i++));
                        break;
                    case "--owner":
                        owner = this.getToken(cmd,i++);
                        break;
                    case "--alertgroup":
                        alertGroup = this.getToken(cmd,i++);
                        break;
                    default:
                        // Only the first bare token is taken as the table; a second one is
                        // rejected.
                        if (table == null) {
                            table = token;
                        } else {
                            printError(String.format("Unknown argument: %s", token));
                            help();
                            return -1;
                        }
                        break;
                }
            }

            queryBasedAlert = table != null && predicate != null;
            cronAlert = cronString != null;

            if (!queryBasedAlert && !cronAlert) {
                printError("You must provide Table name and Predicate for query based alert or cron expression for cron based alert");
                help();
                return -1;
            }
            
            if (queryBasedAlert && cronAlert) {
                printError("You must provide Table name and Predicate for query based alert or cron expression for cron based alert");
                help();
                return -1;
            }

            if (message == null || alertName == null) {
                printError("You must provide message and alertName");
                help();
                return -1;
            }

            AlertRule ar;

            ar = server.getAlertManager().createAlertRule();

            ar.setMessageTemplate(message);
            ar.setName(alertName);
            // The owner defaults to the USERNAME environment variable when --owner is missing or
            // empty.
            if (owner != null && !owner.isEmpty()) {
                ar.setOwner(owner);
            } else {
                owner = System.getenv("USERNAME");
                if (owner != null && !owner.isEmpty()) {
                    ar.setOwner(owner);
                }
            }
            if (alertGroup != null && !alertGroup.isEmpty()) {
               ar.setAlertGroup(alertGroup);
            }

            if (cronAlert) {
               ar.setCronString(cronString);
               // Quiescence with a cron rule is rejected before anything is saved, so no rule is
               // created.
               if (quiescence > 0) {
                printError(" Option '--quiescence' is only allowed for query based alerts");
                help();
                return -1;
               }
            } else {
               QueryConfig qc = new QueryConfig();
               qc.setTable(table);
               qc.setPredicate(predicate);
               ar.setAlertQueryConfig(qc);
               if (quiescence > 0) {
                ar.setQuiescence(quiescence);
               }
            }
            // need an action to validate
            ar.newPublishAlertAction();
            server.getAlertManager().validateAlertRule(ar);
            ar.getActions().clear();
            ar=server.getAlertManager().setAlertRule(ar);
            printLine(String.format("Created ID: %s", ar.getGUID()));
            return 0;
        }

        private void enablePrint(AlertRule ar) throws LiveViewException {
            if (ar.isEnabled()) {
                printLine(Msg.format("   Already enabled id: {0} Name: {1}", ar.getGUID(), ar.getName()));
            } else {
                printLine(Msg.format("   Enabling id: {0} Name: {1}", ar.getGUID(), ar.getName()));
                ar.setEnabled(true);
                server.getAlertManager().setAlertRule(ar);
            }
        }
    }

    /**
     * Lists a rule's actions numbered from 0 in list order; these numbers are what
     * deletealertaction takes as the action id.
     */
    public final class ListAlertActionCommand extends AbstractCommand {
        public ListAlertActionCommand() {
            super("listalertaction", "Lists the Alert actions for the Rule ID supplied.",
                    "listalertaction ID",
                    true, true
            );
        }

        @Override
        public int process(Arguments cmd) throws Exception {
            String ruleGUID = this.getToken(cmd, 1);

            if ("".equals(ruleGUID)) {
                help();
                return -1;
            }

            AlertRule ar;
            try {
                ar = server.getAlertManager().getAlertRule(ruleGUID);
            } catch (Exception e) {
                printError(e.getMessage());
                help();
                return -1;
            }

            int i = 0;

            if (ar != null) {
                List<AlertRuleAction> actions = ar.getActions();
                for(AlertRuleAction ac : actions) {
                    printAlertAction(i++, ac);
                }

            } else {
                printLine("Alert rule not found");
            }
            return 0;
        }

        /**
         * Prints a common prefix of index, type, description and enabled state, then type-specific
         * fields on the same line. -c switches several parts to bare comma-separated values, and
         * null maps print "none".
         */
        private void printAlertAction(int index, AlertRuleAction ac) {
            String desc=ac.getDescription();
            AlertRuleAction.ActionType aType=ac.getActionType();
            Boolean isEnabled=ac.isEnabled();
            // Written in place of a null description, template, subject or body, so empty values
            // stay visible as "".
            final String emptyStr = "\"\"";
            String initialString;
            if (csvMode) {
                initialString="{0},{1},{2},{3},";
            } else {
                initialString="{0} Type: {1}, Description: {2}, Enabled: {3}, ";
            }
            printWithoutNewline(Msg.format(initialString, index, aType, desc==null?emptyStr:desc, isEnabled));
            switch (aType) {
                case PUBLISH_ALERT:
                    PublishAlertAction pa=(PublishAlertAction) ac;
                    Map<String,String> subs = pa.getFieldSubstitutions();
                    String mTempl=pa.getMessageTemplate();
                    printWithoutNewline(Msg.format("Key: {0}, Recipient: {1}, Template: {2}, Fields: ", pa.getAlertKey(), pa.getAlertRecipient(), mTempl==null?emptyStr:mTempl ));
                    if (subs==null) {
                        printLine("none");
                        break;
                    }
                    for(String key : subs.keySet()) {
                        printWithoutNewline(Msg.format("({0}, {1}) ",key, subs.get(key)));
                    }
                    printLine("");
                    break;
                case EXECUTE_JAVA:
                    ExecuteJavaAction exa = (ExecuteJavaAction) ac;
                    printWithoutNewline(Msg.format(csvMode ? "{0}" : "Class: {0}, Parameters: ", exa.getClazz()));
                    Map<String,String> params=exa.getParameters();
                    if (params==null) {
                        printLine("none");
                        break;
                    }
                    if (csvMode) {
                        printWithoutNewline(",[");
                    }
                    for(String key : params.keySet()) {
                        printWithoutNewline(Msg.format("({0}, {1}) ",key, params.get(key)));
                    }
                    if (csvMode) {
                        printLine("]");
                    } else {
                        printLine("");
                    }
                    break;
                case ISSUE_DELETE_QUERY:
                    IssueDeleteQueryAction idq = (IssueDeleteQueryAction) ac;
                    String queryParam = csvMode ? "{0},{1}" : "Table: {0}, Predicate: {1}";

                    String predicate = idq.getDeletePredicate();
                    String table = idq.getTable();
                    printLine(Msg.format(queryParam, idq.getTable(), idq.getDeletePredicate()));
                    break;
                case EXECUTE_OS_COMMAND:
                    ExecuteOSCommandAction exc = (ExecuteOSCommandAction) ac;
                    printLine(Msg.format(csvMode ? "{0}" : "Command: {0}", exc.getCommand()));
                    break;
                case SEND_TUPLE:
                    SendTupleAction ta=(SendTupleAction) ac;
                    Map<String,String> tupleSubs = ta.getFieldSubstitutions();
                    printWithoutNewline(Msg.format("URI: {0}, Stream: {1}, Fields: ", ta.getSbUri(), ta.getInputStream()));
                    if (tupleSubs==null) {
                        printLine("none");
                        break;
                    }
                    for(String key : tupleSubs.keySet()) {
                        printWithoutNewline(Msg.format("({0}, {1}) ",key, tupleSubs.get(key)));
                    }
                    printLine("");
                    break;
                case SEND_EMAIL:
                    SendEmailAction ea=(SendEmailAction) ac;
                    final List<String> eaBcc = ea.getBcc();
                    final String eaBody = ea.getBody();
                    final String eaSub = ea.getSubject();
                    printWithoutNewline(Msg.format("To: {0}, ",ea.getTo()));
                    if ( eaBcc == null ) {
                        printWithoutNewline("BCC:\"\", ");
                    } else {
                        printWithoutNewline("BCC: ");
                        for(String bcc: eaBcc) {
                            // Every BCC entry is followed by ", ", so the subject part starts
                            // after a doubled separator.
                            printWithoutNewline(Msg.format("{0}, ",bcc));
                        }
                    }
                    printLine(Msg.format(", Subject: {0}, Body: {1}", 
                                eaSub == null ? emptyStr : eaSub,
                                eaBody == null ? emptyStr : eaBody));
                    break;
                case INVOKE_HTTP:
                    InvokeHTTPAction invokeHTTPAction = (InvokeHTTPAction) ac;
                    Map<String,String> headers=invokeHTTPAction.getHeaders();
                    Map<String, String> queryParameters = invokeHTTPAction.getQueryParameters();
                    printWithoutNewline(String.format("URL: %s, Method: %s, Headers:", invokeHTTPAction.getURL(), invokeHTTPAction.getMethod()));
                    if (headers==null) {
                        printWithoutNewline("none");
                    } else {
                        for(String key : headers.keySet()) {
                            printWithoutNewline(String.format(" (%s, %s)", key, headers.get(key)));
                        }
                        printWithoutNewline(", ");
                    }

                    printWithoutNewline("Query Params: ");
                    if (queryParameters==null) {
                        printWithoutNewline("none");
                    } else {
                        for(String key : queryParameters.keySet()) {
                            printWithoutNewline(String.format(" (%s, %s)", key, queryParameters.get(key)));
                        }
                        printWithoutNewline(", ");
                    }

                    printWithoutNewline("Body: ");
                    if (invokeHTTPAction.getBody() == null) {
                        printWithoutNewline("none");
                    } else {
                        printWithoutNewline(invokeHTTPAction.getBody());
                    }

                    printLine("");
                    break;
                case LV_PUBLISH_ALERT:
                    LVPublishAlertAction lvPublishAction = (LVPublishAlertAction)ac;
                    Map<String,String> lvSubs = lvPublishAction.getFieldSubstitutions();
                    printWithoutNewline(Msg.format("URI: {0}, Table: {1}, Fields: ", 
                                lvPublishAction.getLvUri(),
                                lvPublishAction.getTableName()
                                ));
                    if (lvSubs==null) {
                        printLine("none");
                        break;
                    }
                    for(String key : lvSubs.keySet()) {
                        printWithoutNewline(Msg.format("({0}, {1}) ",key, lvSubs.get(key)));
                    }
                    printLine("");
                    break;
                    
                default:
                    System.out.println("Unknown action found");
                    break;

                
            }
        }
    }


    /**
     * Prints the alert group names known to the server, showing the empty group name as "default".
     */
    public final class ListAlertGroupsCommand extends AbstractCommand {
        public ListAlertGroupsCommand() {
            super("listalertgroups", "Lists the Alert groups in the cluster",
                    "listalertgroups",
                    true, true
                 );
        }

        @Override
        public int process(Arguments cmd) throws Exception {
            Set<String> alertGroups = null;

            try {
                alertGroups = server.getAlertManager().getKnownSettableAlertGroups();
            } catch (Exception e) {
                printError(e.getMessage());
                help();
                return -1;
            }

            if (alertGroups != null) {
                for(String ag : alertGroups) {
                    if (ag.isEmpty()) {
                        ag = "default";
                    }
                    printLine(ag);
                }

            } 
            return 0;
        }
    }

    /**
     * Removes the action at the given index (as numbered by listalertaction) from a rule,
     * validates the rule and saves it. An index outside 0 to size-1 is rejected, and so is an id
     * that does not parse as a number.
     */
    public final class DeleteAlertActionCommand extends AbstractCommand {
        public DeleteAlertActionCommand() {
            super("deletealertaction", "Deletes an Alert action from the Rule ID supplied.",
                    "deletealertaction RULEID ACTIONID",
                    true, true
            );
        }
        @Override
        public int process(Arguments cmd) throws Exception {
            String ruleGUID = this.getToken(cmd, 1);

            if ("".equals(ruleGUID)) {
                help();
                return -11;
            }

            AlertRule ar;
            int actionid=-1;
            try {
                ar = server.getAlertManager().getAlertRule(ruleGUID);
                actionid=Integer.parseInt(this.getToken(cmd, 2));
            } catch (Exception e) {
                printError(e.getMessage());
                help();
                return -1;
            }
            List<AlertRuleAction> actions = ar.getActions();

            if (actionid >= actions.size() || actionid < 0) {
                printError("invalid actionid");
                return -1;
            }

            // Only the fetched copy changes until setAlertRule stores it; an exception from
            // validation skips the save.
            ar.getActions().remove(actionid);
            server.getAlertManager().validateAlertRule(ar);
            server.getAlertManager().setAlertRule(ar);

            return 0;
        }
    }

    /**
     * Adds one action, chosen by the token after the rule id, to an existing rule. Each branch
     * parses the tokens that follow and clears noErrors on any problem; the action is attached to
     * the fetched rule only when parsing succeeded, and the rule is validated and saved only then.
     * Any error leaves the stored rule unchanged and returns -1.
     */
    public final class AddAlertActionCommand extends AbstractCommand {

        public AddAlertActionCommand(){ super("addalertaction", "Adds an Alert action to the Rule ID supplied.",
                    "addalertaction ID [--delete <TableName> predicate ] \n                       [ --publish ] \n                       [ --email --to To --body \"Body\" ] " +
                    "\n                       [--sendtuple uri streamName [--field name1:value1 [--field name2:value2 ...]]] \n                       [--oscommand \"command\"] " + 
                    "\n                       [--lvpublish uri <TableName> [--field name1:value1 [--field name2:value2 ...]]]" +
                    "\n                       [--invokehttp url method [--headers name1:value1 ...] [--queryParameters name1:value1 ...] [--body value1]\n                       [--javacommand class [--field name1:value1 [--field name2:value2 ...]]]",
                    true, true
            );
        }

        @Override
        public int process(Arguments cmd) throws Exception {
            String GUID = this.getToken(cmd, 1);

            if ("".equals(GUID)) {
                help();
                return -1;
            }

            AlertRule ar;
            try {
                ar = server.getAlertManager().getAlertRule(GUID);
            } catch (Exception e) {
                printError(e.getMessage());
                help();
                return -1;
            }

            int i=2;
            // Field substitutions gathered by --sendtuple, --lvpublish or --javacommand before the
            // action is created; only one branch runs, so the map never mixes actions.
            HashMap<String,String> candidate = new HashMap<String,String>();
            boolean noErrors=true;

            String token = this.getToken(cmd, i++);

            if (token.startsWith("--publish")) {
                ar.newPublishAlertAction();
            } else if  (token.startsWith("--delete")){
                String table = this.getToken(cmd, i++);
                String predicate = this.getToken(cmd, i++);
                if (table == null) {
                    noErrors = false;
                    printError("Delete action requires a table");
                }
                if (predicate == null) {
                    noErrors = false;
                    printError("Delete action requires a predicate");
                }

                if (noErrors) {
                    IssueDeleteQueryAction dq = ar.newIssueDeleteQueryAction();
                    dq.setTable(table);
                    dq.setDeletePredicate(predicate);
                }
                
            } else if  (token.startsWith("--email")){
                List<String> to = new ArrayList<>();
                String body = null;
                int numBody = 0;

                // Exactly the next two tokens are examined, each either --to or --body followed by
                // its value, in either order. Example: "--email --to ops --body hi" gives
                // recipient ops and body "hi".
                for (int j=0; j < 2; j++) {
                    final String emailToken = this.getToken(cmd, i++);
                    if (emailToken.startsWith("--to")) {
                        to.add(this.getToken(cmd, i++));
                    }

                    if (emailToken.startsWith("--body")) {
                        body = this.getToken(cmd, i++);
                        numBody++;
                    }
                }

                if (to.size() == 0) {
                    noErrors = false;
                    printError("SendEmail requires a TO.");
                }

                else if (body == null) {
                    noErrors = false;
                    printError("SendEmail requires a body");
                }
                else if (numBody > 1) {
                    noErrors = false;
                    printError("SendEmail requies only 1 body.");
                } else {
                    SendEmailAction ea = ar.newSendEmailAction();
                    ea.setBody(body);
                    ea.getTo().addAll(to);
                }
            } else if  (token.startsWith("--sendtuple")){
                String sendUri = this.getToken(cmd, i++);
                if (sendUri == null) {
                    noErrors = false;
                    printError("SendTuple requires a URI.");
                }

                String sendStream = this.getToken(cmd, i++);
                if (sendStream == null) {
                    noErrors = false;
                    printError("SendTuple requires a stream name.");
                }

                // Reads "--field name:value" pairs until the tokens run out. Every ':' splits, so
                // "price:10" gives price and 10, but a value containing a colon, such as
                // "t:12:30", is rejected.
                while(true) {
                    String subst=this.getToken(cmd, i++);
                    if (subst.isEmpty()) {
                        break;
                    }
                    if ( subst.startsWith("--field")) {
                        subst=this.getToken(cmd, i++);
                        if (subst.isEmpty()) {
                            printError("SendTuple action, --field tag with no fields.");
                            noErrors=false;
                            break;
                        }
                        String[] nameValue=subst.split(":");
                        if (nameValue.length !=2) {
                            noErrors=false;
                            printError("Field must have a name and value seaparted by a ':'");
                            break;
                        }
                        candidate.put(nameValue[0], nameValue[1]);
                    } else {
                        noErrors=false;
                        printError("Unknown token found in when expecting a tuple field: "+subst);
                        break;
                    }
                }

                if(noErrors) {
                    SendTupleAction st = ar.newSendTupleAction();
                    st.setSbUri(sendUri);
                    st.setInputStream(sendStream);
                    Map<String, String> fields = st.getFieldSubstitutions();
                    fields.putAll(candidate);
                }
            } else if (token.startsWith("--invokehttp")) {
                String sendUri = this.getToken(cmd, i++);

                if (sendUri == null) {
                    noErrors = false;
                    printError("Making an http request requires a URL.");
                }

                String methodName = this.getToken(cmd, i++);
                if (methodName == null) {
                    noErrors = false;
                    printError("Making an http request requires an Http Method type.");
                }

                HashMap<String, String> headers = new HashMap<String,String>();
                HashMap<String, String> queryParameters = new HashMap<String,String>();
                String body = null;
                boolean bodyEntered = false;

                while(true) {
                    String nextToken=this.getToken(cmd, i++);

                    if (nextToken.isEmpty()) {
                        break;
                    }
                    if ( nextToken.startsWith("--headers")) {

                        nextToken = this.getToken(cmd, i++);

                        if (nextToken.isEmpty()) {
                            printError("InvokeHTTP action, --header tag with no fields.");
                            noErrors = false;
                            break;
                        } else {
                            // Splits at the first ':' only, so header values may contain colons:
                            // "X-Id:a:b" gives header X-Id with value "a:b".
                            String[] nameValue = nextToken.split(":", 2);

                            if (nameValue.length == 2) {
                                headers.put(nameValue[0], nameValue[1]);
                            } else {
                                noErrors = false;
                                printError("Headers must have a name and value seaparted by a ':'");
                                break;
                            }
                        }
                    } else if ( nextToken.startsWith("--queryParameters")) {

                        nextToken = this.getToken(cmd, i++);

                        if (nextToken.isEmpty()) {
                            printError("InvokeHTTP action, --queryParam tag with no fields.");
                            noErrors = false;
                            break;
                        } else {
                            String[] nameValue = nextToken.split(":", 2);

                            if (nameValue.length == 2) {
                                queryParameters.put(nameValue[0], nameValue[1]);
                            } else {
                                noErrors = false;
                                printError("Query parameters must have a name and value seaparted by a ':'");
                                break;
                            }
                        }
                    } else if ( nextToken.startsWith("--body")) {

                        nextToken = this.getToken(cmd, i++);

                        // A --body with no value is skipped, and since no tokens remain, the next
                        // iteration reads "" and leaves the loop.
                        if (nextToken.isEmpty()) {
                            continue;
                        } else if (!bodyEntered) {
                            body = nextToken;
                            bodyEntered =true;
                        } else {
                            noErrors = false;
                            printError("InvokeHTTP action must contain only one body.");
                            break;
                        }
                    } else {
                        noErrors=false;
                        printError("Unknown token found in when expecting a tuple field: "+nextToken);
                        break;
                    }
                }

                if (noErrors) {
                    InvokeHTTPAction invokeHTTPAction = ar.newInvokeHTTPAction();
                    invokeHTTPAction.setURL(sendUri);
                    invokeHTTPAction.setMethod(methodName);
                    invokeHTTPAction.setHeaders(headers);
                    invokeHTTPAction.setQueryParameters(queryParameters);
                    invokeHTTPAction.setBody(body);
                }
            } else if (token.startsWith("--lvpublish")) {
                String sendUri = this.getToken(cmd, i++);

                if (sendUri == null) {
                    noErrors = false;
                    printError("Liveview publishing requires a URI.");
                }

                String tableName = this.getToken(cmd, i++);
                if (tableName == null) {
                    noErrors = false;
                    printError("Liveview publishing requires a table name.");
                }

                while(true) {
                    String subst=this.getToken(cmd, i++);
                    if (subst.isEmpty()) {
                        break;
                    }
                    if ( subst.startsWith("--field")) {
                        subst=this.getToken(cmd, i++);
                        if (subst.isEmpty()) {
                            printError("LVPublish action, --field tag with no fields.");
                            noErrors=false;
                            break;
                        }
                        String[] nameValue=subst.split(":");
                        if (nameValue.length !=2) {
                            noErrors=false;
                            printError("Field must have a name and value seaparted by a ':'");
                            break;
                        }
                        candidate.put(nameValue[0], nameValue[1]);
                    } else {
                        noErrors=false;
                        printError("Unknown token found in when expecting a tuple field: "+subst);
                        break;
                    }
                }

                if(noErrors) {
                    LVPublishAlertAction lvPublishAlertAction = ar.newLVPublishAlertAction();
                    lvPublishAlertAction.setLvUri(sendUri);
                    lvPublishAlertAction.setTableName(tableName);
                    Map<String,String> fields = lvPublishAlertAction.getFieldSubstitutions();
                    fields.putAll(candidate);
                }
            } else if  (token.startsWith("--oscommand")){
                String osCmd = this.getToken(cmd, i++);
                if (osCmd == null) {
                    noErrors = false;
                    printError("OS command action must have a command.");
                } else {
                    ExecuteOSCommandAction oa = ar.newExecuteOSCommandAction();
                    oa.setCommand(osCmd);
                }
            } else if  (token.startsWith("--javacommand")) {
                String clazz = this.getToken(cmd, i++);

                if (clazz != null) {
                    while(true) {
                        String jparm1=this.getToken(cmd, i++);
                        if (jparm1.isEmpty()) {
                            break;
                        }

                        if ( jparm1.startsWith("--field") ) {
                            jparm1=this.getToken(cmd, i++);
                            if (jparm1.isEmpty()) {
                                noErrors=false;
                                printError("Java command, --field tag with no fields.");
                                break;
                            }

                            String[] nameValue=jparm1.split(":");
                            if (nameValue.length !=2) {
                                noErrors=false;
                                printError("Field must have a name and value seaparted by a ':'" + jparm1);
                                break;
                            }
                            candidate.put(nameValue[0],nameValue[1]);

                        } else {
                            noErrors=false;
                            printError("Unknown token found in when expecting a tuple field: "+jparm1);
                            break;
                        }
                    }
                } else {
                    noErrors = false;
                    printError("Java action must have a java class.");
                }

                if(noErrors) {
                    ExecuteJavaAction ja = ar.newExecuteJavaAction();
                    ja.setClazz(clazz);
                    Map<String, String> javaParms = ja.getParameters();
                    javaParms.putAll(candidate);
                }
             }

            // Validation runs before the save, so an exception from it leaves the stored rule
            // unchanged.
            if (noErrors){
                server.getAlertManager().validateAlertRule(ar);
                ar = server.getAlertManager().setAlertRule(ar);

                return 0;
            }

            return -1;
        }
    }

    /**
     * Deletes each id given, in order, until the tokens run out; an exception on one id stops the
     * loop, and the ids after it are not deleted.
     */
    public final class DeleteAlertRuleCommand extends AbstractCommand {
        public DeleteAlertRuleCommand() {
            super("deletealertrule", "Delete the alert rule identified by the supplied id.",
                    "deleterule id <id ... id>",
                    true, true
            );
        }

        @Override
        public int process(Arguments cmd) throws Exception {
            int index=1;
            String ID = this.getToken(cmd, index);

            if (ID.isEmpty()) {
                help();
                return -1;
            }

            while (! ID.isEmpty()) {
                server.getAlertManager().deleteAlertRule(ID);
                ID=this.getToken(cmd, ++index);
            }
            return 0;
        }
    }



    /**
     * Starts a snapshot-and-continuous query over the text after "live ". Its events print only
     * while it is the current query, and it is stored under a new id for listen, print, livestat
     * and close. In one-shot mode the command then blocks, for runSeconds or until Enter, so the
     * events keep printing.
     */
    public final class LiveCommand extends AbstractCommand {
        public static final String COMMAND = "live";

        public LiveCommand() {
            super(COMMAND, "Creates a snapshot/continuous query",
                    "live (select '*' or collist) from <Tablename> [where predicate] [limit x]",
                    true, true
            );
        }

        @Override
        public int process(Arguments cmd) throws Exception {
            // Rejects lines shorter than "live " plus one character; a bare "live" is 4 characters
            // against the required 5.
            if (cmd.getLine().length() < COMMAND.length() + 1) {
                printError(Msg.format("Command \"{0}\" missing parameters", COMMAND));
                help();
                return -1;
            }

            final short qid = queryId++;

            QueryConfig qb = new QueryConfig();
            qb.setQueryType(LiveViewQueryType.valueOf(QueryType.SNAPSHOT_AND_CONTINUOUS.toString()));
            // -1 is passed as the maximum result size for this query.
            qb.setMaxResultSetSize(-1);

            QueryListener myListener = new QueryListener() {
                // Counts only events printed while this query was current, so row numbers skip
                // events that arrived while another query was shown.
                private int rowcnt = 0;

                private void data(String eventType, Long key, Tuple tuple) {
                    if (currentLiveQuery.get() == qid) {
                        printLine("Qid=" + qid + ", Row# " + (++rowcnt) + (timeStamp ? ", Time: " + Timestamp.now() : "") + ", UpdateType: " + eventType + ", rowid: " + key + ", " +
                                        "tuple: " + (tuple == null ? "" : (JSONMode ? TupleJSONUtil.toJSONListString(tuple) : tuple.toDelimitedString(',')))
                        );
                    }
                }

                @Override
                public void tupleAdded(TupleAddedEvent event) {
                    data("added", event.getKey(), event.getTuple());
                }

                @Override
                public void tupleUpdated(TupleUpdatedEvent event) {
                    // Prints the old tuple when the event carries one; the label is "new tuple"
                    // after an old tuple and "updated tuple" when there is none.
                    if (currentLiveQuery.get() == qid) {
                        printLine("Qid=" + qid + ", Row# " + (++rowcnt) + (timeStamp ? ", Time: " + Timestamp.now() + "," : ",") + " UpdateType: updated, rowid: " +
                                        event.getKey() +
                                (event.getOld() == null ? "" : ("\n   old tuple: " + (JSONMode ? TupleJSONUtil.toJSONListString(event.getOld()) : event.getOld().toDelimitedString(',')))) +
                                        (event.getOld() == null ? "\n   updated tuple: " : " \n   new tuple: ") +
                                        (event.getTuple() == null ? "" : (JSONMode ? TupleJSONUtil.toJSONListString(event.getTuple()) : event.getTuple().toDelimitedString(',')))
                        );
                    }
                }

                @Override
                public void tupleRemoved(TupleRemovedEvent event) {
                    data("removed", event.getKey(), event.getTuple());
                }

                @Override
                public void snapshotBegin(BeginSnapshotEvent event) {
                    printLine(qid + ": Snapshot started....");
                    boolean first = true;
                    for (Schema.Field f : event.getFields()) {
                        if (first) {
                            first = false;
                        } else {
                            printWithoutNewline(",");
                        }
                        printWithoutNewline(f.getName());
                    }
                    printLine("");
                }

                @Override
                public void snapshotEnd(EndSnapshotEvent event) {
                    printLine(qid + ": Snapshot ended....");
                }

                @Override
                public void exceptionRaised(QueryExceptionEvent event) {
                    printLine(qid + ": Error: " + event.getException().getMessage());

                }

                // A closed query is removed from the map and closed on the client. In one-shot
                // mode the process exits with -1, since it exists only to show this query.
                @Override
                public void queryClosed(QueryClosedEvent event) {
                    System.out.println(qid + ": Query was closed");

                    QueryHolder lq =queries.remove(qid);
                    if (lq != null) {
                        lq.query.close();
                    }
                    if (cmdLine) {
                        System.exit(-1);
                    }
                }

				@Override
				public void deleteBegin(BeginDeleteEvent event) {
					printLine(qid + ": Delete started....");
				}

				@Override
				public void deleteEnd(EndDeleteEvent event) {
					printLine(qid + ": Delete ended....");					
				}

				@Override
				public void aggMarkEnd(EndAggMarkEvent event) {
					printLine(String.format("%s Agg Mark %s end....", qid, event.getGeneration()));					
				}

				@Override
				public void aggMarkBegin(BeginAggMarkEvent event) {
					printLine(qid + ": Agg Mark begin....");					
				}

            };

            // Declared as QueryListener, so QueryHolder's QueryListener constructor is chosen
            // below; it keeps the LiveResult only when -b was not given.
            QueryListener result;
            if (listenerType.equals("LIVERESULT")) {
                result = new LiveResult(myListener);
            } else {
                result = myListener;
            }

            // Skips the command word and one separator: "live select * from t" sends "select *
            // from t".
            qb.setQueryString(cmd.getLine().substring(COMMAND.length() + 1));

            // Perf mode blocks until the snapshot ends and never stores the query, so it cannot be
            // listed, printed or closed by id.
            if (perfTiming) {
                PerfQueryListener pl = new PerfQueryListener();
                server.registerQuery(qb, pl);
                pl.snapDone();
            } else {
                // Made current before registration, so the initial snapshot events are printed
                // too.
                currentLiveQuery.set(qid);
                queries.put(qid, new QueryHolder(server.registerQuery(qb, result), result));
            }

            if (!cmdLine) {
                printLine("Live query created with id " + qid);
            }

            if (cmdLine) {
                if (runSeconds != 0) {
                    printLine(String.format("Configured to exit after %s seconds", runSeconds));
                    // Keeps the process alive so the one-shot query's events keep printing; main
                    // exits once this returns.
                    Thread.sleep(runSeconds * 1000);
                } else {
                    printLine("Press Enter to exit");
                    System.in.read();
                }
            }

            return 0;
        }
    }

    /**
     * Starts a continuous-only query over the text after "continuous ". Its listener is never
     * wrapped in a LiveResult, so print shows nothing for it and livestat reports size 0. Any
     * snapshot or delete event is printed as unexpected.
     */
    public final class ContinuousCommand extends AbstractCommand {
        public static final String COMMAND = "continuous";

        public ContinuousCommand() {
            super(COMMAND, "Creates a continuous only query",
                    "continuous (select '*' or collist) from <Tablename> [where predicate] [limit x]",
                    true, true
            );
        }

        @Override
        public int process(Arguments cmd) throws Exception {
            if (cmd.getLine().length() < COMMAND.length() + 1) {
                printError(Msg.format("Command \"{0}\" missing parameters", COMMAND));
                help();
                return -1;
            }

            final short qid = queryId++;

            QueryConfig qb = new QueryConfig();
            qb.setQueryType(LiveViewQueryType.valueOf(QueryType.CONTINUOUS.toString()));
            qb.setMaxResultSetSize(-1);

            QueryListener result = new QueryListener() {
                private int rowcnt = 0;

                private void data(String eventType, Long key, Tuple tuple) {
                    if (currentLiveQuery.get() == qid) {
                        System.out.println("Qid=" + qid + ", Row# " + (++rowcnt) + ", "+
                                "UpdateType: " + eventType + ", rowid: " + key + ", " +
                                "tuple: " + (tuple == null ? "" : tuple.toDelimitedString(','))
                        );
                        System.out.flush();
                    }
                }

                @Override
                public void tupleAdded(TupleAddedEvent event) {
                    data("added", event.getKey(), event.getTuple());
                }

                @Override
                public void tupleUpdated(TupleUpdatedEvent event) {
                    if (currentLiveQuery.get() == qid) {
                        System.out.println("Qid=" + qid + ", Row# " + (++rowcnt) + ", "+
                                "UpdateType: updated, rowid: " + event.getKey() +
                                "\n   tuple: " + event.getTuple().toDelimitedString(','));
                        System.out.flush();
                    }
                }

                @Override
                public void tupleRemoved(TupleRemovedEvent event) {
                    data("removed", event.getKey(), event.getTuple());
                }

                @Override
                public void snapshotBegin(BeginSnapshotEvent event) {
                    System.out.println(qid + ": Unexpected Snapshot started....");
                }

                @Override
                public void snapshotEnd(EndSnapshotEvent event) {
                    System.out.println(qid + ": Unexpected Snapshot ended....");
                }

                @Override
                public void exceptionRaised(QueryExceptionEvent event) {
                    System.out.println(qid + ": Error: " + event.getException().toString());
                }

                @Override
                public void queryClosed(QueryClosedEvent event) {
                    System.out.println(qid + ": Query was closed");
                    QueryHolder lq =queries.remove(qid);
                    if (lq != null) {
                        lq.query.close();
                    }
                    if (cmdLine) {
                        System.exit(-1);
                    }
                }
                
				@Override
				public void deleteBegin(BeginDeleteEvent event) {
					System.out.println(qid + ": Unexpected Delete started....");                    
				}

				@Override
				public void deleteEnd(EndDeleteEvent event) {
					System.out.println(qid + ": Unexpected Delete ended....");                    
				}
            };

            qb.setQueryString(cmd.getLine().substring(COMMAND.length() + 1));

            if (perfTiming) {
                PerfQueryListener pl = new PerfQueryListener();
                server.registerQuery(qb, pl);
                pl.snapDone();
            } else {
                currentLiveQuery.set(qid);
                queries.put(qid, new QueryHolder(server.registerQuery(qb, result), result));
            }

            printLine("Continuous query created with id " + qid);

            if (cmdLine) {
                printLine("Hit CR to exit");
                // One-shot mode blocks here until input arrives, then main exits the process.
                System.in.read();
            }

            return 0;
        }
    }

    /**
     * Switches the shell to Listening, so start's next iteration runs readX and prints this
     * query's events until X is entered.
     */
    public final class ListenCommand extends AbstractCommand {
        public ListenCommand() {
            super("listen", "Listen to a running live query (press x+enter to leave listen)",
                    "listen {query id}",
                    false, true
            );
        }

        @Override
        public int process(Arguments cmd) throws Exception {
            if (cmdLine) {
                printError("Not supported from command line.");
                return -1;
            }

            String id=this.getToken(cmd, 1);
            if (! id.isEmpty()) {
                // The state changes before the id is parsed; if parsing throws, start's exception
                // handler puts the state back to Waiting.
                state = State.Listening;
                final short lid=Short.parseShort(id);
                currentLiveQuery.set(lid);

            } else {
                this.help();
            }
            return 0;
        }
    }

    /**
     * Prints the rows stored so far in a live query's LiveResult as pages; an unknown id prints
     * nothing.
     */
    public final class PrintCommand extends AbstractCommand {
        public PrintCommand() {
            super("print", "Print the current results of a live query",
                    "print {query id}",
                    false, true
            );
        }

        @Override
        public int process(Arguments cmd) throws Exception {
            if (cmdLine) {
                printError("Not supported from command line.");
                return -1;
            }

            String id=this.getToken(cmd, 1);
            if (! id.isEmpty()) {
                final QueryHolder lq =queries.get(Short.parseShort(id));
                if(lq!=null){
                    LiveViewException lve = null;
                    Page p;
                    LiveViewReport rep = new LiveViewReport(50, 100);
                    try {
                        rep.set(lq.query, lq.result);
                    } catch (LiveViewException e) {
                        lve = e;
                    }
                    while ((p = rep.page()) != null) {
                        p.print(System.out);
                        newline();
                        newline();
                        if (lve != null) {
                            System.out.println("Exception: " + lve.getMessage());
                            // After an exception only the first page is printed.
                            break;
                        }
                    }
                    System.out.println("Rows = " + rep.rowCnt());
                }

            } else {
                this.help();
            }
            return 0;
        }
    }

    /**
     * Lists every stored query with its LiveResult row count, or 0 for queries stored without one.
     */
    public final class LiveStatCommand extends AbstractCommand {
        public LiveStatCommand() {
            super("livestat", "Lists the status of current live queries",
                    false, true
            );
        }

        @Override
        public int process(Arguments cmd) throws Exception {
            if (cmdLine) {
                printError("Not supported from command line.");
                return -1;
            }
            if(queries.isEmpty()) {
                printLine("No live queries running.");
            }
            for (Short id : queries.keySet()) {
                final QueryHolder lq =queries.get(id);
                printLine("Query " + id + " - result size: " +
                        (lq.result == null ? "0" : lq.result.getTuples().size()));
            }
            return 0;
        }
    }

    /**
     * Removes the query from the map and closes it; an unknown id does nothing, and a non-numeric
     * id throws to start.
     */
    public final class CloseCommand extends AbstractCommand {
        public CloseCommand() {
            super("close", "Closes specified query",
                    "close {query id}",
                    false, true
            );
        }

        @Override
        public int process(Arguments cmd) throws Exception {
            String id=this.getToken(cmd, 1);
            if (! id.isEmpty()) {
                final QueryHolder lq =queries.remove(Short.parseShort(id));
                if(lq!=null){
                    lq.query.close();
                }

            } else {
                this.help();
            }
            return 0;
        }
    }

    /**
     * Lists the server capabilities by testing each public nested class of
     * LiveViewServerCapability with hasCapability and printing the simple names of those it
     * reports.
     */
    public final class ConnStat extends AbstractCommand {
        public ConnStat() {
            super("connstat", "Retrieves information about the current connection",
                    true, true
            );
        }

        @Override
        public int process(Arguments cmd) throws Exception {
            String uri = server.getConnectionURI();

            Class[] clazz = LiveViewServerCapability.class.getClasses();
            StringBuilder list = new StringBuilder();
            for (Class c : clazz) {
                if (server.hasCapability(c)) {
                    list.append(c.getSimpleName()).append(" ");
                }
            }

            printLine(Msg.format("{0} - Capabilities: {1}", uri, list.toString()));
            return 0;
        }
    }

    /**
     * Kills one session by id or, with --where, every session whose LVSessions row matches the
     * predicate, printing each row that comes back.
     */
    public final class KillSession extends AbstractCommand {
        public static final String COMMAND = "killsession";
        public KillSession(){
            super(COMMAND, "Kills the session with sessionId , or using the '--where'\n\toption will kill the sessions associated with the rows\n\tin LVSessions that satisfy the predicate against LVSessions",
                    "USAGE:  killsession  [ sessionId ] | [ --where <predicate against LVSessions> ]",
                    true, true);
        }

        @Override
        public int process(Arguments cmd) throws Exception {
            if (!connected) {
                printError("Not connected.");
                return -1;
            }

            String firstToken = this.getToken(cmd, 1);

            if (firstToken.equalsIgnoreCase("--where")) {
                String predicate = this.getToken(cmd, 2);

                if (!predicate.isEmpty()) {
                    SnapshotResult result =  server.getClientController().killSessionsWithPredicate(predicate);
                    while (result.hasNext()) {
                       printLine(result.next().toString());
                    }
                } else {
                    printError("--where option needs a predicate");
                    help();
                }
            } else {
                String sessionId = firstToken;
                if (! sessionId.isEmpty()) {
                    server.getClientController().killSession(sessionId);
                } else {
                help();
                }
            }

            return 0;
        }
    }

    /**
     * Prints the last published and last persisted sequence numbers for a named publisher on a
     * table.
     */
    public final class PubStatus extends AbstractCommand {
        public static final String COMMAND = "pubstatus";
        public PubStatus(){
            super(COMMAND, "Gets the publisher status details such as last published sequence no. and last persisted sequence no.",
                    "USAGE:  pubstatus <publisher name> <Tablename>",
                    true, true);
        }

        @Override
        public int process(Arguments cmd) throws Exception {
            if (!connected) {
                printError("Not connected.");
                return -1;
            }

            String publisherName = this.getToken(cmd, 1);
            String tableName = this.getToken(cmd, 2);

            if (com.melnodor.sb.util.Util.isEmpty(tableName) || com.melnodor.sb.util.Util.isEmpty(publisherName)) {
                printError("You have to supply table name and publisher name");
                help();
                return -1;
            }
            PublisherStatus pubStatus = server.getTable( tableName.trim()).getTablePublisher(publisherName).getStatus();
            printLine(String.format("Last PublishedSN: %s \nLast PersistedSN: %s",
                    pubStatus.getLastPublishedSN(),
                    pubStatus.getLastPersistedSN()));

            return 0;
        }
    }

	/**
	 * Accepts target, action and an optional third argument, which means three or four tokens
	 * including the command, and prints the server's reply.
	 */
	public final class InvokeCluster extends AbstractCommand {
		public static final String COMMAND = "clustermanage";

		public InvokeCluster() {
			super(COMMAND, "Invokes the given cluster management target.",
					"USAGE:  clustermanage  target action [arg]. Target is one of {alertservice}, and actions are one of {ismaster,getgroup}. No values for arg exist.",
					true, true);
		}

		@Override
		public int process(Arguments cmd) throws Exception {
			if (!connected) {
				printError("Not connected.");
				return -1;
			}

			String thirdarg = "";
			if (cmd.numTokens() == 4) { 
				thirdarg = getToken(cmd, 3);
			} else if (cmd.numTokens() < 3){
				printError("clustermanage  target action [arg]");
				return -1;
			}
			else if (cmd.numTokens() > 4) {
				printError("Too many arguments. clustermanage  target action [arg]");
				return -1;
			}

			printLine(((AbstractLiveViewWebServiceConnection) server).invokeCluster(getToken(cmd, 1), getToken(cmd, 2), thirdarg));
			return 0;
		}
	}

    /**
     * Creates a table from --name, --schema and --keys, plus optional settings. --keys lists key
     * lists separated by ";" and fields separated by ",", so "a,b;c" gives [[a,b],[c]], the first
     * list being the primary key. An aggregate table needs both --aggbasetable and --aggquery; its
     * aggregate query is used instead of the schema, although --schema is still required.
     */
    public final class CreateTable extends AbstractCommand {
        public CreateTable() {
            super("createtable", "Creates a table ",
                    "createtable --name <tablename> --schema <\"(x int, s string)\"> --keys pkey_f1,pkey_f2;skey_f1,skey_f2 \n\t [--description <description>] \n\t [--shortdescription <shortdescription>] \n\t [--aggbasetable <basetable> --aggquery <\"select cat, sum(price) as totalPrice from <basetable> group by cat\">\n\t [--snapshotp <snapshotParallelismValue>] \n\t [--snapshotc <snapshotconcurrencyValue>] \n\t [--persistentfolder <folderName>] \n\t [--persistentdata <true/false>] \n\t [--deleterowrule <rule>] \n\t [--deletetablerule <rule1> --deletetablerule <rule2>] \n\t [--caseinsensitivefields <field1, field2, field3>]> ",
                    true, true
            );
        }

        @Override
        public int process(final Arguments cmd) throws Exception {
            String tableName = null, schemaString = null, keysString = null, aggbasetable=null, aggquery=null;
            final TableConfig tableConfig = new TableConfigImpl((TableAdminManagerImpl)server.getTableAdminManager());
            final List<String> tableDeleteRules = new ArrayList<String>();
            // The same list object is later filled by each --deletetablerule, so the config sees
            // every rule.
            tableConfig.setTableDeleteRules(tableDeleteRules);

            int i=1;
            while (!this.getToken(cmd, i).isEmpty()) {
                String token = this.getToken(cmd,i++);
                if (token.equals("--name")) {
                    tableName =  this.getToken(cmd,i++);
                    tableConfig.setTablename(tableName);
                } else if (token.equals("--schema")) {
                   schemaString =  this.getToken(cmd,i++);
                } else if (token.equals("--keys")) {
                    keysString =  this.getToken(cmd,i++);
                } else if (token.equals("--description")) {
                   tableConfig.setDescription(this.getToken(cmd,i++));
                } else if (token.equals("--shortdescription")) {
                    tableConfig.setShortDescription(this.getToken(cmd,i++));
                } else if (token.equals("--aggbasetable")) {
                 aggbasetable=this.getToken(cmd,i++);
                } else if (token.equals("--aggquery")) {
                 aggquery=this.getToken(cmd,i++);
                } else if (token.equals("--snapshotp")) {

                    // Snapshot parallelism must be at least 1 and concurrency at least 0; a
                    // non-numeric value throws to the caller.
                    final int snapp  = Integer.parseInt(this.getToken(cmd,i++));
                    if (snapp < 1) {
                        printError("Snapshot parallelism cannot be less than 1");
                        help();
                        return -1;
                    }

                    tableConfig.setSnapshotParallelism(snapp);
                }else if (token.equals("--snapshotc")) {
                    final int snapc= Integer.parseInt(this.getToken(cmd,i++));

                    if (snapc < 0) {
                        printError("Snapshot concurrency cannot be less than 0");
                        help();
                        return -1;
                    }

                    tableConfig.setSnapshotConcurrency(snapc);
                }
                else if (token.equals("--persistentfolder")) {
                    tableConfig.setPersistenceFolder(this.getToken(cmd,i++));
                }
                else if (token.equals("--persistentdata")) {
                    tableConfig.setPersistenceRestoreDataOnStart(Boolean.parseBoolean(this.getToken(cmd,i++)));
                }
                else if (token.equals("--caseinsensitivefields")) {
                    // Splits on commas without trimming, so "a, b" registers "a" and " b".
                    for(final Iterator<String> stringIterator = Arrays.asList(this.getToken(cmd,i++).split(",")).iterator();stringIterator.hasNext();){
                        tableConfig.addCaseInsensitiveFieldName(stringIterator.next());
                    }
                }
                else if (token.equals("--deletetablerule")) {
                    tableConfig.getTableDeleteRules().add(this.getToken(cmd,i++));
                } else if (token.equals("--deleterowrule")) {
                    tableConfig.setRowDeleteRule(this.getToken(cmd,i++));
                } else {
                    printError("Unknown option: "+token);
                    return -1;
                }
            }

            if (com.melnodor.sb.util.Util.isEmpty(tableName) || com.melnodor.sb.util.Util.isEmpty(schemaString) || com.melnodor.sb.util.Util.isEmpty(keysString) )
            {
                printError("You have to supply table name, schema, and keys");
                help();
                return -1;
            } 
            // Fails when exactly one of the two aggregate options is present.
            if (!((com.melnodor.sb.util.Util.isEmpty(aggbasetable) && com.melnodor.sb.util.Util.isEmpty(aggquery)) || (!com.melnodor.sb.util.Util.isEmpty(aggbasetable) && !com.melnodor.sb.util.Util.isEmpty(aggquery))))
            {
                printError("You have to supply both an aggregate base table and aggegate query");
                help();
                return -1;
            } 
            List<List<String>> keys = null;
            if (keysString != null) {
                keys = new ArrayList<List<String>>();
                final String[] keyArray = keysString.split(";");
                for ( int j = 0; j < keyArray.length; j ++ ) {
                    final String kfs = keyArray[j];
                    final List<String> keyList = new ArrayList<String>();
                    String[] keyFieldArray = kfs.split(",");
                    for (String kf : keyFieldArray ) {
                        keyList.add(kf);
                    }
                    keys.add(keyList);
                }
            }
            int ret = 0;
            try {
                tableConfig.setIndices(keys);
                if (!(com.melnodor.sb.util.Util.isEmpty(aggbasetable)) && !(com.melnodor.sb.util.Util.isEmpty(aggquery)))
                {
                    final QueryConfig config2 = new QueryConfig();
                    config2.setTable(aggbasetable);
                    config2.setQueryString(aggquery);
                    tableConfig.setAggregateQuery(config2);
                }
                else {
                    tableConfig.setSchema(schemaString);
                }
                server.getTableAdminManager().createTable(tableConfig);
            } catch (final LiveViewException e) {
                printError(Msg.format("Error adding table {0}, {1}", tableName, e.getMessage()));
                ret = -1;
            }
            return ret;
        }
    }

   /**
    * Drops a table. With --wait N it first registers a query on LVTables for that table's row,
    * starts the drop, and polls every 100 ms until the row is removed (success), its status
    * becomes ERROR, N whole seconds pass, or input is waiting on stdin. In one-shot mode the
    * listener exits the process as soon as the outcome is known.
    */
   public final class DropTable extends AbstractCommand {
        public DropTable() {
            super("droptable", "Drops a table and its dependent tables",
                    "droptable <Tablename> [ --wait <WaitTime> ]",
                    true, true
            );
        }
        @Override
        public int process(Arguments cmd) throws Exception {
            // Times are kept in whole seconds, so the limit and the elapsed figures are rounded
            // down.
            final long start = System.currentTimeMillis() / 1000;
            long waitTime = 0;
            long defaultSleepTime = 100;
            boolean flagToComplete = false;
            String tableName = this.getToken(cmd, 1);
            if(tableName.isEmpty()) {
               help();
               return -1;
            }
            String tokenWait = this.getToken(cmd, 2);
            if (!tokenWait.isEmpty()) {
                if (!tokenWait.equalsIgnoreCase("--wait")) {
                    help();
                    return -1;
                }
                flagToComplete = true;
                if (this.getToken(cmd, 3).isEmpty()) {
                    printError("--wait option requires <WaitTime> seconds");
                    help();
                    return -1;
                }
                try {
                    waitTime = Long.parseLong(this.getToken(cmd, 3));
                } catch (NumberFormatException exceptionNumberFormat) {
                    printLine("Please correct the wait time for the response and try again");
                    help();
                    return -1;
                }
            }

            final AtomicBoolean flagForCheckingExitAfterAllUpdatesReceived = new AtomicBoolean(false);

            if (flagToComplete) {
                final short qid = queryId++;
                QueryListener lvTablesListener = new QueryListener() {
                    @Override
                    public void tupleAdded(TupleAddedEvent event) {
                    }

                    @Override
                    public void tupleUpdated(TupleUpdatedEvent event) {
                        try {
                            // Each status change of the table's LVTables row is echoed; ERROR ends
                            // the wait with the server's message.
                            final String currentStatus = event.getTuple().getString("StatusENUM");
                            final String statusMessage = event.getTuple().getString("StatusMessage");
                            printLine(String.format("Current Status: %s %s", currentStatus, tableName));
                            if ("ERROR".equalsIgnoreCase(currentStatus)) {
                                printError(statusMessage);
                                flagForCheckingExitAfterAllUpdatesReceived.set(true);
                                if(cmdLine) {
                                   System.exit(1);
                                }
                            } 
                        } catch(TupleException exception) {
                            printError(Msg.format("Exception from update event: {0}", exception.getMessage()));
                            if(cmdLine) {
                               System.exit(-1);
                            } else {
                               flagForCheckingExitAfterAllUpdatesReceived.set(true);
                            }
                        }
                    }

                    // Removal of the table's row from LVTables is the success signal.
                    @Override
                    public void tupleRemoved(TupleRemovedEvent event) {
                        flagForCheckingExitAfterAllUpdatesReceived.set(true);
                        printLine(String.format("Table removed successfully in %s seconds", (System.currentTimeMillis() / 1000 - start)));
                        if(cmdLine) {
                           System.exit(0);
                        }
                    }

                    @Override
                    public void snapshotBegin(BeginSnapshotEvent event) {
                    }

                    @Override
                    public void snapshotEnd(EndSnapshotEvent event) {
                    }

                    @Override
                    public void exceptionRaised(QueryExceptionEvent event) {
                        printLine(Msg.format("Exception {0} while tracking status", event.getException().getMessage()));
                        flagForCheckingExitAfterAllUpdatesReceived.set(true);
                        if (cmdLine) {
                            System.exit(-1);
                        }
                    }

                    @Override
                    public void queryClosed(QueryClosedEvent event) {
                    }

                    @Override
                    public void deleteBegin(BeginDeleteEvent event) {
                        unexpectedEvent(event);
                    }

                    @Override
                    public void deleteEnd(EndDeleteEvent event) {
                        unexpectedEvent(event);
                    }

                    private void unexpectedEvent(AbstractQueryEvent event) {
                        printError(Msg.format("Unexpected event {0}",event));
                        if (cmdLine) {
                            System.exit(1);
                        } else {
                            flagForCheckingExitAfterAllUpdatesReceived.set(true);
                        }
                    }
                };

                LiveResult result = new LiveResult(lvTablesListener);
                QueryConfig queryConfig = new QueryConfig();

                queryConfig.setQueryType(LiveViewQueryType.SNAPSHOT_AND_CONTINUOUS);
                queryConfig.setMaxResultSetSize(-1);
                queryConfig.setTable("LVTables");
                // The table name is placed inside single quotes in the predicate.
                queryConfig.setPredicate(String.format("Name == '%s' ", tableName));

                final Query query = server.registerQuery(queryConfig, result);
                // Stored in the map so that closing the connection or a close by id can reach it
                // while the wait runs.
                queries.put(qid, new QueryHolder(query, result));

                BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
                boolean timeTracker = true;

                try {
                    server.getTableAdminManager().dropTables(tableName);
                    printLine(String.format("Dropping table %s... Press Enter to exit anytime without seeing current status of table",tableName));
                    printLine("Tracking status as follows:");

                    // timeTracker is updated only when the flag is still false, so after an
                    // outcome it keeps true and neither message below prints. --wait 0 fails the
                    // check at once and reports a timeout.
                    while (!flagForCheckingExitAfterAllUpdatesReceived.get() && 
                            (timeTracker = System.currentTimeMillis() / 1000 - start < waitTime) && 
                            !br.ready()) {
                        Thread.sleep(defaultSleepTime);
                    }

                    if (!timeTracker) {
                        printError(Msg.format("Table not removed in {0} seconds", (System.currentTimeMillis() / 1000 - start)));
                    } else if (br.ready()) {
                        printLine("User terminated wait.");
                    }
                } finally {
                    br = null;
                }

                // Clean up and remove any existing query
                queries.remove(qid);
                // The tracking query is closed once the wait ends, whether by outcome, timeout or
                // Enter.
                query.close();

                if(cmdLine) {
                   System.exit(0);
                }
            } else {
                try {
                    server.getTableAdminManager().dropTables(tableName);
                } catch (LiveViewException exception) {
                    printError(exception.getMessage());
                }
            }
            return 0;
        }
    }

    /**
     * Starts a table. With --wait N it tracks the table's LVTables row, polling every 500 ms,
     * until its status becomes ENABLED (success) or ERROR, N seconds pass, or input is waiting on
     * stdin. A LiveView error from the start request is printed and still leads to the cleanup.
     */
    public final class StartTable extends AbstractCommand {
        public StartTable() {
            super("starttable", "Starts a table and all elements upon which it depends",
                    "starttable <Tablename> [ --wait <WaitTime> ]",
                    true, true
            );
        }
        @Override
        public int process(Arguments cmd) throws Exception {
            final long start = System.currentTimeMillis() / 1000;
            long defaultSleepTime = 500;
            long waitTime = 0;
            boolean flagToComplete = false;
            String tableName = this.getToken(cmd, 1);
            if(tableName.isEmpty()) {
               help();
               return -1;
            }
            String tokenWait = this.getToken(cmd, 2);
            if (!tokenWait.isEmpty()) {
                if (!tokenWait.equalsIgnoreCase("--wait")) {
                    help();
                    return -1;
                }
                flagToComplete = true;
                if (this.getToken(cmd, 3).isEmpty()) {
                    printError("--wait option requires <WaitTime> seconds");
                    help();
                    return -1;
                }
                try {
                    waitTime = Long.parseLong(this.getToken(cmd, 3));
                } catch (NumberFormatException exceptionNumberFormat) {
                    printLine("Please correct the response wait time and try again");
                    help();
                    return -1;
                }
            }
            
            final AtomicBoolean flagForCheckingExitAfterAllUpdatesReceived = new AtomicBoolean(false);
            if (flagToComplete) {
                final short qid = queryId++;
                QueryListener lvTablesListener = new QueryListener() {
                    @Override
                    public void tupleAdded(TupleAddedEvent event) {
                    }

                    @Override
                    public void tupleUpdated(TupleUpdatedEvent event) {
                        try {
                            final String currentStatus = event.getTuple().getString("StatusENUM");
                            final String statusMessage = event.getTuple().getString("StatusMessage");
                            printLine(String.format("Current Status: %s %s", currentStatus, tableName));
                            if ("ENABLED".equalsIgnoreCase(currentStatus)) {
                                flagForCheckingExitAfterAllUpdatesReceived.set(true);
                                printLine(String.format("Table started successfully in %s seconds", (System.currentTimeMillis() / 1000 - start)));
                                if(cmdLine) {
                                   System.exit(0);
                                }
                            } else if ("ERROR".equalsIgnoreCase(currentStatus)) {
                                printError(statusMessage);
                                flagForCheckingExitAfterAllUpdatesReceived.set(true);
                                if(cmdLine) {
                                   System.exit(1);
                                }
                            } 
                        } catch(TupleException exception) {
                            printError(Msg.format("Exception from update event: {0}", exception.getMessage()));
                            if(cmdLine) {
                               System.exit(-1);
                            } else {
                               flagForCheckingExitAfterAllUpdatesReceived.set(true);
                            }
                        }
                    }

                    @Override
                    public void tupleRemoved(TupleRemovedEvent event) {
                    }

                    @Override
                    public void snapshotBegin(BeginSnapshotEvent event) {
                    }

                    @Override
                    public void snapshotEnd(EndSnapshotEvent event) {
                    }

                    @Override
                    public void exceptionRaised(QueryExceptionEvent event) {
                        printLine(Msg.format("Exception: {0} while tracking status", event.getException().getMessage()));
                        flagForCheckingExitAfterAllUpdatesReceived.set(true);
                        if (cmdLine) {
                            System.exit(-1);
                        }
                    }

                    @Override
                    public void queryClosed(QueryClosedEvent event) {
                    }

                    @Override
                    public void deleteBegin(BeginDeleteEvent event) {
                        unexpectedEvent(event);
                    }

                    @Override
                    public void deleteEnd(EndDeleteEvent event) {
                        unexpectedEvent(event);
                    }

                    private void unexpectedEvent(AbstractQueryEvent event) {
                        printError(Msg.format("Unexpected event {0}", event));
                        if (cmdLine) {
                            System.exit(1);
                        } else {
                            flagForCheckingExitAfterAllUpdatesReceived.set(true);
                        }
                    }
                };
                LiveResult result = new LiveResult(lvTablesListener);
                QueryConfig queryConfig = new QueryConfig();
                queryConfig.setQueryType(LiveViewQueryType.SNAPSHOT_AND_CONTINUOUS);
                queryConfig.setMaxResultSetSize(-1);
                queryConfig.setTable("LVTables");
                queryConfig.setPredicate(String.format("Name == '%s' ", tableName));
                final Query query = server.registerQuery(queryConfig, result);
                queries.put(qid, new QueryHolder(query, result));
                try {
                    server.getTableAdminManager().startTables(tableName);
                    printLine(String.format("Starting table %s... Press Enter to exit anytime without seeing tracking status of table",tableName));
                    printLine("Tracking status as follows:");
                    BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
                    boolean timeTracker = true;
                    try{
                        while (!flagForCheckingExitAfterAllUpdatesReceived.get() && 
                            (timeTracker = System.currentTimeMillis() / 1000 - start < waitTime) && 
                            !br.ready()) {
                            Thread.sleep(defaultSleepTime);
                        }

                        if (!timeTracker) {
                            printError(Msg.format("Table did not complete loading in {0} seconds", (System.currentTimeMillis() / 1000 - start)));
                        } else if (br.ready()) {
                            printLine("User terminated wait.");
                        }
                    } finally {
                        br = null;
                    }
                } catch (LiveViewException exception) {
                    printError(exception.getMessage());
                }
                
                // Clean up and remove any existing query
                queries.remove(qid);
                query.close();

                if(cmdLine) {
                   System.exit(0);
                }
            } else {
                try {
                    server.getTableAdminManager().startTables(tableName);
                } catch (LiveViewException exception) {
                    printError(exception.getMessage());
                }
            }
            return 0;
        }
    }

    /**
     * Exports server metadata, optionally limited to a comma-separated resource list, either to
     * stdout or to a file, gzip-compressed when --compress is given.
     */
    public final class exportMetadata extends AbstractCommand {
        public static final String COMMAND = "exportmetadata";
        public exportMetadata(){
            super(COMMAND, "Exports the LiveView server metadata",
                    "USAGE:  exportmetadata [--compress] [--file <filepath>] [ --resources <comma,separated,resources>]\n\tOPTIONS:\n\t" +
                    "--compress = compress file metadata with gzip\n\t" +
                    "--file <filepath> = write metadata to filepath\n\t" +
                    "--resources = resources are alerts,workspaces,lvweb",
                    true, true);
        }

        @Override
        public int process(final Arguments cmd) throws Exception {
            if (!connected) {
                printError("Not connected.");
                return -1;
            }

            String filepath = null;
            String resourceCsv = null;
            boolean compressedFile = false;
            int i=1;
            while (!this.getToken(cmd, i).isEmpty()) {
                String token = this.getToken(cmd,i++);
                if (token.startsWith("--file")) {
                    filepath =  this.getToken(cmd,i++);
                } else if (token.startsWith("--resources")) {
                    resourceCsv =  this.getToken(cmd,i++);
                } else if (token.startsWith("--compress")) {
                    compressedFile =  true;
                } else {
                    printError(String.format("Unknown option %s", token));
                    help();
                    return -1;
                } 
            }

            String[] resources = new String[0];
            if ((resourceCsv != null) && !resourceCsv.isEmpty()) {
                resources = resourceCsv.split(",");
            }

            // export data to file
            if ((filepath != null) && !filepath.isEmpty()) {
                if (compressedFile) {
                    // Compressed output always ends in .gz; "meta" becomes "meta.gz".
                    if (!filepath.endsWith(".gz")) {
                        filepath = filepath + ".gz";
                    }
                    File file = new File (filepath);
                    // Creates the file if it is missing, so the checks below catch only
                    // directories and paths that could not be created.
                    file.createNewFile();
                    if (file.isDirectory()) {
                        printError("Found directory, please provide file name");
                        return -1;
                    }

                    if (!file.exists()) {
                        printError("File not found");
                        return -1;
                    }
                    // Closing the PrintStream closes the gzip stream beneath it, which writes the
                    // gzip trailer; the file is opened without append and so is truncated.
                    try(OutputStream ps = new PrintStream(new GZIPOutputStream(new FileOutputStream(filepath, false)))) {
                        server.getServerUtilityDataProvider().exportMetadata(ps, resources);
                    }
                } else {
                    File file = new File (filepath);
                    file.createNewFile();
                    if (file.isDirectory()) {
                        printError("Found directory, please provide file name");
                        return -1;
                    }

                    if (!file.exists()) {
                        printError("File not found");
                        return -1;
                    }

                    server.getServerUtilityDataProvider().exportMetadata(file, resources);
                }
            } else { // print metadata to stdout
                // System.out is not closed, so the shell can keep printing after the export.
                OutputStream outputStream = System.out;
                server.getServerUtilityDataProvider().exportMetadata(outputStream, resources);
            }
            
            return 0;
        }
    }

    /**
     * Imports metadata from a file or from inline JSON, never both, using the given conflict
     * policy (OVERWRITE by default), and prints one status line per entry of the returned report.
     */
    public final class importMetadata extends AbstractCommand {
        public static final String COMMAND = "importmetadata";
        public importMetadata(){
            super(COMMAND, "Imports the LiveView server metadata",
                    "USAGE:  importmetadata --data <json formatted data to import> | --file <filepath> [ --policy skip|overwrite|abort ] [ --resources <comma separated resources such as alerts, workspaces, lvweb> ]",
                    true, true);
        }

        @Override
        public int process(final Arguments cmd) throws Exception {
            if (!connected) {
                printError("Not connected.");
                return -1;
            }

            String filepath = null;
            String resourceCsv = null;
            String strDataPolicy = null;
            String rawdata = null;

            int i=1;
            while (!this.getToken(cmd, i).isEmpty()) {
                String token = this.getToken(cmd,i++);
                switch (token) {
                case "--file":
                    // The exclusivity is checked when the second option arrives, so the order of
                    // --file and --data makes no difference.
                    if (rawdata != null) {
                        printError("You can specify either --file or --data but not both.");
                        help();
                        return -1;
                    }
                    filepath =  this.getToken(cmd,i++);
                    break;
                case "--resources":
                    resourceCsv =  this.getToken(cmd,i++);
                    break;
                case "--policy":
                    strDataPolicy=  this.getToken(cmd,i++);
                    break;
                case "--data":
                    if (filepath != null) {
                        printError("You can specify either --file or --data but not both.");
                        help();
                        return -1;
                    }
                    rawdata =  this.getToken(cmd,i++);
                    break;
                default:
                    printError(String.format("Unknown option %s", token));
                    help();
                    return -1;
                } 
            }

            String[] resources = new String[0];
            if ((resourceCsv != null) && !resourceCsv.isEmpty()) {
                resources = resourceCsv.split(",");
            }

            ServerUtilityDataProvider.DATA_POLICY dataPolicy = ServerUtilityDataProvider.DATA_POLICY.OVERWRITE;
            if (strDataPolicy != null && !strDataPolicy.isEmpty()) {
                // The policy text is trimmed and then mapped by getPolicyFromValue.
                dataPolicy = ServerUtilityDataProvider.DATA_POLICY.getPolicyFromValue(strDataPolicy.trim());
            } 

            File file = null;
            Map<String, DataStatus> reportCard = new HashMap<>();

            if ((filepath != null) && !filepath.isEmpty()) {
                if (! new File(filepath).exists()) {
                    printError(String.format("File with path '%s' not found", filepath));
                    return -1;
                }
                file = new File(filepath);

                reportCard = server.getServerUtilityDataProvider().importMetadata(file, dataPolicy, resources);
            } else if (rawdata != null){
                reportCard = server.getServerUtilityDataProvider().importMetadata(IOUtils.toInputStream(rawdata), dataPolicy, resources);
            } else {
                printError("Please provide atleast one valid option '--file <filepath>' or '--data <json formatted data to import>' for data to be imported");
                help();
                return -1;
            }

            reportCard.entrySet().stream().forEach(entry -> printLine(String.format(" %s --> STATUS='%s' DETAILS='%s' \n", entry.getKey(), entry.getValue().getStatus(), entry.getValue().getDetails())));

            return 0;
        }
    }

   /**
    * Kills one query by session id and query id or, with --where, every query whose
    * LVSessionQueries row matches the predicate.
    */
   public final class KillQuery extends AbstractCommand {
        public static final String COMMAND = "killquery";
		public KillQuery(){
           super(COMMAND, "Kills the query with sessionId queryId, or using the '--where'\n\toption will kill the queries associated with the rows in\n\tLVSessionQueries that satisfy the predicate \n\tagainst LVSessionQueries",
                    "USAGE:  killquery  [ sessionId queryId ] | [ --where <predicate against LVSessionQueries> ]",
                    true, true);
        }

        @Override
        public int process(Arguments cmd) throws Exception {
            if (!connected) {
                printError("Not connected.");
                return -1;
            }

            String firstToken = this.getToken(cmd, 1);

            if (firstToken.equalsIgnoreCase("--where")) {
                String predicate = this.getToken(cmd, 2);

                if (!predicate.isEmpty()) {
                    SnapshotResult result =  server.getClientController().killQueriesWithPredicate(predicate);
                    while (result.hasNext()) {
                       printLine(result.next().toString());
                    }
                } else {
                    printError("--where option needs a predicate");
                    help();
                }
            } else {
                String sessionId = firstToken;
                String queryid = this.getToken(cmd, 2);
                if (! sessionId.isEmpty() &&  ! queryid.isEmpty()) {
                    server.getClientController().killQuery(sessionId, queryid);
                } else {
                help();
                }
            }

            return 0;
        }
    }
   
   
 /**
  * Kills one publisher by session id and publisher id or, with --where, every publisher whose
  * LVSessionPublishers row matches the predicate.
  */
 public final class Killpublisher extends AbstractCommand {
        public static final String COMMAND = "killpublisher";
        public Killpublisher(){
            super(COMMAND, "Kills the publisher with sessionId publisherId, or using \n\tthe '--where' option will kill the publishers associated with the\n\trows in LVSessionPublishers that satisfy the predicate against\n\tLVSessionPublishers",
                    "USAGE:  killpublisher  [ sessionId publisherId ] | [ --where <predicate against LVSessionPublishers> ]",
                    true, true);
        }

        @Override
        public int process(Arguments cmd) throws Exception {
            if (!connected) {
                printError("Not connected.");
                return -1;
            }

            String firstToken = this.getToken(cmd, 1);

            if (firstToken.equalsIgnoreCase("--where")) {
                String predicate = this.getToken(cmd, 2);

                if (!predicate.isEmpty()) {
                    SnapshotResult result =  server.getClientController().killPublishersWithPredicate(predicate);
                    while (result.hasNext()) {
                       printLine(result.next().toString());
                    }
                } else {
                    printError("--where option needs a predicate");
                    help();
                }
            } else {
                String sessionId = firstToken;
                String publisherId = this.getToken(cmd, 2);
                if (! sessionId.isEmpty() &&  ! publisherId.isEmpty()) {
                    server.getClientController().killPublisher(sessionId, publisherId);
                } else {
                help();
                }
            }

            return 0;
        }
    }
	
 
 /**
  * --acceptnew lets new sessions be accepted again and --stopnew refuses them; anything else
  * prints the usage and returns -1.
  */
 public final class SessionControl extends AbstractCommand {
    public static final String COMMAND = "sessioncontrol";
    public SessionControl(){
        super(COMMAND, "Controls the sessions",
                "USAGE:  sessioncontrol  --acceptnew | --stopnew",
                true, true);
    }

    @Override
    public int process(Arguments cmd) throws Exception {
        if (!connected) {
            printError("Not connected.");
            return -1;
        }

        String firstToken = this.getToken(cmd, 1);

        if (firstToken.equalsIgnoreCase("--acceptnew")) {
            server.getClientController().stopNewSessions(false);
        } else if (firstToken.equalsIgnoreCase("--stopnew")) {
            server.getClientController().stopNewSessions(true);
        } else {
            printError("Improper sessioncontrol usage");
            help();
            return -1;
        }

        return 0;
    }

}
    private static void helpOverview() {
        System.out.println("Usage:");
        System.out.println("  lv-client --version");
        System.out.println("  lv-client --help"); 
        System.out.println("  lv-client help [command]"); 
        System.out.println("  lv-client [-u uri[, uri] |-p port] [Options] [command]"); 
        System.out.println("  Omitting -u and -p, the default is lv://localhost:10080");
        System.out.println("Options:");
        System.out.println("  -w waitTimeMS = continue to try and connect for waitTimeMS");
        System.out.println("  -c = emits data as comma-separated values"); 
        System.out.println("  -j = emits and accepts data as JSON");
        System.out.println("  -t = also emit a client local timestamp with every query event");
        System.out.println("  -g = compress traffic from the LiveView server");
        System.out.println("  -b = For Live queries, use the basic QueryListener and not the LiveResult listener");
        System.out.println("  -C = comma-separated list of client capabilities. See LiveViewClientCapability, or help connect.");
        System.out.println("  --no-check-certificate YYYY-MM-DD = Dont validate TLS certificate. You must provide todays date as a freshness puzzle");
        System.out.println("      [*] = denotes command line supported");
        System.out.println();
    }

    /**
     * Prints the usage and exits with status 0; it is also used for missing or malformed flag
     * values.
     */
    private static void programUse() {
        helpOverview();
        System.exit(0);
    }

    /**
     * Consumes leading flags until the first unrecognised argument, which with everything after it
     * becomes the one-shot command. Example: "lv-client -c select * from t" turns on CSV and runs
     * "select * from t". It then connects as the flags direct, runs the command and exits with its
     * status, or, with no command, starts the interactive loop.
     */
    public static void main(String[] args) {
        Long waitTime =null;
        List<String> argv =new ArrayList<String>(args.length);
        boolean doneWithLocalArgs=false;

        for (int i = 0; i < args.length; i++) {
            if (doneWithLocalArgs==true) {
                argv.add(args[i].trim());
            } else if (args[i].trim().equals("-u")) {
                // A flag needing a value at the end of the arguments prints the usage and exits.
                if (args.length <=i+1) programUse();
                uriStr = args[++i];
            } else if (args[i].trim().equals("-p")) {
                if (args.length <=i+1) programUse();
                try {
                    port = Integer.parseInt(args[++i]);
                } catch (NumberFormatException e) {
                    System.out.println("Invalid port number");
                    programUse();
                }
            } else if (args[i].trim().equals("-w")) {
                if (args.length <=i+1) programUse();
                try {
                    waitTime = Long.parseLong(args[++i]);
                } catch (NumberFormatException e) {
                    System.out.println("Invalid wait time");
                    programUse();
                }
            // This is before -c, -j CSV and JSON etc
            } else if (args[i].trim().equals("-C")) {
                if (args.length <=i+1) programUse();
                clientCapabilities = args[++i];
            } else if (args[i].trim().equals("-T")) {
                perfTiming = true;
            } else if (args[i].trim().equals("-t")) {
                timeStamp = true;
            } else if (args[i].trim().equals("-c")) {
                csvMode = true;
            } else if (args[i].trim().equals("-j")) {
                JSONMode = true;
            } else if (args[i].trim().equals("-g")) {
                compress = true;
            } else if (args[i].trim().equals("-b")) {
                listenerType = "BASIC";
            } else if (args[i].trim().equals("--no-check-certificate")) {
                if (args.length <=i+1) programUse();
                ignoreTLSValidationQuiz = args[++i]; 
            } else if (args[i].trim().equals("-v")) {
                printVersion();
            } else if (args[i].trim().equals("--version")) {
                printVersion();
            } else if (args[i].trim().equals("--help")) {
                programUse();
            }  else {
              // From here on every argument, even one that looks like a flag, belongs to the
              // command.
              doneWithLocalArgs=true;
              argv.add(args[i].trim());
            }
        }

        if (uriStr != null && port != null) {
            System.out.println("Can't specify both a URI and a port number");
            programUse();
        }

        if (port != null) {
            uriStr = String.format("lv://%s:%d", Util.getHostName(), port);
        }

        try {
            LVCommandShell shell=new LVCommandShell();
            shell.init();

            // Built from the argument array, so each shell argument stays one token and quoting
            // done by the shell is kept.
            Arguments argp = new Arguments(argv.toArray(new String[0]));

            if (argv.size() > 0) {
                // Command line command expected
                shell.cmdLine = true;
                // Strip a trailing ; from the last argument
                if (argv.get(argv.size()-1).endsWith(";")) {
                   String command = argv.get(argv.size()-1);
                   argv.set(argv.size()-1,command.substring(0,command.lastIndexOf(";")));
                   argp =new Arguments(argv.toArray(new String[0]));
                }

                // Any argument equal to "help" runs the command through process right away,
                // without connecting, and exits with its status.
                if (Arrays.asList(args).contains("help")) {
                    System.exit(shell.process(argp));
                }

                // Check for a properly formed command
                boolean knownCommand = false;
                for (AbstractCommand  c : shell.commands.values()) {
                    // handles without ignoreCmdLine also rejects commands that are not allowed
                    // from the command line, so those count as unknown here.
                    if (c.handles(argp)) {
                        knownCommand = true;
                        break;
                    }
                }
                if (! knownCommand) {
                    System.out.println("Unknown command: "+argp.getLine());
                    shell.process(Arguments.build("help"));
                    System.exit(-1);
                }
            }

            // No -u, -p or -w: a one-shot command connects to the default URI, and the interactive
            // shell starts disconnected. -u or -p connects to their URI, and -w alone connects to
            // the default URI with that wait. A connect failure throws to the catch below, which
            // exits with status 1.
            if (uriStr == null && waitTime == null) {
                if (argv.size() > 0) {
                    shell.process(Arguments.build("connect", DEFAULT_URI));
                }
            } else if (uriStr != null) {
                if (waitTime != null) {
                    shell.process(Arguments.build("connect", uriStr, Long.toString(waitTime)));
                } else {
                    shell.process(Arguments.build("connect", uriStr));
                }
            } else if (waitTime != null) {
                shell.process(Arguments.build("connect", DEFAULT_URI, Long.toString(waitTime)));
            }

            if (argv.size() > 0) {
                // The command's status becomes the exit code, after the connection has been
                // closed.
                int status = shell.process(argp);
                if (shell.server != null) {
                    shell.server.close();
                }
                System.exit(status);
            }

            System.out.println("Enter commands ending with semi-colon (;). Type \"help;\" for available commands.");
            shell.start();
        } catch (Throwable t) {
            t.printStackTrace();
            System.exit(1);
        }

    }

    private static void printVersion() {
        System.out.println("LiveViewClient version: " + Util.getVersionString());
        System.exit(0);
    }


    /**
     * Listener for -T that measures instead of printing rows. While the snapshot runs (snapEndNano
     * still 0) it counts rows and estimates bytes from each tuple's string length, prints a dot
     * every 10000 rows and a rate line every million. After the snapshot every event goes to
     * contReport. The latch opens on snapshot end, exception, close or delete end, releasing
     * snapDone.
     */
    private class PerfQueryListener implements QueryListener {

        private long snapStartNano = 0;
        private long snapLastNano = 0;
        private long snapLastCount = 0;
        private long snapEndNano = 0;
        private long snapCount = 0;
        private long contCount = 0;

        private long lastContReport = 0;
        private long lastContCount = 0;

        private long totalBytes = 0;
        private long snapLastBytes = 0;
        private int mill = 1;

        private CountDownLatch latch = new CountDownLatch(1);

        private AtomicBoolean closed = new AtomicBoolean(false);

        public PerfQueryListener() {

        }

        @Override
        public void tupleAdded(TupleAddedEvent event) {
            if (snapEndNano == 0) {
                long thisLen = event.getTuple().toString().length();
                totalBytes += thisLen;
                snapLastBytes += thisLen;
                snapCount++;
                snapLastCount++;
                if ((snapCount % 10000) == 0) {
                    printWithoutNewline(".");
                }

                if ((snapCount % 1000000) == 0) {
                    long thisNano = System.nanoTime();
                    // Rate over the last million rows: 1,000,000 rows in 2,000,000 µs gives
                    // 1,000,000 × 1,000,000 / 2,000,000 = 500,000 rows per second; bytes are
                    // scaled the same way and divided by 1024 for KB.
                    long durationuS = ((thisNano - snapLastNano ) / 1000);
                    snapLastNano = thisNano;
                    long RPS = durationuS == 0 ? 0 : Math.round(snapLastCount * 1000000 / durationuS);
                    long KBperSec = durationuS == 0 ? 0 : Math.round(snapLastBytes * 1000000 / durationuS / 1024);
                    snapLastBytes = 0;
                    snapLastCount =0;
                    printLine(String.format(" %d M at %d Row/S ; %d KB/S", mill++, RPS, KBperSec ));
                }
            } else {
                contReport();
            }
        }

        @Override
        public void tupleUpdated(TupleUpdatedEvent event) {
            contReport();
        }

        @Override
        public void tupleRemoved(TupleRemovedEvent event) {
            contReport();
        }

        @Override
        public void snapshotBegin(BeginSnapshotEvent event) {
            printLine("Snapshot begin");
            // The start time seeds the last-report time, so the first million-row rate is measured
            // from the snapshot's start.
            snapLastNano = snapStartNano = System.nanoTime();
        }

        @Override
        public void snapshotEnd(EndSnapshotEvent event) {
            snapEndNano = System.nanoTime();
            printLine("");
            printLine("Snapshot end");
            long durationuS = ((snapEndNano - snapStartNano ) / 1000);

            // Whole-snapshot rate; a zero duration reports 0 instead of dividing by zero.
            long RPS = durationuS == 0 ? 0 : Math.round(snapCount * 1000000 / durationuS);
            long KBperSec = durationuS == 0 ? 0 : Math.round(totalBytes * 1000000 / durationuS / 1024);

            System.out.println(Msg.format("Snapshot duration {0} uS ; row Count={1} ; rate={2} RPS ; total bytes={3} ; {4} KB/S",
                        durationuS,
                        snapCount,
                        RPS,
                        totalBytes,
                        KBperSec
                        ));
            latch.countDown();
        }

        @Override
        public void exceptionRaised(QueryExceptionEvent event) {
            // Only the first exception is printed; later ones only release the latch again.
            if(closed.get()==false){
                closed.set(true);
                System.out.println(Msg.format("PerfQueryListener: exceptionRaised: {0}", event.getException().getMessage()));
            }
            latch.countDown();
        }

        @Override
        public void queryClosed(QueryClosedEvent event) {
            closed.set(true);
            latch.countDown();
        }

        /**
         * Counts events after the snapshot and prints a rate once more than one second has passed
         * since the last report; the first call starts the window. Example: 3000 events over 1500
         * ms give 3000 × 1000 / 1500 = 2000 RPS.
         */
        private void contReport() {
            contCount++;
            lastContCount++;
            if (lastContReport == 0) {
                lastContReport = System.nanoTime();
            }

            long now = System.nanoTime();
            if (( lastContReport + 1000000000 ) < now ) {
                long durationMS = (now - lastContReport ) / 1000000;
                long RPS = durationMS == 0 ? 0 : Math.round(lastContCount * 1000 / durationMS);

                System.out.println(String.format("Continuous: rate=%d RPS ; Total cont rows=%d", RPS, contCount));

                lastContReport = now;
                lastContCount = 0;
            }
        }

        /**
         * Blocks until the latch opens; an interrupt is swallowed and the caller continues at
         * once.
         */
        public void snapDone() {
            try {
                latch.await();
            } catch (InterruptedException e) {

            }
        }

        /** Table delete start. */
        @Override
        public void deleteBegin(BeginDeleteEvent event) {
            // Delete timing reuses the snapshot start field, so a delete query reports its own
            // duration on deleteEnd.
            snapStartNano = System.nanoTime();
        }
        /** Table delete end. */
        @Override
        public void deleteEnd(EndDeleteEvent event) {
            snapEndNano = System.nanoTime();
            long durationuS = ((snapEndNano - snapStartNano ) / 1000);        
            System.out.println(Msg.format("Delete duration {0} uS", durationuS));
            latch.countDown();
        }
    }

    /**
     * Pairs a registered query with the LiveResult, if any, that stores its rows. print and
     * livestat read result, and close and queryClosed use query.
     */
    private final class QueryHolder {
        private final Query query;
        private LiveResult result;
        private QueryListener listener;

        private QueryHolder(Query query, QueryListener listener) {
            this.query = query;
            this.listener = listener;
            // Keeps the LiveResult only when the listener is one, so BASIC live queries and
            // continuous queries get a null result.
            this.result = listener instanceof LiveResult ? (LiveResult) listener : null;
        }

        /**
         * Chosen when the argument's static type is LiveResult, as in droptable and starttable;
         * listener stays null there.
         */
        private QueryHolder(Query query, LiveResult result) {
            this.query = query;
            this.result = result;
        }

    }

}
