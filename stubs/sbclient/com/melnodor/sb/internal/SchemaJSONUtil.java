// Stand-in for the absent com.melnodor.sb library: schemas as JSON,
// {"name": "..", "fields": [{"name": "x", "type": "list(int)", "description": ".."}, ...]}
// where type is the schema text form of the field's type.
package com.melnodor.sb.internal;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melnodor.sb.Schema;
import com.melnodor.sb.StreamBaseException;
import com.melnodor.sb.TupleException;

public class SchemaJSONUtil {

    public static String toJSONString(Schema s) {
        JSONArray fs = new JSONArray();
        for (Schema.Field f : s) {
            JSONObject o = new JSONObject(true);
            o.put("name", f.getName());
            o.put("type", f.getCompleteDataType().toString());
            o.put("description", f.getDescription());
            fs.add(o);
        }
        JSONObject o = new JSONObject(true);
        o.put("name", s.getName());
        o.put("fields", fs);
        return o.toJSONString();
    }

    public static Schema schemaFromJSON(JSONObject json) throws StreamBaseException {
        JSONArray fs = json == null ? null : json.getJSONArray("fields");
        if (fs == null) {
            throw new TupleException("no fields in JSON schema: " + json);
        }
        StringBuilder text = new StringBuilder("(");
        for (int i = 0; i < fs.size(); i++) {
            text.append(i > 0 ? ", " : "").append(fs.getJSONObject(i).getString("name")).append(' ').append(fs.getJSONObject(i).getString("type"));
        }
        List<Schema.Field> fields = new ArrayList<>(new Schema(text.append(')').toString()).fields());
        for (int i = 0; i < fs.size(); i++) {
            fields.get(i).setDescription(fs.getJSONObject(i).getString("description"));
        }
        return new Schema(json.getString("name"), fields);
    }
}
