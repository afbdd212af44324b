// Stand-in for the app's backend server: the cashback programme (the profile's cashback block, today's figures, the history).
package biz.cylevik.winline.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stands in for the backend's cashback: an account of the data file's "cashback" key gets a
 * percent, its minimum deposit and stakes, and its days' deposits and bets; the stand-in computes
 * each day's totals from them and from what the account did today (its bets and payments), and a
 * past day's cashback: percent of the day's net loss (stakes - payouts), at most percent of the
 * deposits, when the day's deposits and stakes reach the minimums.
 */
final class Cashback {
    private static final ZoneId MOSCOW = ZoneId.of("Europe/Moscow");
    /** The sessions whose history request was answered in full, with the account (its next one gets the empty last page). */
    private static final Map<Session, String> historySent = new WeakHashMap<>();

    private Cashback() {
    }

    private static JsonObject of(Store store, Store.AccountState user) {
        JsonElement a = user == null || store.data.cashback.get("accounts") == null ? null
                : store.data.cashback.getAsJsonObject("accounts").get(user.account.login);
        return a == null ? null : a.getAsJsonObject();
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    /** One day's totals: deposits, withdrawals, stakes, payouts. */
    private static final class Day {
        int daysAgo;
        double deposits, withdrawals, stakes, payouts;
    }

    private static LocalDate day(int epochSeconds) {
        return Instant.ofEpochSecond(epochSeconds).atZone(MOSCOW).toLocalDate();
    }

    /** The day [daysAgo] of the account's data, with today's own bets and payments added to day 0. */
    private static Day totals(Store store, Store.AccountState user, JsonObject a, int daysAgo) {
        Day d = new Day();
        d.daysAgo = daysAgo;
        if (a.has("days"))
            for (JsonElement e : a.getAsJsonArray("days")) {
                JsonObject o = e.getAsJsonObject();
                if (num(o, "daysAgo") != daysAgo) continue;
                if (o.has("deposits")) for (JsonElement s : o.getAsJsonArray("deposits")) d.deposits += s.getAsDouble();
                if (o.has("withdrawals")) for (JsonElement s : o.getAsJsonArray("withdrawals")) d.withdrawals += s.getAsDouble();
                if (o.has("bets"))
                    for (JsonElement b : o.getAsJsonArray("bets")) {
                        d.stakes += b.getAsJsonObject().get("stake").getAsDouble();
                        d.payouts += b.getAsJsonObject().get("payout").getAsDouble();
                    }
            }
        if (daysAgo == 0) {
            LocalDate today = day(store.now());
            for (Store.Bet b : user.bets)
                if (day(b.createdAt).equals(today)) {
                    d.stakes += b.stake;
                    if (b.state != 0) d.payouts += b.payout;
                }
            for (Store.Operation op : user.operations)
                if (day(op.createdAt).equals(today)) {
                    if (op.type == 1 && op.state == Payments.DONE) d.deposits += op.value;
                    if (op.type == 2 && op.state != Payments.CANCELLED) d.withdrawals += op.value;
                }
        }
        return d;
    }

    /** The day's cashback (whole roubles): percent of the net loss, at most percent of the deposits, once the minimums are reached. */
    private static int sum(JsonObject a, Day d) {
        if (d.deposits < num(a, "minDeposit") || d.stakes < num(a, "minBet")) return 0;
        double loss = Math.max(0, d.stakes - d.payouts);
        return (int) Math.floor(num(a, "percent") * Math.min(loss, d.deposits) / 100);
    }

    /**
     * The cashback block of step 12: u8 percent, u8 min%, u8 max%, i16 minBet/100, i16 minDeposit/100,
     * i32 date till, i16 unused, u8 n, n × {i32 date, u8 percent, i32 sum} (the accrued days); zeros without cashback.
     */
    static Wire.Out profile(Wire.Out o, Store store, Store.AccountState user) {
        JsonObject a = of(store, user);
        if (a == null) return o.u8(0).u8(0).u8(0).i16(0).i16(0).i32(0).i16(0).u8(0);
        int till = store.now() / 86400 * 86400 + num(a, "daysTill") * 86400;
        o.u8(num(a, "percent")).u8(num(a, "minPercent")).u8(num(a, "maxPercent"))
                .i16(num(a, "minBet") / 100).i16(num(a, "minDeposit") / 100).i32(Store.wallClock(till)).i16(0);
        java.util.List<Day> accrued = new java.util.ArrayList<>();
        for (int ago = 1; ago <= num(a, "historyDays"); ago++) {
            Day d = totals(store, user, a, ago);
            if (sum(a, d) > 0) accrued.add(d);
        }
        o.u8(accrued.size());
        for (Day d : accrued) o.i32(dayDate(store, d.daysAgo)).u8(num(a, "percent")).i32(sum(a, d));
        return o;
    }

    private static int dayDate(Store store, int daysAgo) {
        return Store.wallClock((int) day(store.now()).minusDays(daysAgo).atTime(12, 0).atZone(MOSCOW).toEpochSecond());
    }

    /** cupis.opbyday → 1182: today's f64 withdrawals, deposits, stakes and result (payouts - stakes). */
    static Wire.Out today(Store store, Store.AccountState user) {
        JsonObject a = of(store, user);
        Day d = a == null ? new Day() : totals(store, user, a, 0);
        return new Wire.Out(1182).f64(d.withdrawals).f64(d.deposits).f64(d.stakes).f64(d.payouts - d.stakes);
    }

    /**
     * site.cash_back → 170: the past days (newest first), each i32 date, u8 percent, i32 min stakes,
     * i32 min deposit, i32 stakes, i32 deposits, i32 cashback; the session's next request gets the empty last page.
     */
    static Wire.Out history(Session s, Store store, Store.AccountState user) {
        Wire.Out o = new Wire.Out(170);
        JsonObject a = of(store, user);
        if (a == null || user.account.login.equals(historySent.put(s, user.account.login))) return o;
        for (int ago = 1; ago <= num(a, "historyDays"); ago++) {
            Day d = totals(store, user, a, ago);
            o.i32(dayDate(store, ago)).u8(num(a, "percent")).i32(num(a, "minBet")).i32(num(a, "minDeposit"))
                    .i32((int) d.stakes).i32((int) d.deposits).i32(sum(a, d));
        }
        return o;
    }
}
