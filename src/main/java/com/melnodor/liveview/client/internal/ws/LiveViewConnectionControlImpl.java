/*
 * Manages one member connection of a multi-connection: it connects through
 * LiveViewConnectionFactory with its own config, wires the result to the owning multi-connection,
 * and tracks connection state, retries and version. The listener installed on its config moves the
 * state back to WAITING when the connection closes, and reports the loss to the owner unless the
 * member is INACTIVE. startBackgroundConnect runs synchronousConnect on a daemon thread at the
 * owner's retry interval until an attempt succeeds, the thread is interrupted or setActive(false)
 * clears keepTryingToConnect. State lives in an AtomicReference, so the close listener, the retry
 * thread and setActive can change it from different threads.
 */
package com.melnodor.liveview.client.internal.ws;

import com.melnodor.liveview.client.ConnectionClosedEvent;
import com.melnodor.liveview.client.ConnectionConfig;
import com.melnodor.liveview.client.ConnectionListener;
import com.melnodor.liveview.client.LiveViewConnection;
import com.melnodor.liveview.client.LiveViewConnectionCanceledException;
import com.melnodor.liveview.client.LiveViewConnectionControl;
import com.melnodor.liveview.client.LiveViewConnectionFactory;
import com.melnodor.liveview.client.LiveViewException;
import com.melnodor.liveview.client.QueryListenerWrapper;
import com.melnodor.liveview.internal.protocol.jaxb.VersionType;
import com.melnodor.sb.util.Util;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class LiveViewConnectionControlImpl implements LiveViewConnectionControl {
        
    private final ConnectionConfig singleConfig;
    private boolean isCurrent;
    private AtomicReference<ConnectionState> connectionStateRef = 
        new AtomicReference<LiveViewConnectionControl.ConnectionState>(ConnectionState.WAITING);
    
    private long lastSuccessfulConnect;
    private VersionType version;
    private int retryCount;
    private LiveViewConnection liveViewConnection;
    private LiveViewMultiConnectionImpl liveViewMultiConnectionImpl;
    private AtomicBoolean keepTryingToConnect = new AtomicBoolean();
    
    private final Set<QueryListenerWrapper> queries = Collections.newSetFromMap(
            new ConcurrentHashMap<QueryListenerWrapper,Boolean>(32, 0.75f, 1) );

    public LiveViewConnectionControlImpl(LiveViewMultiConnectionImpl liveViewMultiConnectionImpl, ConnectionConfig config){
        this.liveViewMultiConnectionImpl = liveViewMultiConnectionImpl;
        // The close listener is installed on the config object held in singleConfig, and that is
        // the config every connect attempt uses.
        this.singleConfig = config.clone();
        addConnectionListenerToConfig();
    }
    
    private void addConnectionListenerToConfig(){
        this.singleConfig.setListener(new ConnectionListener() {
            public void connectionClosed(ConnectionClosedEvent event) {
                //we got a disconnect, try to reconnect if were not inactive
                if(getConnectionState() == ConnectionState.INACTIVE){
                    return;
                }
                
                setConnectionState(ConnectionState.WAITING);
                liveViewMultiConnectionImpl.connectionLost(LiveViewConnectionControlImpl.this);                
            }
        });
    }
    
    /**
     * Each failure raises retryCount and reports the new count to the owner's listener before
     * rethrowing. For example, three failed attempts report 1, 2 and 3. A success resets the count
     * to 0 and sets the heartbeat wait to the owner's timeout.
     */
    public void synchronousConnect() throws LiveViewConnectionCanceledException, LiveViewException{
        // Cleared first, so a failed attempt leaves no connection from an earlier attempt.
        liveViewConnection = null;        
        try{
            liveViewConnection = LiveViewConnectionFactory.getConnection(singleConfig);
            lastSuccessfulConnect = System.currentTimeMillis();
            ((AbstractLiveViewWebServiceConnection)liveViewConnection).setMultiConnection(liveViewMultiConnectionImpl);
            ((AbstractLiveViewWebServiceConnection) liveViewConnection).setHeartBeatWaitTime(liveViewMultiConnectionImpl.getTimeout());
            
            version = liveViewConnection.getVersion();
            setConnectionState(ConnectionState.CONNECTED);
            retryCount = 0;
            liveViewMultiConnectionImpl.connectionMade(this);
        }catch(LiveViewException ex){
            retryCount++;
            liveViewMultiConnectionImpl.getListener().reconnectFailed(this, retryCount);
            throw ex;
        }
    }
    
    void startBackgroundConnect(final boolean initialWait){
        ConnectionState connectionState = getConnectionState();
        
        // Already connected or deliberately inactive members need no background thread.
        if( (connectionState == ConnectionState.CONNECTED) ||
            (connectionState == ConnectionState.INACTIVE)  ){
            return;
        }
        
        keepTryingToConnect.set(true);
        Thread thread = new Thread(){
            public void run(){
                if(initialWait){
                    // An initial wait delays the first attempt by half the retry interval.
                    Util.sleep(liveViewMultiConnectionImpl.getRetryIntervalMillis() / 2 );
                }

                retryCount = 0;//start with 0 retries
                ConnectionState current;
                // The compare-and-set loop moves the state to TRYING_TO_CONNECT unless it is
                // INACTIVE. A concurrent setActive(false) therefore stops the thread before its
                // first attempt.
                do {
                    current = connectionStateRef.get();
                    if(current == ConnectionState.INACTIVE){
                        return;
                    }
                } while(!connectionStateRef.compareAndSet(current, ConnectionState.TRYING_TO_CONNECT));

                //now try to establish a connection

                while(keepTryingToConnect.get()) {
                    try {
                        synchronousConnect();
                        keepTryingToConnect.set(false);
                    } catch (LiveViewException e) {
                        //try again after the reconnect interval
                        try{
                            // After a failure the thread sleeps a full retry interval. An
                            // interrupt during that sleep ends the retries and marks the member
                            // INACTIVE.
                            Thread.sleep(liveViewMultiConnectionImpl.getRetryIntervalMillis());
                        }catch(InterruptedException e1){
                            keepTryingToConnect.set(false);
                            setConnectionState(ConnectionState.INACTIVE);
                        }
                    }
                }
            }
        };
        
        thread.setName("Background connect thread for " + getUri());
        // The daemon flag means a pending reconnect does not keep the JVM running.
        thread.setDaemon(true); //so it will not keep the jvm live
        thread.start();
    }
    
    @Override
    public ConnectionConfig getConnectionConfig() {
        return singleConfig;
    }
    
    @Override
    public String getUri() {
        return com.melnodor.liveview.client.internal.Util.declassifyURI(singleConfig.getUri());
    }
    @Override
    public boolean isCurrent() {
        return isCurrent;
    }
    @Override
    public ConnectionState getConnectionState() {
        return connectionStateRef.get();
    }
    
    void setConnectionState(ConnectionState connectionState){
        connectionStateRef.set(connectionState);
    }
    
    @Override
    public long getLastSuccessfulConnect() {
        return lastSuccessfulConnect;
    }
    @Override
    public VersionType getVersion() {
        return version;
    }
    
    @Override
    public int getRetryCount() {
        return retryCount;
    }
    
    @Override
    public void setActive(boolean active){
        if(active){
            //if we are currently inactive, start trying to connect
            if(getConnectionState() == ConnectionState.INACTIVE){
                // The state moves to TRYING_TO_CONNECT before the thread starts, and
                // startBackgroundConnect still proceeds because only CONNECTED and INACTIVE make
                // it return.
                setConnectionState(ConnectionState.TRYING_TO_CONNECT);
                startBackgroundConnect(true);
            }
        }else{
            // Clearing the flag ends the retry loop at its next check. Any current attempt or
            // sleep runs to completion first.
            keepTryingToConnect.set(false);
            setConnectionState(ConnectionState.INACTIVE);
        }
    }
    
    public LiveViewConnection getLiveViewConnection() {
        return liveViewConnection;
    }

    
    void setIsCurrent(boolean b) {
        this.isCurrent = b;
    }

    Set<QueryListenerWrapper> getQueries() {
        return queries;
    }
    
}
