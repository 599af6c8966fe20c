/*
 * Holds two lists of stream names, input and output, set once in the constructor. The getters
 * return the same list objects that were passed in, so later changes to those lists show through.
 */
package com.melnodor.liveview.client.serverdatautility;

import java.util.List;

/**
 * The input and output streams of the server's underlying stream processing engine.
 */
public class StreambaseStreams {
	private final List<String> inputStreams;
	private final List<String> outputStreams;

	public StreambaseStreams(List<String> inputStreams, List<String> outputStreams) {
		this.inputStreams = inputStreams;
		this.outputStreams = outputStreams;
	}

	/** @return the names of the input streams. */
	public List<String> getInputStreams() {
		return inputStreams;
	}

	/** @return the names of the output streams. */
	public List<String> getOutputStreams() {
		return outputStreams;
	}
}
