/*
 * Keeps a table's schema and its key fields, and answers the Table interface's field queries from
 * them. Key fields are resolved once in the constructor; the list of visible fields is built on
 * first request by dropping names that Util reports as internal, then reused. toString returns
 * getName, which subclasses provide.
 */
package com.melnodor.liveview.client;

import com.melnodor.liveview.client.internal.Util;
import com.melnodor.sb.Schema;
import com.melnodor.sb.TupleException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public abstract class AbstractTable implements Table {

    private final Schema schema;
    private final List<Schema.Field> keyFields;
    private List<Schema.Field> fields = null;
    /** The semantic interpretation of 1 or more fields */
    protected Map<String, List<SemanticInterpretation>> semanticInterpretationMap = null;

    public AbstractTable(Schema schema, List<String> keyFieldNames) throws LiveViewException {
        this.schema = schema;
        keyFields = new ArrayList<Schema.Field>();
        try {
            for(String string : keyFieldNames) {
                // Names are trimmed, so "id, name" resolves both fields; a lookup failure raises
                // TupleException, rethrown as a bad-schema LiveViewException.
                keyFields.add(schema.getField(string.trim()));
            }
        } catch (TupleException e) {
            throw LiveViewExceptionType.BAD_SCHEMA_DESCRIBING_TABLE.error(e);
        }

    }

    public AbstractTable(Schema schema, String keyFieldNamesCSV) throws LiveViewException {
        // Splits on bare commas only; spaces around names are removed by the trim in the list
        // constructor.
        this(schema, Arrays.asList(keyFieldNamesCSV.split(",")));
    }

    @Override
    public Map<String, List<SemanticInterpretation>> getSemanticInterpretationMap() {
        return semanticInterpretationMap;
    }
    
    @Override
    public List<Schema.Field> getFields() {
        // Not synchronized: two first calls may each build a list, but both contain the same
        // fields, so either result is correct.
        if (fields == null) {
            List<Schema.Field> result = new ArrayList<Schema.Field>();
            for(Schema.Field field : schema.fields()) {
                if (!Util.isInternalFieldName(field.getName())) {
                    result.add(field);
                }
            }
            fields = result;
        }
        return fields;
    }

    @Override
    public List<Schema.Field> getFields(boolean includeInternal) {
        if (includeInternal) {
            return schema.fields();
        }
        return getFields();
    }

    @Override
    public List<Schema.Field> getKeyFields() {
        return keyFields;
    }

    @Override
    public String toString() {
        return getName();
    }

}
