// Stand-in for the app's backend server: the app's push server.
package biz.cylevik.winline.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the app's push server (push.example): the match-event settings each user sends per sport
 * (events/SportMatchesEventsSubscriptions/UpdateSettings), and the reports of pushes shown (madmin/pc/ps) and
 * opened (madmin/pc/po), kept while the stand-in runs.
 */
final class PushRest {
    /** "user/sport" -> the event-type mask the user asked for. */
    final Map<String, Integer> sportSettings = new ConcurrentHashMap<>();

    /** "shown 77", "opened 77": the reports in the order they came. */
    final List<String> reports = new CopyOnWriteArrayList<>();

    Rest.Response handle(String method, String path, String body) {
        if (path.endsWith("/madmin/pc/ps") || path.endsWith("/madmin/pc/po")) {
            JsonObject o = JsonParser.parseString(body).getAsJsonObject();
            reports.add((path.endsWith("ps") ? "shown " : "opened ") + o.get("BroadcastId").getAsInt());
            return new Rest.Response(200, new JsonObject());
        }
        if (path.endsWith("/events/SportMatchesEventsSubscriptions/UpdateSettings") && "POST".equals(method)) {
            JsonObject o = JsonParser.parseString(body).getAsJsonObject();
            sportSettings.put(o.get("UserId").getAsInt() + "/" + o.get("SportsId").getAsInt(), o.get("EventTypes").getAsInt());
            return new Rest.Response(200, new JsonObject());
        }
        return null;
    }
}
