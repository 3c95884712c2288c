/*
 * Gson adapter that turns arbitrary JSON into plain Java values by switching on the next token.
 * Arrays become ArrayList, objects become HashMap keyed by field name, strings become String,
 * numbers become Long or Double, booleans become Boolean, and JSON null becomes null. Nested
 * containers are read by calling read again for each element or field value, so one call consumes
 * exactly one complete value, however deeply nested.
 */
package com.sankuai.waimai.alita.core.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GsonTypeAdapter extends TypeAdapter<Object> {
    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        // writing is not supported
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        Object object;
        switch (token) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                object = list;
                in.beginArray();
                while (in.hasNext()) {
                    list.add(read(in));
                }
                in.endArray();
                break;
            case BEGIN_OBJECT:
                Map<String, Object> map = new HashMap<>();
                object = map;
                in.beginObject();
                while (in.hasNext()) {
                    // A repeated key overwrites the earlier value, so the last occurrence in the
                    // object wins.
                    map.put(in.nextName(), read(in));
                }
                in.endObject();
                break;
            case STRING:
                object = in.nextString();
                break;
            case NUMBER:
                // Reads the literal text so the Java type follows its written form: "12" becomes
                // Long 12, while "1.5" or "2e3" becomes a Double; an integer beyond the long range
                // makes parseLong throw NumberFormatException.
                String numStr = in.nextString();
                if (numStr.contains(".") || numStr.contains("e") || numStr.contains("E")) {
                    object = Double.parseDouble(numStr);
                } else object = Long.parseLong(numStr);
                break;
            case BOOLEAN:
                object = in.nextBoolean();
                break;
            case NULL:
                in.nextNull();
                object = null;
                break;
            default:
                // Reached for NAME, END_ARRAY, END_OBJECT or END_DOCUMENT, that is, when read is
                // called where no value starts.
                throw new IllegalStateException();
        }

        return object;
    }
}
