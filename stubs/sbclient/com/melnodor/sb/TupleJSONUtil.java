// Stand-in for the absent com.melnodor.sb library: tuples to and from JSON, list form [v1, v2, ...] or
// map form {"name": v, ...}; timestamps as yyyy-MM-dd HH:mm:ss.SSSZ text, blobs as UTF-8 text.
package com.melnodor.sb;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

public class TupleJSONUtil {

    public static String toJSONListString(Tuple t) {
        return JSON.toJSONString(toJSON(t, false), SerializerFeature.WriteMapNullValue);
    }

    public static String toJSONMapString(Tuple t) {
        return JSON.toJSONString(toJSON(t, true), SerializerFeature.WriteMapNullValue);
    }

    private static Object toJSON(Object v, boolean map) {
        if (v instanceof Tuple) {
            Tuple t = (Tuple) v;
            JSONObject o = new JSONObject(true);
            JSONArray a = new JSONArray();
            for (Schema.Field f : t.getSchema()) {
                Object fv = toJSON(t.isNull(f) ? null : value(t, f), map);
                if (map) {
                    o.put(f.getName(), fv);
                } else {
                    a.add(fv);
                }
            }
            return map ? o : a;
        }
        if (v instanceof List) {
            JSONArray a = new JSONArray();
            for (Object e : (List<?>) v) {
                a.add(toJSON(e, map));
            }
            return a;
        }
        if (v instanceof Timestamp) {
            return v.toString();
        }
        return v instanceof ByteBuffer ? new String(Tuple.bytes((ByteBuffer) v), UTF_8) : v;
    }

    private static Object value(Tuple t, Schema.Field f) {
        try {
            return t.getField(f);
        } catch (TupleException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Fills the tuple from JSON text in list or map form; names not in the schema are ignored. */
    public static void setTupleFromJSONLoose(Tuple t, String json) throws StreamBaseException {
        try {
            setTuple(t, JSON.parse(json, Feature.OrderedField, Feature.DisableSpecialKeyDetect), false);
        } catch (JSONException e) {
            throw new TupleException("invalid JSON: " + e.getMessage());
        }
    }

    /**
     * Fills the tuple from a parsed JSON list (by position) or object (by name); fields not given
     * stay as they are.
     * @param strict true to refuse names not in the schema and lists longer than the schema
     */
    public static void setTuple(Tuple t, Object json, boolean strict) throws StreamBaseException {
        Schema s = t.getSchema();
        if (json instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) json).entrySet()) {
                String name = String.valueOf(e.getKey());
                if (s.hasField(name)) {
                    t.setField(name, e.getValue());
                } else if (strict) {
                    throw new TupleException("no field named " + name);
                }
            }
        } else if (json instanceof List) {
            List<?> l = (List<?>) json;
            if (strict && l.size() > s.getFieldCount()) {
                throw new TupleException(l.size() + " values for " + s.getFieldCount() + " fields");
            }
            for (int i = 0; i < l.size() && i < s.getFieldCount(); i++) {
                t.setField(i, l.get(i));
            }
        } else {
            throw new TupleException("JSON list or object expected: " + json);
        }
    }
}
