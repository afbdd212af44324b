// Stand-in for the app's backend server: its bonus programmes (loyalty club, reload bonus, promo codes, my bonuses, freebets).
package biz.cylevik.winline.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the backend's bonus programmes: the bonus club (loyalty points, their history, the
 * reload bonus), promo codes and the freebets they grant. Everything is computed from the data
 * file's "bonuses" key and kept per account while the stand-in runs.
 */
final class Bonuses {
    private Bonuses() {
    }

    /** What an account holds in the bonus programmes. */
    static final class Account {
        /** Month records of the bonus club (step 47). */
        final List<JsonObject> loyaltyHistory = new ArrayList<>();
        /** Freebets the account holds: id, sum, minKoef, source, start, end, type. */
        final List<JsonObject> freebets = new ArrayList<>();
        final Set<String> usedCodes = new HashSet<>();
        /** The promotions' mechanics running for the account (data "mechanics"). */
        final List<JsonObject> mechanics = new ArrayList<>();
        int reloadSum;
        boolean reloadTaken;
        /** The profile's scoring (step 12): 1 or 2 the freebet drum offered, 4 or 5 the reactivation freebet, 6 taken. */
        int scoring;
    }

    private static JsonObject section(Data d, String name) {
        JsonElement e = d.bonuses.get(name);
        return e == null ? new JsonObject() : e.getAsJsonObject();
    }

    /** Gives every account its points (sent in the balance as bonuses) and its bonus state. */
    static void init(Data d, int startedAt, Store.AccountState s) {
        s.bonus = new Account();
        JsonElement e = section(d, "accounts").get(s.account.login);
        if (e == null) return;
        JsonObject a = e.getAsJsonObject();
        if (a.has("points")) s.bonuses = a.get("points").getAsInt();
        if (a.has("reloadSum")) s.bonus.reloadSum = a.get("reloadSum").getAsInt();
        if (a.has("scoring")) s.bonus.scoring = a.get("scoring").getAsInt();
        if (a.has("freebets"))
            for (JsonElement f : a.getAsJsonArray("freebets")) {
                JsonObject o = f.getAsJsonObject();
                s.bonus.freebets.add(freebet(startedAt, o.get("sum").getAsDouble(), o.get("minKoef").getAsDouble(),
                        o.get("source").getAsString(), o.get("days").getAsInt()));
            }
        if (a.has("loyaltyHistory"))
            for (JsonElement h : a.getAsJsonArray("loyaltyHistory")) s.bonus.loyaltyHistory.add(h.getAsJsonObject());
        if (a.has("mechanics"))
            for (JsonElement m : a.getAsJsonArray("mechanics")) s.bonus.mechanics.add(m.getAsJsonObject());
    }

    /** settings/search: the data file's app settings with the bonus programmes' switches in general.settings. */
    static JsonObject settings(Data d) {
        JsonObject all = d.appSettings.deepCopy();
        JsonObject general = all.getAsJsonObject("general").getAsJsonObject("settings");
        for (Map.Entry<String, JsonElement> e : section(d, "settings").entrySet()) general.add(e.getKey(), e.getValue());
        Club.settings(d, general);
        Widgets.settings(d, general);
        return all;
    }

    /** The REST pages of the promotions screen: its settings, the promotions and their mechanics. */
    static JsonElement rest(Data d, String path) {
        if (path.endsWith("/static-data/promo/settings")) return section(d, "promotionsSettings");
        if (path.endsWith("/static-data/promo/events")) return array(d, "promotions");
        if (path.endsWith("/static-data/promo/mech")) return array(d, "promotionMechanics");
        return null;
    }

    private static JsonArray array(Data d, String name) {
        JsonElement e = d.bonuses.get(name);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    // ---------------------------------------------------------------- bonus club

    /**
     * site.loyal → 47, a record per month: i32 months since 2014-01, u8 type (4 freebet), i32 the
     * freebet of the level the month's points reached (the data file's level table), i32 the points,
     * i32 drop, i32 result, i32 accrual date (the 1st of the next month, 0 for the running one),
     * i32 refund sum, i32 refund date.
     */
    static Wire.Out loyaltyHistory(Store store, Store.AccountState user) {
        Wire.Out o = new Wire.Out(47);
        if (user == null) return o;
        int current = monthsSince2014(store.now());
        for (JsonObject h : user.bonus.loyaltyHistory) {
            int months = current - h.get("monthsAgo").getAsInt();
            int points = h.get("points").getAsInt();
            int freebet = 0;
            for (JsonElement l : array(store.data, "loyaltyLevels"))
                if (points >= l.getAsJsonObject().get("points").getAsInt()) freebet = l.getAsJsonObject().get("freebet").getAsInt();
            int accrual = months == current ? 0 : Store.wallClock(monthStart(months + 1));
            o.i32(months).u8(4).i32(freebet).i32(points).i32(0).i32(freebet).i32(accrual).i32(0).i32(0);
        }
        return o;
    }

    private static int monthsSince2014(int epochSeconds) {
        java.time.LocalDate d = java.time.Instant.ofEpochSecond(epochSeconds).atZone(java.time.ZoneId.of("Europe/Moscow")).toLocalDate();
        return (d.getYear() - 2014) * 12 + d.getMonthValue() - 1;
    }

    private static int monthStart(int monthsSince2014) {
        return (int) java.time.LocalDate.of(2014, 1, 1).plusMonths(monthsSince2014)
                .atStartOfDay(java.time.ZoneOffset.UTC).toEpochSecond();
    }

    /** Sign of the day's reload bonus: 1 can take, 0 taken (next date given), 2 none this month. */
    private static int reloadSign(Store.AccountState user) {
        if (user.bonus.reloadSum <= 0) return 2;
        return user.bonus.reloadTaken ? 0 : 1;
    }

    /** The next day's 10:05 Moscow time, when a taken reload bonus may be taken again. */
    private static int nextReloadDate(Store store) {
        java.time.ZonedDateTime now = java.time.ZonedDateTime.now(java.time.ZoneId.of("Europe/Moscow"));
        return Store.wallClock((int) now.toLocalDate().plusDays(1).atTime(10, 5)
                .atZone(java.time.ZoneId.of("Europe/Moscow")).toEpochSecond());
    }

    /** loyal.rl.info → 1357: i32 time, u8 sign, i32 next date, i32 sum. */
    static Wire.Out reloadInfo(Store store, Store.AccountState user) {
        int sign = user == null ? 0 : reloadSign(user);
        return new Wire.Out(1357).i32(Store.wallClock(store.now())).u8(sign)
                .i32(sign == 0 && user != null ? nextReloadDate(store) : 0).i32(user == null ? 0 : user.bonus.reloadSum);
    }

    /**
     * loyal.rl.give → 1358: once a day the reload bonus becomes a freebet of the account
     * (u8 1, i32 id, f64 sum, f64 minKoef, str source, i32 start, i32 end, u8 type), then the 1357 tail.
     */
    static Wire.Out reloadGive(Store store, Store.AccountState user) {
        Wire.Out o = new Wire.Out(1358);
        if (user != null && reloadSign(user) == 1) {
            JsonObject fb = freebet(store, user.bonus.reloadSum, 1.5, "reload", 7);
            user.bonus.freebets.add(fb);
            user.bonus.reloadTaken = true;
            writeFreebet(o.u8(1), fb);
        } else {
            o.u8(0);
        }
        int sign = user == null ? 0 : reloadSign(user);
        return o.i32(Store.wallClock(store.now())).u8(sign).i32(sign == 0 && user != null ? nextReloadDate(store) : 0)
                .i32(user == null ? 0 : user.bonus.reloadSum);
    }

    // ---------------------------------------------------------------- promo codes and freebets

    private static int nextFreebetId = 900001;

    static JsonObject freebet(Store store, double sum, double minKoef, String source, int days) {
        return freebet(store.now(), sum, minKoef, source, days);
    }

    static JsonObject freebet(int now, double sum, double minKoef, String source, int days) {
        JsonObject fb = new JsonObject();
        fb.addProperty("id", nextFreebetId++);
        fb.addProperty("sum", sum);
        fb.addProperty("minKoef", minKoef);
        fb.addProperty("source", source);
        fb.addProperty("start", now);
        fb.addProperty("end", now + days * 86400);
        fb.addProperty("type", 0);
        return fb;
    }

    static Wire.Out writeFreebet(Wire.Out o, JsonObject fb) {
        return o.i32(fb.get("id").getAsInt()).f64(fb.get("sum").getAsDouble()).f64(fb.get("minKoef").getAsDouble())
                .str(fb.get("source").getAsString()).i32(Store.wallClock(fb.get("start").getAsInt()))
                .i32(Store.wallClock(fb.get("end").getAsInt())).u8(fb.get("type").getAsInt());
    }

    static List<Double> openFreebetSums(Store.AccountState user) {
        List<Double> sums = new ArrayList<>();
        if (user != null) for (JsonObject fb : user.bonus.freebets) if (!fb.has("spent")) sums.add(fb.get("sum").getAsDouble());
        return sums;
    }

    /** The account's unspent freebet [id], or null. */
    static JsonObject openFreebet(Store.AccountState user, int id) {
        for (JsonObject fb : user.bonus.freebets) if (id != 0 && fb.get("id").getAsInt() == id && !fb.has("spent")) return fb;
        return null;
    }

    private static final java.util.Random RANDOM = new java.util.Random();

    /**
     * action.random → the scoring freebet, drawn at random from the data's "scoringFreebets" and credited once: for a
     * scoring of 1 or 2 (the drum) as 1301 (u8 3, then the freebet as in 1314, its restrictions in place of the source),
     * for 4 or 5 (reactivation) as 1347 (u8 11, then the freebet); the account's scoring then becomes 6. Otherwise
     * 1301 u8 0, nothing to draw.
     */
    static Wire.Out actionRandom(Store store, Store.AccountState user) {
        int scoring = user == null ? 0 : user.bonus.scoring;
        JsonArray list = array(store.data, "scoringFreebets");
        if (scoring != 1 && scoring != 2 && scoring != 4 && scoring != 5 || list.size() == 0) return new Wire.Out(1301).u8(0);
        JsonObject f = list.get(RANDOM.nextInt(list.size())).getAsJsonObject();
        JsonObject fb = freebet(store, f.get("sum").getAsDouble(), f.get("minKoef").getAsDouble(), f.get("source").getAsString(), f.get("days").getAsInt());
        user.bonus.freebets.add(fb);
        user.bonus.scoring = 6;
        return writeFreebet(scoring <= 2 ? new Wire.Out(1301).u8(3) : new Wire.Out(1347).u8(11), fb);
    }

    /** Step 75, pushed after sign-in: state 0, then the account's unspent freebets. */
    static Wire.Out freebets(Store.AccountState user) {
        Wire.Out o = new Wire.Out(75).u8(0);
        for (JsonObject fb : user.bonus.freebets) if (!fb.has("spent")) writeFreebet(o, fb);
        return o;
    }

    /**
     * getpromo (str code) → 1314: state 0 and the freebets the code grants; 10, the deposit bonus
     * (i32 sum, i32 date, str text) and the balance it is credited to; 1 unknown code; 4 already used.
     */
    static Wire.Out promoCode(Store store, Store.AccountState user, Wire.In in) {
        String code = in.str().trim();
        JsonObject promo = null;
        for (JsonElement e : d(store).has("promoCodes") ? d(store).getAsJsonArray("promoCodes") : new JsonArray()) {
            if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) promo = e.getAsJsonObject();
        }
        if (user == null || promo == null) return new Wire.Out(1314).u8(1);
        if (!user.bonus.usedCodes.add(promo.get("code").getAsString())) return new Wire.Out(1314).u8(4);
        if (promo.has("deposit")) {
            int sum = promo.get("deposit").getAsInt();
            user.balance += sum;
            user.changed();
            return new Wire.Out(1314).u8(10).i32(sum).i32(Store.wallClock(store.now())).str(promo.get("text").getAsString())
                    .i16(user.version).f64(user.inGame()).f64(user.balance).i32(user.bonuses).i32(user.inputsCount);
        }
        Wire.Out o = new Wire.Out(1314).u8(0);
        for (JsonElement e : promo.getAsJsonArray("freebets")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject fb = freebet(store, f.get("sum").getAsDouble(), f.get("minKoef").getAsDouble(),
                    promo.get("code").getAsString(), f.get("days").getAsInt());
            user.bonus.freebets.add(fb);
            writeFreebet(o, fb);
        }
        return o;
    }

    /**
     * lk.main → 1366: the promotions' mechanics running for the account (u8 type, u8 size, body), then the
     * account's unspent freebets, each as in step 1314 followed by its name.
     */
    static Wire.Out myBonuses(Store store, Store.AccountState user) {
        Wire.Out o = new Wire.Out(1366);
        writeMechanics(o, store, user);
        List<JsonObject> open = new ArrayList<>();
        if (user != null) for (JsonObject fb : user.bonus.freebets) if (!fb.has("spent")) open.add(fb);
        o.u8(open.size());
        for (JsonObject fb : open) writeFreebet(o, fb).str(fb.get("source").getAsString());
        return o;
    }

    /**
     * The account's running mechanics of the kinds kept here, each ending "endDays" after the stand-in's start:
     * 1 bet and don't lose (u8 state: 1 no bet placed yet, i32 its end; 3 the first bet placed since, i32 the bet's id)
     * and 14 the deposit bonus (u8 the data's state, i32 freebet, i32 deposit, i32 end).
     */
    private static void writeMechanics(Wire.Out o, Store store, Store.AccountState user) {
        List<JsonObject> kept = new ArrayList<>();
        if (user != null) for (JsonObject m : user.bonus.mechanics) if (m.get("type").getAsInt() == 1 || m.get("type").getAsInt() == 14) kept.add(m);
        o.u8(kept.size());
        for (JsonObject m : kept) {
            int end = Store.wallClock(store.startedAt + m.get("endDays").getAsInt() * 86400);
            if (m.get("type").getAsInt() == 14) {
                o.u8(14).u8(13).u8(m.get("state").getAsInt()).i32(m.get("freebet").getAsInt()).i32(m.get("deposit").getAsInt()).i32(end);
                continue;
            }
            Store.Bet bet = null;
            for (Store.Bet b : user.bets) if (b.createdAt >= store.startedAt && (bet == null || b.createdAt < bet.createdAt)) bet = b;
            o.u8(1).u8(5);
            if (bet == null) o.u8(1).i32(end);
            else o.u8(3).i32(bet.id);
        }
    }

    /**
     * lk.history → 1367: every freebet the account got, newest first: i32 id, i32 date, i32 date
     * spent, u8 type (1 accrued, 2 bet with), i32 sum, str title.
     */
    static Wire.Out bonusHistory(Store.AccountState user) {
        List<JsonObject> all = user == null ? new ArrayList<>() : new ArrayList<>(user.bonus.freebets);
        java.util.Collections.reverse(all);
        Wire.Out o = new Wire.Out(1367).u8(all.size());
        for (JsonObject fb : all) {
            boolean spent = fb.has("spent");
            o.i32(fb.get("id").getAsInt()).i32(Store.wallClock(fb.get("start").getAsInt()))
                    .i32(Store.wallClock(spent ? fb.get("spent").getAsInt() : fb.get("end").getAsInt()))
                    .u8(spent ? 2 : 1).i32((int) fb.get("sum").getAsDouble()).str(fb.get("source").getAsString());
        }
        return o;
    }

    private static JsonObject d(Store store) {
        return store.data.bonuses;
    }
}
