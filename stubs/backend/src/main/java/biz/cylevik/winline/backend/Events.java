// Stand-in for the app's backend server: its event commands and pushes beyond the start data.
package biz.cylevik.winline.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's event commands and pushes beyond the start data: the multipliers
 * (step 110) pushed with the data, an event's further lines on event.plus (data "eventPlus":
 * extended lines → 1118, player props → 17, the event's special bets → 76), and a live update
 * (step 4) that the live data of the file announces as its next change (score and time of an
 * event, new odds of a line, a line taken off).
 */
final class Events {
    private Events() {
    }

    /** Multipliers of championships and events (data "multipliers") as the app's step 110 reads them. */
    static final class Multipliers {
        List<Multiplier> championships = List.of();
        List<Multiplier> events = List.of();
    }

    static final class Multiplier {
        int id;
        int value;
    }

    /** The next change of the live data: the event's new score and time, new odds, lines taken off. */
    static final class LiveUpdate {
        int eventId;
        String score = "";
        String time = "";
        Map<Integer, List<Double>> odds = Map.of();
        List<Integer> removedLines = List.of();
    }

    /**
     * An outright of a championship (data "outrights"): its lines, one outcome each. Prematch ones are the
     * championship's special bets (82); live ones come as live outrights (7). Lines marked onMain are the
     * cards of 1181 (type 5 prematch, 7 live).
     */
    static final class Outright {
        int id;
        int championshipId;
        String title = "";
        int startInMinutes;
        boolean live;
        int market = 4;
        List<OutrightLine> lines = List.of();
    }

    static final class OutrightLine {
        int id;
        String title = "";
        double odds;
        boolean onMain;
    }

    /** What event.plus gives for one event. */
    static final class Plus {
        List<Data.Line> lines = List.of();
        List<Player> players = List.of();
        List<Special> specials = List.of();
    }

    static final class Player {
        int team;
        String name = "";
        List<Data.Line> props = List.of();
    }

    static final class Special {
        int id;
        String title = "";
        List<SpecialLine> lines = List.of();
    }

    static final class SpecialLine {
        int id;
        String title = "";
        double odds;
    }

    /**
     * event.plus (i32 id, u8 mode) for an event of the data: mode 0 → 1118 (the extended lines,
     * i32 event, i32 type, i32 subtype, then lines with i32 odds ×100), 1 → 17 (players and their
     * props, odds in thousandths or whole), 2 → 76 (the event's special bets, odds in tenths, thousandths or whole: {@link Odds#special}); for an X5 tour, 3 → 1164 and 4 → 1167 (Games).
     * Nothing for other ids.
     */
    static List<Wire.Out> plus(Store store, Wire.In in) {
        int id = in.i32();
        int mode = in.u8();
        if (mode == 3 || mode == 4) return store.games.tourPlus(store, id, mode);
        Data.Event e = store.eventsById.get(id);
        List<Wire.Out> out = new ArrayList<>();
        if (mode == 0 && e == null && store.championshipsById.containsKey(id)) {
            out.add(specialBets(store, id));
            return out;
        }
        if (e == null) return out;
        Plus p = store.data.eventPlus == null ? null : store.data.eventPlus.get(id);
        if (p == null) p = new Plus();
        if (mode == 0) {
            Wire.Out o = new Wire.Out(1118);
            if (!p.lines.isEmpty()) o.i32(e.id).i32(0).i32(0);
            for (Data.Line l : p.lines) {
                o.i32(l.id).i16(l.market).i16(10000).i16(10000).u8(l.favourite).str(Session.valueText(l))
                        .i32(l.odds.size());
                for (double k : l.odds) o.i32(Odds.hundredths(k));
            }
            out.add(o);
        } else if (mode == 1) {
            Wire.Out o = new Wire.Out(17);
            if (!p.players.isEmpty()) o.i32(e.id);
            for (Player pl : p.players) {
                o.u8(pl.team).str(pl.name).str(pl.name);
                for (Data.Line l : pl.props) {
                    o.u8(3).i32(l.id).i16(l.market).str(Session.valueText(l)).u8(l.odds.size());
                    for (double k : l.odds) o.i16(Odds.thousandthsOrWhole(k, Short.MAX_VALUE));
                }
            }
            out.add(o);
        } else if (mode == 2) {
            Wire.Out o = new Wire.Out(76).i32(e.id);
            int n = 0;
            for (Special sp : p.specials) {
                o.i32(sp.id).i32(store.eventDate(e)).i16(++n).i32(e.championshipId).i32(n).str(sp.title).str(sp.title)
                        .i16(sp.lines.size());
                for (SpecialLine l : sp.lines) o.i32(l.id).str(l.title).str(l.title).i16(Odds.special(l.odds));
            }
            out.add(o);
        }
        return out;
    }

    /**
     * event.plus (championship id, 0) → 82 (SpecialBetsParser): the championship's prematch outrights back to
     * back, i32 event, i32 date, i16 card, i32 championship, i32 sort, str name, str alt name, i16 n lines,
     * each i32 id, str name, str alt name, u16 odds in tenths, thousandths or whole ({@link Odds#special}).
     */
    static Wire.Out specialBets(Store store, int championshipId) {
        Wire.Out o = new Wire.Out(82);
        int n = 0;
        for (Outright r : store.data.outrights) {
            if (r.live || r.championshipId != championshipId) continue;
            o.i32(r.id).i32(store.eventDate(r.startInMinutes)).i16(++n).i32(r.championshipId).i32(n)
                    .str(r.title).str(r.title).i16(r.lines.size());
            for (OutrightLine l : r.lines) o.i32(l.id).str(l.title).str(l.title).i16(Odds.special(l.odds));
        }
        return o;
    }

    /**
     * Step 1181 (SpecialMainParser): i32 n championships with outrights, each i32 id, i16 lines (buttons),
     * then, when there are lines, i16 top category and i32 the earliest start; then i32 n main lines, each
     * i32 id, i32 championship, u8 type (5 a prematch card, 7 a live one), i32 event, str "title\nline",
     * i16 market, u8 n odds, i32 odds ×100.
     */
    static Wire.Out specialMain(Store store) {
        Map<Integer, int[]> champs = new java.util.LinkedHashMap<>();   // id → {lines, earliest start}
        int mainLines = 0;
        for (Outright r : store.data.outrights) {
            int[] c = champs.computeIfAbsent(r.championshipId, k -> new int[]{0, Integer.MAX_VALUE});
            c[0] += r.lines.size();
            c[1] = Math.min(c[1], store.eventDate(r.startInMinutes));
            for (OutrightLine l : r.lines) if (l.onMain) mainLines++;
        }
        Wire.Out o = new Wire.Out(1181).i32(champs.size());
        for (Map.Entry<Integer, int[]> c : champs.entrySet()) {
            o.i32(c.getKey()).i16(c.getValue()[0]);
            if (c.getValue()[0] > 0) o.i16(0).i32(c.getValue()[1]);
        }
        o.i32(mainLines);
        for (Outright r : store.data.outrights) {
            for (OutrightLine l : r.lines) {
                if (!l.onMain) continue;
                o.i32(l.id).i32(r.championshipId).u8(r.live ? 7 : 5).i32(r.id).str(r.title + "\n" + l.title)
                        .i16(r.market).u8(1).i32(Odds.hundredths(l.odds));
            }
        }
        return o;
    }

    /**
     * Step 7 (SpecialLiveStepParser): records [u8 type][body], no header: each live outright's championship (2:
     * id, sport, country, title, sort, two ignored i32, u8 level, sort level, sort new level), the outright
     * (31: id, date, sort, u8 podacha, i16 card, championship, title, u8 state 1) and its lines (41: id, event,
     * i32 market, u16 odds in thousandths or whole, u16 0, str the outcome, str "").
     */
    static Wire.Out liveOutrights(Store store) {
        Wire.Out o = new Wire.Out(7);
        java.util.Set<Integer> champs = new java.util.HashSet<>();
        for (Outright r : store.data.outrights) {
            Data.Championship c = store.championshipsById.get(r.championshipId);
            if (!r.live || c == null || !champs.add(c.id)) continue;
            o.u8(2).i32(c.id).i32(c.sportId).i32(c.countryId).str(c.title).i32(c.sort).i32(0).i32(0)
                    .u8(c.level).i32(c.sortLevel).i32(c.sortNewLevel);
        }
        int n = 0;
        for (Outright r : store.data.outrights) {
            if (!r.live) continue;
            o.u8(31).i32(r.id).i32(store.eventDate(r.startInMinutes)).i32(++n).u8(0).i16(n).i32(r.championshipId)
                    .str(r.title).u8(1);
            for (OutrightLine l : r.lines) {
                o.u8(41).i32(l.id).i32(r.id).i32(r.market).i16(Odds.thousandthsOrWhole(l.odds, 0xFFFF)).i16(0)
                        .str(l.title).str("");
            }
        }
        return o;
    }

    /**
     * static-data/events/&lt;id&gt; (FactsResponse): {"commentator", "facts": [{"title", "text"}]} of an event of the
     * data that has facts; null (404) for other paths and events.
     */
    static com.google.gson.JsonObject facts(Store store, String path) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(".*/api/static-data/events/(\\d+)").matcher(path);
        if (!m.matches()) return null;
        int id = Integer.parseInt(m.group(1));
        com.google.gson.JsonObject f = store.data.eventFacts.get(id);
        if (f == null || !store.eventsById.containsKey(id)) return null;
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        o.addProperty("commentator", f.has("commentator") ? f.get("commentator").getAsString() : "");
        o.add("facts", f.has("facts") ? f.get("facts") : new com.google.gson.JsonArray());
        return o;
    }

    /** Step 110 (ListMultiplierParser): i32 n, n × {i32 championship, u8 value}, then {i32 event, u8 value} to the end. */
    static Wire.Out multipliers(Store store) {
        Multipliers m = store.data.multipliers == null ? new Multipliers() : store.data.multipliers;
        Wire.Out o = new Wire.Out(110).i32(m.championships.size());
        for (Multiplier c : m.championships) o.i32(c.id).u8(c.value);
        for (Multiplier e : m.events) o.i32(e.id).u8(e.value);
        return o;
    }

    /**
     * Applies the data's live update to the stand-in's events and returns it as step 4: the event
     * (record 4, state 1), each line with its new odds (record 5), each line taken off (record 5, state 5).
     * Null when the data holds no update for a live event.
     */
    static Wire.Out liveUpdate(Store store) {
        LiveUpdate u = store.data.liveUpdate;
        Data.Event e = u == null ? null : store.eventsById.get(u.eventId);
        if (e == null || !e.live) return null;
        e.score = u.score;
        e.time = u.time;
        Wire.Out o = new Wire.Out(4).zeros(12);
        o.u8(4).i32(e.id).str("").i16(0).u8(0).i32(1).str(e.time).u8(0).u8(0).u8(0).u8(0).u8(0)
                .str(e.score).str("").str("").u8(e.lines.size());
        for (Map.Entry<Integer, List<Double>> c : u.odds.entrySet()) {
            Data.Line l = store.linesById.get(c.getKey());
            if (l == null) continue;
            l.odds = c.getValue();
            o.u8(5).i32(l.id).u8(0).i32(e.id).u8(l.odds.size());
            for (double k : l.odds) o.i16(Odds.hundredths16(k));
            o.i16(l.market).str(Session.valueText(l)).u8(l.favourite);
        }
        for (int id : u.removedLines) {
            Data.Line l = store.linesById.get(id);
            if (l == null) continue;
            l.blocked = true;
            o.u8(5).i32(id).u8(5);
        }
        return o;
    }
}
