// Stand-in for the stories SDK (com.galvevo.sdk), outside code not served by any registry:
// turns the text of a @QueryObject argument into query pairs: a JSON array gives one pair per
// element under the same name, a JSON object one "name[key]" pair per entry, any other text one pair.
package com.galvevo.sdk.network.utils;

import android.util.Pair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ObjectToQuery {
    /** Null for an empty value, so the parameter adds nothing to the query. */
    public List<Pair<String, String>> convert(String name, String value) {
        if (value == null || value.isEmpty()) return null;
        List<Pair<String, String>> pairs = new ArrayList<>();
        String trimmed = value.trim();
        try {
            if (trimmed.startsWith("[")) {
                JSONArray array = new JSONArray(trimmed);
                for (int i = 0; i < array.length(); i++) {
                    pairs.add(new Pair<>(name, String.valueOf(array.get(i))));
                }
                return pairs;
            }
            if (trimmed.startsWith("{")) {
                JSONObject object = new JSONObject(trimmed);
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    pairs.add(new Pair<>(name + "[" + key + "]", String.valueOf(object.get(key))));
                }
                return pairs;
            }
        } catch (JSONException ignored) {
            // Not JSON after all: sent as one plain value below.
        }
        pairs.add(new Pair<>(name, value));
        return pairs;
    }
}
