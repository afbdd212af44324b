// Stand-in for the app's backend server: the REST paths of the event screens.
package biz.cylevik.winline.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the REST paths of the event screens: an event's facts
 * (sportsbook.example/api/static-data/events/{id}: the commentator and the facts the data file
 * holds for the event, none for an event without facts).
 */
final class EventsRest {
    private static final Pattern FACTS = Pattern.compile(".*/api/static-data/events/(\\d+)");

    private EventsRest() {
    }

    /** The answer for an event path, or null when the path is none of them. */
    static Rest.Response handle(Store store, String path) {
        Matcher m = FACTS.matcher(path);
        if (m.matches()) {
            int id = Integer.parseInt(m.group(1));
            if (!store.eventsById.containsKey(id)) return null;
            JsonObject facts = store.data.facts == null ? null : store.data.facts.get(id);
            if (facts == null) {
                facts = new JsonObject();
                facts.addProperty("commentator", "");
                facts.add("facts", new JsonArray());
            }
            return new Rest.Response(200, facts);
        }
        return null;
    }
}
