// Stand-in for the absent com.melnodor.sb library: error in a tuple or schema operation.
package com.melnodor.sb;

public class TupleException extends StreamBaseException {
    private static final long serialVersionUID = 1L;

    public TupleException(String message) {
        super(message);
    }

    public TupleException(Throwable cause) {
        super(String.valueOf(cause.getMessage()), cause);
    }
}
