// Stand-in for the absent com.melnodor.sb library: a null field was read with a typed getter.
package com.melnodor.sb;

public class NullValueException extends TupleException {
    private static final long serialVersionUID = 1L;

    public NullValueException(String message) {
        super(message);
    }
}
