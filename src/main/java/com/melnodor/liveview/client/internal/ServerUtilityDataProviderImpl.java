/*
 * Exposes stream lookup and metadata import and export by passing every call, with its arguments
 * unchanged, to the web service connection given at construction. Each method returns that
 * connection's result and lets its LiveViewException propagate. No state is held beyond the
 * connection, so every call depends entirely on that connection's behaviour and thread safety.
 */
package com.melnodor.liveview.client.internal;

import com.melnodor.liveview.client.DataStatus;
import com.melnodor.liveview.client.LiveViewException;
import com.melnodor.liveview.client.internal.ws.AbstractLiveViewWebServiceConnection;
import com.melnodor.liveview.client.serverdatautility.ServerUtilityDataProvider;
import com.melnodor.liveview.client.serverdatautility.StreambaseStreams;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

public class ServerUtilityDataProviderImpl implements ServerUtilityDataProvider {
	
	/**
	 * Set once in the constructor and used by every method; a null connection makes each call fail
	 * with a NullPointerException.
	 */
	private AbstractLiveViewWebServiceConnection liveViewConnection;
	
	/**
	 * Constructor
	 * 
	 * @param liveViewConnection
	 */
	public ServerUtilityDataProviderImpl(AbstractLiveViewWebServiceConnection liveViewConnection) {
		this.liveViewConnection = liveViewConnection;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public StreambaseStreams getStreambaseStreams(String sbUri) throws LiveViewException {
		return liveViewConnection.getStreambaseStreams(sbUri);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Map<String, DataStatus> importMetadata(File zip, DATA_POLICY dataPolicy, String... entityIds) throws LiveViewException {
		// The File and InputStream overloads both go to the matching connection overload; the
		// returned map is whatever the connection produces.
		return liveViewConnection.importMetadata(zip, dataPolicy, entityIds);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Map<String, DataStatus> importMetadata(InputStream zip, DATA_POLICY dataPolicy, String... entityIds) throws LiveViewException {
		return liveViewConnection.importMetadata(zip, dataPolicy, entityIds);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void exportMetadata(File zip, String... entityIds) throws LiveViewException {
		liveViewConnection.exportMetadata(zip, entityIds);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void exportMetadata(OutputStream zip, String... entityIds) throws LiveViewException {
		liveViewConnection.exportMetadata(zip, entityIds);
	}

}
