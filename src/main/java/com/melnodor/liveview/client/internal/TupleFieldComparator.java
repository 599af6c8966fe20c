/*
 * Compares and hashes one key field of tuples, with a concrete subclass for each supported data
 * type. The public compare and getHashCode methods handle null field values themselves and only
 * then call the type-specific compareVals and hashCode, so subclasses never read a null value. The
 * static factory builds one comparator per key field, in the order the fields are given.
 */
package com.melnodor.liveview.client.internal;

import com.melnodor.sb.Schema;
import com.melnodor.sb.Tuple;
import com.melnodor.sb.TupleException;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstraction used for extracting and comparing key values from tuples.
 *
 */
public abstract class TupleFieldComparator {

    /**
     * The schema field read from each tuple; shared with every subclass.
     */
    protected final Schema.Field field;

    /**
     * Called only after both values are known to be non-null; returns a negative, zero or positive
     * result in the manner of Comparator.
     */
    protected abstract int compareVals(Tuple lhs, Tuple rhs) throws TupleException;

    protected abstract int hashCode(Tuple lhs) throws TupleException;

    public TupleFieldComparator(Schema.Field field) {
        this.field = field;
    }

    public int getHashCode(Tuple lhs) {
        // Every null value hashes to 0, which collides with non-null values whose hash is also 0,
        // such as an int field holding 0.
        if (lhs.isNull(field)) {
            return 0;
        }
        try {
            return hashCode(lhs);
        } catch (TupleException e) {
            // TupleException is rethrown unchecked, so callers of getHashCode and compare need not
            // declare it.
            throw new RuntimeException(e); // Since field isNull is checked,
            // should not happen
        }
    }

    /**
     * Compares key values of the tuple, lhs < rhs when this method returns < 0.
     * Null values sort before non-null values.
     */
    public int compare(Tuple lhs, Tuple rhs) {
        boolean isNull1 = lhs.isNull(field);
        boolean isNull2 = rhs.isNull(field);

        if (isNull1) {
            // Two nulls compare equal, so tuples that both lack the value are grouped together
            // rather than ordered.
            return isNull2 ? 0 : -1;
        }
        if (isNull2) {
            return 1;
        }
        try {
            return compareVals(lhs, rhs);
        } catch (TupleException e) {
            throw new RuntimeException(e); // Since field isNull is checked,
            // should not happen
        }
    }

    /**
     * Creates a comparator for each supported key field; returns null if keyFields is null.
     */
    public static List<TupleFieldComparator> createTupleFieldComparators(List<Schema.Field> keyFields) {
        // A null list gives null; an empty list gives an empty list.
        if (keyFields == null) {
            return null;
        }

        java.util.List<TupleFieldComparator> list = new java.util.ArrayList<TupleFieldComparator>();
        for (Schema.Field field : keyFields) {
            // Capture, list and tuple fields abort the whole call with
            // UnsupportedOperationException. Any type not named here falls to default and gets no
            // comparator, so the result can be shorter than keyFields and its positions then stop
            // lining up with them.
            switch (field.getDataType()) {
            case BLOB:
                list.add(new BlobFieldComparator(field));
                break;
            case BOOL:
                list.add(new BooleanFieldComparator(field));
                break;
            case CAPTURE:
                throw new java.lang.UnsupportedOperationException("Capture type not supported as a key field");
            case DOUBLE:
                list.add(new DoubleFieldComparator(field));
                break;
            case INT:
                list.add(new IntFieldComparator(field));
                break;
            case LIST:
                throw new java.lang.UnsupportedOperationException("List type not supported as a key field");
            case LONG:
                list.add(new LongFieldComparator(field));
                break;
            case STRING:
                list.add(new StringFieldComparator(field));
                break;
            case TIMESTAMP:
                list.add(new TimeStampFieldComparator(field));
                break;
            case TUPLE:
                throw new java.lang.UnsupportedOperationException("Tuple type not supported as a key field");
            default:
                break;
            }
        }
        return list;
    }

    /**
     * Integer specific implementation of the abstract class.
     * 
     *
     */
    public static final class IntFieldComparator extends TupleFieldComparator {

        public IntFieldComparator(Schema.Field field) {
            super(field);
        }

        @Override
        public int compareVals(Tuple lhs, Tuple rhs) throws TupleException {
            // Integer.compare gives the sign without subtracting, so values far apart, such as
            // Integer.MIN_VALUE and 1, still order correctly.
            return Integer.compare(lhs.getInt(field), rhs.getInt(field));
        }

        @Override
        public int hashCode(Tuple lhs) throws TupleException {
            // The int value itself serves as the hash.
            return lhs.getInt(field);

        }
    }

    /**
     * String specific implementation of the abstract class.
     * 
     *
     */
    public static final class StringFieldComparator extends TupleFieldComparator {

        public StringFieldComparator(Schema.Field field) {
            super(field);
        }

        @Override
        public int compareVals(Tuple lhs, Tuple rhs) throws TupleException {
            // String.compareTo orders by UTF-16 code units, so the ordering is case-sensitive; for
            // example, "B" sorts before "a".
            return lhs.getString(field).compareTo(rhs.getString(field));
        }

        @Override
        public int hashCode(Tuple lhs) throws TupleException {
            return lhs.getString(field).hashCode();

        }
    }

    /**
     * Timestamp specific implementation of the abstract class.
     * 
     *
     */
    public static final class TimeStampFieldComparator extends TupleFieldComparator {

        public TimeStampFieldComparator(Schema.Field field) {
            super(field);
        }

        @Override
        public int compareVals(Tuple lhs, Tuple rhs) throws TupleException {
            return lhs.getTimestamp(field).compareTo(rhs.getTimestamp(field));
        }

        @Override
        public int hashCode(Tuple lhs) throws TupleException {
            return lhs.getTimestamp(field).hashCode();

        }
    }

    /**
     * Long specific implementation of the abstract class.
     * 
     *
     */
    public static final class LongFieldComparator extends TupleFieldComparator {

        public LongFieldComparator(Schema.Field field) {
            super(field);
        }

        @Override
        public int compareVals(Tuple lhs, Tuple rhs) throws TupleException {
            return Long.compare(lhs.getLong(field), rhs.getLong(field));
        }

        @Override
        public int hashCode(Tuple lhs) throws TupleException {
            // Long.hashCode combines the high and low 32 bits with XOR, so both halves of the
            // value affect the hash.
            return new Long(lhs.getLong(field)).hashCode();

        }
    }

    /**
     * Double specific implementation of the abstract class.
     * 
     *
     */
    public static final class DoubleFieldComparator extends TupleFieldComparator {

        public DoubleFieldComparator(Schema.Field field) {
            super(field);
        }

        @Override
        public int compareVals(Tuple lhs, Tuple rhs) throws TupleException {
            // Unlike the < and == operators, Double.compare orders -0.0 before 0.0 and treats NaN
            // as equal to itself and greater than every other value.
            return Double.compare(lhs.getDouble(field), rhs.getDouble(field));
        }

        @Override
        public int hashCode(Tuple lhs) throws TupleException {
            // Double.hashCode comes from the value's bit pattern, so 0.0 and -0.0 hash
            // differently, in line with Double.compare treating them as unequal.
            return new Double(lhs.getDouble(field)).hashCode();

        }
    }

    /**
     * Boolean specific implementation of the abstract class.
     * 
     *
     */
    public static final class BooleanFieldComparator extends TupleFieldComparator {

        public BooleanFieldComparator(Schema.Field field) {
            super(field);
        }

        @Override
        public int compareVals(Tuple lhs, Tuple rhs) throws TupleException {
            // Orders false before true: (false, true) gives -1, (true, false) gives 1, and equal
            // values give 0.
            boolean rhValue = rhs.getBoolean(field);
            if (lhs.getBoolean(field)) {
                return rhValue ? 0 : 1;
            }
            return rhValue ? -1 : 0;
        }

        @Override
        public int hashCode(Tuple lhs) throws TupleException {
            // True hashes to 1 and false to -1, so neither collides with the 0 used for null.
            return lhs.getBoolean(field) ? 1 : -1;

        }
    }

    /**
     * Blob specific implementation of the abstract class.
     * 
     *
     */
    public static final class BlobFieldComparator extends TupleFieldComparator {
        public BlobFieldComparator(Schema.Field field) {
            super(field);
        }

        @Override
        public int compareVals(Tuple lhs, Tuple rhs) throws TupleException {
            return lhs.getBlobBuffer(field).compareTo(rhs.getBlobBuffer(field));
        }

        @Override
        public int hashCode(Tuple lhs) throws TupleException {
            return lhs.getBlobBuffer(field).hashCode();
        }
    }
}
