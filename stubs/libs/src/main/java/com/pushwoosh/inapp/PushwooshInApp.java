// Stand-in for the Pushwoosh SDK (com.pushwoosh:pushwoosh; the served artifact lacks these classes):
// in-app events. With no Pushwoosh server they are kept in memory in the order posted.
package com.pushwoosh.inapp;

import android.util.Log;

import com.pushwoosh.tags.TagsBundle;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PushwooshInApp {

    private static final String TAG = "PushwooshInApp";
    private static final PushwooshInApp INSTANCE = new PushwooshInApp();

    private final List<Map.Entry<String, TagsBundle>> events = new ArrayList<>();

    private PushwooshInApp() {
    }

    public static PushwooshInApp getInstance() {
        return INSTANCE;
    }

    public void postEvent(String event) {
        postEvent(event, null);
    }

    public synchronized void postEvent(String event, TagsBundle attributes) {
        if (event == null) return;
        events.add(new AbstractMap.SimpleImmutableEntry<>(event, attributes));
        Log.d(TAG, "event " + event + (attributes == null ? "" : " " + attributes));
    }
}
