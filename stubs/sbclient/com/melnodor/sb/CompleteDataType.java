// Stand-in for the absent com.melnodor.sb library: a data type with its list element type or nested schema.
package com.melnodor.sb;

import java.util.Objects;

public class CompleteDataType {
    private final DataType type;
    private final CompleteDataType element;
    private final Schema schema;

    CompleteDataType(DataType type, CompleteDataType element, Schema schema) {
        this.type = type;
        this.element = element;
        this.schema = schema;
    }

    public static CompleteDataType forBoolean() { return new CompleteDataType(DataType.BOOL, null, null); }
    public static CompleteDataType forInt() { return new CompleteDataType(DataType.INT, null, null); }
    public static CompleteDataType forLong() { return new CompleteDataType(DataType.LONG, null, null); }
    public static CompleteDataType forDouble() { return new CompleteDataType(DataType.DOUBLE, null, null); }
    public static CompleteDataType forString() { return new CompleteDataType(DataType.STRING, null, null); }
    public static CompleteDataType forTimestamp() { return new CompleteDataType(DataType.TIMESTAMP, null, null); }
    public static CompleteDataType forBlob() { return new CompleteDataType(DataType.BLOB, null, null); }
    public static CompleteDataType forList(CompleteDataType element) { return new CompleteDataType(DataType.LIST, element, null); }
    public static CompleteDataType forStringList() { return forList(forString()); }
    public static CompleteDataType forTuple(Schema schema) { return new CompleteDataType(DataType.TUPLE, null, schema); }

    public DataType getDataType() {
        return type;
    }

    /** The element type of a list, else null. */
    public CompleteDataType getElementCompleteType() {
        return element;
    }

    /** The nested schema of a tuple, else null. */
    public Schema getSchema() {
        return schema;
    }

    /** Nested schemas compare by their fields only. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CompleteDataType)) {
            return false;
        }
        CompleteDataType t = (CompleteDataType) o;
        return type == t.type && Objects.equals(element, t.element)
                && (schema == null ? t.schema == null : t.schema != null && schema.fields().equals(t.schema.fields()));
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, element, schema == null ? null : schema.fields());
    }

    /** Schema text form of the type: int, list(string), tuple(a int, b string). */
    @Override
    public String toString() {
        switch (type) {
        case LIST: return "list(" + element + ")";
        case TUPLE: return "tuple" + schema.toHumanString();
        default: return type.getName();
        }
    }
}
