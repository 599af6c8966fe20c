/*
 * A Query with no fields that reports itself as not open: its id is -1, its key fields and config
 * are null, and close does nothing.
 */
package com.melnodor.liveview.client.internal.ws;

import com.melnodor.liveview.client.Query;
import com.melnodor.liveview.client.QueryConfig;
import com.melnodor.sb.Schema;

import java.util.Collections;
import java.util.List;

public final class EmptyQuery implements Query {

    @Override
    public List<Schema.Field> getFields() {
        return Collections.emptyList();
    }

    @Override
    public void close() {
    }

    @Override
    public List<Schema.Field> getKeyFields() {
        return null;
    }

    @Override
    public boolean isOpen() {
        return false;
    }

    @Override
    public short getQueryId() {
        return -1;
    }

    @Override
    public QueryConfig getConfig() {
        return null;
    }
}
