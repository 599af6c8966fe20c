/*
 * Holds the parsed parts of one query, and after validate the Schema of its result. validate looks
 * for the table whose name equals the table token exactly. For "*" it takes all of that table's
 * fields; otherwise it takes CQSInternalID followed by each projected column in order. An unknown
 * table or column throws an error carrying that token's line and column.
 */
package com.melnodor.liveview.client.internal.sb;

import com.melnodor.liveview.client.LiveViewException;
import com.melnodor.liveview.client.LiveViewExceptionType;
import com.melnodor.liveview.client.Table;
import com.melnodor.sb.Schema;

import java.util.ArrayList;
import java.util.List;

final class QueryModel {
	// SELECT (<Id>(','<Id>)*|'*') FROM <Id> (WHERE .* (LIMIT <Number>)? | LIMIT <Number>)?

	//to return
	private final boolean projectAll;
	private final List<Lexer.Token> projection;
	private final Lexer.Token table;
	private final String predicate;
	private final int limit;
	private final String sql;
	
	/**
	 * Stays null until validate succeeds; getSchema returns it as is.
	 */
	private Schema schema;
	
	QueryModel(String sql, boolean projectAll, List<Lexer.Token> projection, 	Lexer.Token table, String predicate, int limit) {
		super();
		this.projectAll = projectAll;
		this.projection = projection;
		this.table = table;
		this.predicate = predicate;
		this.limit = limit;
		this.sql = sql;
	}
	
	void validate(List<Table> tables) throws LiveViewException {
		final List<Schema.Field> fields = new ArrayList<>();
		
		for (Table t : tables) {
			// The name comparison is case-sensitive, unlike the matching of reserved words.
			if(t.getName().equals(table.lexeme())) {
				if(projectAll)
					for (Schema.Field f : t.getFields(true)) 
						fields.add(f);
				else {
					//internal id field
					for (Schema.Field f : t.getFields(true)) 
						if(f.getName().equals("CQSInternalID"))
							fields.add(f);
					
					//projected fields
					for (Lexer.Token col : this.projection) 
						fields.add(getField(t.getFields(), col));
				}
				
				// The first matching table decides the schema; any later table with the same name
				// is ignored.
				schema = new Schema(this.table.lexeme(), fields);
				return;
			}
		}
		// Reached only when no table name matched, including when the list is empty.
		throw LiveViewExceptionType.UNKNOWN_TABLE_AT.error(this.table.lexeme(), this.table.line, this.table.col);

	}
	
	Schema getSchema() {
		return this.schema;
	}

	String getPredicate() {
		return this.predicate == null ? null : this.predicate.trim();
	}

	String getTable() {
		return table.lexeme();
	}

	boolean hasLimit() {
		// A limit of zero, whether parsed from "LIMIT 0" or left as the default, reports no limit.
		return limit >0;
	}

	int getLimit() {
		return limit;
	}


	/**
	 * Column names match exactly and case-sensitively; the first field with that name is returned.
	 */
	private static Schema.Field getField(List<Schema.Field> fields, Lexer.Token col) throws LiveViewException {
		for (Schema.Field f : fields) {
			if(f.getName().equals(col.lexeme()))
				return f;
		}
		throw LiveViewExceptionType.UNKNOWN_FIELD_AT.error(col.lexeme(), col.line, col.col);
	}

	//========== only for printing
	@Override
	public String toString() {
		return this.sql;
		
	}
}
