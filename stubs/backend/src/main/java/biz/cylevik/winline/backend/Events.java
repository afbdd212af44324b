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
     * props, odds ×1000), 2 → 76 (the event's special bets, odds ×1000); for an X5 tour, 3 → 1164 and 4 → 1167 (Games).
     * Nothing for other ids.
     */
    static List<Wire.Out> plus(Store store, Wire.In in) {
        int id = in.i32();
        int mode = in.u8();
        if (mode == 3 || mode == 4) return store.games.tourPlus(store, id, mode);
        Data.Event e = store.eventsById.get(id);
        List<Wire.Out> out = new ArrayList<>();
        if (e == null) return out;
        Plus p = store.data.eventPlus == null ? null : store.data.eventPlus.get(id);
        if (p == null) p = new Plus();
        if (mode == 0) {
            Wire.Out o = new Wire.Out(1118);
            if (!p.lines.isEmpty()) o.i32(e.id).i32(0).i32(0);
            for (Data.Line l : p.lines) {
                o.i32(l.id).i16(l.market).i16(10000).i16(10000).u8(l.favourite).str(Session.valueText(l))
                        .i32(l.odds.size());
                for (double k : l.odds) o.i32((int) Math.round(k * 100));
            }
            out.add(o);
        } else if (mode == 1) {
            Wire.Out o = new Wire.Out(17);
            if (!p.players.isEmpty()) o.i32(e.id);
            for (Player pl : p.players) {
                o.u8(pl.team).str(pl.name).str(pl.name);
                for (Data.Line l : pl.props) {
                    o.u8(3).i32(l.id).i16(l.market).str(Session.valueText(l)).u8(l.odds.size());
                    for (double k : l.odds) o.i16((int) Math.round(k * 1000));
                }
            }
            out.add(o);
        } else if (mode == 2) {
            Wire.Out o = new Wire.Out(76).i32(e.id);
            int n = 0;
            for (Special sp : p.specials) {
                o.i32(sp.id).i32(store.eventDate(e)).i16(++n).i32(e.championshipId).i32(n).str(sp.title).str(sp.title)
                        .i16(sp.lines.size());
                for (SpecialLine l : sp.lines) o.i32(l.id).str(l.title).str(l.title).i16((int) Math.round(l.odds * 1000));
            }
            out.add(o);
        }
        return out;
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
            for (double k : l.odds) o.i16((int) Math.round(k * 100));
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
