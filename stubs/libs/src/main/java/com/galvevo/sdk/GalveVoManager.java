// Stand-in for the stories SDK (com.galvevo.sdk), outside code not served by any registry:
// the SDK's entry point. It keeps its settings (user id, api key, language, tags, placeholders,
// device-id switch) and the feeds the app asked for in memory. The stories server is not rebuilt, so
// a feed loads no stories: getStackFeed reports error() (the SDK's answer for a feed that can't be
// shown) and a game reports gameLoadError, both on the main thread like the SDK's callbacks.
package com.galvevo.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galvevo.sdk.game.reader.GameStoryData;
import com.galvevo.sdk.stories.outercallbacks.common.gamereader.GameReaderCallback;
import com.galvevo.sdk.stories.outercallbacks.common.showstory.IShowStoryCallback;
import com.galvevo.sdk.stories.outercallbacks.common.showstory.IShowStoryOnceCallback;
import com.galvevo.sdk.stories.stackfeed.IStackFeedResult;
import com.galvevo.sdk.stories.ui.list.StoryListItemData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class GalveVoManager {
    private static volatile GalveVoManager instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final boolean deviceIdEnabled = true;
    private String userId;
    private String apiKey;
    private Locale locale;
    private final Set<String> tags = new LinkedHashSet<>();
    private final Map<String, String> placeholders = new HashMap<>();
    /** Stories of each feed the app asked for, as loaded from the server (none without one). */
    private final Map<String, List<StoryListItemData>> feeds = new HashMap<>();

    private GalveVoManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Starts the SDK once per process; later calls keep the running instance and its settings. */
    public static synchronized void initSDK(Context context) {
        if (instance == null) {
            instance = new GalveVoManager(context);
        }
    }

    /** Null until initSDK has run. */
    public static GalveVoManager getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public boolean isDeviceIDEnabled() {
        return deviceIdEnabled;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    /** The id of the SDK's server session; none opens without the stories server. */
    public String getSessionId() {
        return null;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLang(Locale locale) {
        this.locale = locale;
    }

    public synchronized List<String> getTags() {
        return new ArrayList<>(tags);
    }

    public synchronized void setTags(List<String> newTags) {
        tags.clear();
        if (newTags != null) tags.addAll(newTags);
    }

    public synchronized void addTags(List<String> newTags) {
        if (newTags != null) tags.addAll(newTags);
    }

    public synchronized void removeTags(List<String> oldTags) {
        if (oldTags != null) tags.removeAll(oldTags);
    }

    public synchronized Map<String, String> getPlaceholders() {
        return new HashMap<>(placeholders);
    }

    public synchronized void setPlaceholders(Map<String, String> newPlaceholders) {
        placeholders.clear();
        if (newPlaceholders != null) placeholders.putAll(newPlaceholders);
    }

    /**
     * Stories of a feed for a StoriesList. The feed is remembered as asked for; its list stays
     * empty, since only the stories server could fill it.
     */
    public synchronized List<StoryListItemData> getFeedStories(String feed) {
        List<StoryListItemData> stories = feeds.get(feed);
        if (stories == null) {
            stories = new ArrayList<>();
            feeds.put(feed, stories);
        }
        return Collections.unmodifiableList(new ArrayList<>(stories));
    }

    /**
     * Loads a stack feed. A feed has no stories to show here (nothing fills it without the
     * stories server), so the result gets error(), as the SDK answers an empty feed.
     */
    public void getStackFeed(String feed, IStackFeedResult result) {
        getFeedStories(feed);
        mainHandler.post(result::error);
    }

    /** Opens a game; its story can't be loaded without the stories server. */
    public void openGame(String gameId, Context context, GameReaderCallback callback) {
        GameStoryData story = new GameStoryData(gameId);
        mainHandler.post(() -> callback.gameLoadError(story, null));
    }

    /** Ids of the stories the reader has shown; showStoryOnce opens each of them only once. */
    private final Set<String> shownStories = new LinkedHashSet<>();

    /** Opens one story in the reader; its story can't be loaded without the stories server. */
    public void showStory(String storyId, Context context, IShowStoryCallback callback) {
        mainHandler.post(callback::onError);
    }

    /** As showStory, but a story the reader has shown before answers alreadyShown(). */
    public void showStoryOnce(String storyId, Context context, IShowStoryOnceCallback callback) {
        boolean shown;
        synchronized (this) {
            shown = shownStories.contains(storyId);
        }
        if (shown) {
            mainHandler.post(callback::alreadyShown);
        } else {
            mainHandler.post(callback::onError);
        }
    }

    /** Opens the onboarding stories of a feed; none can be loaded without the stories server. */
    public void showOnboardingStories(String feed, Context context, IShowStoryCallback callback) {
        getFeedStories(feed);
        mainHandler.post(callback::onError);
    }

    /** Closes the story reader; no reader opens without the stories server. */
    public void closeStoryReader() {
    }
}
