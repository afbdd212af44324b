// Stand-in for the app's backend server: the push server's match subscriptions.
package biz.cylevik.winline.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the push server's match subscriptions (push.example,
 * events/SportMatchesEventsSubscriptions/SubscribeToMatch and UnsubscribeFromMatch): the matches each
 * user asked to be notified of, kept while the stand-in runs.
 */
final class Favourites {
    /** User id → the ids of the matches the user subscribed to. */
    final Map<Integer, Set<Integer>> matches = new ConcurrentHashMap<>();

    Rest.Response handle(String method, String path, String body) {
        boolean on = path.endsWith("/events/SportMatchesEventsSubscriptions/SubscribeToMatch");
        if (!"POST".equals(method) || !on && !path.endsWith("/events/SportMatchesEventsSubscriptions/UnsubscribeFromMatch")) {
            return null;
        }
        JsonObject o = JsonParser.parseString(body).getAsJsonObject();
        Set<Integer> mine = matches.computeIfAbsent(o.get("UserId").getAsInt(), k -> ConcurrentHashMap.newKeySet());
        if (on) mine.add(o.get("MatchId").getAsInt());
        else mine.remove(o.get("MatchId").getAsInt());
        return new Rest.Response(200, new JsonObject());
    }
}
