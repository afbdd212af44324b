// Stand-in for the stories SDK (com.galvevo.sdk), outside code not served by any registry:
// writes a @Body argument as JSON by reflection (fields by name; maps, collections, arrays,
// strings, numbers, booleans and enums as themselves; static and transient fields left out).
package com.galvevo.sdk.network;

import org.json.JSONObject;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

public final class JsonParser {
    private JsonParser() {
    }

    public static String getJson(Object value) throws Exception {
        StringBuilder out = new StringBuilder();
        write(out, value, 0);
        return out.toString();
    }

    private static void write(StringBuilder out, Object value, int depth) throws Exception {
        if (depth > 32) throw new IllegalArgumentException("Nesting too deep (cycle?)");
        if (value == null) {
            out.append("null");
        } else if (value instanceof CharSequence || value instanceof Character || value instanceof Enum) {
            out.append(JSONObject.quote(value.toString()));
        } else if (value instanceof Number) {
            out.append(JSONObject.numberToString((Number) value));
        } else if (value instanceof Boolean) {
            out.append(value);
        } else if (value instanceof Map) {
            out.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!first) out.append(',');
                first = false;
                out.append(JSONObject.quote(String.valueOf(e.getKey()))).append(':');
                write(out, e.getValue(), depth + 1);
            }
            out.append('}');
        } else if (value instanceof Collection) {
            out.append('[');
            boolean first = true;
            for (Object item : (Collection<?>) value) {
                if (!first) out.append(',');
                first = false;
                write(out, item, depth + 1);
            }
            out.append(']');
        } else if (value.getClass().isArray()) {
            out.append('[');
            for (int i = 0; i < Array.getLength(value); i++) {
                if (i > 0) out.append(',');
                write(out, Array.get(value, i), depth + 1);
            }
            out.append(']');
        } else {
            out.append('{');
            boolean first = true;
            for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) continue;
                    field.setAccessible(true);
                    Object fieldValue = field.get(value);
                    if (fieldValue == null) continue;
                    if (!first) out.append(',');
                    first = false;
                    out.append(JSONObject.quote(field.getName())).append(':');
                    write(out, fieldValue, depth + 1);
                }
            }
            out.append('}');
        }
    }
}
