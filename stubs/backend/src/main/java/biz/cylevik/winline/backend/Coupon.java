// Stand-in for the app's backend server: the coupon's bets as the tests read them.
package biz.cylevik.winline.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The bets an account placed through the coupon, in the order placed. */
final class Coupon {
    private Coupon() {
    }

    /** One line per bet: "single|express stake × koef", a system "system k/n (combinations × their stake) stake × koef". */
    static List<String> bets(Store.AccountState a) {
        List<String> out = new ArrayList<>();
        if (a == null) return out;
        for (Store.Bet b : a.bets) {
            int n = combinations(b.legs.size(), b.systemCount);
            String kind = b.type == 1 ? "single" : b.type == 2 ? "express" : String.format(Locale.ROOT,
                    "system %d/%d (%d × %.2f)", b.systemCount, b.legs.size(), n, b.stake / n);
            out.add(String.format(Locale.ROOT, "%s %.2f × %.2f", kind, b.stake, b.koef));
        }
        return out;
    }

    /** The number of combinations of k of n events. */
    static int combinations(int n, int k) {
        long c = 1;
        for (int i = 1; i <= k; i++) c = c * (n - k + i) / i;
        return (int) c;
    }
}
