/*
 * Checks AlertUtil.Parser.expand, which fills an alert template from one tuple and one AlertRule,
 * and checks AlertUtil.hasFieldSubs. The parser is built once, in a @BeforeAll, from a rule on
 * Items that has a predicate and from a tuple holding Item and quantityRemaining. The system
 * property it reads is set there before the parser is built.
 */
package com.melnodor.liveview.client.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.melnodor.liveview.internal.protocol.jaxb.AlertRule;
import com.melnodor.liveview.internal.protocol.jaxb.Query;
import com.melnodor.sb.Schema;
import com.melnodor.sb.Tuple;

/** Expansion of alert templates: tuple fields, the rule's values and whitelisted system properties. */
class AlertUtilTest {
    static AlertUtil.Parser parser;

    @BeforeAll
    static void rule() throws Exception {
        System.setProperty("liveview.project.home", "/srv/project");
        AlertRule r = new AlertRule();
        r.setName("LowStock");
        // The rule's own template refers to ${AlertRule.MessageTemplate}; when that template is
        // expanded, the test expects the inner reference to stay as written, so expansion goes
        // only one level deep.
        r.setMessageTemplate("Low on ${Item}, again ${AlertRule.MessageTemplate}");
        r.setAlertQueryConfig(new Query());
        r.getAlertQueryConfig().setTable("Items");
        r.getAlertQueryConfig().setPredicate("quantityRemaining < 5");
        Tuple t = new Schema("(Item string, quantityRemaining int)").createTuple();
        t.setField("Item", "Saw");
        t.setField("quantityRemaining", 4);
        parser = new AlertUtil.Parser(r, t);
    }

    @Test
    void expandsFieldsRuleValuesAndProperties() {
        assertEquals("Saw has 4 left", parser.expand("${Item} has $quantityRemaining left"));
        assertEquals("LowStock on Items where quantityRemaining < 5: Low on Saw, again ${AlertRule.MessageTemplate}",
                parser.expand("$AlertRule.Name on ${AlertRule.Table} where ${AlertRule.Predicate}: ${AlertRule.MessageTemplate}"));
        // PROP. followed by a name reads that system property; a rule value that was never set,
        // such as Owner, expands to the text null.
        assertEquals("home /srv/project, owner null", parser.expand("home ${PROP.liveview.project.home}, owner ${AlertRule.Owner}"));
    }

    @Test
    void escapesUnknownsAndUnclosedStayAsWritten() {
        // An escaped dollar loses its backslash, while unknown names, a field name followed by .x,
        // and an unclosed brace all stay as written.
        assertEquals("costs $5, ${Missing} $Missing $Item.x ${Item", parser.expand("costs \\$5, ${Missing} $Missing $Item.x ${Item"));
        // A null template expands to an empty string.
        assertEquals("", parser.expand(null));
        // hasFieldSubs is expected to be true for a$b and false both for an escaped dollar and for
        // a lone $.
        assertEquals("[true, false, false]", java.util.List.of(AlertUtil.hasFieldSubs("a$b"), AlertUtil.hasFieldSubs("a\\$b"),
                AlertUtil.hasFieldSubs("$")).toString());
    }
}
