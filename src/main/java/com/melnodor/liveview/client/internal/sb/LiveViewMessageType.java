/*
 * Maps a snapshot tuple to one of these message kinds by comparing its CQSMessageType string field
 * with each constant's field value. The result is UNKNOWN when the schema lacks that field, the
 * field is null, or no value matches.
 */
package com.melnodor.liveview.client.internal.sb;

import com.melnodor.sb.Schema;
import com.melnodor.sb.Tuple;
import com.melnodor.sb.TupleException;

enum LiveViewMessageType {
	BEGIN("BeginningOfResultSet"),
	DATA("QueryResult"),
	END("EndOfResultSet"),
	SNAPSHOT_OVER_LIMIT("SnapshotOverLimit"),
	UPDATE_OVER_LIMIT("UpdateOverLimit"),
	SYNTAX_ERROR("SyntaxError"),
	UNKNOWN("");

	private final String fieldValue;

	LiveViewMessageType(String fieldValue) {
		this.fieldValue = fieldValue;
	}

	/**
	 * The hasField check comes first so that getField is only called for a field the schema
	 * declares.
	 */
	static LiveViewMessageType forSnapshotTuple(Tuple tuple) {
		if (!tuple.getSchema().hasField("CQSMessageType")) {
			return UNKNOWN;
		}
		try {
			final Schema.Field typeField = tuple.getSchema().getField("CQSMessageType");
			if(tuple.isNull(typeField)) {
				return UNKNOWN;
			}
			final String msgTypeTupleValue = tuple.getString(typeField);
			for (LiveViewMessageType type: values()) {
				if (type.getFieldValue().equals(msgTypeTupleValue)) {
					return type;
				}
			}
		}
		catch (TupleException e) {
			// Read failures surface as an unchecked exception, so callers never see a
			// TupleException here.
			throw new RuntimeException(e);
		}
		return UNKNOWN;
	}

	String getFieldValue() {
		return fieldValue;
	}
	
}
