// Stand-in for the absent com.melnodor.sb library: base data types of schema fields.
package com.melnodor.sb;

public enum DataType {
    BOOL, INT, LONG, DOUBLE, STRING, TIMESTAMP, BLOB, LIST, TUPLE, CAPTURE;

    /** The type name used in schema text, XML and JSON, e.g. "int". */
    public String getName() {
        return name().toLowerCase();
    }

    @Override
    public String toString() {
        return getName();
    }
}
