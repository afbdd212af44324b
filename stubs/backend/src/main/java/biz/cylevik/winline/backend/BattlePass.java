// Stand-in for the app's backend server: the battle pass service (bp/*).
package biz.cylevik.winline.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the battle pass service: the active season's structure
 * ({@code bp/Seasons/GetActiveSeasonStructure}, dates counted in days from now), registering on the
 * season and asking whether the account is registered ({@code BattlePassSeasonRegistration/*}), the
 * account's own season ({@code Seasons/GetMyActiveSeason}: none before registering, then its
 * current level, the first, with no task done) and its profile ({@code UserProfiles/Get}); the
 * account is the {@code X-WL-USER} header. From the data file's "battlePass" part; the
 * registrations are kept per account while the stand-in runs.
 */
final class BattlePass {
    private final JsonObject season;
    /** Login → the season it registered on. */
    private final Map<String, Integer> registered = new HashMap<>();

    BattlePass(JsonElement config) {
        JsonObject c = config == null ? new JsonObject() : config.getAsJsonObject();
        season = c.has("season") ? c.getAsJsonObject("season") : new JsonObject();
    }

    /** The answer to a bp/* path (other than the config file), or null for other paths. */
    synchronized Rest.Response handle(String target, String user, String body) {
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        int bp = path.indexOf("/bp/");
        if (bp < 0 || path.endsWith("/config.json")) return null;
        switch (path.substring(bp + 4)) {
            case "Seasons/GetActiveSeasonStructure": return answer(structure());
            case "BattlePassSeasonRegistration/IsUserRegistered":
                return answer(user != null && seasonId() == registered.getOrDefault(user, -1));
            case "BattlePassSeasonRegistration/Register": {
                int id = JsonParser.parseString(body).getAsJsonObject().get("SeasonId").getAsInt();
                boolean ok = user != null && id == seasonId();
                if (ok) registered.put(user, id);
                return answer(ok);
            }
            case "Seasons/GetMyActiveSeason": return answer(registered.containsKey(user) ? mySeason() : null);
            case "UserProfiles/Get": {
                JsonObject p = new JsonObject();
                p.addProperty("login", user == null ? 0 : Integer.parseInt(user));
                p.addProperty("avatarId", 0);
                p.add("accounts", new JsonArray());
                return answer(p);
            }
            default: return null;
        }
    }

    synchronized Integer seasonOf(String login) {
        return registered.get(login);
    }

    private int seasonId() {
        return season.get("seasonId").getAsInt();
    }

    private static Rest.Response answer(Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("isCorrect", true);
        if (result instanceof Boolean) o.addProperty("result", (Boolean) result);
        else if (result != null) o.add("result", (JsonElement) result);
        return new Rest.Response(200, o);
    }

    /** A date [days] from now, as the service writes it (Moscow time with its offset). */
    private static String inDays(JsonObject o, String key) {
        return OffsetDateTime.now(ZoneId.of("Europe/Moscow")).plusDays(o.get(key).getAsInt())
                .withNano(0).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    private JsonObject structure() {
        JsonObject s = new JsonObject();
        s.addProperty("seasonId", seasonId());
        s.addProperty("name", season.get("name").getAsString());
        s.addProperty("state", "1");
        s.addProperty("startDate", inDays(season, "startInDays"));
        s.addProperty("endDate", inDays(season, "endInDays"));
        s.addProperty("payoutDate", inDays(season, "payoutInDays"));
        JsonArray levels = new JsonArray();
        for (JsonElement e : season.getAsJsonArray("levels")) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            l.addProperty("seasonId", seasonId());
            l.addProperty("startDate", inDays(l, "startInDays"));
            l.remove("startInDays");
            levels.add(l);
        }
        s.addProperty("maxLevelsCount", levels.size());
        s.add("levels", levels);
        return s;
    }

    /** A new member's season: its first level, each of the level's tasks at no progress. */
    private JsonObject mySeason() {
        JsonObject first = season.getAsJsonArray("levels").get(0).getAsJsonObject();
        JsonArray tasks = new JsonArray();
        for (JsonElement t : first.getAsJsonArray("crmTasks")) {
            JsonObject u = new JsonObject();
            u.addProperty("userTaskId", t.getAsJsonObject().get("taskId").getAsInt());
            u.addProperty("crmTaskId", t.getAsJsonObject().get("taskId").getAsInt());
            u.addProperty("isCompleted", false);
            u.addProperty("progress", 0.0);
            tasks.add(u);
        }
        JsonObject level = new JsonObject();
        level.addProperty("levelId", first.get("levelId").getAsInt());
        level.addProperty("isCompleted", false);
        level.add("userTasks", tasks);
        JsonObject my = new JsonObject();
        my.addProperty("seasonId", seasonId());
        my.addProperty("maxLevelsCount", season.getAsJsonArray("levels").size());
        my.add("currentLevel", level);
        my.add("userRewards", new JsonArray());
        my.addProperty("isLevelChanged", false);
        return my;
    }
}
