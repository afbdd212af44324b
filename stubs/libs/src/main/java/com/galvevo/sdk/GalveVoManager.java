// Stand-in for the stories SDK (com.galvevo.sdk), outside code not served by any registry:
// the SDK's entry point. It keeps its settings (user id, api key, language, tags, placeholders,
// device-id switch), the feeds the app asked for and the stories its reader has shown, in memory.
// The stories server is not rebuilt, so a feed holds the one story of the feed's own id; the reader
// shows a story by marking it shown and answers through the app's callbacks on the main thread, as
// the SDK does. A game can't be loaded without the server: it reports gameLoadError.
package com.galvevo.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galvevo.sdk.game.reader.GameStoryData;
import com.galvevo.sdk.stories.outercallbacks.common.gamereader.GameReaderCallback;
import com.galvevo.sdk.stories.outercallbacks.common.showstory.IShowStoryCallback;
import com.galvevo.sdk.stories.outercallbacks.common.showstory.IShowStoryOnceCallback;
import com.galvevo.sdk.stories.stackfeed.IStackFeedResult;
import com.galvevo.sdk.stories.stackfeed.IStackStoryCover;
import com.galvevo.sdk.stories.stackfeed.IStackStoryData;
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

    /** Loads a stack feed: its stories and which of them were shown; opening its reader shows the next one. */
    public void getStackFeed(String feed, IStackFeedResult result) {
        getFeedStories(feed);
        mainHandler.post(() -> result.success(stackData(feed), context -> {
            List<String> stories = storiesOf(feed);
            String next = stories.get(0);
            for (String id : stories) {
                if (!isShown(id)) { next = id; break; }
            }
            show(next);
            result.update(stackData(feed));
        }));
    }

    /** Opens a game; its story can't be loaded without the stories server. */
    public void openGame(String gameId, Context context, GameReaderCallback callback) {
        GameStoryData story = new GameStoryData(gameId);
        mainHandler.post(() -> callback.gameLoadError(story, null));
    }

    /** Ids of the stories the reader has shown; showStoryOnce opens each of them only once. */
    private final Set<String> shownStories = new LinkedHashSet<>();
    /** The story the reader shows now, null once it is closed. */
    private String readerStory;

    /** Opens one story in the reader. */
    public void showStory(String storyId, Context context, IShowStoryCallback callback) {
        show(storyId);
        mainHandler.post(callback::onShow);
    }

    /** As showStory, but a story the reader has shown before answers alreadyShown(). */
    public void showStoryOnce(String storyId, Context context, IShowStoryOnceCallback callback) {
        if (isShown(storyId)) {
            mainHandler.post(callback::alreadyShown);
        } else {
            showStory(storyId, context, callback);
        }
    }

    /** Opens the onboarding stories of a feed. */
    public void showOnboardingStories(String feed, Context context, IShowStoryCallback callback) {
        for (String id : storiesOf(feed)) show(id);
        mainHandler.post(callback::onShow);
    }

    public synchronized boolean isShown(String storyId) {
        return shownStories.contains(storyId);
    }

    /** The stories the reader has shown, in the order it showed them. */
    public synchronized List<String> getShownStories() {
        return new ArrayList<>(shownStories);
    }

    public synchronized String getReaderStory() {
        return readerStory;
    }

    private synchronized void show(String storyId) {
        readerStory = storyId;
        shownStories.add(storyId);
    }

    /** The stories of a feed: without the stories server, the one story of the feed's own id. */
    private List<String> storiesOf(String feed) {
        return Collections.singletonList(feed);
    }

    private IStackStoryData stackData(String feed) {
        List<Boolean> opened = new ArrayList<>();
        for (String id : storiesOf(feed)) opened.add(isShown(id));
        IStackStoryCover cover = new IStackStoryCover() {
            public String feedCoverPath() { return null; }
            public String imageCoverPath() { return null; }
        };
        return new IStackStoryData() {
            public IStackStoryCover cover() { return cover; }
            public List<Boolean> stackFeedOpenedStatuses() { return opened; }
        };
    }

    /** Closes the story reader. */
    public synchronized void closeStoryReader() {
        readerStory = null;
    }
}
