/*
 * Parses query text through a Lexer into a QueryModel: "select", then "*" or comma-separated
 * identifiers, "from" and a table identifier, then an optional WHERE predicate and/or LIMIT
 * number. The predicate is not tokenized; it is kept as raw text. Any input left over makes
 * checkNoMore fail.
 */
package com.melnodor.liveview.client.internal.sb;

import com.melnodor.liveview.client.LiveViewException;

import java.util.ArrayList;
import java.util.List;

final class Parser {
	// SELECT (<Id>(','<Id>)*|'*') FROM <Id> (WHERE .* (LIMIT <Number>)? | LIMIT <Number>)?

	private final Lexer lexer;

	public Parser(Lexer lexer) throws LiveViewException {
		this.lexer = lexer;
	}


	public QueryModel parse() throws LiveViewException {
		//to return
		boolean projectAll;
		final List<Lexer.Token> projection = new ArrayList<Lexer.Token>();
		Lexer.Token table;
		String predicate = "";
		// Zero stays when no LIMIT is given; QueryModel.hasLimit treats zero as no limit.
		int limit=0;

		lexer.read("select");
		if(lexer.readIF("*"))
			projectAll = true;
		else {
			projectAll = false;
			projection.add(lexer.read(Lexer.TokenType.Identifier));

			while(lexer.readIF(","))
				projection.add(lexer.read(Lexer.TokenType.Identifier));
		}

		lexer.read("from");
		table = lexer.read(Lexer.TokenType.Identifier);

		//where stuff
		if(lexer.readIF("where")) {
			// The savepoint's position is just after "where", so it marks where the raw predicate
			// text begins.
			Lexer.Savepoint sp = lexer.savepoint();		

			Lexer.Token t;
			do {
				// readWord splits only on whitespace, so "limit" counts only when followed by
				// whitespace. For example, "where x > 1 limit 5" gives the predicate "x > 1" and
				// the limit 5.
				t = lexer.readWord();
				if(t.matches(Lexer.TokenType.EndOfInput)) {
					// An EndOfInput token starts at the input length, so the predicate is all the
					// remaining text, trimmed.
					predicate = lexer.subSequence(sp.position, t.start).toString().trim();
					break;
				}



				if(t.lexeme().trim().equalsIgnoreCase("limit")) {
					predicate = lexer.subSequence(sp.position, t.start).toString().trim();
					limit = Integer.parseInt(lexer.read(Lexer.TokenType.Number).lexeme());
					break;
				}			

			} while(true);
		}
		else if(lexer.readIF("limit"))
			limit = Integer.parseInt(lexer.read(Lexer.TokenType.Number).lexeme());

		//no trailing input allowed
		lexer.checkNoMore();

		return new QueryModel(lexer.getInput(), projectAll, projection, table, predicate, limit);
	}


}
