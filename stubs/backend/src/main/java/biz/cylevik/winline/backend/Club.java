// Stand-in for the app's backend server: its VIP club (levels, level bonuses, bonus history).
package biz.cylevik.winline.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stands in for the VIP club, from the data file's "club" part: its switch in the app settings,
 * the levels config ({@code static-data/vipclub/config}), the club's main data {@code bc.main}
 * (1323), taking a level bonus {@code bc.give} (1324, credited to the balance once), the daily
 * bonus of a level that has one ({@code bc.give 255}, once a day while the account's program runs) and
 * the bonus history {@code bc.history} (1325). An account's level is the highest one whose {@code summaDrop}
 * its drop reaches; each level reached up to it has its level bonus. Taken bonuses are kept per
 * account while the stand-in runs.
 */
final class Club {
    private static final int HISTORY_PAGE = 10;

    private final Store store;
    private final JsonObject config;
    /** login → level → when its level bonus was taken (epoch seconds). */
    private final Map<String, Map<Integer, Integer>> taken = new HashMap<>();

    Club(Store store, JsonElement config) {
        this.store = store;
        this.config = config == null ? new JsonObject() : config.getAsJsonObject();
    }

    /** Merges the club's switches (data "club.settings") into the app settings' general.settings. */
    static void settings(Data d, JsonObject general) {
        if (d.club == null || !d.club.getAsJsonObject().has("settings")) return;
        for (Map.Entry<String, JsonElement> e : d.club.getAsJsonObject().getAsJsonObject("settings").entrySet())
            general.add(e.getKey(), e.getValue());
    }

    /** static-data/vipclub/config: the levels. */
    static JsonElement rest(Data d, String path) {
        if (!path.endsWith("/static-data/vipclub/config") || d.club == null) return null;
        JsonObject o = new JsonObject();
        o.add("levels", d.club.getAsJsonObject().getAsJsonArray("levels"));
        return o;
    }

    private JsonObject account(Store.AccountState user) {
        JsonElement e = config.has("accounts") ? config.getAsJsonObject("accounts").get(user.account.login) : null;
        return e == null ? new JsonObject() : e.getAsJsonObject();
    }

    private List<JsonObject> levels() {
        List<JsonObject> out = new ArrayList<>();
        if (config.has("levels")) config.getAsJsonArray("levels").forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private long drop(Store.AccountState user) {
        JsonObject a = account(user);
        return a.has("drop") ? a.get("drop").getAsLong() : 0;
    }

    private int level(Store.AccountState user) {
        int level = 0;
        for (JsonObject l : levels()) if (drop(user) >= l.get("summaDrop").getAsLong()) level = l.get("intLevel").getAsInt();
        return level;
    }

    /**
     * The account's taken level bonuses: those of the data ("takenLevels", taken a day ago a minute apart in level
     * order, so the highest was taken last) and those taken since.
     */
    private Map<Integer, Integer> taken(Store.AccountState user) {
        return taken.computeIfAbsent(user.account.login, k -> {
            Map<Integer, Integer> m = new TreeMap<>();
            JsonObject a = account(user);
            if (a.has("takenLevels")) for (JsonElement l : a.getAsJsonArray("takenLevels")) m.put(l.getAsInt(), 0);
            int n = 0;
            for (Map.Entry<Integer, Integer> e : m.entrySet()) e.setValue(store.startedAt - 86400 + 60 * n++);
            return m;
        });
    }

    /** level → its bonus, for every level the account reached that has one. */
    private Map<Integer, Integer> levelBonuses(Store.AccountState user) {
        Map<Integer, Integer> m = new TreeMap<>();
        int level = level(user);
        for (JsonObject l : levels()) {
            int id = l.get("intLevel").getAsInt();
            if (id <= level && l.get("levelBonus").getAsInt() > 0) m.put(id, l.get("levelBonus").getAsInt());
        }
        return m;
    }

    private int available(Store.AccountState user) {
        int n = 0;
        for (int id : levelBonuses(user).keySet()) if (!taken(user).containsKey(id)) n++;
        return n;
    }

    /**
     * The daily bonuses of the history, newest first: those taken since the stand-in started ("at"), then the data's
     * ("daysAgo"); each written as i32 date, i32 sum, u8 type, u8 state.
     */
    private List<JsonObject> history(Store.AccountState user) {
        List<JsonObject> out = new ArrayList<>(dailyTaken(user));
        JsonObject a = account(user);
        if (a.has("history")) a.getAsJsonArray("history").forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private void writeHistory(Wire.Out o, List<JsonObject> page) {
        o.u8(page.size());
        for (JsonObject h : page)
            o.i32(Store.wallClock(h.has("at") ? h.get("at").getAsInt() : store.startedAt - h.get("daysAgo").getAsInt() * 86400))
                    .i32(h.get("sum").getAsInt()).u8(h.get("type").getAsInt()).u8(h.get("state").getAsInt());
    }

    // ---------------------------------------------------------------- daily bonus

    /** login → the daily bonuses taken since the stand-in started, newest first (at, sum, type, state 0). */
    private final Map<String, List<JsonObject>> dailyTaken = new HashMap<>();

    private List<JsonObject> dailyTaken(Store.AccountState user) {
        return dailyTaken.computeIfAbsent(user.account.login, k -> new ArrayList<>());
    }

    /** A daily bonus's day: from 10:00 to 10:00 Moscow time (07:00 UTC), numbered from the epoch. */
    private static int day(int epochSeconds) {
        return Math.floorDiv(epochSeconds - 7 * 3600, 86400);
    }

    /** The account's level in the data, or an empty object. */
    private JsonObject levelData(Store.AccountState user) {
        for (JsonObject l : levels()) if (l.get("intLevel").getAsInt() == level(user)) return l;
        return new JsonObject();
    }

    /**
     * The account's daily bonus program (data "daily": type 1 to the balance or 2 a freebet, startDaysAgo) when its
     * level has a daily bonus ("dailyBonus" a day for "dailyBonusDays" days), else null.
     */
    private JsonObject daily(Store.AccountState user) {
        JsonObject a = account(user), l = levelData(user);
        if (!a.has("daily") || !l.has("dailyBonus") || l.get("dailyBonus").getAsInt() <= 0 || l.get("dailyBonusDays").getAsInt() <= 0) return null;
        return a.getAsJsonObject("daily");
    }

    /** The program's start: 10:00 Moscow time of its first day. */
    private int programStart(Store.AccountState user) {
        return day(store.startedAt - daily(user).get("startDaysAgo").getAsInt() * 86400) * 86400 + 7 * 3600;
    }

    /** Days of the program passed before today. */
    private int programPassed(Store.AccountState user) {
        return Math.min(day(store.now()) - day(programStart(user)), levelData(user).get("dailyBonusDays").getAsInt());
    }

    /** Today's take, or null. */
    private JsonObject takenToday(Store.AccountState user) {
        for (JsonObject h : dailyTaken(user)) if (day(h.get("at").getAsInt()) == day(store.now())) return h;
        return null;
    }

    /** The daily bonus's type when today's is offered (the program runs and it is not taken yet), else 0. */
    private int dailyOffered(Store.AccountState user) {
        if (daily(user) == null || programPassed(user) >= levelData(user).get("dailyBonusDays").getAsInt() || takenToday(user) != null) return 0;
        return daily(user).get("type").getAsInt();
    }

    private List<JsonObject> page(Store.AccountState user, int page) {
        List<JsonObject> all = history(user);
        int from = Math.min(all.size(), (page - 1) * HISTORY_PAGE);
        return all.subList(from, Math.min(all.size(), from + HISTORY_PAGE));
    }

    /** The VIP club's part of the bonuses received: the level bonuses taken and the daily bonuses taken. */
    private int received(Store.AccountState user) {
        int sum = 0;
        Map<Integer, Integer> bonuses = levelBonuses(user);
        for (int id : taken(user).keySet()) sum += bonuses.getOrDefault(id, 0);
        for (JsonObject h : history(user)) if (h.get("state").getAsInt() == 0) sum += h.get("sum").getAsInt();
        return sum;
    }

    /**
     * bc.main → 1323: f64 drop, u8 level, u8 daily bonus type (0: none today), u8 level bonuses left,
     * the level bonuses (u8 level, i32 sum, i32 date taken or 0), today's daily bonus (u8 1, i32 sum,
     * u8 1; or u8 0), the history's first page, the daily program (u8 type, i32 start, u8 days, u8 days
     * passed, i32 next sum; type 3 and zeros: none), then the bonuses received "VIP club|tournaments|bonus club".
     */
    synchronized Wire.Out main(Store.AccountState user) {
        Wire.Out o = new Wire.Out(1323);
        if (user == null) return o.f64(0).u8(0).u8(0).u8(0).u8(0).u8(0).u8(0).u8(3).i32(0).u8(0).u8(0).i32(0).str("0|0|0");
        Map<Integer, Integer> bonuses = levelBonuses(user);
        int offered = dailyOffered(user);
        o.f64(drop(user)).u8(level(user)).u8(offered).u8(available(user)).u8(bonuses.size());
        for (Map.Entry<Integer, Integer> b : bonuses.entrySet()) {
            Integer at = taken(user).get(b.getKey());
            o.u8(b.getKey()).i32(b.getValue()).i32(at == null ? 0 : Store.wallClock(at));
        }
        if (offered != 0) o.u8(1).i32(levelData(user).get("dailyBonus").getAsInt()).u8(1);
        else o.u8(0);
        writeHistory(o, page(user, 1));
        JsonObject daily = daily(user);
        if (daily == null) o.u8(3).i32(0).u8(0).u8(0).i32(0);
        else o.u8(daily.get("type").getAsInt()).i32(Store.wallClock(programStart(user))).u8(levelData(user).get("dailyBonusDays").getAsInt())
                .u8(programPassed(user)).i32(levelData(user).get("dailyBonus").getAsInt());
        JsonObject a = account(user);
        return o.str(received(user) + "|"
                + (a.has("tournamentBonus") ? a.get("tournamentBonus").getAsInt() : 0) + "|"
                + (a.has("bonusClubBonus") ? a.get("bonusClubBonus").getAsInt() : 0));
    }

    /** bc.history (i32 page, from 2) → 1325: that page of the history. */
    synchronized Wire.Out history(Store.AccountState user, Wire.In in) {
        Wire.Out o = new Wire.Out(1325);
        writeHistory(o, user == null ? new ArrayList<>() : page(user, in.i32()));
        return o;
    }

    /**
     * bc.give (u8 level; 255 the daily bonus) → 1324: u8 param, u8 result; 0 the bonus is credited
     * (a level's and a daily type 1 to the balance, a daily type 2 as a freebet): f64 balance, u8 level,
     * u8 daily type (0: none left today), u8 level bonuses left, i32 date, i32 freebet id or 0, i32 sum;
     * 1 no such bonus; 2 taken before, i32 its date.
     */
    synchronized Wire.Out give(Store.AccountState user, Wire.In in) {
        int param = in.u8();
        Wire.Out o = new Wire.Out(1324).u8(param);
        if (param == 255 && user != null) return giveDaily(user, o);
        Integer sum = user == null ? null : levelBonuses(user).get(param);
        if (sum == null) return o.u8(1);
        Integer at = taken(user).get(param);
        if (at != null) return o.u8(2).i32(Store.wallClock(at));
        taken(user).put(param, store.now());
        user.balance += sum;
        user.changed();
        return o.u8(0).f64(user.balance).u8(level(user)).u8(dailyOffered(user)).u8(available(user)).i32(Store.wallClock(store.now())).i32(0).i32(sum);
    }

    /** Today's daily bonus, once: to the balance (type 1) or a freebet of the account (type 2), kept in the history. */
    private Wire.Out giveDaily(Store.AccountState user, Wire.Out o) {
        JsonObject today = takenToday(user);
        if (today != null) return o.u8(2).i32(Store.wallClock(today.get("at").getAsInt()));
        int type = dailyOffered(user);
        if (type == 0) return o.u8(1);
        int sum = levelData(user).get("dailyBonus").getAsInt();
        int freebetId = 0;
        if (type == 2) {
            JsonObject fb = Bonuses.freebet(store, sum, 1.01, "VIP club", 7);
            user.bonus.freebets.add(fb);
            freebetId = fb.get("id").getAsInt();
        } else {
            user.balance += sum;
            user.changed();
        }
        JsonObject h = new JsonObject();
        h.addProperty("at", store.now());
        h.addProperty("sum", sum);
        h.addProperty("type", type);
        h.addProperty("state", 0);
        dailyTaken(user).add(0, h);
        return o.u8(0).f64(user.balance).u8(level(user)).u8(dailyOffered(user)).u8(available(user))
                .i32(Store.wallClock(store.now())).i32(freebetId).i32(sum);
    }

    /** The levels whose bonus the account took (for checks). */
    synchronized List<Integer> takenLevels(Store.AccountState user) {
        return new ArrayList<>(taken(user).keySet());
    }

    // ---------------------------------------------------------------- bet race

    /** login → when the account hid its phone in the race tables (absent: shown). */
    private final Map<String, Integer> phoneHidden = new HashMap<>();
    private final Map<String, Integer> phoneChanged = new HashMap<>();

    private JsonObject race() {
        return config.has("race") ? config.getAsJsonObject("race") : new JsonObject();
    }

    /** Start of the race's day (1), week (2) or month (3), Moscow time, in epoch seconds. */
    private static int periodStart(int type, int now) {
        java.time.ZoneId msk = java.time.ZoneId.of("Europe/Moscow");
        java.time.LocalDate d = java.time.Instant.ofEpochSecond(now).atZone(msk).toLocalDate();
        if (type == 2) d = d.with(java.time.DayOfWeek.MONDAY);
        if (type == 3) d = d.withDayOfMonth(1);
        return (int) d.atStartOfDay(msk).toEpochSecond();
    }

    private static final String[] PERIODS = {"", "day", "week", "month"};

    /** A racer's drop in a race: the data's before the stand-in started, and an account's stakes since the race's start. */
    private double drop(JsonObject racer, int type) {
        double drop = racer.has(PERIODS[type]) ? racer.get(PERIODS[type]).getAsDouble() : 0;
        Store.AccountState a = store.accounts.get(racer.get("login").getAsString());
        if (a != null) for (Store.Bet b : a.bets) if (b.createdAt >= periodStart(type, store.now())) drop += b.stake;
        return drop;
    }

    private List<JsonObject> racers() {
        List<JsonObject> out = new ArrayList<>();
        if (race().has("racers")) race().getAsJsonArray("racers").forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private JsonObject racer(Store.AccountState user) {
        for (JsonObject r : racers()) if (r.get("login").getAsString().equals(user.account.login)) return r;
        JsonObject r = new JsonObject();
        r.addProperty("login", user.account.login);
        return r;
    }

    /** The last two digits of a racer's phone (an account's own, or the data's). */
    private String phoneTail(JsonObject racer) {
        Store.AccountState a = store.accounts.get(racer.get("login").getAsString());
        String phone = a != null ? Store.digits(a.account.phone) : racer.has("phone") ? racer.get("phone").getAsString() : "00";
        return phone.substring(phone.length() - 2);
    }

    /** rr.main → 1326: u8 phone shown (0) or hidden (1), i32 date of that choice, u8 u8 the phone's last two digits, f64 the day's, week's and month's drops. */
    synchronized Wire.Out raceMain(Store.AccountState user) {
        Wire.Out o = new Wire.Out(1326);
        if (user == null) return o.u8(0).i32(0).u8('0').u8('0').f64(0).f64(0).f64(0);
        JsonObject me = racer(user);
        String tail = phoneTail(me);
        Integer changed = phoneChanged.get(user.account.login);
        return o.u8(phoneHidden.containsKey(user.account.login) ? 1 : 0).i32(changed == null ? 0 : Store.wallClock(changed))
                .u8(tail.charAt(0)).u8(tail.charAt(1)).f64(drop(me, 1)).f64(drop(me, 2)).f64(drop(me, 3));
    }

    /**
     * rr.scores (i32 version) → 1327 for the day, week and month races: i32 version, u8 type, i32
     * tour, i32 start, u8 places, then the racers of the prize places by drop: i32 login, f64
     * drop, u8 u8 phone's last digits ("AA" when hidden), u8 0 (no achievements).
     */
    synchronized List<Wire.Out> scores(Wire.In in) {
        in.i32();
        List<Wire.Out> out = new ArrayList<>();
        int places = race().has("places") ? race().get("places").getAsInt() : 10;
        for (int type = 1; type <= 3; type++) {
            final int t = type;
            List<JsonObject> top = racers();
            top.sort((a, b) -> Double.compare(drop(b, t), drop(a, t)));
            top = top.subList(0, Math.min(places, top.size()));
            int start = periodStart(type, store.now());
            Wire.Out o = new Wire.Out(1327).i32(1).u8(type).i32(start / 86400 * 10 + type).i32(Store.wallClock(start)).u8(top.size());
            for (JsonObject r : top) {
                String tail = phoneHidden.containsKey(r.get("login").getAsString()) ? "AA" : phoneTail(r);
                o.i32(r.get("login").getAsInt()).f64(drop(r, type)).u8(tail.charAt(0)).u8(tail.charAt(1)).u8(0);
            }
            out.add(o);
        }
        return out;
    }

    /** rr.phone (u8 0 show, 1 hide the phone in the tables) → 1332: u8 0 done, u8 shown (0) or hidden (1), i32 date, u8 u8 the last digits. */
    synchronized Wire.Out phone(Store.AccountState user, Wire.In in) {
        int hide = in.u8();
        if (user == null) return new Wire.Out(1332).u8(1).u8(0).i32(0).u8('0').u8('0');
        if (hide == 1) phoneHidden.put(user.account.login, store.now());
        else phoneHidden.remove(user.account.login);
        phoneChanged.put(user.account.login, store.now());
        String tail = phoneTail(racer(user));
        return new Wire.Out(1332).u8(0).u8(hide).i32(Store.wallClock(store.now())).u8(tail.charAt(0)).u8(tail.charAt(1));
    }

    /** Start of the race of [type] that was [ago] periods before the current one, in epoch seconds. */
    private static int periodStart(int type, int now, int ago) {
        int start = periodStart(type, now);
        for (int i = 0; i < ago; i++) start = periodStart(type, start - 1);
        return start;
    }

    /** The data's past races ("race.history": type, ago, table of login, drop, freebet), newest first. */
    private List<JsonObject> past() {
        List<JsonObject> out = new ArrayList<>();
        if (race().has("history")) race().getAsJsonArray("history").forEach(e -> out.add(e.getAsJsonObject()));
        out.sort((a, b) -> Integer.compare(pastStart(b), pastStart(a)));
        return out;
    }

    private int pastStart(JsonObject r) {
        return periodStart(r.get("type").getAsInt(), store.now(), r.get("ago").getAsInt());
    }

    /** A race's id, as rr.scores gives it: its start's day and its type. */
    private static int tourId(int type, int start) {
        return start / 86400 * 10 + type;
    }

    private JsonObject racerOf(String login) {
        for (JsonObject r : racers()) if (r.get("login").getAsString().equals(login)) return r;
        JsonObject r = new JsonObject();
        r.addProperty("login", login);
        return r;
    }

    /**
     * rr.tours: (i32 4, i32 page) → 1330, the past races: u16 version, u8 show achievements 1,
     * u8 n × {u8 type, i32 tour, i32 start, i32 end}; (i32 type, i32 tour) → 1331, that race's
     * table: u8 type, i32 tour, i32 the asker's login, u8 n × {i32 login, i32 freebet, f64 drop,
     * u8 u8 the phone's last digits, u8 0 (no achievements)}.
     */
    synchronized Wire.Out tours(Store.AccountState user, Wire.In in) {
        int kind = in.i32();
        int arg = in.i32();
        if (kind == 4) {
            List<JsonObject> past = past();
            Wire.Out o = new Wire.Out(1330).i16(1).u8(1).u8(past.size());
            for (JsonObject r : past) {
                int type = r.get("type").getAsInt(), start = pastStart(r);
                o.u8(type).i32(tourId(type, start)).i32(Store.wallClock(start))
                        .i32(Store.wallClock(periodStart(type, store.now(), r.get("ago").getAsInt() - 1) - 1));
            }
            return o;
        }
        JsonObject race = null;
        for (JsonObject r : past()) if (r.get("type").getAsInt() == kind && tourId(kind, pastStart(r)) == arg) race = r;
        Wire.Out o = new Wire.Out(1331).u8(kind).i32(arg).i32(user == null ? 0 : Integer.parseInt(user.account.login));
        if (race == null) return o.u8(0);
        JsonArray table = race.getAsJsonArray("table");
        o.u8(table.size());
        for (JsonElement e : table) {
            JsonObject row = e.getAsJsonObject();
            String tail = phoneTail(racerOf(row.get("login").getAsString()));
            o.i32(row.get("login").getAsInt()).i32(row.get("freebet").getAsInt()).f64(row.get("drop").getAsDouble())
                    .u8(tail.charAt(0)).u8(tail.charAt(1)).u8(0);
        }
        return o;
    }

    /** The account's prize places in the past races, newest first: u8 type, i32 tour, i32 start, u8 place, i32 freebet. */
    private void writeWins(Wire.Out o, List<JsonObject> wins) {
        o.i16(wins.size());
        for (JsonObject w : wins) o.u8(w.get("type").getAsInt()).i32(w.get("tour").getAsInt()).i32(w.get("start").getAsInt())
                .u8(w.get("place").getAsInt()).i32(w.get("freebet").getAsInt());
    }

    private List<JsonObject> wins(Store.AccountState user) {
        List<JsonObject> out = new ArrayList<>();
        if (user == null) return out;
        for (JsonObject r : past()) {
            JsonArray table = r.getAsJsonArray("table");
            for (int i = 0; i < table.size(); i++) {
                JsonObject row = table.get(i).getAsJsonObject();
                if (!row.get("login").getAsString().equals(user.account.login) || row.get("freebet").getAsInt() <= 0) continue;
                int type = r.get("type").getAsInt(), start = pastStart(r);
                JsonObject w = new JsonObject();
                w.addProperty("type", type);
                w.addProperty("tour", tourId(type, start));
                w.addProperty("start", Store.wallClock(start));
                w.addProperty("place", i + 1);
                w.addProperty("freebet", row.get("freebet").getAsInt());
                out.add(w);
            }
        }
        return out;
    }

    /**
     * rr.myscores → 1328: the account's last prize places (the data's "race.recent" of them),
     * then its achievements (the racer's "achievements": tag, value; 1 has no value, 2 an i32,
     * the others a u8), u8 0.
     */
    synchronized Wire.Out myScores(Store.AccountState user) {
        List<JsonObject> wins = wins(user);
        int recent = race().has("recent") ? race().get("recent").getAsInt() : 3;
        Wire.Out o = new Wire.Out(1328);
        writeWins(o, wins.subList(0, Math.min(recent, wins.size())));
        JsonObject me = user == null ? new JsonObject() : racer(user);
        if (me.has("achievements")) for (JsonElement e : me.getAsJsonArray("achievements")) {
            JsonArray a = e.getAsJsonArray();
            int tag = a.get(0).getAsInt();
            o.u8(tag);
            if (tag == 2) o.i32(a.get(1).getAsInt());
            else if (tag > 2) o.u8(a.get(1).getAsInt());
        }
        return o.u8(0);
    }

    /** rr.allmyscores → 1329: all the account's prize places in the past races. */
    synchronized Wire.Out allMyScores(Store.AccountState user) {
        Wire.Out o = new Wire.Out(1329);
        writeWins(o, wins(user));
        return o;
    }

    /** Whether an account hid its phone in the race tables (for checks). */
    synchronized boolean phoneHiddenOf(String login) {
        return phoneHidden.containsKey(login);
    }
}
