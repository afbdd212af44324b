// Stand-in for the app's backend server: the partner contests joined through a partner's link.
package biz.cylevik.winline.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the partner contests: a contest's texts ({@code static-data/contests/<link>}) and
 * joining it ({@code pt.change}: u8 1, the contest's link, the partner → step 1333, u8 status: 0 not
 * signed in, 1 joined, 3 no such contest, 4 ended, 5 already in it), from the data file's
 * "partnerContests" part. The contests each account joined are kept while the stand-in runs.
 */
final class Partners {
    private final List<JsonObject> contests = new ArrayList<>();
    /** Login → the links of the contests it joined, in order. */
    private final Map<String, List<String>> joined = new HashMap<>();

    Partners(JsonElement config) {
        if (config != null) config.getAsJsonArray().forEach(e -> contests.add(e.getAsJsonObject()));
    }

    private JsonObject find(String link) {
        for (JsonObject c : contests) if (c.get("link").getAsString().equals(link)) return c;
        return null;
    }

    private static String inDays(JsonObject c, String key) {
        return OffsetDateTime.now(ZoneId.of("Europe/Moscow")).plusDays(c.get(key).getAsInt()).withNano(0)
                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    /** The contest's texts for its link, or error 3 for an unknown one; null for other paths. */
    synchronized Rest.Response rest(String path) {
        int at = path.indexOf("/static-data/contests/");
        if (at < 0) return null;
        JsonObject c = find(path.substring(at + "/static-data/contests/".length()));
        JsonObject o = new JsonObject();
        if (c == null) {
            o.addProperty("error", 3);
            return new Rest.Response(200, o);
        }
        o.addProperty("name", c.get("name").getAsString());
        o.add("descriptions", c.get("descriptions"));
        o.addProperty("date_from", inDays(c, "fromInDays"));
        o.addProperty("date_to", inDays(c, "toInDays"));
        return new Rest.Response(200, o);
    }

    /** pt.change → 1333. */
    synchronized Wire.Out join(Store.AccountState user, Wire.In in) {
        in.u8();
        String link = in.str();
        in.str();
        JsonObject c = find(link);
        int status;
        if (user == null) status = 0;
        else if (c == null) status = 3;
        else if (c.get("toInDays").getAsInt() < 0) status = 4;
        else if (joined.computeIfAbsent(user.account.login, k -> new ArrayList<>()).contains(link)) status = 5;
        else {
            joined.get(user.account.login).add(link);
            status = 1;
        }
        return new Wire.Out(1333).u8(status);
    }

    synchronized List<String> of(String login) {
        return new ArrayList<>(joined.getOrDefault(login, List.of()));
    }
}
