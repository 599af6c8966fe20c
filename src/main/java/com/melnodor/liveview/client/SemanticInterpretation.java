/*
 * Wraps the interpretation text of a table field; parse stores the text as given and toString
 * returns it unchanged.
 */
package com.melnodor.liveview.client;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * One semantic interpretation of a table field, as the server names it.
 */
public final class SemanticInterpretation {

	private final String interpretation;

	private SemanticInterpretation(String interpretation) {
		this.interpretation = interpretation;
	}

	/**
	 * @param interpretation the interpretation text sent by the server.
	 * @return the SemanticInterpretation for that text.
	 */
	public static SemanticInterpretation parse(String interpretation) {
		return new SemanticInterpretation(interpretation);
	}

	@JsonValue
	@Override
	public String toString() {
		return interpretation;
	}
}
