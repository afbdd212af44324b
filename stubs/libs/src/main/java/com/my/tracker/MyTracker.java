// Stand-in for the myTracker SDK (com.my.tracker:mytracker-sdk), which the registry doesn't serve:
// the tracker. With no tracking server, events are kept in memory with the user id they were
// tracked under; events tracked before initTracker are dropped, as the SDK does.
package com.my.tracker;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MyTracker {

    private static final String TAG = "MyTracker";
    private static final MyTrackerConfig CONFIG = new MyTrackerConfig();
    private static final MyTrackerParams PARAMS = new MyTrackerParams();
    private static final List<Event> EVENTS = new ArrayList<>();

    private static String sdkKey;
    private static Application application;

    private MyTracker() {
    }

    public static MyTrackerConfig getTrackerConfig() {
        return CONFIG;
    }

    public static MyTrackerParams getTrackerParams() {
        return PARAMS;
    }

    public static synchronized void initTracker(String sdkKey, Application application) {
        if (sdkKey == null || sdkKey.isEmpty() || application == null) {
            Log.w(TAG, "initTracker: SDK key and application are required");
            return;
        }
        MyTracker.sdkKey = sdkKey;
        MyTracker.application = application;
    }

    public static void trackEvent(String name, Map<String, String> eventParams) {
        track(name, eventParams);
    }

    /** Tracks a login; the user id becomes the custom user id of later events. */
    public static void trackLoginEvent(String userId, Map<String, String> eventParams) {
        PARAMS.setCustomUserId(userId);
        track("login", eventParams);
    }

    private static synchronized void track(String name, Map<String, String> eventParams) {
        if (sdkKey == null) {
            Log.w(TAG, "event " + name + " dropped: tracker not initialised");
            return;
        }
        if (name == null || name.isEmpty()) return;
        Event event = new Event(name, eventParams, PARAMS.getCustomUserId(), System.currentTimeMillis());
        EVENTS.add(event);
        Log.d(TAG, "event " + name + " " + event.params);
    }

    private static final class Event {
        final String name;
        final Map<String, String> params;
        final String customUserId;
        final long time;

        Event(String name, Map<String, String> params, String customUserId, long time) {
            this.name = name;
            this.params = params == null ? Collections.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap<>(params));
            this.customUserId = customUserId;
            this.time = time;
        }
    }
}
