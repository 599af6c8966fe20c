/*
 * Expands $name and ${name} references in alert text. tokenize splits the text into literal and
 * variable tokens, createSubstContext maps names to tokens from whitelisted system properties, the
 * alert rule and the tuple, and traverseAndReplace replaces known variables with their tokens
 * recursively. parseFields then joins the raw text and unescapes \$ and \\. The system-property
 * entries are built once and cached in a static map, and each expansion works on a copy of that
 * map.
 */
package com.melnodor.liveview.client.internal;

import com.melnodor.liveview.client.util.Nullable;
import com.melnodor.liveview.internal.protocol.jaxb.AlertRule;
import com.melnodor.liveview.internal.protocol.jaxb.Query;
import com.melnodor.sb.Tuple;
import com.melnodor.sb.TupleException;
import com.melnodor.sb.util.Msg;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class AlertUtil {
	public static final String ALERT_RULE_BASE = "AlertRule.";
	public static final String ENV_BASE = "PROP.";
	/**
	 * Names a system property that holds semicolon-separated property names, each exposed as
	 * PROP.<name>. It is read only once, when the cache is first built, so later property changes
	 * are not seen.
	 */
	public static final String ENV_WHITELIST = "liveview.alert.sysprop.whitelist";
	public static final String ENV_WHITELIST_DEFAULT = "liveview.project.home;liveview.project.out;com.kabira.platform.node.name";
	public static final String VERSION_KEY = "version";

	public static final String ALERTRULE_MESSAGE = ALERT_RULE_BASE + "MessageTemplate";
	public static final String ALERTRULE_NAME = ALERT_RULE_BASE + "Name";
	public static final String ALERTRULE_DESCRIPTION = ALERT_RULE_BASE + "Description";
	public static final String ALERTRULE_SEVERITY = ALERT_RULE_BASE + "Severity";
	public static final String ALERTRULE_OWNER = ALERT_RULE_BASE + "Owner";
	public static final String ALERTRULE_CREATED = ALERT_RULE_BASE + "Created";
	public static final String ALERTRULE_GUID = ALERT_RULE_BASE + "GUID";
	public static final String ALERTRULE_TABLE = ALERT_RULE_BASE + "Table";
	public static final String ALERTRULE_PREDICATE = ALERT_RULE_BASE + "Predicate";
	public static final String ALERTRULE_DELAY = ALERT_RULE_BASE + "Delay";
	public static final String ALERTRULE_TUPLE = ALERT_RULE_BASE + "Payload";

	/**
	 * Matches the whole string when some $ not preceded by a backslash has at least one character
	 * after it: "a$b" matches, while "\$b" and a lone "$" do not.
	 */
	private static final Pattern HAS_FIELDS = Pattern.compile("(\\$|.*[^\\\\]\\$).+", Pattern.DOTALL);
	/**
	 * An unescaped $, an optional {, then an identifier that may contain dots and backslashes, so
	 * "$AlertRule.Name" lexes as one name.
	 */
	private static final Pattern TOKEN_LEX = Pattern.compile("(?<!\\\\)\\$\\{?[a-zA-Z_][a-zA-Z_0-9\\\\.]*");

	private static Map<String, List<Token>> envContext = null;
	/**
	 * Builds the PROP entries once under the class lock, then returns a shallow copy that callers
	 * may extend without touching the cache; the token lists inside are shared.
	 */
	private static synchronized Map<String, List<Token>> getMutableEnvContext() {
		if (envContext == null) {
			envContext = new HashMap<>();
			envContext.put(ENV_BASE + VERSION_KEY, Token.unitList(Util.getVersionString()));

			for (String var : System.getProperty(ENV_WHITELIST, ENV_WHITELIST_DEFAULT).split(";")) {
				envContext.put(ENV_BASE + var, Token.unitList(System.getProperty(var, "")));
			}
		}
		return new HashMap<>(envContext);
	}

	public static boolean hasFieldSubs(String original) {
		return HAS_FIELDS.matcher(original == null ? "" : original).matches();
	}

	/**
	 * Later puts win, so tuple fields override rule and PROP entries of the same name. Rule values
	 * are tokenized and can themselves expand, and a null value becomes the text "null". The
	 * payload and field values are single tokens and are never scanned for references.
	 */
	private static Map<String, List<Token>> createSubstContext(AlertRule alertRule, Tuple tuple) {
		Map<String, List<Token>> values = getMutableEnvContext();
		if (alertRule != null) {
			Map<String, String> arv = new HashMap<>();
			arv.put(ALERTRULE_MESSAGE, alertRule.getMessageTemplate());
			arv.put(ALERTRULE_NAME, alertRule.getName());
			arv.put(ALERTRULE_DESCRIPTION, alertRule.getDescription());
			arv.put(ALERTRULE_SEVERITY, String.valueOf(alertRule.getSeverity()));
			arv.put(ALERTRULE_OWNER, alertRule.getOwner());
			arv.put(ALERTRULE_CREATED, String.valueOf(alertRule.getCreated()));
			arv.put(ALERTRULE_GUID, alertRule.getGuid());
			arv.put(ALERTRULE_TABLE, Nullable.doReturn(alertRule.getAlertQueryConfig(), Query::getTable));
			arv.put(ALERTRULE_PREDICATE, Nullable.doReturn(alertRule.getAlertQueryConfig(), Query::getPredicate));
			arv.put(ALERTRULE_DELAY, String.valueOf(Nullable.doReturn(alertRule.getAlertQueryConfig(), Query::getPredicateDelayInMillis)));
			for(Map.Entry<String, String> entry : arv.entrySet())
				values.put(entry.getKey(), tokenize(entry.getValue() == null ? "null" : entry.getValue()));
		}
		if (tuple != null) {
			values.put(ALERTRULE_TUPLE, Token.unitList(tuple.toString(true)));
			for(String field : tuple.getSchema().getFieldNames()) {
				try {
					// A field that cannot be read is logged and left out, so references to it stay
					// unexpanded.
					values.put(field, Token.unitList(String.valueOf(tuple.getField(field))));
				} catch(TupleException t) {
					Msg.warn(t.getMessage());
				}
			}
		}
		return values;
	}

	// maybeVar will be invalid if it starts with ${ but doesn't have a matching }
	// hasCurly is true iff the matched variable starts with ${
	public static List<Token> tokenize(String original) {
		Matcher m = TOKEN_LEX.matcher(original);
		List<Token> output = Token.unitList(original);
		Token last = output.get(0);

		// Trace for "Hi ${name}!": the match "${name" spans 3 to 9, so the first literal is cut to
		// "Hi ". The variable token covers 5 to 9 ("name"). Index 9 is '}', so a trailing literal
		// starts at 10 ("!").
		while (m.find()) {
			last.setEnd(m.start());
			boolean hasCurly = m.group(0).contains("{");
			// The clamp keeps charAt in range when the match ends the string. The last matched
			// character is then an identifier character, never '}', so "${abc" at the end is
			// invalid.
			boolean validVar = !hasCurly || original.charAt(Math.min(original.length() - 1, m.end())) == '}';
			boolean validCurly = validVar && hasCurly;

			// An invalid ${ reference becomes a non-variable token from its $ to the end of the
			// string, and a later match shortens it through setEnd.
			last = new Token(validVar, validCurly,
			                 m.start() + (validVar ? (hasCurly ? 2 : 1) : 0),
			                 validVar ? m.end() : original.length(),
			                 original);
			output.add(last);

			if (validVar) {
				last = new Token(false, false,
				                 m.end() + (hasCurly && validVar ? 1 : 0),
				                 original.length(),
				                 original);
				output.add(last);
			}
		}

		return output;
	}

	public static String parseFields(AlertRule alertRule, Tuple tuple, String original) {
		if (original == null) return "";

		List<Token> tokens = tokenize(original);
		Map<String, List<Token>> values = createSubstContext(alertRule, tuple);

		List<Token> processed = traverseAndReplace(tokens, new LinkedList<>(), new ConsList<>(), values);
		// Unescaping runs on the joined text after substitution, so "\$" or "\\" inside a
		// substituted value is turned into "$" or "\" too; for example, "cost \$5" becomes "cost
		// $5".
		return processed.stream()
				.map(Token::getRaw)
				.collect(Collectors.joining())
				.replaceAll("(?<!\\\\)\\\\\\$", "\\$")
				.replace("\\\\", "\\")
				;
	}

	private static List<Token> traverseAndReplace(List<Token> input,
	                                              List<Token>output,
	                                              ConsList<String> visited,
	                                              Map<String, List<Token>> substitutions)
	{
		for (Token current : input) {
			String name = current.getName();
			// A name already on the current expansion path is emitted as-is, which stops a
			// self-referencing value from recursing forever. Because visited is a persistent list,
			// sibling references to the same name still each expand.
			if (!current.maybeVar() || !substitutions.containsKey(name) || visited.contains(name)) {
				output.add(current);
			} else {
				traverseAndReplace(substitutions.get(name), output,
				                   visited.cons(name),
				                   substitutions);
			}
		}
		return output;
	}

	public static class Parser {
		private AlertRule alertRule;
		private Tuple tuple;

		public Parser(AlertRule alertRule, Tuple tuple) {
			this.alertRule = alertRule;
			this.tuple = tuple;
		}

		public String expand(String input) {
			return AlertUtil.parseFields(alertRule, tuple, input);
		}
	}
}
