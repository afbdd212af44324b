// Stand-in for the Pushwoosh SDK (com.pushwoosh:pushwoosh; the served artifact lacks these classes):
// a received push, read from the data Bundle (or JSON) it came with, using the SDK's keys:
// "header" title, "title" text, "pri" priority, "b" big picture URL, "u" custom data, "l" link.
package com.pushwoosh.notification;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class PushMessage {

    private final Bundle data;

    public PushMessage(Bundle data) {
        this.data = data == null ? new Bundle() : new Bundle(data);
    }

    public PushMessage(JSONObject json) {
        this(toBundle(json));
    }

    public String getHeader() {
        return string("header");
    }

    public String getMessage() {
        return string("title");
    }

    /** NotificationCompat priority, -2..2; 0 when absent or not a number. */
    public int getPriority() {
        String priority = string("pri");
        if (priority == null) return 0;
        try {
            return Math.max(-2, Math.min(2, Integer.parseInt(priority.trim())));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getBigPictureUrl() {
        return string("b");
    }

    /** The custom data (a JSON string) sent with the push. */
    public String getCustomData() {
        return string("u");
    }

    public String getLink() {
        return string("l");
    }

    public Bundle toBundle() {
        return new Bundle(data);
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        for (String key : data.keySet()) {
            Object value = data.get(key);
            try {
                json.put(key, value == null ? JSONObject.NULL : String.valueOf(value));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return json;
    }

    /** A blank value counts as absent. */
    private String string(String key) {
        Object value = data.get(key);
        if (value == null) return null;
        String text = String.valueOf(value);
        return text.isEmpty() ? null : text;
    }

    private static Bundle toBundle(JSONObject json) {
        Bundle bundle = new Bundle();
        if (json == null) return bundle;
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.opt(key);
            if (value != null && value != JSONObject.NULL) bundle.putString(key, String.valueOf(value));
        }
        return bundle;
    }
}
