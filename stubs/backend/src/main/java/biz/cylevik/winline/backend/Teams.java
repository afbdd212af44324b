// Stand-in for the app's backend server: the favourite team (choice, fund, store) and its static files.
package biz.cylevik.winline.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the favourite-team commands, from the data file's "teams" part: the team-screen
 * reports {@code site.screen} (screen 1: the teams 1302, the team's fans and fund 1307, its top
 * players 1306 and the player's place 1308, the store's items 1304), choosing a team
 * {@code favteam} (1309), buying a store item for the team points {@code ftbuy} (1311) and the
 * purchases {@code ftbuyhist} (1313), and the items' files {@code static-data/favteam/store/<article>}.
 * Each account's team, points and purchases are kept while the stand-in runs.
 */
final class Teams {
    static final class Team {
        int superId;
        int sportId;
        String name;
        int partner;
        /** Fans and fund before the stand-in's accounts. */
        int fans;
        int fund;
        String color = "";
        /** The team's played matches (My team's results, step 1305). */
        List<Result> results = new ArrayList<>();
    }

    /** A played match: the data's event id, its championship, how many days ago, score and teams. */
    static final class Result {
        int eventId;
        int championshipId;
        int daysAgo;
        String score;
        String home;
        String away;
    }

    static final class Item {
        String article;
        int price;
        int type;
        String name;
        String description = "";
    }

    static final class Config {
        List<Team> list = new ArrayList<>();
        /** The national teams to choose, and how many times a chosen one may be changed. */
        List<Team> national = new ArrayList<>();
        int nationalChanges;
        List<Item> store = new ArrayList<>();
        /** The accounts' team points (what the store's items cost). */
        Map<String, Integer> points = new HashMap<>();
        /** The national-team race (step 1371): its id, its last rewarded place, and the accounts in it. */
        Race race;
    }

    static final class Race {
        int tournamentId;
        int version;
        int lastPlace;
        double lastPlaceDrop;
        int lastPlaceBonus;
        Map<String, Racer> members = new HashMap<>();
    }

    /** An account in the race: its place, drop, what it lacks for the next reward, and its reward. */
    static final class Racer {
        int place;
        double drop;
        double toNextBonus;
        int bonus;
    }

    static final class Purchase {
        String code;
        Item item;
        int date;
        int superId;
    }

    private final Store store;
    final Config config;
    final Map<String, Integer> teamOf = new HashMap<>();
    private final Map<String, Integer> points = new HashMap<>();
    final Map<String, List<Purchase>> purchases = new HashMap<>();
    /** The names sent by "my team isn't here" ({@code ftreq}), per account, in order. */
    final Map<String, List<String>> requests = new HashMap<>();
    /** The version of the teams' fans and fund (step 1303): one more with each choice and purchase. */
    private int fansVersion = 1;

    Teams(Store store, JsonElement data) {
        this.store = store;
        this.config = data == null ? new Config() : new Gson().fromJson(data, Config.class);
        points.putAll(config.points);
    }

    private Team team(int superId) {
        for (Team t : config.list) if (t.superId == superId) return t;
        return null;
    }

    private Item item(String article) {
        for (Item i : config.store) if (i.article.equals(article)) return i;
        return null;
    }

    int pointsOf(String login) {
        return points.getOrDefault(login, 0);
    }

    private int fans(Team t) {
        int n = t.fans;
        for (int id : teamOf.values()) if (id == t.superId) n++;
        return n;
    }

    /** The fund: the data's sum and the points the team's fans spent in the store. */
    private int fund(Team t) {
        int sum = t.fund;
        for (List<Purchase> list : purchases.values()) for (Purchase p : list) if (p.superId == t.superId) sum += p.item.price;
        return sum;
    }

    /**
     * {@code site.screen}: u8 screen, u8 sub-screen, then the versions the app holds (favourite team: i32 1303, 1304,
     * 1305, 1306, 1307); screen 1 is the favourite team's, 2 the national team's. A tab's report gets the fans and
     * fund (1303) and the team's results (1305) when the app's version of them is older.
     */
    List<Wire.Out> screen(Store.AccountState user, Wire.In in) {
        int screen = in.u8();
        int sub = in.u8();
        List<Wire.Out> out = new ArrayList<>();
        if (screen == 2 && sub == 1) {
            out.add(nationalTeams());
            out.add(nationalFans());
        }
        if (screen != 1) return out;
        if (sub == 1) {
            Wire.Out o = new Wire.Out(1302).i32(config.list.size());
            for (Team t : config.list) {
                o.i32(t.superId).i32(t.sportId).str(t.name).u8(t.partner).i32(fans(t)).i32(fund(t))
                        .str(t.color).str("").i32(Store.wallClock(store.startedAt));
            }
            out.add(o);
            return out;
        }
        Team t = user == null ? null : team(teamOf.getOrDefault(user.account.login, 0));
        if (t == null) return out;
        int[] versions = new int[5];
        for (int k = 0; k < 5 && in.hasRemaining(); k++) versions[k] = in.i32();
        if (versions[0] < fansVersion) out.add(fansAndFund());
        if (sub == 2 && versions[2] < 1) out.add(results(t));
        // fans and fund as of a minute ago, final (the next report in a minute)
        out.add(new Wire.Out(1307).i32(store.now()).i32(t.superId).i32(fans(t)).i32(fans(t))
                .i32(fund(t)).i32(fund(t)).i32(Store.wallClock(store.now() - 120)).u8(1));
        if (sub == 3) {
            List<String> fans = new ArrayList<>();
            teamOf.forEach((login, id) -> { if (id == t.superId) fans.add(login); });
            Wire.Out top = new Wire.Out(1306).i32(store.now()).i32(t.superId).i32(fans.size());
            for (String login : fans) top.str("***" + login.substring(login.length() - 2)).i32(spent(login));
            out.add(top);
            out.add(new Wire.Out(1308).i32(t.superId).i32(fans.indexOf(user.account.login) + 1));
        }
        if (sub == 5) {
            Wire.Out o = new Wire.Out(1304).i32(store.now()).i32(t.superId).i32(config.store.size());
            for (Item i : config.store) o.str(i.article).i32(i.price);
            out.add(o);
        }
        return out;
    }

    /** Step 1303: i32 version, the teams counted, each i32 id, its fans and fund. */
    private Wire.Out fansAndFund() {
        Wire.Out o = new Wire.Out(1303).i32(fansVersion).i32(config.list.size());
        for (Team t : config.list) o.i32(t.superId).i32(fans(t)).i32(fund(t));
        return o;
    }

    /**
     * Step 1305: i32 version (1, the data's), i32 team id, the team's results counted, each i32 event id, sport,
     * country, the championship's title, i32 date, score, the home team and its id, the away team and its id.
     */
    private Wire.Out results(Team t) {
        Wire.Out o = new Wire.Out(1305).i32(1).i32(t.superId).i32(t.results.size());
        for (Result r : t.results) {
            Data.Championship c = null;
            for (Data.Championship ch : store.data.championships) if (ch.id == r.championshipId) c = ch;
            o.i32(r.eventId).i32(c == null ? t.sportId : c.sportId).i32(c == null ? 0 : c.countryId)
                    .str(c == null ? "" : c.title).i32(Store.wallClock(store.startedAt - r.daysAgo * 86400))
                    .str(r.score).str(r.home).i32(superIdOf(r.home)).str(r.away).i32(superIdOf(r.away));
        }
        return o;
    }

    private int superIdOf(String name) {
        for (Team t : config.list) if (t.name.equals(name)) return t.superId;
        return 0;
    }

    /**
     * Step 1371 after the sign-in of an account in the national-team race: u16 race id, i32 version, i32 place,
     * f64 drop, f64 lacking for the next reward, i32 reward, i32 last rewarded place, f64 its drop, i32 its reward;
     * null for the other accounts.
     */
    Wire.Out raceStatus(Store.AccountState user) {
        Race r = config.race;
        Racer m = r == null || user == null ? null : r.members.get(user.account.login);
        if (m == null) return null;
        return new Wire.Out(1371).i16(r.tournamentId).i32(r.version).i32(m.place).f64(m.drop).f64(m.toNextBonus)
                .i32(m.bonus).i32(r.lastPlace).f64(r.lastPlaceDrop).i32(r.lastPlaceBonus);
    }

    /** {@code ftreq} (the team's name): step 1310, u8 0 kept for the account, 1 a blank name or not signed in. */
    Wire.Out request(Store.AccountState user, Wire.In in) {
        String name = in.str().trim();
        if (user == null || name.isEmpty()) return new Wire.Out(1310).u8(1);
        requests.computeIfAbsent(user.account.login, k -> new ArrayList<>()).add(name);
        return new Wire.Out(1310).u8(0);
    }

    private int spent(String login) {
        int sum = 0;
        for (Purchase p : purchases.getOrDefault(login, List.of())) sum += p.item.price;
        return sum;
    }

    /**
     * {@code favteam} (i32 team id): step 1309, u8 status (0 chosen, 1 no such team or not signed
     * in), on 0 i32 id, name, u16 sport, u8 partner, i32 the date until which it can't be changed (0).
     */
    Wire.Out choose(Store.AccountState user, Wire.In in) {
        Team t = team(in.i32());
        if (t == null || user == null) return new Wire.Out(1309).u8(1);
        teamOf.put(user.account.login, t.superId);
        fansVersion++;
        return new Wire.Out(1309).u8(0).i32(t.superId).str(t.name).i16(t.sportId).u8(t.partner).i32(0);
    }

    /**
     * {@code ftbuy} (article): step 1311, u8 0, the item's code, the points spent and left; a refusal is
     * the step error of 1311 (step 15) with its code: 1 fewer points than the price, 2 no such item,
     * 3 no team or not signed in.
     */
    Wire.Out buy(Store.AccountState user, Wire.In in) {
        Item i = item(in.str());
        Integer team = user == null ? null : teamOf.get(user.account.login);
        int status = team == null ? 3 : i == null ? 2 : pointsOf(user.account.login) < i.price ? 1 : 0;
        if (status != 0) return new Wire.Out(15).i16(1311).u8(status);
        String login = user.account.login;
        points.put(login, pointsOf(login) - i.price);
        Purchase p = new Purchase();
        p.code = i.article.toUpperCase() + "-" + store.newBetId();
        p.item = i;
        p.date = Store.wallClock(store.now());
        p.superId = team;
        purchases.computeIfAbsent(login, k -> new ArrayList<>()).add(p);
        fansVersion++;
        return new Wire.Out(1311).u8(0).str(p.code).i32(i.price).i32(pointsOf(login));
    }

    /** {@code ftbuyhist}: step 1313, the account's purchases, newest first. */
    Wire.Out history(Store.AccountState user) {
        Wire.Out o = new Wire.Out(1313);
        List<Purchase> list = user == null ? List.of() : purchases.getOrDefault(user.account.login, List.of());
        for (int k = list.size() - 1; k >= 0; k--) {
            Purchase p = list.get(k);
            o.str(p.code).str(p.item.article).i32(p.date).i32(p.item.price).i32(p.superId).str(p.item.name);
        }
        return o;
    }

    /** REST {@code static-data/favteam/store/<article>}: the item's file; null for other paths. */
    Rest.Response rest(String path) {
        int k = path.indexOf("/static-data/favteam/store/");
        Item i = k < 0 ? null : item(path.substring(k + "/static-data/favteam/store/".length()));
        if (i == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("type", i.type);
        o.addProperty("image", "");
        o.addProperty("name", i.name);
        o.addProperty("is_test", 0);
        o.addProperty("link", "");
        o.addProperty("description", i.description);
        return new Rest.Response(200, o);
    }

    /** The national team an account chose, and the teams it chose, in order (the first choice and its changes). */
    final Map<String, Integer> nationalOf = new HashMap<>();
    private final Map<String, List<Team>> nationalChosen = new HashMap<>();

    private int nationalFans(Team t) {
        int fans = t.fans;
        for (int id : nationalOf.values()) if (id == t.superId) fans++;
        return fans;
    }

    /**
     * Step 1320, the national teams' refresh: i32 the accounts that chose one, the teams counted, each i32 id, its
     * fans, its fund (0), u8 open to choose (1), then its place by fans and its colour as "place/colour".
     */
    private Wire.Out nationalFans() {
        Wire.Out o = new Wire.Out(1320).i32(nationalOf.size()).i32(config.national.size());
        for (Team t : config.national) {
            int place = 1;
            for (Team other : config.national) if (nationalFans(other) > nationalFans(t)) place++;
            o.i32(t.superId).i32(nationalFans(t)).i32(0).u8(1).str(place + "/" + t.color);
        }
        return o;
    }

    /** Step 1319: the national teams with their fans (the data's and the accounts'), each open to choose. */
    private Wire.Out nationalTeams() {
        Wire.Out o = new Wire.Out(1319).i32(config.national.size());
        for (Team t : config.national) {
            int fans = nationalFans(t);
            o.i32(t.superId).i32(t.sportId).str(t.name).u8(0).i32(fans).i32(0).str("").str("")
                    .i32(Store.wallClock(store.startedAt)).u8(1).str(t.color + "/" + t.name);
        }
        return o;
    }

    /**
     * {@code favnateteam} (i32 team id): step 1321, u8 status (0 chosen, 1 no such team or not signed in,
     * 2 no change left: the data's nationalChanges used), on 0 i32 id, u8 in play (1), then the teams
     * chosen so far, counted (u8), each its name and u16 sport: the profile's choice and its changes.
     */
    Wire.Out chooseNational(Store.AccountState user, Wire.In in) {
        int id = in.i32();
        Team t = null;
        for (Team n : config.national) if (n.superId == id) t = n;
        if (t == null || user == null) return new Wire.Out(1321).u8(1);
        List<Team> chosen = nationalChosen.computeIfAbsent(user.account.login, k -> new ArrayList<>());
        if (chosen.size() > config.nationalChanges) return new Wire.Out(1321).u8(2);
        chosen.add(t);
        nationalOf.put(user.account.login, id);
        Wire.Out o = new Wire.Out(1321).u8(0).i32(id).u8(1).u8(chosen.size());
        for (Team c : chosen) o.str(c.name).i16(c.sportId);
        return o;
    }
}
