// Server stand-in for the LiveView client: alert rules, kept in memory and returned (never fired):
// get-alert-rule (all, by owner, by guid), validate-alert-rule, set-alert-rule, delete-alert-rule
// and get-setable-known-alert-groups, and the metadata resource "alerts". A query alert's table and query are checked with the query parser.
package com.melnodor.standin;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

import javax.xml.bind.DataBindingException;
import javax.xml.bind.JAXB;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import com.alibaba.fastjson.JSONObject;
import com.melnodor.liveview.client.LiveViewServerCapability;
import com.melnodor.liveview.internal.protocol.jaxb.AlertRule;
import com.melnodor.liveview.internal.protocol.jaxb.AlertType;
import com.melnodor.liveview.internal.protocol.jaxb.EmptyType;
import com.melnodor.liveview.internal.protocol.jaxb.Query;
import com.melnodor.liveview.internal.protocol.jaxb.Response;
import com.melnodor.liveview.internal.protocol.jaxb.StatusType;
import com.melnodor.standin.StandInServer.Failure;

final class AlertService {
    private final StandInServer server;
    private final Map<String, AlertRule> rules = new LinkedHashMap<>();

    private AlertService(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer server) {
        AlertService a = new AlertService(server);
        server.service("get-alert-rule", (s, r) -> {
            TableService.session(s);
            String guid = r.getGetAlertRule().getGuid(), user = r.getGetAlertRule().getUser();
            Response res = new Response();
            res.setGetAlertRule(new Response.GetAlertRule());
            for (AlertRule rule : a.rules.values()) {
                if (guid != null && !guid.isEmpty() ? guid.equals(rule.getGuid()) : user == null || user.equals("*") || user.equals(rule.getOwner())) {
                    res.getGetAlertRule().getAlertRule().add(rule);
                }
            }
            return res;
        });
        server.service("validate-alert-rule", (s, r) -> {
            TableService.session(s);
            a.validate(r.getValidateAlertRule().getAlertRule(), true);
            Response res = new Response();
            res.setValidateAlertRule(new EmptyType());
            return res;
        });
        server.service("set-alert-rule", (s, r) -> {
            TableService.session(s);
            Response res = new Response();
            res.setSetAlertRule(new Response.SetAlertRule());
            res.getSetAlertRule().setAlertRule(a.set(r.getSetAlertRule().getAlertRule()));
            return res;
        });
        server.service("delete-alert-rule", (s, r) -> {
            TableService.session(s);
            String guid = r.getDeleteAlertRule().getGuid();
            if (a.rules.remove(guid) == null) {
                throw new Failure(254, "Alert '" + guid + "' not found");
            }
            Response res = new Response();
            res.setDeleteAlertRule(new EmptyType());
            return res;
        });
        server.service("get-setable-known-alert-groups", (s, r) -> {
            TableService.session(s);
            TreeSet<String> groups = new TreeSet<>();
            groups.add("");
            for (AlertRule rule : a.rules.values()) {
                groups.add(rule.getAlertGroup() == null ? "" : rule.getAlertGroup());
            }
            Response res = new Response();
            res.setSetableAlertGroups(new Response.SetableAlertGroups());
            res.getSetableAlertGroups().getAlertGroup().addAll(groups);
            return res;
        });
        server.resource("alerts", new StandInServer.Resource() {
            @Override
            public List<JSONObject> export() {
                List<JSONObject> l = new ArrayList<>();
                for (AlertRule rule : a.rules.values()) {
                    StringWriter xml = new StringWriter();
                    JAXB.marshal(rule, xml);
                    l.add(new JSONObject(true).fluentPut("guid", rule.getGuid()).fluentPut("xml", xml.toString()));
                }
                return l;
            }

            @Override
            public String existing(JSONObject item) {
                return a.rules.containsKey(item.getString("guid")) ? item.getString("guid") : null;
            }

            @Override
            public String put(JSONObject item) throws Failure {
                String xml = item.getString("xml");
                if (xml == null) {
                    throw new Failure(277, "An alert rule needs its xml: " + item);
                }
                try {
                    return a.set(JAXB.unmarshal(new StringReader(xml), AlertRule.class)).getGuid();
                } catch (DataBindingException e) {
                    throw new Failure(277, "Alert rule: " + e.getMessage());
                }
            }
        });
        server.capability(LiveViewServerCapability.AlertRules.class);
        server.capability(LiveViewServerCapability.AlertWithGUID.class);
        server.capability(LiveViewServerCapability.AlertWithClusterGroup.class);
        server.capability(LiveViewServerCapability.AlertWithQueryString.class);
        server.capability(LiveViewServerCapability.AlertWithQuiescence.class);
    }

    /** Stores a rule: a new one gets a guid and its created time, a known guid is replaced. */
    private AlertRule set(AlertRule rule) throws Failure {
        validate(rule, false);
        AlertRule old = rule.getGuid() == null ? null : rules.get(rule.getGuid());
        XMLGregorianCalendar now = DatatypeFactory.newDefaultInstance().newXMLGregorianCalendar(new GregorianCalendar());
        rule.setGuid(rule.getGuid() == null ? UUID.randomUUID().toString() : rule.getGuid());
        rule.setCreated(old != null ? old.getCreated() : now);
        rule.setLastUpdated(now);
        rule.setStatus(StatusType.VALID);
        rules.put(rule.getGuid(), rule);
        return rule;
    }

    /** A cron alert needs a schedule, a query alert a query that binds to a known table; delete actions likewise. */
    private void validate(AlertRule rule, boolean withActions) throws Failure {
        if (rule == null) {
            throw new Failure(56, "No alert rule given");
        }
        if (rule.getType() == AlertType.CRON_ALERT) {
            String cron = rule.getCronString() == null ? "" : rule.getCronString().trim();
            int n = cron.isEmpty() ? 0 : cron.split("\\s+").length;
            if (n < 5 || n > 7) {
                throw new Failure(116, "Invalid schedule for Alert '" + rule.getName() + "': '" + cron + "'");
            }
        } else {
            Query q = rule.getAlertQueryConfig();
            if (q == null) {
                throw new Failure(56, "Query alert '" + rule.getName() + "' has no query");
            }
            if (q.getQueryString() != null) {
                LiveQuery.bind(server, q.getQueryString(), null);
            } else {
                String proj = q.getProjection() == null ? "*" : q.getProjection();
                String group = q.getGroupBy() == null || q.getGroupBy().getGroupByExprs().isEmpty() ? ""
                        : " group by " + String.join(", ", q.getGroupBy().getGroupByExprs());
                LiveQuery.bind(server, "select " + proj + " from " + q.getTable() + group, q.getPredicate());
            }
        }
        if (!withActions) {
            return;
        }
        if (rule.getActions() == null || rule.getActions().getAction().isEmpty()) {
            throw new Failure(56, "Alert rule '" + rule.getName() + "' has no actions");
        }
        for (AlertRule.Actions.Action ac : rule.getActions().getAction()) {
            if (ac.getDeleteAlert() != null) {
                LiveQuery.bind(server, "select * from " + ac.getDeleteAlert().getTable(), ac.getDeleteAlert().getDeletePredicate());
            }
        }
    }
}
