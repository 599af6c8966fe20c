// Stand-in for the absent com.melnodor.sb library: an ordered list of named, typed fields.
// Text form "(name type, ...)" with list(type) and tuple(name type, ...); XML form
// <schema name=".."><field name=".." type=".." description=".."/>..</schema>, where a list field holds
// <element-type type=".."/> and a tuple field (or element type) holds a nested <schema>.
package com.melnodor.sb;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Schema implements Iterable<Schema.Field> {

    public static class Field {
        private final String name;
        private final CompleteDataType type;
        private String description = "";

        public Field(String name, CompleteDataType type) {
            this.name = name;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public String getShortName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description == null ? "" : description;
        }

        public DataType getDataType() {
            return type.getDataType();
        }

        public CompleteDataType getCompleteDataType() {
            return type;
        }

        /** Name and type; the description is not compared. */
        @Override
        public boolean equals(Object o) {
            return o instanceof Field && name.equals(((Field) o).name) && type.equals(((Field) o).type);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, type);
        }

        @Override
        public String toString() {
            return name + " " + type;
        }
    }

    private final String name;
    private final List<Field> fields;
    private final Map<String, Integer> index = new HashMap<>();

    public Schema(String name, List<Field> fields) {
        this.name = name;
        this.fields = Collections.unmodifiableList(new ArrayList<>(fields));
        for (int i = 0; i < fields.size(); i++) {
            index.put(fields.get(i).getName(), i);
        }
    }

    public Schema(String name, Field... fields) {
        this(name, Arrays.asList(fields));
    }

    /** Parses the text form, e.g. "(x int, l list(string), t tuple(a long))". */
    public Schema(String text) throws TupleException {
        this(null, parseText(text));
    }

    /** Reads the XML form; the element is the &lt;schema&gt; element. */
    public Schema(Element schema) throws TupleException {
        this(schema.hasAttribute("name") ? schema.getAttribute("name") : null, xmlFields(schema));
    }

    public String getName() {
        return name;
    }

    public List<Field> fields() {
        return fields;
    }

    public Field[] getFields() {
        return fields.toArray(new Field[0]);
    }

    public Field getField(int i) {
        return fields.get(i);
    }

    public Field getField(String name) throws TupleException {
        int i = getFieldIndex(name);
        if (i < 0) {
            throw new TupleException("no field named " + name);
        }
        return fields.get(i);
    }

    /** @return the position of the named field, or -1 */
    public int getFieldIndex(String name) {
        Integer i = index.get(name);
        return i == null ? -1 : i;
    }

    public int getFieldCount() {
        return fields.size();
    }

    public boolean hasField(String name) {
        return index.containsKey(name);
    }

    public String[] getFieldNames() {
        String[] names = new String[fields.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = fields.get(i).getName();
        }
        return names;
    }

    @Override
    public Iterator<Field> iterator() {
        return fields.iterator();
    }

    /** A new writable tuple with every field null. */
    public Tuple createTuple() {
        return new Tuple(this, new Object[fields.size()], false);
    }

    /** Decodes one tuple written by Tuple.serialize. */
    public Tuple createReadOnlyTuple(byte[] data, int offset, ByteOrder order) throws TupleException {
        try {
            ByteBuffer b = ByteBuffer.wrap(data).order(order);
            b.position(offset);
            return Tuple.read(this, b);
        } catch (RuntimeException e) {
            throw new TupleException("invalid tuple data: " + e);
        }
    }

    public String toHumanString() {
        StringBuilder sb = new StringBuilder("(");
        for (Field f : fields) {
            sb.append(sb.length() > 1 ? ", " : "").append(f);
        }
        return sb.append(')').toString();
    }

    @Override
    public String toString() {
        return toHumanString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Schema && Objects.equals(name, ((Schema) o).name) && fields.equals(((Schema) o).fields);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, fields);
    }

    public Document as_xml() {
        try {
            Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            d.appendChild(toXml(d, this));
            return d;
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Element toXml(Document d, Schema s) {
        Element e = d.createElement("schema");
        if (s.name != null) {
            e.setAttribute("name", s.name);
        }
        for (Field f : s.fields) {
            Element fe = typeToXml(d, d.createElement("field"), f.type);
            fe.setAttribute("name", f.name);
            if (!f.description.isEmpty()) {
                fe.setAttribute("description", f.description);
            }
            e.appendChild(fe);
        }
        return e;
    }

    private static Element typeToXml(Document d, Element e, CompleteDataType t) {
        e.setAttribute("type", t.getDataType().getName());
        if (t.getDataType() == DataType.LIST) {
            e.appendChild(typeToXml(d, d.createElement("element-type"), t.getElementCompleteType()));
        } else if (t.getDataType() == DataType.TUPLE) {
            e.appendChild(toXml(d, t.getSchema()));
        }
        return e;
    }

    private static List<Field> xmlFields(Element schema) throws TupleException {
        List<Field> fs = new ArrayList<>();
        for (Element fe : children(schema, "field")) {
            Field f = new Field(fe.getAttribute("name"), xmlType(fe));
            f.setDescription(fe.getAttribute("description"));
            fs.add(f);
        }
        return fs;
    }

    private static CompleteDataType xmlType(Element e) throws TupleException {
        DataType t = dataType(e.getAttribute("type"));
        if (t == DataType.LIST || t == DataType.TUPLE) {
            List<Element> c = children(e, t == DataType.LIST ? "element-type" : "schema");
            if (c.isEmpty()) {
                throw new TupleException("no element type or nested schema for " + t + " in " + e.getAttribute("name"));
            }
            return t == DataType.LIST ? CompleteDataType.forList(xmlType(c.get(0))) : CompleteDataType.forTuple(new Schema(c.get(0)));
        }
        return new CompleteDataType(t, null, null);
    }

    private static List<Element> children(Element e, String name) {
        List<Element> l = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(n.getLocalName() != null ? n.getLocalName() : n.getNodeName())) {
                l.add((Element) n);
            }
        }
        return l;
    }

    /** A simple type name (not list/tuple structure): bool, int, long, double, string, timestamp, blob, list, tuple. */
    private static DataType dataType(String name) throws TupleException {
        for (DataType t : DataType.values()) {
            if (t != DataType.CAPTURE && t.getName().equalsIgnoreCase(name)) {
                return t;
            }
        }
        throw new TupleException("unknown type: " + name);
    }

    private static List<Field> parseText(String text) throws TupleException {
        int[] p = { 0 };
        List<Field> fs = parseFields(text, p);
        if (p[0] < text.length() && !text.substring(p[0]).trim().isEmpty()) {
            throw new TupleException("unexpected text after schema: " + text.substring(p[0]));
        }
        return fs;
    }

    private static List<Field> parseFields(String s, int[] p) throws TupleException {
        expect(s, p, '(');
        List<Field> fs = new ArrayList<>();
        if (peek(s, p) == ')') {
            p[0]++;
            return fs;
        }
        char c;
        do {
            String name = word(s, p);
            fs.add(new Field(name, parseType(s, p)));
            c = peek(s, p);
            p[0]++;
        } while (c == ',');
        if (c != ')') {
            throw new TupleException("expected , or ) at " + (p[0] - 1) + " in " + s);
        }
        return fs;
    }

    private static CompleteDataType parseType(String s, int[] p) throws TupleException {
        DataType t = dataType(word(s, p));
        if (t == DataType.LIST) {
            expect(s, p, '(');
            CompleteDataType e = parseType(s, p);
            expect(s, p, ')');
            return CompleteDataType.forList(e);
        }
        return t == DataType.TUPLE ? CompleteDataType.forTuple(new Schema(null, parseFields(s, p)))
                : new CompleteDataType(t, null, null);
    }

    /** Skips blanks; returns the next character, or 0 at the end. */
    private static char peek(String s, int[] p) {
        while (p[0] < s.length() && Character.isWhitespace(s.charAt(p[0]))) {
            p[0]++;
        }
        return p[0] < s.length() ? s.charAt(p[0]) : 0;
    }

    private static void expect(String s, int[] p, char c) throws TupleException {
        if (peek(s, p) != c) {
            throw new TupleException("expected " + c + " at " + p[0] + " in " + s);
        }
        p[0]++;
    }

    private static String word(String s, int[] p) throws TupleException {
        peek(s, p);
        int start = p[0];
        while (p[0] < s.length() && "(),".indexOf(s.charAt(p[0])) < 0 && !Character.isWhitespace(s.charAt(p[0]))) {
            p[0]++;
        }
        if (start == p[0]) {
            throw new TupleException("expected a name at " + start + " in " + s);
        }
        return s.substring(start, p[0]);
    }
}
