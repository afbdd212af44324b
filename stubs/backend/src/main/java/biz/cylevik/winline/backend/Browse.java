package biz.cylevik.winline.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the backend's prematch-browsing commands: the bonus multipliers (step 110) sent
 * with the start data, and the special bets of a championship (event.plus → 82/86/1181),
 * computed from the data file.
 */
final class Browse {
    private Browse() {
    }

    /** Step 110 (ListMultiplierParser): counted championship bonuses, then event bonuses to the end; i32 id, u8 %. */
    static void multipliers(Session s) {
        Data.Multipliers m = s.store.data.multipliers;
        Wire.Out o = new Wire.Out(110).i32(m.championships.size());
        for (Data.Bonus b : m.championships) o.i32(b.id).u8(b.value);
        for (Data.Bonus b : m.events) o.i32(b.id).u8(b.value);
        s.reply(o);
    }
}
