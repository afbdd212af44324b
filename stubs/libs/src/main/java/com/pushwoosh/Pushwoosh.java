// Stand-in for the Pushwoosh SDK (com.pushwoosh:pushwoosh; the served artifact lacks these classes):
// the device's tags. With no Pushwoosh server they are kept in memory: each sendTags merges its
// values over the ones sent before.
package com.pushwoosh;

import android.util.Log;

import com.pushwoosh.tags.TagsBundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class Pushwoosh {

    private static final String TAG = "Pushwoosh";
    private static final Pushwoosh INSTANCE = new Pushwoosh();

    private final Map<String, Object> tags = new LinkedHashMap<>();

    private Pushwoosh() {
    }

    public static Pushwoosh getInstance() {
        return INSTANCE;
    }

    public synchronized void sendTags(TagsBundle tagsBundle) {
        if (tagsBundle == null) return;
        tags.putAll(tagsBundle.getMap());
        Log.d(TAG, "tags: " + tags);
    }
}
