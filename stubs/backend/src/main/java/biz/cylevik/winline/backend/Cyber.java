// Stand-in for the app's backend server: the cyber-sports screen's static data.
package biz.cylevik.winline.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stands in for the cyber screen's country filters ({@code static-data/cyber/filters}): one filter per
 * country that holds a championship of the cyber sport (205) in the data file, in the countries' order; and for the
 * match statistics server ({@code api-disir.oddin.gg}): {@code statistics/integration/match/urn:match:<event id>} → the
 * address of the cyber event's statistics page, and at that address a page naming the match.
 */
final class Cyber {
    static final int SPORT = 205;

    private Cyber() {
    }

    static final String STATISTICS_HOST = "api-disir.oddin.gg";
    private static final String STATISTICS_PATH = "/statistics/integration/match/urn:match:";
    private static final String PAGE_PATH = "/statistics/page/match/urn:match:";

    static Rest.Response handle(Store store, String path) {
        if (path.startsWith(STATISTICS_PATH) || path.startsWith(PAGE_PATH)) {
            Data.Event e = cyberEvent(store, path.substring(path.lastIndexOf(':') + 1));
            if (e == null) return null;
            if (path.startsWith(PAGE_PATH)) {
                return Rest.Response.html("<html><body><h1>" + e.home + " - " + e.away + "</h1></body></html>");
            }
            JsonObject o = new JsonObject();
            o.addProperty("url", "https://" + STATISTICS_HOST + PAGE_PATH + e.id);
            return new Rest.Response(200, o);
        }
        if (!path.endsWith("/static-data/cyber/filters")) return null;
        JsonArray filters = new JsonArray();
        for (Data.Country c : store.data.countries) {
            if (store.data.championships.stream().noneMatch(ch -> ch.sportId == SPORT && ch.countryId == c.id)) continue;
            JsonObject f = new JsonObject();
            f.addProperty("name", c.name);
            f.addProperty("country_id", c.id);
            f.addProperty("sort", c.sort);
            filters.add(f);
        }
        JsonObject o = new JsonObject();
        o.add("filters", filters);
        return new Rest.Response(200, o);
    }

    /** The data's event of a cyber championship with the id [id], or null. */
    private static Data.Event cyberEvent(Store store, String id) {
        return store.data.events.stream()
            .filter(e -> String.valueOf(e.id).equals(id))
            .filter(e -> store.data.championships.stream().anyMatch(ch -> ch.id == e.championshipId && ch.sportId == SPORT))
            .findFirst().orElse(null);
    }
}
