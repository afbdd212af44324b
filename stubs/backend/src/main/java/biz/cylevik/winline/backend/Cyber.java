// Stand-in for the app's backend server: the cyber-sports screen's static data.
package biz.cylevik.winline.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stands in for the cyber screen's country filters ({@code static-data/cyber/filters}): one filter per
 * country that holds a championship of the cyber sport (205) in the data file, in the countries' order.
 */
final class Cyber {
    static final int SPORT = 205;

    private Cyber() {
    }

    static Rest.Response handle(Store store, String path) {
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
}
