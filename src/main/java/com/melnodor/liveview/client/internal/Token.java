/*
 * Records one piece of a parsed string as start and end indices into the shared source string. Two
 * flags record whether the piece was written with variable syntax and whether that syntax used
 * braces. getName returns only the text between the indices, while getRaw widens the range to
 * include the surrounding syntax characters.
 */
package com.melnodor.liveview.client.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * This class handles parse tokens of variable substitution strings.
 */
public class Token {
    private boolean varSyntax;
    private boolean curly;
    private int start;
    private int end;
    private String ref;
    
    public Token(boolean var, boolean curly, int start, int end, String ref) {
        this.varSyntax = var;
        this.start = start;
        this.end = end;
        this.curly = curly;
        this.ref = ref;
    }
    
    /**
     * Wraps the whole string as a single plain token covering indices 0 to its length.
     */
    public static List<Token> unitList(String ref) {
        Token t = new Token(false, false, 0, ref.length(), ref);
        List<Token> lst = new ArrayList<Token>();
        lst.add(t);
        return lst;
    }
    
    public String getName() {
        return ref.substring(start, end);
    }
    
    public String getRaw() {
        // Variable syntax reaches back one character before start, or two when curly, and curly
        // adds one character after end; for example, a curly variable with start 3 and end 4 gives
        // raw text from index 1 through index 4.
        return ref.substring(start + (varSyntax?(curly?-2:-1):0), 
                             end   + (curly?1:0));
    }
    
    public boolean maybeVar() {
        return varSyntax;
    }

    /**
     * Only the end index can move after construction; start and both flags are fixed.
     */
    public void setEnd(int newEnd) {
        end = newEnd;
    }
    
    @Override
    public String toString() {
        return String.format("%s,%s: '%s' raw '%s'", 
            Boolean.toString(varSyntax), 
            Boolean.toString(curly),
            this.getName(), 
            this.getRaw());
    }
}
