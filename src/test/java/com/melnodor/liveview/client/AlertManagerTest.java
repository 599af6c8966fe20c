/*
 * Drives the AlertManager over a LiveViewConnection to a fresh StandInServer in each test. The
 * tests cover rule validation, saving, updating, listing by owner and deletion, plus each action
 * type's settings after a save and reload, and the alert groups taken from saved rules. Rules are
 * built through the rule helper. Each case then either expects validateAlertRule to pass or uses
 * the code helper to read the error code it throws. Every test gets its own server and connection,
 * so no rule survives from one test into the next.
 */
package com.melnodor.liveview.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.melnodor.liveview.client.alert.AlertManager;
import com.melnodor.liveview.client.alert.AlertRule;
import com.melnodor.liveview.client.alert.AlertRuleAction;
import com.melnodor.liveview.client.alert.ExecuteJavaAction;
import com.melnodor.liveview.client.alert.InvokeHTTPAction;
import com.melnodor.liveview.client.alert.IssueDeleteQueryAction;
import com.melnodor.liveview.client.alert.LVPublishAlertAction;
import com.melnodor.liveview.client.alert.PublishAlertAction;
import com.melnodor.liveview.client.alert.SendEmailAction;
import com.melnodor.liveview.client.alert.SendTupleAction;
import com.melnodor.standin.StandInServer;

/** The library's alert manager and alert action classes against a stand-in. */
class AlertManagerTest {
    StandInServer server;
    LiveViewConnection conn;
    AlertManager am;

    @BeforeEach
    void start() throws Exception {
        // Port 0 for both ports lets the server pick free ones; server.port() then gives the
        // chosen listening port for the URI.
        server = StandInServer.start("--port", "0", "--sb-port", "0");
        conn = LiveViewConnectionFactory.getConnection("lv://localhost:" + server.port());
        am = conn.getAlertManager();
    }

    @AfterEach
    void stop() {
        conn.close();
        server.close();
    }

    /**
     * Builds an unsaved rule with a fixed name and message template that alerts on rows of the
     * given table matching the predicate; it has no actions yet.
     */
    AlertRule rule(String table, String predicate) {
        AlertRule r = am.createAlertRule();
        r.setName("R");
        r.setMessageTemplate("m");
        QueryConfig qc = new QueryConfig();
        qc.setTable(table);
        qc.setPredicate(predicate);
        r.setAlertQueryConfig(qc);
        return r;
    }

    /**
     * Requires validateAlertRule to throw a LiveViewException and returns its error code; the test
     * fails if validation passes.
     */
    int code(AlertRule r) {
        return assertThrows(LiveViewException.class, () -> am.validateAlertRule(r)).getErrorCode();
    }

    @Test
    void createValidateSetGetDelete() throws Exception {
        AlertRule r = rule("Items", "quantityRemaining < 5");
        r.setOwner("alice");
        // With no action yet, validation fails with code 56; after one publish action is added the
        // same rule validates.
        assertEquals(56, code(r));
        r.newPublishAlertAction();
        am.validateAlertRule(r);
        // The actions are cleared again and setAlertRule still accepts the rule, so saving does
        // not repeat the action check that validateAlertRule made.
        r.getActions().clear();
        AlertRule s = am.setAlertRule(r);
        assertNotNull(s.getGUID());
        assertNotNull(s.getCreated());
        s.setSeverity(2);
        // Saving the returned copy again is an update: the GUID and creation time must survive,
        // and the new severity reads back through getAlertRule.
        AlertRule u = am.setAlertRule(s);
        assertEquals(s.getGUID(), u.getGUID());
        assertEquals(s.getCreated(), u.getCreated());
        assertEquals(2, am.getAlertRule(s.getGUID()).getSeverity());
        am.setAlertRule(rule("Signals", "Price > 100"));
        // The second rule has no owner, so "*" lists both rules while the owner name lists only
        // the first.
        assertEquals(2, am.getAlertRules("*").size());
        assertEquals(1, am.getAlertRules("alice").size());
        am.deleteAlertRule(s.getGUID());
        // Once deleted, reading the GUID fails with code 1 and a second delete fails with code
        // 254.
        assertEquals(1, assertThrows(LiveViewException.class, () -> am.getAlertRule(s.getGUID())).getErrorCode());
        assertEquals(254, assertThrows(LiveViewException.class, () -> am.deleteAlertRule(s.getGUID())).getErrorCode());
    }

    @Test
    void actionsKeepTheirSettings() throws Exception {
        AlertRule r = rule("Items", "quantityRemaining < 5");
        PublishAlertAction p = r.newPublishAlertAction();
        p.setAlertKey("Item");
        p.setMessageTemplate("t");
        p.getFieldSubstitutions().put("a", "1");
        p.setDescription("d");
        p.setEnabled(false);
        IssueDeleteQueryAction d = r.newIssueDeleteQueryAction();
        d.setTable("Items");
        d.setDeletePredicate("quantityRemaining = 0");
        SendEmailAction e = r.newSendEmailAction();
        e.getTo().add("a@example.com");
        e.getCc().add("b@example.com");
        e.setSubject("s");
        e.setBody("b");
        SendTupleAction t = r.newSendTupleAction();
        t.setSbUri("sb://localhost:10000");
        t.setInputStream("In");
        t.getFieldSubstitutions().put("f", "v");
        InvokeHTTPAction h = r.newInvokeHTTPAction();
        h.setURL("http://localhost:9/x");
        h.setMethod("GET");
        h.setHeaders(Map.of("Accept", "text/plain"));
        h.setQueryParameters(Map.of("q", "1"));
        h.getHeaders().put("Accept", "text/html");
        h.getQueryParameters().put("p", "2");
        LVPublishAlertAction l = r.newLVPublishAlertAction();
        l.setLvUri("lv://localhost:10080");
        l.setTableName("Items");
        l.getFieldSubstitutions().put("Item", "x");
        r.newExecuteOSCommandAction().setCommand("echo hi");
        ExecuteJavaAction j = r.newExecuteJavaAction();
        j.setClazz("com.example.Act");
        j.getParameters().put("k", "v");
        am.validateAlertRule(r);
        // Saves, reloads by the returned GUID and reads the actions back in creation order, so
        // each index below matches one new call above.
        List<AlertRuleAction> a = am.getAlertRule(am.setAlertRule(r).getGUID()).getActions();
        PublishAlertAction p2 = (PublishAlertAction) a.get(0);
        // The recipient was never set, so the reloaded action reports "*"; the enabled flag comes
        // back false as set.
        assertEquals("Item * t {a=1} d false", p2.getAlertKey() + " " + p2.getAlertRecipient() + " " + p2.getMessageTemplate() + " "
                + p2.getFieldSubstitutions() + " " + p2.getDescription() + " " + p2.isEnabled());
        assertEquals("Items quantityRemaining = 0", ((IssueDeleteQueryAction) a.get(1)).getTable() + " " + ((IssueDeleteQueryAction) a.get(1)).getDeletePredicate());
        SendEmailAction e2 = (SendEmailAction) a.get(2);
        assertEquals("[a@example.com] [b@example.com] s b", e2.getTo() + " " + e2.getCc() + " " + e2.getSubject() + " " + e2.getBody());
        SendTupleAction t2 = (SendTupleAction) a.get(3);
        assertEquals("sb://localhost:10000 In {f=v}", t2.getSbUri() + " " + t2.getInputStream() + " " + t2.getFieldSubstitutions());
        InvokeHTTPAction h2 = (InvokeHTTPAction) a.get(4);
        // The put calls above pass only if the action keeps maps it can change, not the immutable
        // Map.of arguments; the later put replaces Accept, p joins q, and the unset body reads
        // null.
        assertEquals("http://localhost:9/x GET {Accept=text/html} {p=2, q=1} null", h2.getURL() + " " + h2.getMethod() + " " + h2.getHeaders() + " "
                + h2.getQueryParameters() + " " + h2.getBody());
        LVPublishAlertAction l2 = (LVPublishAlertAction) a.get(5);
        assertEquals("lv://localhost:10080 Items {Item=x}", l2.getLvUri() + " " + l2.getTableName() + " " + l2.getFieldSubstitutions());
        // Index 6 is the OS command action, created but not checked here.
        ExecuteJavaAction j2 = (ExecuteJavaAction) a.get(7);
        assertEquals("com.example.Act {k=v}", j2.getClazz() + " " + j2.getParameters());
    }

    @Test
    void validationChecksTablesQueriesAndSchedules() throws Exception {
        AlertRule q = am.createAlertRule();
        q.setName("Q");
        q.setAlertQueryConfig(new QueryConfig().setQueryString("select * from Items where color = 'red'"));
        q.newPublishAlertAction();
        am.validateAlertRule(q);
        q.setAlertQueryConfig(new QueryConfig().setQueryString("select * from Nope"));
        // An unknown table fails with code 18 whether it is named in the query string or as the
        // rule's table.
        assertEquals(18, code(q));
        AlertRule bad = rule("Nope", "x < 1");
        bad.newPublishAlertAction();
        assertEquals(18, code(bad));
        bad.setAlertQueryConfig(rule("Items", "quantityRemaining").getAlertQueryConfig());
        // A predicate that is only a field name, with no comparison, fails with code 157.
        assertEquals(157, code(bad));
        bad.setAlertQueryConfig(rule("Items", "nothing > 1").getAlertQueryConfig());
        // An unknown field is caught on save too, and the message names it.
        assertTrue(assertThrows(LiveViewException.class, () -> am.setAlertRule(bad)).getMessage().contains("Unknown field 'nothing'"));
        AlertRule del = rule("Items", "quantityRemaining < 5");
        del.newIssueDeleteQueryAction().setTable("Nope");
        // The action's own table is checked as well: a delete action on an unknown table fails
        // with 18 though the rule's query is valid.
        assertEquals(18, code(del));
        AlertRule cron = am.createAlertRule();
        cron.setName("C");
        cron.newPublishAlertAction();
        // A rule with a cron schedule and no alert query validates; text that is not a cron
        // expression fails with code 116.
        cron.setCronString("0 0 12 * * ?");
        am.validateAlertRule(cron);
        cron.setCronString("every noon");
        assertEquals(116, code(cron));
        assertTrue(am.getAlertRules("*").isEmpty());
    }

    @Test
    void knownAlertGroupsComeFromTheRules() throws Exception {
        // With no rules saved the set already holds the empty group name; saving one rule in
        // "east" and one without a group adds only "east".
        assertEquals(Set.of(""), am.getKnownSettableAlertGroups());
        AlertRule r = rule("Items", "quantityRemaining < 5");
        r.setAlertGroup("east");
        am.setAlertRule(r);
        am.setAlertRule(rule("Signals", "Price > 1"));
        assertEquals(Set.of("", "east"), am.getKnownSettableAlertGroups());
    }
}
