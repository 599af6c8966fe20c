// Stand-in for the absent com.melnodor.sb library: status requests to the stand-in server's sb:// port
// (protocol in StreamBaseClient).
package com.melnodor.sb.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.melnodor.sb.StreamBaseException;

public class StreamBaseAdminClient extends StreamBaseClient {

    public StreamBaseAdminClient(String uri) throws StreamBaseException {
        super(Collections.singletonList(new StreamBaseURI(uri)), new ClientSettings(false));
    }

    /**
     * @param verbose accepted for the signature; the server always sends its full status
     * @return the status lines, at least one
     */
    public String[] status(boolean verbose) throws StreamBaseException {
        send("STATUS");
        List<String> lines = new ArrayList<>();
        long deadline = deadline(openTimeout);
        for (String l = receive(deadline, "STATUS"); !l.isEmpty(); l = receive(deadline, "STATUS")) {
            lines.add(l);
        }
        return lines.toArray(new String[0]);
    }
}
