// Stand-in for the app's backend server: the coupon's bets as the tests read them.
package biz.cylevik.winline.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The bets an account placed through the coupon, in the order placed. */
final class Coupon {
    private Coupon() {
    }

    /** One line per bet: "single|express|system k/n stake × koef". */
    static List<String> bets(Store.AccountState a) {
        List<String> out = new ArrayList<>();
        if (a == null) return out;
        for (Store.Bet b : a.bets) {
            String kind = b.type == 1 ? "single" : b.type == 2 ? "express" : "system " + b.systemCount + "/" + b.legs.size();
            out.add(String.format(Locale.ROOT, "%s %.2f × %.2f", kind, b.stake, b.koef));
        }
        return out;
    }
}
