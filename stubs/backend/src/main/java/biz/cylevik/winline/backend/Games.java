// Stand-in for the app's backend server: its game commands (X5/X50 pool tours, game tokens).
package biz.cylevik.winline.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's game commands (X5/X50 pool tours): the tours pushed as step 1162, the
 * pool bet {@code stavka.lottary} (step 163) and the account's X50 history {@code site.history_x50}
 * (step 166), computed from the "games" part of the data file and kept per account while it runs.
 */
final class Games {
    static final class Tour {
        int id;
        int number;
        int state;
        /** Completed tours: the winning line of each event, 1-based (X5ParseHelper.getOddsResult). */
        String odds = "";
        List<TourEvent> events = new ArrayList<>();
    }

    static final class TourEvent {
        int id;
        int startInMinutes;
        String home;
        String away;
        /** The teams' logo ids (the app builds their icon addresses from them). */
        int homeLogo;
        int awayLogo;
        int oddType;
        String result = "";
        List<TourLine> lines = new ArrayList<>();
    }

    static final class TourLine {
        String fts;
        double koef;
    }

    static final class Config {
        JsonElement leftMenu;
        int x5OptionPrice;
        /** Version of the UI settings file (left menu) of the default cohort. */
        int uiSettingsVersion;
        List<Tour> x5Tours = new ArrayList<>();
        /** The accounts' pool coupons of the data (completed tours). */
        List<Coupon> x5Coupons = new ArrayList<>();
        /** The fast games list (static-data/fastgames/desktop), as the app's FastGames reads it. */
        JsonElement fastGames;
    }

    /** One pool coupon: the outcomes (a hex digit per event, bits = lines), stake and options. */
    static final class Coupon {
        /** Data coupons: the account, and when it was made (minutes from the stand-in's start). */
        String login;
        int placedInMinutes;
        int tourId;
        int betId;
        String outcomes;
        int date;
        double sum;
        int options;
    }

    final Config config;
    private final Map<String, List<Coupon>> coupons = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();

    Games(JsonElement games) {
        config = games == null ? new Config() : new Gson().fromJson(games, Config.class);
        for (Coupon c : config.x5Coupons) coupons.computeIfAbsent(c.login, k -> new ArrayList<>()).add(c);
    }

    private Tour tour(int id) {
        for (Tour t : config.x5Tours) if (t.id == id) return t;
        return null;
    }

    /**
     * Step 1348 (FilesVersionParser): i16 n, n × {u8 file type, u16 sub-type, u16 hash length, i32 version};
     * here the UI settings file (type 1) of the default cohort (1), the custom tournaments' files (type 3) and
     * the battle pass's Area 51 (type 2, tournament 1's file).
     */
    void fileVersions(Session s) {
        s.reply(new Wire.Out(1348).i16(3).u8(1).i16(1).i16(0).i32(config.uiSettingsVersion)
                .u8(3).i16(0).i16(0).i32(s.store().tournaments().version())
                .u8(2).i16(0).i16(0).i32(s.store().battlePass().area51Version()));
    }

    /**
     * {@code games.tokens}: step 1322, the signed-in account's game token (one per account while the stand-in
     * runs), or an empty token without a sign-in.
     */
    void gameToken(Session s) {
        Store.AccountState user = s.user();
        String token = user == null ? ""
                : tokens.computeIfAbsent(user.account.login, k -> "gt" + k + Integer.toHexString(s.store().newBetId()));
        s.reply(new Wire.Out(1322).str(token));
    }

    /** Step 1162: sub-step 1 (the tours with their events and lines), then sub-step 2 (the lines' odds). */
    void tours(Session s) {
        Store store = s.store();
        List<Tour> current = new ArrayList<>();
        for (Tour t : config.x5Tours) if (t.state != 6) current.add(t);
        Wire.Out o = new Wire.Out(1162).u8(1).u8(current.size())
                .u8(current.isEmpty() ? 0 : current.get(0).events.size());
        for (Tour t : current) {
            o.i32(t.id).u8(t.state).i32(t.number);
            for (TourEvent e : t.events) {
                o.i32(e.id).i32(Store.wallClock(store.startedAt + e.startInMinutes * 60)).str(e.home).str(e.away)
                        .i32(e.homeLogo).i32(e.awayLogo).u8(e.oddType).u8(e.lines.size());
                for (TourLine l : e.lines) o.str(l.fts);
            }
        }
        for (Tour t : config.x5Tours) {
            if (t.state != 1) continue;
            o.u8(2).u8(1).u8(t.events.size());
            o.i32(t.id).i32(couponsOf(t.id)).i32(optionsOf(t.id)).u8(t.state).i32(t.number);
            for (TourEvent e : t.events) {
                o.u8(e.oddType).u8(e.lines.size());
                for (TourLine l : e.lines) o.i16(Odds.hundredths16(l.koef));
            }
        }
        s.reply(o);
    }

    private int couponsOf(int tourId) {
        int n = 0;
        for (List<Coupon> list : coupons.values()) for (Coupon c : list) if (c.tourId == tourId) n++;
        return n;
    }

    private int optionsOf(int tourId) {
        int n = 0;
        for (List<Coupon> list : coupons.values()) for (Coupon c : list) if (c.tourId == tourId) n += c.options;
        return n;
    }

    /**
     * {@code stavka.lottary}: i32 tour id, one byte per event (an ASCII hex digit, bit i = line i).
     * Step 163: u8 status (0 accepted, 1 no such open tour, 2 outcomes don't cover the events,
     * 4 not enough money, 5 not signed in), on success i32 bet id, i32 account id.
     */
    void x5Bet(Session s, Wire.In in) {
        Store.AccountState user = s.user();
        int tourId = in.i32();
        StringBuilder outcomes = new StringBuilder();
        while (in.hasRemaining()) outcomes.append((char) in.u8());
        Tour tour = tour(tourId);
        int status;
        int options = 1;
        if (user == null) status = 5;
        else if (tour == null || tour.state != 1) status = 1;
        else if (outcomes.length() != tour.events.size()) status = 2;
        else {
            status = 0;
            for (int i = 0; i < outcomes.length() && status == 0; i++) {
                int mask = Character.digit(outcomes.charAt(i), 16);
                int lines = tour.events.get(i).lines.size();
                if (mask <= 0 || mask >= (1 << lines)) status = 2;
                else options *= Integer.bitCount(mask);
            }
        }
        double sum = (double) options * config.x5OptionPrice;
        if (status == 0 && sum > user.balance) status = 4;
        if (status != 0) {
            s.reply(new Wire.Out(163).u8(status));
            return;
        }
        Coupon c = new Coupon();
        c.tourId = tourId;
        c.betId = s.store().newBetId();
        c.outcomes = outcomes.toString();
        c.date = Store.wallClock(s.store().now());
        c.sum = sum;
        c.options = options;
        coupons.computeIfAbsent(user.account.login, k -> new ArrayList<>()).add(c);
        user.balance -= sum;
        user.changed();
        s.reply(new Wire.Out(163).u8(0).i32(c.betId).i32(Integer.parseInt(user.account.login)));
        s.balance();
    }

    /**
     * {@code site.x5_pages_ex} (i32 page): step 1165, the completed tours of the data file (their statistics,
     * odds and events), then tour id 0.
     */
    void x5CompletedTours(Session s, Wire.In in) {
        Wire.Out o = new Wire.Out(1165);
        for (Tour t : config.x5Tours) if (t.state == 6) completedTour(s.store(), o, t);
        s.reply(o.i32(0));
    }

    /**
     * One completed tour as X5AllToursParser / X5CompletedTourParser read it: i32 id, u8 state, i32 number,
     * i32 coupons, i32 options, i32 best payout, one i32 per event (the coupons that guessed n, n-1, ... 1
     * events), str odds, then the events with their results and lines.
     */
    private void completedTour(Store store, Wire.Out o, Tour t) {
        o.i32(t.id).u8(t.state).i32(t.number).i32(couponsOf(t.id)).i32(optionsOf(t.id)).i32(0);
        int[] guessed = new int[t.events.size()];
        for (List<Coupon> list : coupons.values())
            for (Coupon c : list) {
                int g = guessed(t, c.outcomes);
                if (c.tourId == t.id && g > 0) guessed[t.events.size() - g]++;
            }
        for (int n : guessed) o.i32(n);
        o.str(t.odds);
        for (TourEvent e : t.events) {
            o.i32(e.id).i32(Store.wallClock(store.startedAt + e.startInMinutes * 60)).str(e.home).str(e.away)
                    .i32(e.homeLogo).i32(e.awayLogo).str(e.result).u8(e.oddType).u8(e.lines.size());
            for (TourLine l : e.lines) o.str(l.fts);
        }
    }

    /** The events of a completed tour whose winning line (odds, 1-based) the coupon's outcomes hold. */
    private static int guessed(Tour t, String outcomes) {
        int n = 0;
        for (int i = 0; i < t.odds.length() && i < outcomes.length(); i++) {
            int line = t.odds.charAt(i) - '1';
            int mask = Character.digit(outcomes.charAt(i), 16);
            if (line >= 0 && line < 4 && mask > 0 && (mask & (1 << line)) != 0) n++;
        }
        return n;
    }

    /**
     * event.plus for a tour id (i32 tour, u8 mode): mode 3 → step 1164 (the completed tour, one tour in
     * 1165's layout without the end id), mode 4 → step 1167 (its best coupons: the outcomes of the coupons
     * that guessed the most events, at most three, one string each to the end). Nothing for other tours.
     */
    List<Wire.Out> tourPlus(Store store, int tourId, int mode) {
        Tour t = tour(tourId);
        if (t == null || t.state != 6) return List.of();
        if (mode == 3) {
            Wire.Out o = new Wire.Out(1164);
            completedTour(store, o, t);
            return List.of(o);
        }
        List<Coupon> all = new ArrayList<>();
        for (List<Coupon> list : coupons.values()) for (Coupon c : list) if (c.tourId == tourId) all.add(c);
        all.sort((a, b) -> guessed(t, b.outcomes) - guessed(t, a.outcomes));
        Wire.Out o = new Wire.Out(1167);
        for (Coupon c : all.subList(0, Math.min(3, all.size()))) o.str(c.outcomes);
        return List.of(o);
    }

    /** Step 166: the account's coupons, newest first, then tour id 0 (the whole history sent). */
    void x5History(Session s) {
        Store.AccountState user = s.user();
        Wire.Out o = new Wire.Out(166);
        List<Coupon> list = user == null ? List.of() : coupons.getOrDefault(user.account.login, List.of());
        for (int i = list.size() - 1; i >= 0; i--) {
            Coupon c = list.get(i);
            Tour t = tour(c.tourId);
            int first = Integer.MAX_VALUE;
            for (TourEvent e : t.events) first = Math.min(first, e.startInMinutes);
            boolean completed = t.state == 6;
            int date = c.login != null ? Store.wallClock(s.store().startedAt + c.placedInMinutes * 60) : c.date;
            o.i32(c.tourId).i32(c.betId).str(c.outcomes).i32(date)
                    .i32(Store.wallClock(s.store().startedAt + first * 60)).u8(completed ? guessed(t, c.outcomes) : 0)
                    .str(completed ? t.odds : "0".repeat(t.events.size())).f64(c.sum).f64(0).i32(c.options).u8(0)
                    .u8(completed ? 1 : 0);
        }
        s.reply(o.i32(0));
    }
}
