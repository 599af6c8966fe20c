// Stand-in for the absent com.melnodor.sb library: an invalid sb:// URI.
package com.melnodor.sb.client;

import com.melnodor.sb.StreamBaseException;

public class URIException extends StreamBaseException {
    private static final long serialVersionUID = 1L;

    public URIException(String message) {
        super(message);
    }
}
