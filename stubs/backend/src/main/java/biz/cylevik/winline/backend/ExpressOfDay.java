// Stand-in for the app's backend server: the express bonus and the express of the day (step 121), and the bets made on it.
package biz.cylevik.winline.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The data's `expressOfDay` as ExpressBonusParser reads it; the express of the day's bets (amount type 2). */
final class ExpressOfDay {
    private ExpressOfDay() {
    }

    /**
     * Step 121: u8 n percents [i16 minKoef×100, n × u8 percent], u8 1, i16 minKoef, minRandom, maxRandom (×100),
     * u8 eventsCount, u8 hoursAhead, u8 tunes {u8 kind, i16 points}, the sports, then table 1 and table 2
     * (each: its sports as u8 n × i16, u8 rows {u8 id, i16 prematch market, i16 live market}).
     */
    static Wire.Out step(Data data) {
        JsonObject d = data.expressOfDay.getAsJsonObject();
        JsonArray percents = d.getAsJsonArray("bonusPercents");
        Wire.Out o = new Wire.Out(121).u8(percents.size());
        if (percents.size() > 0) o.i16(hundredths(d, "bonusMinKoef"));
        for (JsonElement p : percents) o.u8(p.getAsInt());
        o.u8(1).i16(hundredths(d, "minKoef")).i16(hundredths(d, "minRandom")).i16(hundredths(d, "maxRandom"))
                .u8(d.get("eventsCount").getAsInt()).u8(d.get("hoursAhead").getAsInt());
        JsonArray tunes = d.getAsJsonArray("tunes");
        o.u8(tunes.size());
        for (JsonElement t : tunes) o.u8(t.getAsJsonObject().get("kind").getAsInt()).i16(t.getAsJsonObject().get("points").getAsInt());
        shorts(o, d.getAsJsonArray("sports"));
        for (String name : new String[]{"table1", "table2"}) {
            JsonObject table = d.getAsJsonObject(name);
            shorts(o, table.getAsJsonArray("sports"));
            JsonArray rows = table.getAsJsonArray("rows");
            o.u8(rows.size());
            for (JsonElement r : rows) {
                JsonObject row = r.getAsJsonObject();
                o.u8(row.get("id").getAsInt()).i16(row.get("prematch").getAsInt()).i16(row.get("live").getAsInt());
            }
        }
        return o;
    }

    /** One line per bet made on the express of the day: "express stake × koef". */
    static List<String> bets(Store.AccountState a) {
        List<String> out = new ArrayList<>();
        if (a != null) for (Store.Bet b : a.bets) {
            if (b.amountType == 2) out.add(String.format(Locale.ROOT, "express %.2f × %.2f", b.stake, b.koef));
        }
        return out;
    }

    private static int hundredths(JsonObject d, String name) {
        return Odds.hundredths16(d.get(name).getAsDouble());
    }

    private static void shorts(Wire.Out o, JsonArray list) {
        o.u8(list.size());
        for (JsonElement e : list) o.i16(e.getAsInt());
    }
}
