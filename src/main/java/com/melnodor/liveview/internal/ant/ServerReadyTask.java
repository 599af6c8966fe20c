package com.melnodor.liveview.internal.ant;

import com.melnodor.sb.StreamBaseException;
import com.melnodor.sb.Tuple;
import com.melnodor.sb.client.ClientSettings;
import com.melnodor.sb.client.DequeueResult;
import com.melnodor.sb.client.StreamBaseClient;
import com.melnodor.sb.client.StreamBaseURI;
import com.melnodor.sb.client.URIException;

import java.util.ArrayList;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.LogLevel;

/**
 * Task which connects to LiveView as a StreamBase client,
 * waits for StreamBase and LiveView to both be fully ready,
 * then disconnects.
 * Runs until LiveView heartbeats report the server ready,
 * or the ready timeout period passes.
 */
public class ServerReadyTask extends Task {

    /** default timeout for waiting for StreamBase to be ready */
    private static final long defaultReadyTimeout = 600000;

    /** timeout for waiting for initial and subsequent heartbeats to be ready */
    private long readyTimeout = defaultReadyTimeout;

    /**
     * set timeout for waiting for initial and subsequent heartbeats to be ready.
     * After this period, the task logs an error and gives up.
     * @param readyTimeout time in miliseconds
     */
    public void setReadyTimeout(long readyTimeout) {
        this.readyTimeout = readyTimeout;
    }

    /** amount of time to wait for each connection failure to StreamBase */
    private long clientTimeout = 15000;

    /**
     * set timeout for waiting for for each client connection failure.  Should be less than
     * readyTimeout, since several connection failures are expected when attempting to
     * connect to a server that isn't running
     * @param clientTimeout time in miliseconds
     */
    public void setClientTimeout(long clientTimeout) {
        this.clientTimeout = clientTimeout;
    }

    /** name of a property to be set to "true" when the server is up */
    private String readyProperty = null;

    /**
     * optional name of a property to be set to "true" if the server is ready
     * @param readyProperty property name
     */
    public void setReadyProperty(String readyProperty) {
        this.readyProperty = readyProperty;
    }

    /** default URI where the LiveView server runs for StreamBase clients */
    private static final String defaultQSURIAsString = "sb://localhost:10000";

    /** URI where the LiveView server runs for StreamBase clients */
    private String qsURI = null;

    /**
     * URI where the LiveView server runs
     * @param qsURIAsString LiveView server URI
     */
    public void setQSURI(String qsURIAsString) {
        this.qsURI = qsURIAsString;
    }


    /** the name of the LiveView heartbeat stream */
    private final String qsReadyStreamName = "default.HeartBeat";

    /**
     * Set at the start of each execute; isTimedOut measures from here.
     */
    long started;
    private boolean isTimedOut() {
        return System.currentTimeMillis() - started > readyTimeout;
    }

    /* (non-Javadoc)
     * @see org.apache.tools.ant.Task#execute()
     */
    @Override
    public void execute() throws BuildException {
        StreamBaseURI clientURI;
        StreamBaseClient client = null;
        try {
            final String qsURIAsString = null != this.qsURI ? this.qsURI : defaultQSURIAsString;
            try {
                clientURI = new StreamBaseURI(qsURIAsString);
            } catch (URIException e) {
                throw new BuildException("invalid LiveView server URI", e);
            }

            // Must be set before the connect loop, since both the connect retries and the
            // heartbeat wait are bounded from this moment.
            started = System.currentTimeMillis();

            // Get the StreamBase client
            boolean serverReady = false;
            try {
                ClientSettings clientSettings = new ClientSettings(false);
                // A single open attempt may itself last up to readyTimeout, on top of the retry
                // sleeps.
                clientSettings.setOpenTimeoutMS(readyTimeout);
                ArrayList<StreamBaseURI> uriList = new ArrayList<>();
                uriList.add(clientURI);

                boolean connected = false;
                // Retries every clientTimeout until readyTimeout has passed. With the defaults
                // (600000 and 15000 ms) that is about 40 sleeps.
                while (! connected) {
                    try {
                        client = new StreamBaseClient(uriList, clientSettings);
                        connected = true;
                    } catch (StreamBaseException e) {
                        if (isTimedOut()) {
                            log("never connnected to LiveView server", LogLevel.ERR.getLevel());
                            // Gives up with a logged error only; the build is not failed and
                            // readyProperty stays unset.
                            return;
                        } else {
                            try {
                                Thread.sleep(clientTimeout);
                            } catch (InterruptedException interrupted) {
                                throw new BuildException("cannot wait for LiveView server", interrupted);
                            }
                        }
                    }
                }

                // Subscribe to server heartbeats
                client.subscribe(qsReadyStreamName);
            } catch (StreamBaseException e) {
                throw new BuildException("cannot subscribe to LiveView server ready status: " + e.getMessage(), e);
            }

            // wait the full ready timeout for the first SB heartbeat, then wait smaller periods for subsequent heartbeats.
            long dequeueTimeout = readyTimeout;
            boolean sbReady = false;

            while (! serverReady) {
                // time for the next heartbeat?
                DequeueResult dr = null;
                dr = client.dequeue(dequeueTimeout);
                // status codes 2 and 1 mean no usable result from the server
                if (null == dr || dr.getStatus() == 2 || dr.getStatus() == 1) {
                    // The server has gone away.
                    log("LiveView server become unresponsive", LogLevel.INFO.getLevel());
                    // Returns without failing the build or setting readyProperty.
                    return;
                }

                if (! sbReady) {
                    // we have a first StreamBase heartbeat for a running LiveView server.
                    sbReady = true;
                    // Shorter waits let the timeout check below run about every clientTimeout
                    // while the server is up but not ready.
                    dequeueTimeout = clientTimeout;
                    log("LiveView server is running StreamBase", LogLevel.INFO.getLevel());
                }

                // The server is up, but is it ready?
                for (final Object o : dr) {
                    // Each heartbeat tuple must have a boolean IsReady field; the first true one
                    // ends the wait.
                    Tuple t = (Tuple)o;
                    if (t.getBoolean("IsReady")) {
                        serverReady = true;
                        log("LiveView server is ready", LogLevel.INFO.getLevel());
                        if (null != readyProperty) {
                            // Set only on readiness; every other exit leaves the property unset.
                            getProject().setProperty(readyProperty, "true");
                        }
                        return;
                    }
                }

                // After all that, we don't seem to be ready.  If the time is up, we give up.
                if (isTimedOut()) {
                    log("LiveView server is running StreamBase, but is not ready", LogLevel.ERR.getLevel());
                    return;
                }
            }
        } catch (StreamBaseException e) {
            throw new BuildException("StreamBase-level error:", e);
        }
        finally {
            if (null != client) {
                try {
                    // Close errors are dropped so they do not replace the result or exception
                    // already produced.
                    client.close();
                } catch (StreamBaseException ignored) {
                }
            }
        }
    }
}
