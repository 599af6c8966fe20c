// Stand-in for the absent com.melnodor.sb library: a server address sb://host[:port][/...], default port 10000.
package com.melnodor.sb.client;

import java.net.URI;
import java.net.URISyntaxException;

public class StreamBaseURI {
    private final String uri;
    private final String host;
    private final int port;

    public StreamBaseURI(String uri) throws URIException {
        URI u;
        try {
            u = new URI(String.valueOf(uri));
        } catch (URISyntaxException e) {
            throw new URIException("invalid URI " + uri + ": " + e.getMessage());
        }
        if (!"sb".equalsIgnoreCase(u.getScheme()) || u.getHost() == null) {
            throw new URIException("invalid URI " + uri + ": sb://host[:port] expected");
        }
        this.uri = uri;
        this.host = u.getHost();
        this.port = u.getPort() < 0 ? 10000 : u.getPort();
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    @Override
    public String toString() {
        return uri;
    }
}
