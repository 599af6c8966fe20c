package com.melnodor.liveview.client.cmdline;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.melnodor.liveview.Shell;
import com.melnodor.liveview.client.LiveViewConnection;
import com.melnodor.liveview.client.LiveViewConnectionFactory;
import com.melnodor.liveview.client.QueryConfig;
import com.melnodor.liveview.client.alert.AlertManager;
import com.melnodor.liveview.client.alert.AlertRule;
import com.melnodor.liveview.client.alert.AlertRuleAction;
import com.melnodor.liveview.client.alert.ExecuteJavaAction;
import com.melnodor.liveview.client.alert.SendEmailAction;
import com.melnodor.standin.StandInServer;

/** The shell's alert commands against a stand-in; rules are seeded and checked through the library. */
class ShellAlertTest {
    StandInServer server;
    String uri;
    LiveViewConnection conn;
    AlertManager am;

    @BeforeEach
    void start() throws Exception {
        server = StandInServer.start("--port", "0", "--sb-port", "0");
        uri = "lv://localhost:" + server.port();
        conn = LiveViewConnectionFactory.getConnection(uri);
        am = conn.getAlertManager();
    }

    @AfterEach
    void stop() {
        conn.close();
        server.close();
    }

    Shell.Result lv(String stdin, String... args) throws Exception {
        String[] a = new String[args.length + 2];
        a[0] = "-u";
        a[1] = uri;
        System.arraycopy(args, 0, a, 2, args.length);
        return Shell.run(stdin, a);
    }

    AlertRule rule(String name, String owner, String group) throws Exception {
        AlertRule r = am.createAlertRule();
        r.setName(name);
        r.setMessageTemplate("low");
        r.setOwner(owner);
        r.setAlertGroup(group);
        QueryConfig qc = new QueryConfig();
        qc.setTable("Items");
        qc.setPredicate("quantityRemaining < 5");
        r.setAlertQueryConfig(qc);
        return r;
    }

    static String created(Shell.Result r) {
        Matcher m = Pattern.compile("Created ID: (\\S+)").matcher(r.out);
        assertTrue(m.find(), r.toString());
        return m.group(1);
    }

    String set(AlertRule r) throws Exception {
        return am.setAlertRule(r).getGUID();
    }

    @Test
    void addalertrule() throws Exception {
        Shell.Result q = lv(null, "addalertrule", "Items", "--where", "quantityRemaining < 5", "--quiescence", "30",
                "--message", "Low on ${Item}", "--name", "LowStock", "--owner", "alice", "--alertgroup", "east");
        AlertRule r = am.getAlertRule(created(q));
        assertEquals("LowStock|Items|quantityRemaining < 5|30|alice|east|Low on ${Item}|0", r.getName() + "|" + r.getAlertQueryConfig().getTable()
                + "|" + r.getAlertQueryConfig().getPredicate() + "|" + r.getQuiescence() + "|" + r.getOwner() + "|" + r.getAlertGroup()
                + "|" + r.getMessageTemplate() + "|" + r.getActions().size());
        Shell.Result c = lv(null, "addalertrule", "--cron", "0 0/5 * * * ?", "--message", "tick", "--name", "Tick");
        AlertRule cr = am.getAlertRule(created(c));
        assertEquals(AlertRule.Type.CronAlert, cr.getAlertType());
        assertEquals("0 0/5 * * * ?", cr.getCronString());
        Shell.Result bad = lv(null, "addalertrule", "Nope", "--where", "x < 5", "--message", "m", "--name", "Bad");
        assertTrue(bad.out.contains("Unknown table 'Nope'"), bad.toString());
        assertNotEquals(0, bad.code);
        assertEquals(2, am.getAlertRules("*").size());
    }

    @Test
    void listrules() throws Exception {
        String a = set(rule("LowStock", "alice", "east"));
        AlertRule cron = am.createAlertRule();
        cron.setName("Tick");
        cron.setMessageTemplate("tick");
        cron.setOwner("bob");
        cron.setCronString("0 0 * * * ?");
        String b = set(cron);
        Shell.Result r = lv("listrules;\nlistrules " + a + ";\nlistrules --owner bob;\nquit;\n");
        assertTrue(r.out.contains("   id: " + a + " Name: LowStock Table: Items Enabled: true Status: null Predicate: quantityRemaining < 5 "
                + "Owner: alice Alert Group: east\n   id: " + b + " Name: Tick Cron Expression: 0 0 * * * ? Enabled: true"), r.toString());
        assertTrue(r.out.contains("id: " + a + "\nName: LowStock\nTable: Items\n") && r.out.contains("QueryType: CONTINUOUS\n"), r.toString());
        assertTrue(r.out.contains("id: " + b + "\nName: Tick\nCron Expression: 0 0 * * * ?\n") && r.out.split("Name: LowStock\n").length == 2, r.toString());
        Shell.Result c = lv(null, "-c", "listrules");
        assertTrue(c.out.contains(a + ",LowStock,Items,true,null,quantityRemaining < 5,alice,east\n" + b + ",Tick,0 0 * * * ?,true,null,bob,null\n"),
                c.toString());
    }

    @Test
    void disablerules() throws Exception {
        String a = set(rule("A", "alice", null)), b = set(rule("B", "alice", null));
        Shell.Result r = lv("disablerules " + a + ";\ndisablerules;\nquit;\n");
        assertTrue(r.out.contains("   Disabling id: " + a + "  Name: A") && r.out.contains("   Already disabled id: " + a + "  Name: A")
                && r.out.contains("   Disabling id: " + b + "  Name: B"), r.toString());
        assertFalse(am.getAlertRule(a).isEnabled() || am.getAlertRule(b).isEnabled());
    }

    @Test
    void enablerules() throws Exception {
        AlertRule off = rule("A", "alice", null);
        off.setEnabled(false);
        String a = set(off), b = set(rule("B", "alice", null));
        Shell.Result r = lv("enablerules;\nenablerules " + a + ";\nquit;\n");
        assertTrue(r.out.contains("   Enabling id: " + a + " Name: A") && r.out.contains("   Already enabled id: " + b + " Name: B")
                && r.out.contains("   Already enabled id: " + a + " Name: A"), r.toString());
        assertTrue(am.getAlertRule(a).isEnabled());
    }

    @Test
    void addalertaction() throws Exception {
        String id = set(rule("A", "alice", null));
        Shell.Result r = lv("addalertaction " + id + " --publish;\n"
                + "addalertaction " + id + " --delete Items \"quantityRemaining < 0\";\n"
                + "addalertaction " + id + " --email --to bob@example.com --body \"Low: ${Item}\";\n"
                + "addalertaction " + id + " --sendtuple sb://localhost:10000 InStream --field a:1;\n"
                + "addalertaction " + id + " --invokehttp http://localhost:9/x POST --headers Accept:text/plain --queryParameters q:1 --body hi;\n"
                + "addalertaction " + id + " --lvpublish lv://localhost:10080 Items --field Item:x;\n"
                + "addalertaction " + id + " --oscommand \"echo hi\";\n"
                + "addalertaction " + id + " --javacommand com.example.Act --field k:v;\n"
                + "addalertaction " + id + " --delete Nope \"x < 0\";\nquit;\n");
        assertTrue(r.out.contains("Unknown table 'Nope'"), r.toString());
        List<AlertRuleAction> acts = am.getAlertRule(id).getActions();
        assertEquals("[PUBLISH_ALERT, ISSUE_DELETE_QUERY, SEND_EMAIL, SEND_TUPLE, INVOKE_HTTP, LV_PUBLISH_ALERT, EXECUTE_OS_COMMAND, EXECUTE_JAVA]",
                acts.stream().map(AlertRuleAction::getActionType).collect(Collectors.toList()).toString());
        assertEquals("[bob@example.com] Low: ${Item}", ((SendEmailAction) acts.get(2)).getTo() + " " + ((SendEmailAction) acts.get(2)).getBody());
        ExecuteJavaAction java = (ExecuteJavaAction) acts.get(7);
        assertEquals("com.example.Act {k=v}", java.getClazz() + " " + java.getParameters());
    }

    @Test
    void listalertaction() throws Exception {
        AlertRule r = rule("A", "alice", null);
        SendEmailAction mail = r.newSendEmailAction();
        mail.getTo().add("bob@example.com");
        mail.setBody("low");
        r.newIssueDeleteQueryAction().setTable("Items");
        String id = set(r);
        Shell.Result l = lv(null, "listalertaction", id);
        assertTrue(l.out.contains("0 Type: SEND_EMAIL, Description: \"\", Enabled: true, To: [bob@example.com], BCC: , Subject: \"\", Body: low\n"
                + "1 Type: ISSUE_DELETE_QUERY, Description: \"\", Enabled: true, Table: Items, Predicate: null\n"), l.toString());
        Shell.Result c = lv(null, "-c", "listalertaction", id);
        assertTrue(c.out.contains("\n1,ISSUE_DELETE_QUERY,\"\",true,Items,null\n"), c.toString());
    }

    @Test
    void deletealertaction() throws Exception {
        AlertRule r = rule("A", "alice", null);
        r.newPublishAlertAction();
        r.newExecuteOSCommandAction().setCommand("echo hi");
        String id = set(r);
        Shell.Result d = lv("deletealertaction " + id + " 0;\ndeletealertaction " + id + " 5;\nquit;\n");
        assertTrue(d.out.contains("Error: invalid actionid"), d.toString());
        assertEquals(AlertRuleAction.ActionType.EXECUTE_OS_COMMAND, am.getAlertRule(id).getActions().get(0).getActionType());
        assertEquals(1, am.getAlertRule(id).getActions().size());
    }

    @Test
    void deletealertrule() throws Exception {
        String a = set(rule("A", "alice", null)), b = set(rule("B", "alice", null)), c = set(rule("C", "alice", null));
        Shell.Result d = lv(null, "deletealertrule", a, b);
        assertEquals(0, d.code, d.toString());
        assertEquals(List.of(c), am.getAlertRules("*").stream().map(AlertRule::getGUID).collect(Collectors.toList()));
        Shell.Result bad = lv(null, "deletealertrule", a);
        assertTrue(bad.out.contains("Alert '" + a + "' not found"), bad.toString());
    }

    @Test
    void listalertgroups() throws Exception {
        set(rule("A", "alice", "west"));
        set(rule("B", "alice", "east"));
        set(rule("C", "alice", "east"));
        Shell.Result g = lv(null, "listalertgroups");
        assertEquals("[default, east, west]", g.out.lines().filter(s -> s.matches("\\w+")).sorted().collect(Collectors.toList()).toString(), g.toString());
    }
}
