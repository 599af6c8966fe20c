// Stand-in for the absent com.melnodor.sb library: a row of field values of one Schema.
// Values are held as Boolean, Integer, Long, Double, String, Timestamp, read-only ByteBuffer (blob),
// unmodifiable List (list) and read-only Tuple (nested tuple); fields are found by name, so a Field of
// another schema with the same name works. Binary form (serialize / Schema.createReadOnlyTuple):
// null bitmap of ceil(n/8) bytes (bit i%8 of byte i/8 set = field i null), then each non-null field in
// schema order: bool 1 byte; int int32; long int64; double 64 bits; timestamp int64 ms since the epoch;
// string and blob int32 byte length + bytes (UTF-8); list int32 count, then per element a null byte
// (1 = null) and the element; tuple int32 length + the nested tuple's bytes.
package com.melnodor.sb;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import com.melnodor.sb.util.ByteOrderedDataOutput;
import com.melnodor.sb.util.CSV;

public class Tuple {

    /** Display text of field values: CSV-style for lists "[a,b]" and nested tuples, UTF-8 text for blobs. */
    public static class DefaultTupleFormatter {
        public DefaultTupleFormatter() {
        }

        /** @return the text of a non-null value */
        public String format(Object v) {
            if (v instanceof ByteBuffer) {
                return new String(bytes((ByteBuffer) v), UTF_8);
            }
            if (v instanceof Tuple) {
                return ((Tuple) v).toDelimitedString(',');
            }
            if (v instanceof List) {
                StringBuilder sb = new StringBuilder("[");
                for (Object e : (List<?>) v) {
                    sb.append(sb.length() > 1 ? "," : "").append(cell(e, ','));
                }
                return sb.append(']').toString();
            }
            return String.valueOf(v);
        }
    }

    private static final DefaultTupleFormatter FORMAT = new DefaultTupleFormatter();

    private final Schema schema;
    private final Object[] values;
    private final boolean readOnly;

    Tuple(Schema schema, Object[] values, boolean readOnly) {
        this.schema = schema;
        this.values = values;
        this.readOnly = readOnly;
    }

    public Schema getSchema() {
        return schema;
    }

    private int index(String name) throws TupleException {
        int i = schema.getFieldIndex(name);
        if (i < 0) {
            throw new TupleException("no field named " + name);
        }
        return i;
    }

    private int index(int i) throws TupleException {
        if (i < 0 || i >= values.length) {
            throw new TupleException("no field at index " + i);
        }
        return i;
    }

    /** For members that declare no checked exception. */
    private int indexUnchecked(Schema.Field f) {
        int i = schema.getFieldIndex(f.getName());
        if (i < 0) {
            throw new IllegalArgumentException("no field named " + f.getName());
        }
        return i;
    }

    public boolean isNull(Schema.Field f) {
        return values[indexUnchecked(f)] == null;
    }

    public boolean isNull(String name) throws TupleException {
        return values[index(name)] == null;
    }

    /** @return the value, null for a null field */
    public Object getField(Schema.Field f) throws TupleException {
        return out(values[index(f.getName())]);
    }

    public Object getField(String name) throws TupleException {
        return out(values[index(name)]);
    }

    private static Object out(Object v) {
        return v instanceof ByteBuffer ? ((ByteBuffer) v).duplicate() : v;
    }

    private Object get(int i, DataType t) throws TupleException {
        Schema.Field f = schema.getField(i);
        if (f.getDataType() != t) {
            throw new TupleException("field " + f.getName() + " is " + f.getCompleteDataType() + ", not " + t);
        }
        if (values[i] == null) {
            throw new NullValueException("field " + f.getName() + " is null");
        }
        return values[i];
    }

    public String getString(String name) throws TupleException { return (String) get(index(name), DataType.STRING); }
    public String getString(Schema.Field f) throws TupleException { return (String) get(index(f.getName()), DataType.STRING); }
    public int getInt(Schema.Field f) throws TupleException { return (Integer) get(index(f.getName()), DataType.INT); }
    public long getLong(Schema.Field f) throws TupleException { return (Long) get(index(f.getName()), DataType.LONG); }
    public double getDouble(Schema.Field f) throws TupleException { return (Double) get(index(f.getName()), DataType.DOUBLE); }
    public boolean getBoolean(Schema.Field f) throws TupleException { return (Boolean) get(index(f.getName()), DataType.BOOL); }
    public boolean getBoolean(String name) throws TupleException { return (Boolean) get(index(name), DataType.BOOL); }
    public Timestamp getTimestamp(Schema.Field f) throws TupleException { return (Timestamp) get(index(f.getName()), DataType.TIMESTAMP); }
    public Timestamp getTimestamp(String name) throws TupleException { return (Timestamp) get(index(name), DataType.TIMESTAMP); }
    public ByteBuffer getBlobBuffer(Schema.Field f) throws TupleException {
        return ((ByteBuffer) get(index(f.getName()), DataType.BLOB)).duplicate();
    }

    /** Sets a value, converting it to the field's type (a String is read as CSV text); null sets null. */
    public void setField(Schema.Field f, Object v) throws TupleException { set(index(f.getName()), v); }
    public void setField(String name, Object v) throws TupleException { set(index(name), v); }
    public void setField(int i, Object v) throws TupleException { set(index(i), v); }

    public void setString(Schema.Field f, String v) throws TupleException { setTyped(index(f.getName()), DataType.STRING, v); }
    public void setString(int i, String v) throws TupleException { setTyped(i, DataType.STRING, v); }
    public void setInt(int i, int v) throws TupleException { setTyped(i, DataType.INT, v); }
    public void setLong(Schema.Field f, long v) throws TupleException { setTyped(index(f.getName()), DataType.LONG, v); }
    public void setLong(int i, long v) throws TupleException { setTyped(i, DataType.LONG, v); }
    public void setBoolean(int i, boolean v) throws TupleException { setTyped(i, DataType.BOOL, v); }
    public void setTimestamp(Schema.Field f, Timestamp v) throws TupleException { setTyped(index(f.getName()), DataType.TIMESTAMP, v); }
    public void setTimestamp(int i, Timestamp v) throws TupleException { setTyped(i, DataType.TIMESTAMP, v); }
    /** Stores a copy; the tuple's schema must have fields equal to the field's nested schema. */
    public void setTuple(int i, Tuple v) throws TupleException { setTyped(i, DataType.TUPLE, v); }
    public void setNull(int i) throws TupleException { set(index(i), null); }

    private void setTyped(int i, DataType t, Object v) throws TupleException {
        Schema.Field f = schema.getField(index(i));
        if (f.getDataType() != t) {
            throw new TupleException("field " + f.getName() + " is " + f.getCompleteDataType() + ", not " + t);
        }
        set(i, v);
    }

    private void set(int i, Object v) throws TupleException {
        if (readOnly) {
            throw new TupleException("tuple is read-only");
        }
        values[i] = coerce(schema.getField(i).getCompleteDataType(), v);
    }

    /** Sets every field to null. */
    public void clear() throws TupleException {
        if (readOnly) {
            throw new TupleException("tuple is read-only");
        }
        Arrays.fill(values, null);
    }

    @Override
    public Tuple clone() throws CloneNotSupportedException {
        return new Tuple(schema, values.clone(), readOnly);
    }

    public Tuple createWritableTuple() {
        return new Tuple(schema, values.clone(), false);
    }

    /** @return the display text of the value, null for a null value */
    public String getFieldAsString(Schema.Field f, DefaultTupleFormatter formatter) {
        Object v = values[indexUnchecked(f)];
        return v == null ? null : formatter.format(v);
    }

    /** Values as CSV cells separated by the delimiter; null as null, quoted when needed. */
    public String toDelimitedString(char delimiter) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            sb.append(i > 0 ? String.valueOf(delimiter) : "").append(cell(values[i], delimiter));
        }
        return sb.toString();
    }

    /** @param withNames false for the CSV row, true for name=value cells */
    public String toString(boolean withNames) {
        if (!withNames) {
            return toDelimitedString(',');
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            sb.append(i > 0 ? "," : "").append(schema.getField(i).getName()).append('=').append(cell(values[i], ','));
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return toString(true);
    }

    static String cell(Object v, char d) {
        if (v == null) {
            return "null";
        }
        String s = FORMAT.format(v);
        if (s.isEmpty() || s.equals("null") || s.indexOf(d) >= 0 || s.indexOf('"') >= 0 || s.indexOf('\n') >= 0 || s.indexOf('\r') >= 0) {
            return '"' + s.replace("\"", "\"\"") + '"';
        }
        return s;
    }

    static byte[] bytes(ByteBuffer b) {
        ByteBuffer d = b.duplicate();
        byte[] a = new byte[d.remaining()];
        d.get(a);
        return a;
    }

    static Object coerce(CompleteDataType t, Object v) throws TupleException {
        if (v == null) {
            return null;
        }
        try {
            switch (t.getDataType()) {
            case BOOL:
                if (v instanceof Boolean) {
                    return v;
                }
                if (v instanceof String && (((String) v).trim().equalsIgnoreCase("true") || ((String) v).trim().equalsIgnoreCase("false"))) {
                    return Boolean.valueOf(((String) v).trim());
                }
                break;
            case INT:
                if (v instanceof Number || v instanceof String) {
                    return new BigDecimal(v.toString().trim()).intValueExact();
                }
                break;
            case LONG:
                if (v instanceof Number || v instanceof String) {
                    return new BigDecimal(v.toString().trim()).longValueExact();
                }
                break;
            case DOUBLE:
                if (v instanceof Number) {
                    return ((Number) v).doubleValue();
                }
                if (v instanceof String) {
                    return Double.parseDouble(((String) v).trim());
                }
                break;
            case STRING:
                return v instanceof String ? v : FORMAT.format(v);
            case TIMESTAMP:
                if (v instanceof Timestamp) {
                    return v;
                }
                if (v instanceof Date) {
                    return new Timestamp((Date) v);
                }
                if (v instanceof Number) {
                    return new Timestamp(((Number) v).longValue());
                }
                if (v instanceof String) {
                    try {
                        return Timestamp.fromString((String) v);
                    } catch (StreamBaseException e) {
                        throw new TupleException(e.getMessage());
                    }
                }
                break;
            case BLOB:
                byte[] b = v instanceof byte[] ? ((byte[]) v).clone() : v instanceof ByteBuffer ? bytes((ByteBuffer) v)
                        : v instanceof String ? ((String) v).getBytes(UTF_8) : null;
                if (b != null) {
                    return ByteBuffer.wrap(b).asReadOnlyBuffer();
                }
                break;
            case LIST:
                Collection<?> c = v instanceof Collection ? (Collection<?>) v : v instanceof Object[] ? Arrays.asList((Object[]) v)
                        : v instanceof String ? listText((String) v) : null;
                if (c != null) {
                    List<Object> l = new ArrayList<>(c.size());
                    for (Object e : c) {
                        l.add(coerce(t.getElementCompleteType(), e));
                    }
                    return Collections.unmodifiableList(l);
                }
                break;
            case TUPLE:
                return toTuple(t.getSchema(), v);
            default:
            }
        } catch (NumberFormatException | ArithmeticException e) {
            // reported below
        }
        throw new TupleException("cannot convert " + v + " to " + t);
    }

    /** "[a,b]" (CSV inside the brackets, unquoted null = null) to a list, else null. */
    private static List<String> listText(String s) {
        s = s.trim();
        if (s.length() < 2 || s.charAt(0) != '[' || s.charAt(s.length() - 1) != ']') {
            return null;
        }
        s = s.substring(1, s.length() - 1);
        return s.trim().isEmpty() ? Collections.emptyList() : cells(s);
    }

    private static List<String> cells(String csv) {
        List<String> l = new ArrayList<>(Arrays.asList(CSV.readCSVLine(csv, '"', ',')));
        l.replaceAll(e -> "null".equals(e) ? null : e);
        return l;
    }

    /** A read-only copy from a Tuple (equal fields), a Map by name, a List by position or CSV text. */
    private static Tuple toTuple(Schema ts, Object v) throws TupleException {
        if (v instanceof Tuple) {
            Tuple src = (Tuple) v;
            if (src.readOnly && src.schema == ts) {
                return src;
            }
            if (!src.schema.fields().equals(ts.fields())) {
                throw new TupleException("tuple schema " + src.schema.toHumanString() + " does not match " + ts.toHumanString());
            }
            v = Arrays.asList(src.values);
        }
        Object[] vals = new Object[ts.getFieldCount()];
        if (v instanceof Map) {
            Map<?, ?> m = (Map<?, ?>) v;
            for (int i = 0; i < vals.length; i++) {
                vals[i] = coerce(ts.getField(i).getCompleteDataType(), m.get(ts.getField(i).getName()));
            }
        } else {
            List<?> l = v instanceof List ? (List<?>) v : v instanceof String ? cells((String) v) : null;
            if (l == null || l.size() > vals.length) {
                throw new TupleException("cannot convert " + v + " to tuple" + ts.toHumanString());
            }
            for (int i = 0; i < l.size(); i++) {
                vals[i] = coerce(ts.getField(i).getCompleteDataType(), l.get(i));
            }
        }
        return new Tuple(ts, vals, true);
    }

    public void serialize(ByteOrderedDataOutput out) {
        byte[] nulls = new byte[(values.length + 7) / 8];
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null) {
                nulls[i / 8] |= 1 << (i % 8);
            }
        }
        out.write(nulls);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                write(out, schema.getField(i).getCompleteDataType(), values[i]);
            }
        }
    }

    private static void write(ByteOrderedDataOutput out, CompleteDataType t, Object v) {
        switch (t.getDataType()) {
        case BOOL: out.writeByte((Boolean) v ? 1 : 0); break;
        case INT: out.writeInt((Integer) v); break;
        case LONG: out.writeLong((Long) v); break;
        case DOUBLE: out.writeDouble((Double) v); break;
        case TIMESTAMP: out.writeLong(((Timestamp) v).millis); break;
        case STRING:
        case BLOB:
            byte[] b = v instanceof String ? ((String) v).getBytes(UTF_8) : bytes((ByteBuffer) v);
            out.writeInt(b.length);
            out.write(b);
            break;
        case LIST:
            List<?> l = (List<?>) v;
            out.writeInt(l.size());
            for (Object e : l) {
                out.writeByte(e == null ? 1 : 0);
                if (e != null) {
                    write(out, t.getElementCompleteType(), e);
                }
            }
            break;
        case TUPLE:
            int mark = out.getPosition();
            out.advance(4);
            ((Tuple) v).serialize(out);
            out.writeLengthFromPosition(mark);
            break;
        default:
            throw new IllegalStateException("cannot serialize " + t);
        }
    }

    static Tuple read(Schema s, ByteBuffer b) {
        Object[] vals = new Object[s.getFieldCount()];
        byte[] nulls = new byte[(vals.length + 7) / 8];
        b.get(nulls);
        for (int i = 0; i < vals.length; i++) {
            if ((nulls[i / 8] >> (i % 8) & 1) == 0) {
                vals[i] = read(s.getField(i).getCompleteDataType(), b);
            }
        }
        return new Tuple(s, vals, true);
    }

    private static Object read(CompleteDataType t, ByteBuffer b) {
        switch (t.getDataType()) {
        case BOOL: return b.get() != 0;
        case INT: return b.getInt();
        case LONG: return b.getLong();
        case DOUBLE: return b.getDouble();
        case TIMESTAMP: return new Timestamp(b.getLong());
        case STRING:
        case BLOB:
            byte[] a = new byte[b.getInt()];
            b.get(a);
            return t.getDataType() == DataType.STRING ? new String(a, UTF_8) : ByteBuffer.wrap(a).asReadOnlyBuffer();
        case LIST:
            int n = b.getInt();
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                l.add(b.get() == 1 ? null : read(t.getElementCompleteType(), b));
            }
            return Collections.unmodifiableList(l);
        case TUPLE:
            int len = b.getInt();
            ByteBuffer nested = b.slice().order(b.order());
            nested.limit(len);
            b.position(b.position() + len);
            return read(t.getSchema(), nested);
        default:
            throw new IllegalStateException("cannot read " + t);
        }
    }
}
