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
    /** login → tournament id → when its reward was taken (epoch seconds). */
    private final Map<String, Map<Integer, Integer>> rewardsTaken = new HashMap<>();
    /** login → {avatar, when it was chosen (epoch seconds)}. */
    private final Map<String, int[]> avatars = new HashMap<>();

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

    /** The data's ended tournaments ("ended": the month's archive, with "standings", the logins by place). */
    private List<JsonObject> ended() {
        List<JsonObject> out = new ArrayList<>();
        if (config.has("ended")) config.getAsJsonArray("ended").forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private List<JsonObject> all() {
        List<JsonObject> out = list();
        out.addAll(ended());
        return out;
    }

    private JsonObject find(int id) {
        for (JsonObject t : all()) if (t.get("ID_TOUR").getAsInt() == id) return t;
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
        if (parts.length == 4 && parts[0].equals("archive") && parts[1].matches("\\d+") && parts[2].matches("\\d+")) {
            JsonObject o = new JsonObject();
            o.addProperty("VERSION", version());
            o.addProperty("LOADTIME", DATE.format(Instant.ofEpochSecond(store.now())));
            JsonArray a = new JsonArray();
            for (JsonObject t : all()) {
                java.time.ZonedDateTime end = Instant.ofEpochSecond(at(t, "endInMinutes")).atZone(ZoneId.of("Europe/Moscow"));
                if (ended(t) && end.getYear() == Integer.parseInt(parts[1]) && end.getMonthValue() == Integer.parseInt(parts[2])) a.add(file(t));
            }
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
     * phone shown, the avatar's change date (0 never), the phone's last two digits, the avatar (1 until
     * chosen), registration date, the
     * registrations, the places in started tournaments (the order of registering), the rewards not
     * yet taken: u16 id, str name, u8 prize type (1 balance, 2 freebet), i32 sum, i32 place.
     */
    Wire.Out userInfo(Store.AccountState user) {
        String login = user == null ? "" : user.account.login;
        String phone = user == null ? "00" : Store.digits(user.account.phone);
        int[] avatar = avatars.getOrDefault(login, new int[] {1, 0});
        Wire.Out o = new Wire.Out(1349).i32(version()).u8(0).i32(avatar[1] == 0 ? 0 : Store.wallClock(avatar[1]))
                .u8(phone.charAt(phone.length() - 2)).u8(phone.charAt(phone.length() - 1)).i16(avatar[0])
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
        List<JsonObject> rewards = new ArrayList<>();
        for (JsonObject t : all()) if (user != null && rewardState(t, login) == 1) rewards.add(t);
        o.i16(rewards.size());
        for (JsonObject t : rewards) {
            JsonObject prize = prize(t, place(t, login));
            o.i16(t.get("ID_TOUR").getAsInt()).str(t.get("NAME_TOUR").getAsString()).u8(prize.get("TB").getAsInt())
                    .i32(prize.get("B").getAsInt()).i32(place(t, login));
        }
        return o;
    }

    /** The prize of a place by the tournament's "MESTA" ("M": "1" or a range "3-5"), or null. */
    private static JsonObject prize(JsonObject t, int place) {
        if (place <= 0 || !t.has("MESTA")) return null;
        for (JsonElement e : t.getAsJsonArray("MESTA")) {
            String[] m = e.getAsJsonObject().get("M").getAsString().split("-");
            if (place >= Integer.parseInt(m[0]) && place <= Integer.parseInt(m[m.length - 1])) return e.getAsJsonObject();
        }
        return null;
    }

    private Map<Integer, Integer> taken(String login) {
        return rewardsTaken.computeIfAbsent(login, k -> new HashMap<>());
    }

    /** The account's reward in an ended tournament: 0 none, 1 to take, 2 taken. */
    private int rewardState(JsonObject t, String login) {
        if (!ended(t) || prize(t, place(t, login)) == null) return 0;
        return taken(login).containsKey(t.get("ID_TOUR").getAsInt()) ? 2 : 1;
    }

    /**
     * {@code tour.cust.bonus} (i32 tournament id): step 1352, u16 id, u8 type, i32 sum; type 1 the
     * prize credited to the balance (u16 version, f64 in game, f64 balance, i32 bonuses, i32
     * deposits), 2 as a freebet (u16 n, the freebets), 0 no reward to take (none, or taken before).
     */
    Wire.Out takeReward(Store.AccountState user, Wire.In in) {
        int id = in.i32();
        JsonObject t = find(id);
        Wire.Out o = new Wire.Out(1352).i16(id);
        if (user == null || t == null || rewardState(t, user.account.login) != 1) return o.u8(0).i32(0);
        JsonObject prize = prize(t, place(t, user.account.login));
        int sum = prize.get("B").getAsInt();
        taken(user.account.login).put(id, store.now());
        if (prize.get("TB").getAsInt() == 1) {
            user.balance += sum;
            user.changed();
            return o.u8(1).i32(sum).i16(user.version).f64(user.inGame()).f64(user.balance).i32(user.bonuses).i32(user.inputsCount);
        }
        JsonObject fb = Bonuses.freebet(store, sum, 1.0, "tournament", 7);
        user.bonus.freebets.add(fb);
        return Bonuses.writeFreebet(o.u8(2).i32(sum).i16(1), fb);
    }

    /** {@code tour.ava} (i32 avatar id): no reply; the avatar and the time it was chosen, kept for the next 1349. */
    void chooseAvatar(Store.AccountState user, Wire.In in) {
        int id = in.i32();
        if (user != null) avatars.put(user.account.login, new int[] {id, store.now()});
    }

    /** The avatar [login] chose (1 until then). */
    int avatarOf(String login) {
        return avatars.getOrDefault(login, new int[] {1, 0})[0];
    }

    /** The tournaments whose reward [login] took (for checks). */
    List<Integer> rewardsTakenOf(String login) {
        return new ArrayList<>(taken(login).keySet());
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

    /** The account's place in a tournament: by the data's "standings", else by the order of registering; 0 none. */
    private int place(JsonObject t, String login) {
        if (t.has("standings")) {
            JsonArray a = t.getAsJsonArray("standings");
            for (int i = 0; i < a.size(); i++) if (a.get(i).getAsString().equals(login)) return i + 1;
        }
        return registered.getOrDefault(t.get("ID_TOUR").getAsInt(), List.of()).indexOf(login) + 1;
    }

    /**
     * {@code tour.cust.history} (i32 month start): step 1353, the ended tournaments the account played:
     * u16 id, i32 place, u8 reward (0 none, 1 to take, 2 taken).
     */
    Wire.Out history(Store.AccountState user) {
        List<int[]> rows = new ArrayList<>();
        for (JsonObject t : all()) {
            int place = user == null ? 0 : place(t, user.account.login);
            if (ended(t) && place > 0) rows.add(new int[] {t.get("ID_TOUR").getAsInt(), place, rewardState(t, user.account.login)});
        }
        Wire.Out o = new Wire.Out(1353).i32(store.now()).i16(rows.size());
        for (int[] r : rows) o.i16(r[0]).i32(r[1]).u8(r[2]);
        return o;
    }

    /** The tournaments [login] registered in. */
    List<Integer> of(String login) {
        List<Integer> ids = new ArrayList<>();
        registered.forEach((id, logins) -> { if (logins.contains(login)) ids.add(id); });
        return ids;
    }
}
