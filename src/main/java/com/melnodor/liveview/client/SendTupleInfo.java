/*
 * Holds, unchanged after construction, the server URI together with the name and schema of the
 * input stream that tuples are sent to and of the output stream that responses are read from; each
 * getter returns exactly the corresponding constructor argument.
 */
package com.melnodor.liveview.client;

import com.melnodor.sb.Schema;
import com.melnodor.sb.client.StreamBaseURI;

public class SendTupleInfo {
	private final StreamBaseURI sbUri;
	private final String inputStreamName;
	private final String outputStreamName;
	
	private final Schema inputSchema;
	private final Schema outputSchema;
	
	public SendTupleInfo(StreamBaseURI sbUri, String inputStreamName, String outputStreamName, Schema inputSchema, Schema outputSchema){
		this.sbUri 				= sbUri;
		this.inputStreamName 	= inputStreamName;
		this.outputStreamName 	= outputStreamName;
		this.inputSchema 		= inputSchema;
		this.outputSchema 		= outputSchema;
	}
	
	public StreamBaseURI getSbUri(){
		return sbUri;
	}
	
	public String getTargetInputStreamName(){
		return inputStreamName;
	}
	
	public String getResponseOutputStreamName(){
		return outputStreamName;
	}

	public Schema getTargetInputSchema(){
		return inputSchema;
	}
	
	public Schema getResponseOutputSchema(){
		return outputSchema;
	}
}
