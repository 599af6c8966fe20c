// Server stand-in for the LiveView client: the query subset it serves, parsed and run over a table's rows:
// select <* | expr [as a], ...> from T [where p] [group by e, ...] [order by e [asc|desc], ...] [limit n],
// expressions: fields, 'strings', numbers, true/false/null, = == != <> < <= > >=, and && or || not,
// parentheses, sum/count/min/max/avg(f) and count(*). Other clauses get a query error.
package com.melnodor.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.melnodor.sb.CompleteDataType;
import com.melnodor.sb.DataType;
import com.melnodor.sb.Schema;
import com.melnodor.sb.Timestamp;
import com.melnodor.standin.StandInServer.Failure;

public final class Select {
    private static final List<String> AGGS = Arrays.asList("sum", "count", "min", "max", "avg");
    private static final List<String> RESERVED = Arrays.asList("select", "from", "where", "group", "order", "by", "limit",
            "as", "and", "or", "not", "asc", "desc", "having", "pivot", "when", "for", "between");

    static final class Expr {
        final String op; // field lit and or not = != < <= > >= sum count min max avg
        Expr a, b;
        String name, text;
        Object value;
        int index = -1, resultIndex = -1;
        CompleteDataType type;

        Expr(String op) {
            this.op = op;
        }
    }

    public final String text;
    public String table, whereText;
    public boolean star, agg;
    public int limit = -1;
    final List<Expr> proj = new ArrayList<>(), groupBy = new ArrayList<>(), order = new ArrayList<>();
    final List<String> names = new ArrayList<>(), projText = new ArrayList<>(), groupText = new ArrayList<>();
    final List<Boolean> desc = new ArrayList<>();
    Expr where;
    /** The result schema, set by bind. */
    public Schema schema;
    private Table bound;

    private final List<String> toks = new ArrayList<>();
    private final List<int[]> spans = new ArrayList<>();
    private int p;

    private Select(String text) throws Failure {
        this.text = text;
        tokenize();
    }

    /** Parses a query; bind it to its table before running it. */
    public static Select parse(String text) throws Failure {
        Select s = new Select(text);
        s.query();
        return s;
    }

    /** ANDs a predicate (e.g. an exec-query additional-predicate) with the query's where clause. */
    public void and(String predicate) throws Failure {
        Select s = new Select(predicate);
        Expr e = s.expr();
        s.end();
        if (where == null) {
            where = e;
            whereText = predicate;
        } else {
            Expr both = new Expr("and");
            both.a = where;
            both.b = e;
            where = both;
            whereText = "(" + whereText + ") and (" + predicate + ")";
        }
    }

    // ---------------------------------------------------------------- parsing

    private void tokenize() throws Failure {
        int i = 0, n = text.length();
        while (i < n) {
            char c = text.charAt(i);
            int start = i;
            if (Character.isWhitespace(c)) {
                i++;
                continue;
            }
            String tok;
            if (c == '\'' || c == '"') {
                StringBuilder sb = new StringBuilder("'");
                for (i++; ; i++) {
                    if (i >= n) {
                        throw new Failure(81, "Unmatched quote \"" + c + "\" at line 1, column " + (start + 1));
                    }
                    if (text.charAt(i) == c) {
                        if (i + 1 < n && text.charAt(i + 1) == c) {
                            i++;
                        } else {
                            break;
                        }
                    }
                    sb.append(text.charAt(i));
                }
                i++;
                tok = sb.toString();
            } else if (Character.isLetterOrDigit(c) || c == '_' || c == '.') {
                while (i < n && (Character.isLetterOrDigit(text.charAt(i)) || text.charAt(i) == '_' || text.charAt(i) == '.')) {
                    i++;
                }
                tok = text.substring(start, i);
            } else {
                String two = text.substring(i, Math.min(n, i + 2));
                tok = Arrays.asList("==", "!=", "<>", "<=", ">=", "&&", "||").contains(two) ? two : String.valueOf(c);
                i += tok.length();
            }
            toks.add(tok);
            spans.add(new int[] { start, i });
        }
    }

    private String peek() {
        return p < toks.size() ? toks.get(p) : "";
    }

    private boolean accept(String word) {
        if (peek().equalsIgnoreCase(word)) {
            p++;
            return true;
        }
        return false;
    }

    private void expect(String word) throws Failure {
        if (!accept(word)) {
            throw syntax();
        }
    }

    private void end() throws Failure {
        if (p < toks.size()) {
            throw syntax();
        }
    }

    private Failure syntax() {
        return p < toks.size()
                ? new Failure(5, "Syntax error in query at '" + toks.get(p) + "', line 1, column " + (spans.get(p)[0] + 1) + ": " + text)
                : new Failure(5, "Syntax error in query: unexpected end of " + text);
    }

    private String source(int from) {
        return text.substring(spans.get(from)[0], spans.get(p - 1)[1]);
    }

    private boolean isIdent(String t) {
        return !t.isEmpty() && (Character.isLetter(t.charAt(0)) || t.charAt(0) == '_') && !RESERVED.contains(t.toLowerCase());
    }

    private String ident() throws Failure {
        if (!isIdent(peek())) {
            throw syntax();
        }
        return toks.get(p++);
    }

    private void query() throws Failure {
        expect("select");
        if (accept("*")) {
            star = true;
        } else {
            do {
                int from = p;
                proj.add(expr());
                projText.add(source(from));
                names.add(accept("as") ? ident() : null);
            } while (accept(","));
        }
        expect("from");
        table = ident();
        while (p < toks.size()) {
            if (accept("where")) {
                int from = p;
                where = expr();
                whereText = source(from);
            } else if (accept("group")) {
                expect("by");
                do {
                    int from = p;
                    groupBy.add(expr());
                    groupText.add(source(from));
                } while (accept(","));
            } else if (accept("order")) {
                expect("by");
                do {
                    order.add(expr());
                    desc.add(accept("desc"));
                    accept("asc");
                } while (accept(","));
            } else if (accept("limit")) {
                try {
                    limit = Integer.parseInt(peek());
                } catch (NumberFormatException e) {
                    throw syntax();
                }
                p++;
            } else if (RESERVED.contains(peek().toLowerCase())) {
                throw new Failure(73, "Invalid Query: the server stand-in does not support '" + peek() + "' in queries");
            } else {
                throw syntax();
            }
        }
    }

    private Expr expr() throws Failure {
        Expr e = and();
        while (accept("or") || accept("||")) {
            e = binary("or", e, and());
        }
        return e;
    }

    private Expr and() throws Failure {
        Expr e = not();
        while (accept("and") || accept("&&")) {
            e = binary("and", e, not());
        }
        return e;
    }

    private Expr not() throws Failure {
        if (accept("not") || accept("!")) {
            return binary("not", not(), null);
        }
        Expr e = primary();
        String op = peek();
        if (Arrays.asList("=", "==", "!=", "<>", "<", "<=", ">", ">=").contains(op)) {
            p++;
            e = binary(op.equals("==") ? "=" : op.equals("<>") ? "!=" : op, e, primary());
        }
        return e;
    }

    private static Expr binary(String op, Expr a, Expr b) {
        Expr e = new Expr(op);
        e.a = a;
        e.b = b;
        return e;
    }

    private Expr primary() throws Failure {
        int from = p;
        String t = peek();
        Expr e;
        if (accept("(")) {
            e = expr();
            expect(")");
            return e;
        } else if (t.startsWith("'")) {
            p++;
            e = literal(t.substring(1), CompleteDataType.forString());
        } else if (t.equalsIgnoreCase("true") || t.equalsIgnoreCase("false")) {
            p++;
            e = literal(Boolean.valueOf(t.toLowerCase()), CompleteDataType.forBoolean());
        } else if (t.equalsIgnoreCase("null")) {
            p++;
            e = literal(null, CompleteDataType.forString());
        } else if (t.equals("-") || !t.isEmpty() && (Character.isDigit(t.charAt(0)) || t.charAt(0) == '.')) {
            if (accept("-")) {
                t = "-" + peek();
            }
            p++;
            try {
                if (t.matches("-?\\d+")) {
                    long v = Long.parseLong(t);
                    e = v == (int) v ? literal((int) v, CompleteDataType.forInt()) : literal(v, CompleteDataType.forLong());
                } else {
                    e = literal(Double.parseDouble(t), CompleteDataType.forDouble());
                }
            } catch (NumberFormatException x) {
                p--;
                throw syntax();
            }
        } else {
            String name = ident();
            if (accept("(")) {
                if (!AGGS.contains(name.toLowerCase())) {
                    throw new Failure(73, "Invalid Query: the server stand-in does not support the function '" + name + "'");
                }
                e = new Expr(name.toLowerCase());
                if (!(e.op.equals("count") && accept("*"))) {
                    e.a = expr();
                }
                expect(")");
            } else {
                e = new Expr("field");
                e.name = name;
                e.index = spans.get(p - 1)[0];
            }
        }
        e.text = source(from);
        return e;
    }

    private static Expr literal(Object v, CompleteDataType t) {
        Expr e = new Expr("lit");
        e.value = v;
        e.type = t;
        return e;
    }

    // ---------------------------------------------------------------- binding

    /** Resolves the query against its table and sets the result schema. */
    public Select bind(Table t) throws Failure {
        bound = t;
        if (where != null && type(where, false).getDataType() != DataType.BOOL) {
            throw new Failure(157, " Invalid Predicate '" + whereText + "' as it is not resulting to BOOLEAN value ");
        }
        for (Expr g : groupBy) {
            type(g, false);
        }
        agg = !groupBy.isEmpty();
        for (Expr e : proj) {
            agg |= hasAgg(e);
        }
        if (star && agg) {
            throw new Failure(78, "Group by is not allowed with 'select *' queries.  Scalar expressions must be in the group by list.");
        }
        List<Schema.Field> fields = new ArrayList<>();
        if (star) {
            fields.addAll(t.schema.fields());
        }
        for (int i = 0; i < proj.size(); i++) {
            Expr e = proj.get(i);
            String pt = projText.get(i);
            if (agg && !hasAgg(e) && groupText.stream().noneMatch(g -> g.equalsIgnoreCase(pt))) {
                throw new Failure(48, "Scalar expression '" + pt + "' in select must also be in group by list");
            }
            String n = names.get(i) != null ? names.get(i) : e.op.equals("count") && e.a == null ? "count"
                    : pt.replaceAll("\\W+", "_").replaceAll("^_+|_+$", "");
            if (fields.stream().anyMatch(f -> f.getName().equals(n))) {
                throw new Failure(49, "Duplicate expr '" + n + "' in select list");
            }
            fields.add(new Schema.Field(n, type(e, agg)));
        }
        schema = new Schema(null, fields);
        for (Expr o : order) {
            o.resultIndex = o.op.equals("field") ? schema.getFieldIndex(o.name) : -1;
            if (o.resultIndex < 0) {
                type(o, agg);
            }
        }
        return this;
    }

    private static boolean hasAgg(Expr e) {
        return e != null && (AGGS.contains(e.op) || hasAgg(e.a) || hasAgg(e.b));
    }

    private CompleteDataType type(Expr e, boolean inAgg) throws Failure {
        if (!inAgg && AGGS.contains(e.op)) {
            throw new Failure(73, "Invalid Query: aggregate '" + e.text + "' is not allowed here");
        }
        switch (e.op) {
        case "lit":
            return e.type;
        case "field":
            int i = bound.schema.getFieldIndex(e.name);
            for (int j = 0; i < 0 && j < bound.schema.getFieldCount(); j++) {
                i = bound.schema.getField(j).getName().equalsIgnoreCase(e.name) ? j : -1;
            }
            if (i < 0) {
                throw new Failure(9, "Unknown field '" + e.name + "' at line 1, column " + (e.index + 1));
            }
            e.index = i;
            return e.type = bound.schema.getField(i).getCompleteDataType();
        case "count":
            if (e.a != null) {
                type(e.a, false);
            }
            return e.type = CompleteDataType.forLong();
        case "sum":
        case "avg":
        case "min":
        case "max":
            CompleteDataType a = type(e.a, false);
            boolean num = Arrays.asList(DataType.INT, DataType.LONG, DataType.DOUBLE).contains(a.getDataType());
            if (!num && !e.op.equals("min") && !e.op.equals("max")) {
                throw new Failure(79, "Typecheck problem with SQL expression \"" + e.text + "\".");
            }
            return e.type = e.op.equals("avg") || e.op.equals("sum") && a.getDataType() == DataType.DOUBLE
                    ? CompleteDataType.forDouble() : e.op.equals("sum") ? CompleteDataType.forLong() : a;
        default:
            type(e.a, inAgg);
            if (e.b != null) {
                type(e.b, inAgg);
            }
            return e.type = CompleteDataType.forBoolean();
        }
    }

    // ---------------------------------------------------------------- running

    /**
     * The result rows by tid, in result order: a row's id for plain queries, for aggregate queries
     * the id that groupIds keeps for each group.
     */
    public LinkedHashMap<Long, Object[]> run(Collection<Table.Row> rows, Map<List<Object>, Long> groupIds) {
        List<Object[]> out = new ArrayList<>(); // { tid, values, sort keys }
        if (!agg) {
            for (Table.Row r : rows) {
                if (where == null || Boolean.TRUE.equals(eval(where, r.v, null))) {
                    Object[] v = star ? r.v : new Object[proj.size()];
                    for (int i = 0; !star && i < v.length; i++) {
                        v[i] = eval(proj.get(i), r.v, null);
                    }
                    out.add(new Object[] { r.id, v, sortKeys(v, r.v, null) });
                }
            }
        } else {
            Map<List<Object>, List<Object[]>> groups = new LinkedHashMap<>();
            for (Table.Row r : rows) {
                if (where == null || Boolean.TRUE.equals(eval(where, r.v, null))) {
                    Object[] k = new Object[groupBy.size()];
                    for (int i = 0; i < k.length; i++) {
                        k[i] = eval(groupBy.get(i), r.v, null);
                    }
                    groups.computeIfAbsent(Arrays.asList(k), x -> new ArrayList<>()).add(r.v);
                }
            }
            if (groups.isEmpty() && groupBy.isEmpty()) {
                groups.put(List.of(), List.of());
            }
            for (Map.Entry<List<Object>, List<Object[]>> g : groups.entrySet()) {
                Object[] first = g.getValue().isEmpty() ? null : g.getValue().get(0);
                Object[] v = new Object[proj.size()];
                for (int i = 0; i < v.length; i++) {
                    v[i] = eval(proj.get(i), first, g.getValue());
                }
                out.add(new Object[] { groupIds.computeIfAbsent(g.getKey(), x -> Table.nextId()), v, sortKeys(v, first, g.getValue()) });
            }
        }
        if (!order.isEmpty()) {
            out.sort((x, y) -> {
                for (int i = 0; i < order.size(); i++) {
                    int c = compare(((Object[]) x[2])[i], ((Object[]) y[2])[i]);
                    if (c != 0) {
                        return desc.get(i) ? -c : c;
                    }
                }
                return 0;
            });
        }
        LinkedHashMap<Long, Object[]> result = new LinkedHashMap<>();
        for (Object[] o : out.subList(0, limit >= 0 ? Math.min(limit, out.size()) : out.size())) {
            result.put((Long) o[0], (Object[]) o[1]);
        }
        return result;
    }

    private Object[] sortKeys(Object[] result, Object[] row, List<Object[]> group) {
        Object[] k = new Object[order.size()];
        for (int i = 0; i < k.length; i++) {
            Expr o = order.get(i);
            k[i] = o.resultIndex >= 0 ? result[o.resultIndex] : eval(o, row, group);
        }
        return k;
    }

    /** Nulls first; values of different kinds compare as their text. */
    private static int compare(Object x, Object y) {
        Integer c = cmp(x, y);
        return c != null ? c : x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.toString().compareTo(y.toString());
    }

    /** @return the comparison, or null if either is null or they cannot be compared */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Integer cmp(Object x, Object y) {
        if (x == null || y == null) {
            return null;
        }
        try {
            if (x instanceof Number && y instanceof Number) {
                return x instanceof Double || y instanceof Double ? Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue())
                        : Long.compare(((Number) x).longValue(), ((Number) y).longValue());
            }
            if (x instanceof Timestamp && y instanceof String) {
                y = Timestamp.fromString((String) y);
            } else if (y instanceof Timestamp && x instanceof String) {
                x = Timestamp.fromString((String) x);
            }
            return x.getClass() == y.getClass() && x instanceof Comparable ? ((Comparable) x).compareTo(y) : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static Object eval(Expr e, Object[] row, List<Object[]> group) {
        switch (e.op) {
        case "lit":
            return e.value;
        case "field":
            return row == null ? null : row[e.index];
        case "and":
            return Boolean.TRUE.equals(eval(e.a, row, group)) && Boolean.TRUE.equals(eval(e.b, row, group));
        case "or":
            return Boolean.TRUE.equals(eval(e.a, row, group)) || Boolean.TRUE.equals(eval(e.b, row, group));
        case "not":
            Object v = eval(e.a, row, group);
            return v == null ? null : !Boolean.TRUE.equals(v);
        case "count":
        case "sum":
        case "avg":
        case "min":
        case "max":
            return aggregate(e, group);
        default:
            Integer c = cmp(eval(e.a, row, group), eval(e.b, row, group));
            if (c == null) {
                return false;
            }
            switch (e.op) {
            case "=": return c == 0;
            case "!=": return c != 0;
            case "<": return c < 0;
            case "<=": return c <= 0;
            case ">": return c > 0;
            default: return c >= 0;
            }
        }
    }

    private static Object aggregate(Expr e, List<Object[]> group) {
        long n = 0, lsum = 0;
        double dsum = 0;
        Object best = null;
        for (Object[] r : group) {
            Object v = e.a == null ? Boolean.TRUE : eval(e.a, r, null);
            if (v == null) {
                continue;
            }
            n++;
            if (v instanceof Number) {
                lsum += ((Number) v).longValue();
                dsum += ((Number) v).doubleValue();
            }
            if (best == null || compare(v, best) * (e.op.equals("min") ? -1 : 1) > 0) {
                best = v;
            }
        }
        switch (e.op) {
        case "count": return n;
        case "avg": return n == 0 ? null : dsum / n;
        case "sum": return n == 0 ? null : e.type.getDataType() == DataType.DOUBLE ? (Object) dsum : (Object) lsum;
        default: return best;
        }
    }
}
