// Stand-in for the app's backend server: its custom tournaments (the static files and the socket commands).
package biz.cylevik.winline.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the custom tournaments: the list and each tournament's file
 * ({@code static-data/ct/live/<version>}, {@code ct/<id>/<version>}), the avatars, the user's
 * tournament info {@code tour.main} (step 1349), registering {@code tour.reg} (1351) and the
 * month's history {@code tour.cust.history} (1353), from the data file's "tournaments" part. The
 * registrations are kept per tournament, in order, while the stand-in runs.
 */
final class Tournaments {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
            .withZone(ZoneId.of("Europe/Moscow"));

    private final Store store;
    private final JsonObject config;
    /** Tournament id → the logins registered, in the order they registered (their places). */
    private final Map<Integer, List<String>> registered = new HashMap<>();

    Tournaments(Store store, JsonElement config) {
        this.store = store;
        this.config = config == null ? new JsonObject() : config.getAsJsonObject();
    }

    int version() {
        return config.has("version") ? config.get("version").getAsInt() : 0;
    }

    private List<JsonObject> list() {
        List<JsonObject> out = new ArrayList<>();
        if (config.has("list")) config.getAsJsonArray("list").forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private JsonObject find(int id) {
        for (JsonObject t : list()) if (t.get("ID_TOUR").getAsInt() == id) return t;
        return null;
    }

    private int at(JsonObject t, String minutes) {
        return store.startedAt + t.get(minutes).getAsInt() * 60;
    }

    private boolean started(JsonObject t) {
        return store.now() >= at(t, "startInMinutes");
    }

    private boolean ended(JsonObject t) {
        return store.now() >= at(t, "endInMinutes");
    }

    /** The tournament as its file gives it: dates from the stand-in's start, participants counted. */
    private JsonObject file(JsonObject t) {
        JsonObject o = t.deepCopy();
        o.addProperty("VERSION", version());
        o.addProperty("ACTIVE", started(t) && !ended(t) ? 1 : 0);
        o.addProperty("DREGISTR", DATE.format(Instant.ofEpochSecond(at(t, "registrationInMinutes"))));
        o.addProperty("DSTART", DATE.format(Instant.ofEpochSecond(at(t, "startInMinutes"))));
        o.addProperty("DEND", DATE.format(Instant.ofEpochSecond(at(t, "endInMinutes"))));
        o.addProperty("RCOUNT", registered.getOrDefault(t.get("ID_TOUR").getAsInt(), List.of()).size());
        o.addProperty("LOADTIME", DATE.format(Instant.ofEpochSecond(store.now())));
        return o;
    }

    /** REST: the list, a tournament's file (current or final) and the avatars; null for other paths. */
    Rest.Response rest(String path) {
        int i = path.indexOf("/static-data/ct/");
        if (path.endsWith("/static-data/crm/avatars")) {
            JsonArray a = new JsonArray();
            if (config.has("avatars")) config.getAsJsonArray("avatars").forEach(id -> {
                JsonObject o = new JsonObject();
                o.add("id", id);
                a.add(o);
            });
            JsonObject o = new JsonObject();
            o.add("available", a);
            return new Rest.Response(200, o);
        }
        if (i < 0) return null;
        String[] parts = path.substring(i + "/static-data/ct/".length()).split("/");
        if (parts.length == 2 && parts[0].equals("live")) {
            JsonObject o = new JsonObject();
            o.addProperty("VERSION", version());
            o.addProperty("LOADTIME", DATE.format(Instant.ofEpochSecond(store.now())));
            JsonArray a = new JsonArray();
            for (JsonObject t : list()) a.add(file(t));
            o.add("LIST", a);
            return new Rest.Response(200, o);
        }
        // tournament 1: the battle pass's Area 51, its places from the rate race's racers
        if (parts.length == 2 && parts[0].equals("1")) {
            return new Rest.Response(200, store.battlePass().area51File(DATE.format(Instant.ofEpochSecond(store.now()))));
        }
        JsonObject t = parts.length == 2 && parts[0].matches("\\d+") ? find(Integer.parseInt(parts[0])) : null;
        return t == null ? null : new Rest.Response(200, file(t));
    }

    /**
     * {@code tour.main} (i32 version): step 1349, the account's tournament info: the file version,
     * phone shown, last change date, the phone's last two digits, avatar, registration date, the
     * registrations, the places in started tournaments (the order of registering), no rewards.
     */
    Wire.Out userInfo(Store.AccountState user) {
        String login = user == null ? "" : user.account.login;
        String phone = user == null ? "00" : Store.digits(user.account.phone);
        Wire.Out o = new Wire.Out(1349).i32(version()).u8(0).i32(0)
                .u8(phone.charAt(phone.length() - 2)).u8(phone.charAt(phone.length() - 1)).i16(1)
                .i32(Store.wallClock(store.startedAt - 365 * 86400));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject t : list()) {
            if (registered.getOrDefault(t.get("ID_TOUR").getAsInt(), List.of()).contains(login)) mine.add(t);
        }
        o.i16(mine.size());
        for (JsonObject t : mine) o.i16(t.get("ID_TOUR").getAsInt()).u8(1);
        List<JsonObject> playing = new ArrayList<>();
        for (JsonObject t : mine) if (started(t)) playing.add(t);
        o.i16(playing.size());
        for (JsonObject t : playing) {
            int id = t.get("ID_TOUR").getAsInt();
            o.i16(id).i32(registered.get(id).indexOf(login) + 1).f64(0).f64(0);
        }
        return o.i16(0);
    }

    /**
     * {@code tour.reg} (i32 tournament id): step 1351, u8 result (0 registered, 1 not open to
     * registering: ended or by invitation, 2 not signed in, 3 no such tournament), u16 id.
     */
    Wire.Out register(Store.AccountState user, Wire.In in) {
        int id = in.i32();
        JsonObject t = find(id);
        int result;
        if (t == null) result = 3;
        else if (user == null) result = 2;
        else if (ended(t) || t.get("TIP_TOUR").getAsInt() == 2) result = 1;
        else {
            result = 0;
            List<String> list = registered.computeIfAbsent(id, k -> new ArrayList<>());
            if (!list.contains(user.account.login)) list.add(user.account.login);
        }
        return new Wire.Out(1351).u8(result).i16(id);
    }

    /** {@code tour.cust.history} (i32 month start): step 1353, the ended tournaments the account played, with its place. */
    Wire.Out history(Store.AccountState user) {
        List<int[]> rows = new ArrayList<>();
        for (JsonObject t : list()) {
            int id = t.get("ID_TOUR").getAsInt();
            List<String> list = registered.getOrDefault(id, List.of());
            if (user != null && ended(t) && list.contains(user.account.login)) {
                rows.add(new int[] {id, list.indexOf(user.account.login) + 1});
            }
        }
        Wire.Out o = new Wire.Out(1353).i32(store.now()).i16(rows.size());
        for (int[] r : rows) o.i16(r[0]).i32(r[1]).u8(0);
        return o;
    }

    /** The tournaments [login] registered in. */
    List<Integer> of(String login) {
        List<Integer> ids = new ArrayList<>();
        registered.forEach((id, logins) -> { if (logins.contains(login)) ids.add(id); });
        return ids;
    }
}
