// Server stand-in for the LiveView client: reliable publishing. register-publisher sends the publisher's
// status (last published / persisted sequence number) on the session's stream every callBackMillis, or
// only when it changed; fetch-publisher-status answers it. The numbers are those publish-tuples.bin
// recorded in the table (persisted = published: the stand-in keeps everything in memory).
package com.melnodor.standin;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import com.melnodor.liveview.client.LiveViewServerCapability;
import com.melnodor.liveview.internal.protocol.jaxb.EmptyType;
import com.melnodor.liveview.internal.protocol.jaxb.Publisher;
import com.melnodor.liveview.internal.protocol.jaxb.Request;
import com.melnodor.liveview.internal.protocol.jaxb.Response;
import com.melnodor.standin.StandInServer.Failure;

final class PublisherService {
    private PublisherService() {
    }

    static void register(StandInServer server) {
        server.service("register-publisher", PublisherService::registerPublisher);
        server.service("fetch-publisher-status", (s, r) -> {
            Publisher p = r.getFetchPublisherStatus().getPublisher();
            Long sn = table(TableService.session(s), p).sequenceNumbers.get(p.getPublisherName());
            Response res = new Response();
            res.setFetchPublisherStatus(new Response.FetchPublisherStatus());
            res.getFetchPublisherStatus().setLastPublishedSn(sn);
            res.getFetchPublisherStatus().setLastPersistedSn(sn);
            return res;
        });
        server.capability(LiveViewServerCapability.ReliablePublisher.class);
    }

    private static Table table(Session s, Publisher p) throws Failure {
        Table t = s.server.table(p.getTableName());
        if (t == null) {
            throw new Failure(18, "Unknown table '" + p.getTableName() + "'");
        }
        return t;
    }

    /** Status messages go out until the session ends or closes the publisher. */
    private static Response registerPublisher(Session s, Request r) throws Failure {
        Request.RegisterPublisher rp = r.getRegisterPublisher();
        Table t = table(TableService.session(s), rp.getPublisher());
        String name = rp.getPublisher().getPublisherName();
        List<String> key = Arrays.asList(name, t.name);
        long[] st = s.publishers.computeIfAbsent(key, k -> new long[2]);
        long ms = Math.max(10, rp.getCallBackMillis() == null ? 1000 : rp.getCallBackMillis());
        boolean onlyChanges = Boolean.TRUE.equals(rp.isOnlyChanges());
        Thread th = new Thread(() -> {
            Long sent = t.sequenceNumbers.get(name);
            try {
                while (true) {
                    Thread.sleep(ms);
                    synchronized (s.server) {
                        if (s.isClosed() || s.publishers.get(key) != st) {
                            return;
                        }
                        Long sn = t.sequenceNumbers.get(name);
                        if (!onlyChanges || !Objects.equals(sn, sent)) {
                            String v = String.valueOf(sn == null ? -1 : sn);
                            s.send(Session.event(Session.PUBLISHER_STATUS, name, t.name, v, v));
                        }
                        sent = sn;
                    }
                }
            } catch (InterruptedException e) {
                // the stand-in stops
            }
        }, "publisher status " + name);
        th.setDaemon(true);
        th.start();
        Response res = new Response();
        res.setRegisterPublisher(new EmptyType());
        return res;
    }
}
