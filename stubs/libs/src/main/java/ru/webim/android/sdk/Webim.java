// Stand-in for the Webim chat SDK (ru.webim.sdk:webimclientsdkandroid), which the registry doesn't serve:
// the entry point: the session builder and the parser of chat push notifications.
package ru.webim.android.sdk;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.webim.android.sdk.impl.LocalWebimSession;

public final class Webim {

    private Webim() {
    }

    public static SessionBuilder newSessionBuilder() {
        return new SessionBuilder();
    }

    /**
     * Reads a chat push from its data: JSON, or the `{key=value, ...}` form a Map's toString gives.
     * Returns null for pushes that aren't Webim chat pushes (unknown or missing "type").
     */
    public static WebimPushNotification parseFcmPushNotification(String message) {
        if (message == null) return null;
        String type = null;
        String event = null;
        List<String> params = null;
        try {
            JsonElement root = JsonParser.parseString(message);
            if (root.isJsonObject()) {
                JsonObject json = root.getAsJsonObject();
                type = string(json.get("type"));
                event = string(json.get("event"));
                params = stringList(json.get("params"));
            }
        } catch (RuntimeException notJson) {
            type = mapValue(message, "type");
            event = mapValue(message, "event");
            String rawParams = mapValue(message, "params");
            if (rawParams != null) {
                try {
                    params = stringList(JsonParser.parseString(rawParams));
                } catch (RuntimeException ignored) {
                    params = null;
                }
            }
        }
        final WebimPushNotification.NotificationType notificationType =
                type == null ? null : WebimPushNotification.NotificationType.fromCode(type);
        if (notificationType == null) return null;
        final String notificationEvent = event;
        final List<String> notificationParams = params == null ? null : Collections.unmodifiableList(params);
        return new WebimPushNotification() {
            @Override
            public NotificationType getType() {
                return notificationType;
            }

            @Override
            public String getEvent() {
                return notificationEvent;
            }

            @Override
            public List<String> getParams() {
                return notificationParams;
            }
        };
    }

    private static String string(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    /** Params come as an array, or as a string holding a JSON array. */
    private static List<String> stringList(JsonElement element) {
        if (element == null || element.isJsonNull()) return null;
        if (element.isJsonPrimitive()) element = JsonParser.parseString(element.getAsString());
        if (!element.isJsonArray()) return null;
        JsonArray array = element.getAsJsonArray();
        List<String> result = new ArrayList<>(array.size());
        for (JsonElement item : array) result.add(string(item));
        return result;
    }

    /** The value of a key in `{k=v, k2=v2}`: up to the next `, key=` or the closing brace. */
    private static String mapValue(String map, String key) {
        Matcher matcher = Pattern.compile("(?:^\\{|, )" + Pattern.quote(key) + "=(.*?)(?=, [\\w.\\-]+=|\\}$)", Pattern.DOTALL)
                .matcher(map.trim());
        return matcher.find() ? matcher.group(1) : null;
    }

    public enum PushSystem {
        FCM,
        NONE
    }

    public static final class SessionBuilder {

        private Context context;
        private String accountName;
        private String location;
        private PushSystem pushSystem = PushSystem.NONE;
        private String pushToken;
        private String visitorFieldsJson;
        private FatalErrorHandler errorHandler;
        private WebimLog logger;
        private WebimLogVerbosityLevel logVerbosityLevel;
        private WebimLogEntity[] loggerEntities = new WebimLogEntity[0];

        SessionBuilder() {
        }

        public SessionBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        /** An account name, or the full address of the account's chat server. */
        public SessionBuilder setAccountName(String accountName) {
            this.accountName = accountName;
            return this;
        }

        public SessionBuilder setLocation(String location) {
            this.location = location;
            return this;
        }

        public SessionBuilder setPushSystem(PushSystem pushSystem) {
            this.pushSystem = pushSystem;
            return this;
        }

        public SessionBuilder setPushToken(String pushToken) {
            this.pushToken = pushToken;
            return this;
        }

        /** Fields identifying a signed-in visitor; without them the visitor is anonymous. */
        public SessionBuilder setVisitorFieldsJson(String visitorFieldsJson) {
            this.visitorFieldsJson = visitorFieldsJson;
            return this;
        }

        public SessionBuilder setErrorHandler(FatalErrorHandler errorHandler) {
            this.errorHandler = errorHandler;
            return this;
        }

        public SessionBuilder setLoggerEntities(WebimLogEntity... entities) {
            this.loggerEntities = entities == null ? new WebimLogEntity[0] : entities.clone();
            return this;
        }

        public SessionBuilder setLogger(WebimLog logger, WebimLogVerbosityLevel verbosityLevel) {
            this.logger = logger;
            this.logVerbosityLevel = verbosityLevel;
            return this;
        }

        /**
         * Builds the session on the calling thread's looper (the main looper if it has none); its
         * callbacks run there.
         *
         * @throws IllegalArgumentException without context, account name or location
         */
        public WebimSession build() {
            if (context == null) throw new IllegalArgumentException("context must be set");
            if (accountName == null || accountName.isEmpty()) throw new IllegalArgumentException("account name must be set");
            if (location == null || location.isEmpty()) throw new IllegalArgumentException("location must be set");
            boolean logServer = false;
            for (WebimLogEntity entity : loggerEntities) {
                if (entity == WebimLogEntity.SERVER) logServer = true;
            }
            return new LocalWebimSession(context, accountName, location, pushSystem, pushToken,
                    visitorFieldsJson, errorHandler, logServer ? logger : null, logVerbosityLevel);
        }

        public enum WebimLogVerbosityLevel {
            VERBOSE,
            DEBUG,
            INFO,
            WARNING,
            ERROR
        }
    }
}
