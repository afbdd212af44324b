// Stand-in for the app's backend server: the settling of bets and the bets history by date (my bets).
package biz.cylevik.winline.backend;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Stands in for the backend's settling of bets and for the history by date. A line's result comes from the data
 * file's "results" key; the dates are the bets' creation days, in the server's (Moscow) time.
 */
final class MyBets {
    private static final ZoneId ZONE = ZoneId.of("Europe/Moscow");

    private MyBets() {
    }

    /** A line's result: the outcome (counted from 0, as the stand-in keeps them) that won, and the final score. */
    static final class Result {
        int line;
        int won;
        String score = "";
    }

    /**
     * Settles the account's bets in game whose lines all have a result: a bet wins when each of its outcomes won
     * (its potential win is credited), else it loses. Pushes step 5 (CouponResultStepParser: 1 bet and payout,
     * 2 line, win odds and score, 2 with line 0 the balance) to the account's sockets. Returns the settled bets' ids.
     */
    static List<Integer> settle(Store store, String login) {
        Store.AccountState a = store.accounts.get(login);
        List<Integer> settled = new ArrayList<>();
        if (a == null) return settled;
        Wire.Out o = new Wire.Out(5);
        for (Store.Bet b : a.bets) {
            if (b.state != 0 || !b.legs.stream().allMatch(l -> result(store, l.lineId) != null)) continue;
            boolean won = b.legs.stream().allMatch(l -> result(store, l.lineId).won == l.outcome);
            b.state = 1;
            b.payout = won ? b.potentialWin : 0;
            a.balance += b.payout;
            o.u8(1).i32(b.id).f64(b.payout);
            for (Store.Leg l : b.legs) {
                Result r = result(store, l.lineId);
                o.u8(2).i32(l.lineId).f64(r.won == l.outcome ? l.koef : 0).str(r.score);
            }
            settled.add(b.id);
        }
        if (settled.isEmpty()) return settled;
        a.changed();
        o.u8(2).i32(0).f64(a.inGame()).i16(14).i16(a.version).f64(a.balance).i32(a.bonuses);
        for (Session s : a.sessions) s.push(o);
        return settled;
    }

    private static Result result(Store store, int line) {
        for (Result r : store.data.results) if (r.line == line) return r;
        return null;
    }

    /**
     * site.history_dates (i32 a time in the month asked) → 10: status 0, 0x64, the month (i16 year, u8 month), the
     * days on which the account's settled bets were made, 0x65 and no further month (the end).
     */
    static Wire.Out dates(Store.AccountState user, Wire.In in) {
        LocalDate month = day(in.i32());
        TreeSet<Integer> days = new TreeSet<>();
        for (Store.Bet b : settled(user)) {
            LocalDate d = day(b.createdAt);
            if (d.getYear() == month.getYear() && d.getMonth() == month.getMonth()) days.add(d.getDayOfMonth());
        }
        Wire.Out o = new Wire.Out(10).u8(0).u8(0x64).i16(month.getYear()).u8(month.getMonthValue());
        for (int d : days) o.u8(d);
        return o.u8(0x65);
    }

    /** site.history_by_date_v2 (i32 a time of the day asked): the account's settled bets made that day. */
    static List<Store.Bet> byDate(Store.AccountState user, Wire.In in) {
        LocalDate date = day(in.i32());
        List<Store.Bet> bets = new ArrayList<>();
        for (Store.Bet b : settled(user)) if (day(b.createdAt).equals(date)) bets.add(b);
        return bets;
    }

    private static List<Store.Bet> settled(Store.AccountState user) {
        List<Store.Bet> bets = new ArrayList<>();
        if (user != null) for (Store.Bet b : user.bets) if (b.state == 1) bets.add(b);
        return bets;
    }

    private static LocalDate day(int epochSeconds) {
        return Instant.ofEpochSecond(epochSeconds).atZone(ZONE).toLocalDate();
    }

    /** A cash-out sample (data "cashOutSamples"): the app computes a bet's cash-out offer from it. */
    static final class Sample {
        int id;
        int timeout;
        int maxKoef = 1000;
        double kmin = 1;
        double aval = 1;
        double cval;
    }

    /**
     * The samples step 1315 carries after the placed lines: u8 n, each i16 id, i32 timeout, i32 max odds, i16 raise
     * and fail multipliers ×100 (limits.cashOutFactor, by which the stand-in's own offer goes too), u8 1 band: i16
     * kmin ×100, kmax 0xFFFF (none), aval ×10, cval ×-1000.
     */
    static void samples(Wire.Out o, Data d) {
        int mult = (int) Math.round(d.limits.cashOutFactor * 100);
        o.u8(d.cashOutSamples.size());
        for (Sample s : d.cashOutSamples) {
            o.i16(s.id).i32(s.timeout).i32(s.maxKoef).i16(mult).i16(mult).u8(1)
                    .i16(Odds.hundredths16(s.kmin)).i16(0xFFFF).i16((int) Math.round(s.aval * 10))
                    .i16((int) Math.round(-s.cval * 1000));
        }
    }
}
