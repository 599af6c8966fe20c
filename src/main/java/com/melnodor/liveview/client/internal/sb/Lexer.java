package com.melnodor.liveview.client.internal.sb;

import com.melnodor.liveview.client.LiveViewException;
import com.melnodor.liveview.client.LiveViewExceptionType;

import java.util.HashSet;
import java.util.Set;

/**
 * Stored lower-case; lexemes are lower-cased before lookup.
 */
final class Lexer {
   
	enum TokenType {
		Symbol,
		Identifier,
		Number,
		Reserved,
		EndOfInput
	}

	private static final Set<String> RESERVED = getSet("select from where limit");

	//member vars for input
	private final CharSequence input;
	private final int len;

	//member vars for current parsing state
	private Savepoint state;

	public Lexer(CharSequence input) throws LiveViewException {
		this.input = input;
		this.len = input.length();
		this.state = new Savepoint();
	}

	public String getInput() {
		return input.toString();
	}

	private void prepareNextToken(TokenType type, Savepoint savep) {
		prepareNextToken(type, savep, false);
	}
	private void prepareNextToken(TokenType type, Savepoint savep, boolean preserveCase) {
		prepareNextToken(type, savep, savep.position, state.position, preserveCase);
	}
	private void prepareNextToken(TokenType type, Savepoint savep, int start, int end, boolean preserveCase) {

		//save current token and start parsing next token
		state.currToken = new Token(type, savep.line, savep.currCol, savep.position, state.position, start, end, preserveCase);
	}


	/**
	 * Does nothing while a token is pending, so repeated peeks consume no input.
	 */
	private void prepareNextToken() throws LiveViewException {
		if(state.currToken != null)//we have already prepared the next token
			return;

		// Taken before reading, so its currCol is the 1-based column of the token's first
		// character.
		Savepoint start = savepoint();

		while(getChar()) {//advance to next char
			if(Character.isWhitespace(state.currChar))
				//ignore whitespace
				start = savepoint();
			else if(state.currChar == '*') {
				//symbols
				prepareNextToken(TokenType.Symbol, start);
				return;
			} else if(state.currChar == ',' || state.currChar == '\'' || state.currChar == '{' || state.currChar == '}' || 
					state.currChar == '=' || state.currChar == '<' || state.currChar == '>'|| state.currChar == '(' || state.currChar == ')') {
				//symbols
				prepareNextToken(TokenType.Symbol, start);
				return;
			} else if(Character.isLetter(state.currChar) || state.currChar == '_') {

				//identifierOrSymbol or reserved word
				//move to the last character of the identifier after this loop 
				while(getChar()) 
					if(!(Character.isLetterOrDigit(state.currChar)
							|| state.currChar == '$' || state.currChar == '#'|| state.currChar == '_')) {
						// The loop read one character past the identifier; step back so the next
						// token starts there.
						ungetChar();
						break;
					}

				//is it a reserved word
				String lexeme = input.subSequence(start.position, state.position).toString().toLowerCase();
				if(RESERVED.contains(lexeme))//reserved words are matched case-insensitively
					prepareNextToken(TokenType.Reserved, start);
				else//preserve the case of identifiers
					prepareNextToken(TokenType.Identifier, start, true);
				return;//token is ready
			} else if(Character.isDigit(state.currChar)) {
				//number

				//move to the last character of the number after this loop 
				while(getChar()) {
					// "12.5" is one token; "12." and "1.2.3" raise "Invalid Number".
					if(state.currChar == '.') {
						//it looks like a double
						if (getChar() && Character.isDigit(state.currChar))
							while(getChar()) {
								if(state.currChar == '.')
									error("Invalid Number");
								else if(!Character.isDigit(state.currChar)) {
									//move the current position back so we can start the next token from there
									ungetChar();
									break;//we have a valid number
								}
							}
						else
							error("Invalid Number");

						break;
					}
					else if(!Character.isDigit(state.currChar)) {
						//it is an integer, un-read this non-digit
						ungetChar();
						break;
					}
				}

				prepareNextToken(TokenType.Number, start);
				return;
			} else {
				//huh ?
				error("Unknown symbol "+input.subSequence(start.position, state.position));
			}
		}

		// Start and end both equal the input length, so the lexeme is empty; later reads keep
		// returning this token.
		prepareNextToken(TokenType.EndOfInput, state);
		return;
	}

	/**
	 * Reads a raw word up to and including the next whitespace character, without skipping leading
	 * blanks. A last word with nothing after it is never returned; EndOfInput, starting at the
	 * input length, comes instead.
	 */
	private void prepareNextWord() {
		if(state.currToken != null)//we have already prepared the next token
			return;

		final Savepoint start = savepoint();


		while(getChar()) {//advance to next char
			if(Character.isWhitespace(state.currChar)) {
				//there might be more words after this whitespace
				//return this word and come back when next word is requested
				prepareNextToken(TokenType.Identifier, start);
				return;
			}
		}

		prepareNextToken(TokenType.EndOfInput, state);
		return;
	}
	
	



	boolean hasMore() throws LiveViewException {
		return peek().type != TokenType.EndOfInput;
	}

	void checkNoMore() throws LiveViewException {
		read(TokenType.EndOfInput);
	}

	/**
	 * Not maintaining a limited size buffer
	 * User must mark the position and must be reset before leaving this lexer
	 */
	Token peek() throws LiveViewException {
		prepareNextToken();
		return state.currToken;
	}

	/**
	 * Reads one character as a Symbol, whitespace included; it overwrites any pending token, so
	 * call it only when nothing is peeked.
	 */
	Token readChar() {//returns one token
		final Savepoint start = savepoint();

		if(!getChar())
			prepareNextToken(TokenType.EndOfInput, state);
		else
			prepareNextToken(TokenType.Symbol, start);

		Token t =state.currToken;
		state.currToken = null;
		return t;
	}

	/**
	 * A token pending from peek or IF is returned instead of a word.
	 */
	Token readWord() throws LiveViewException {
		prepareNextWord();
		Token t =state.currToken;
		state.currToken = null;
		return t;
	}

	Token read() throws LiveViewException {//returns one token
		prepareNextToken();

		Token t =state.currToken;
		state.currToken = null;
		return t;
	}

	Token read(TokenType type) throws LiveViewException {
		if(!IF(type))
			error("Expected type "+type);
		return read();
	}

	Token read(CharSequence lexeme) throws LiveViewException {
		if(!IF(lexeme))
			error("Expected "+lexeme);
		return read();
	}

	boolean IF(TokenType type) throws LiveViewException {
		prepareNextToken();
		if(state.currToken.matches(type)) 
			return true;
		else
			return false;
	}

	boolean IF(CharSequence lexeme) throws LiveViewException {
		prepareNextToken();
		if(state.currToken.matches(lexeme))
			return true;
		else
			return false;
	}

	boolean readIF(TokenType type) throws LiveViewException {
		if(IF(type)) {
			read();
			return true;
		}
		return false;
	}
	boolean readIF(CharSequence lexeme) throws LiveViewException {
		if(IF(lexeme)) {
			read();
			return true;
		}
		return false;
	}

	/**
	 * Both tests apply to the same pending token.
	 */
	boolean readIF(TokenType type, CharSequence lexeme) throws LiveViewException {
		if(IF(type) && IF(lexeme)) {
			read();
			return true;
		}
		return false;
	}

	/**
	 * Always throws, at the line and column of the token at or after the current position.
	 */
	void error(String msg) throws LiveViewException {
		prepareNextToken();
		throw LiveViewExceptionType.PARSING_ERROR_AT.error(msg, state.currToken.line, state.currToken.col);
	}



	/**
	 * A shallow clone is a full snapshot, since Savepoint holds only primitives and immutable
	 * Tokens.
	 */
	Savepoint savepoint() {
		return state.clone();
	}

	/**
	 * The savepoint object becomes the live state and later reads mutate it, so take a fresh
	 * savepoint to rewind twice.
	 */
	void rollback(Savepoint savepoint) throws LiveViewException {
		state = savepoint;
	}

	/**
	 * @param start character index
	 * @param end character index (exclusive)
	 */
	CharSequence subSequence(int start, int end) {
		return input.subSequence(start, end);
	}




	//--------------- internal details
	final class Savepoint implements Cloneable{
		/**
		 * Index of the next character; currCol is the 1-based column of that character.
		 */
		int position = 0;
		private int line = 1;
		private int currCol=1;
		/**
		 * One step of history only, so ungetChar can undo just one getChar.
		 */
		private int prevCol=0;
		private char currChar;
		private char prevChar;
		/**
		 * The pending token is saved with the position, so rollback restores a peeked token too.
		 */
		private Token currToken;


		@Override
		public Savepoint clone() {
			try {
				return (Savepoint)super.clone();
			} catch (CloneNotSupportedException e) {
				throw new IllegalStateException();
			}
		}
		
	}

	final class Token {
		//metadata needed for easy debugging and meaningful errors
		final TokenType type;
		final int line;
		final int col;
		/**
		 * Always equal to lexemeStart/lexemeEnd here; end is exclusive.
		 */
		final int start, end;

		//start and end index of lexeme in the token
		private final int lexemeStart;
		private final int lexemeEnd;

		private Token(TokenType type, int line, int col, int start, int end, int lexemeStart, int lexemeEnd, boolean preserveCase) {
			super();
			this.type = type;
			this.line = line;
			this.col = col;
			this.start = start;
			this.end = end;
			this.lexemeStart = lexemeStart;
			this.lexemeEnd = lexemeEnd;
		}

		String lexeme(){
			return input.subSequence(lexemeStart, lexemeEnd).toString();
		}

		TokenType type() {
			return type;
		}

		@Override
		public String toString() {
			return type
					+	"\tl:"+line
					+	"\tc:"+col
					+	"\ts:"+start
					+	"\te:"+end
					+	"\t"+lexeme();
		}

		//type only matching
		boolean matches(TokenType mType) {
			return type == mType;
		}

		//type + case-insensitive value match
		boolean matches(TokenType mType, CharSequence lexeme) {
			return type == mType && matches(lexeme);
		}
		//case-insensitive value matching
		boolean matches(CharSequence lexeme) {
			return lexeme().equalsIgnoreCase(lexeme.toString());
		}
	}


	/**
	 * After a newline the column restarts at 1.
	 */
	private boolean getChar() {
		if(state.position < len) {
			state.prevChar = state.currChar;
			state.prevCol = state.currCol;
			state.currChar = input.charAt(state.position++);

			if(state.currChar == '\n') {
				state.line++;
				state.currCol =1;
			} else
				state.currCol++;
			return true;
		} else
			return false;
	}

	private void ungetChar() {
		state.position--;
		state.currCol = state.prevCol;
		if(state.currChar == '\n') {
			state.line -=1;
		}
		state.currChar = state.prevChar;
	}

	//-------------------------

	private static final Set<String> getSet(String... strs) {
		Set<String> set = new HashSet<>();
		for (String string : strs) 
			for (String s : string.split(" ")) 
				set.add(s.trim());
		return set;
	}


	//Call for debugging, that's it
	@Override
	public String toString() {
		// Call only after peek; it dereferences the pending token.
		return input.subSequence(0, state.currToken.start)
				+ "<B>"+state.currToken.lexeme()+"</B>"
				+ input.subSequence(state.currToken.end, input.length());
	}

}
