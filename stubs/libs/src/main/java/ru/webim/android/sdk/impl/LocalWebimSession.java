// Stand-in for the Webim chat SDK (ru.webim.sdk:webimclientsdkandroid), which the registry doesn't serve:
// a session whose chat lives in this process (see VisitorChat and LocalMessageStream). Its callbacks
// run on the looper of the thread that built it, as with the SDK.
package ru.webim.android.sdk.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ru.webim.android.sdk.FatalErrorHandler;
import ru.webim.android.sdk.MessageStream;
import ru.webim.android.sdk.Webim;
import ru.webim.android.sdk.WebimError;
import ru.webim.android.sdk.WebimLog;
import ru.webim.android.sdk.WebimSession;

public final class LocalWebimSession implements WebimSession {

    private final Context context;
    private final Handler handler;
    private final FatalErrorHandler errorHandler;
    private final WebimLog logger;
    private final Webim.SessionBuilder.WebimLogVerbosityLevel logLevel;
    private final WebimError<FatalErrorHandler.FatalErrorType> visitorFieldsError;
    private final LocalMessageStream stream;

    private boolean started;
    private boolean paused;
    private boolean destroyed;

    public LocalWebimSession(Context context, String accountName, String location, Webim.PushSystem pushSystem,
                             String pushToken, String visitorFieldsJson, FatalErrorHandler errorHandler,
                             WebimLog logger, Webim.SessionBuilder.WebimLogVerbosityLevel logLevel) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        this.errorHandler = errorHandler;
        this.logger = logger;
        this.logLevel = logLevel;

        String visitorId = "anonymous";
        String visitorName = null;
        WebimError<FatalErrorHandler.FatalErrorType> error = null;
        if (visitorFieldsJson != null && !visitorFieldsJson.isEmpty()) {
            // Signed visitor fields: {"fields": {"id", "display_name", "expires"...}, "hash"} or the
            // fields themselves at the top level.
            JsonObject fields = null;
            try {
                JsonElement root = JsonParser.parseString(visitorFieldsJson);
                if (root.isJsonObject()) {
                    JsonObject object = root.getAsJsonObject();
                    JsonElement nested = object.get("fields");
                    fields = nested != null && nested.isJsonObject() ? nested.getAsJsonObject() : object;
                }
            } catch (RuntimeException ignored) {
                fields = null;
            }
            if (fields == null) {
                error = new WebimErrorImpl<>(FatalErrorHandler.FatalErrorType.WRONG_PROVIDED_VISITOR_HASH,
                        "wrong-provided-visitor-hash-value");
            } else {
                visitorId = fields.has("id") && !fields.get("id").isJsonNull() ? fields.get("id").getAsString() : visitorFieldsJson;
                if (fields.has("display_name") && !fields.get("display_name").isJsonNull()) {
                    visitorName = fields.get("display_name").getAsString();
                }
                if (fields.has("expires") && !fields.get("expires").isJsonNull()
                        && fields.get("expires").getAsLong() * 1000L < System.currentTimeMillis()) {
                    error = new WebimErrorImpl<>(FatalErrorHandler.FatalErrorType.PROVIDED_VISITOR_FIELDS_EXPIRED,
                            "provided-visitor-expired");
                }
            }
        }
        this.visitorFieldsError = error;
        this.stream = new LocalMessageStream(this,
                VisitorChat.of(accountName + '|' + location + '|' + visitorId), visitorName);
        log("session for " + accountName + " / " + location + ", push " + pushSystem
                + (pushToken == null ? " without token" : " with token"));
    }

    @Override
    public void resume() {
        if (destroyed || (started && !paused)) return;
        started = true;
        paused = false;
        log("resume");
        post(this::connect);
    }

    /** Visitor fields that can't be accepted end in a fatal error instead of a sync. */
    private void connect() {
        if (!isRunning()) return;
        if (visitorFieldsError != null) {
            if (errorHandler != null) errorHandler.onError(visitorFieldsError);
            return;
        }
        stream.sync();
    }

    @Override
    public void pause() {
        if (destroyed) return;
        paused = true;
        log("pause");
    }

    @Override
    public void destroy() {
        if (destroyed) return;
        destroyed = true;
        handler.removeCallbacksAndMessages(this);
        stream.onDestroyed();
        log("destroy");
    }

    @Override
    public MessageStream getStream() {
        return stream;
    }

    Context getContext() {
        return context;
    }

    boolean isRunning() {
        return started && !paused && !destroyed;
    }

    boolean isDestroyed() {
        return destroyed;
    }

    /** Runs the task later on the session's looper, unless the session is destroyed by then. */
    void post(final Runnable task) {
        if (destroyed) return;
        handler.postAtTime(() -> {
            if (!destroyed) task.run();
        }, this, SystemClock.uptimeMillis());
    }

    void log(String message) {
        if (logger == null) return;
        if (logLevel == Webim.SessionBuilder.WebimLogVerbosityLevel.WARNING
                || logLevel == Webim.SessionBuilder.WebimLogVerbosityLevel.ERROR) return;
        logger.log("WEBIM LOCAL: " + message);
    }
}
