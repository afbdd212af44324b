// Stand-in for the app's backend server: the forms in which its steps write odds.
package biz.cylevik.winline.backend;

/**
 * Odds in the form the parser of each step reads them (the steps that carry f64 odds, 1315, 20 and 5,
 * write the odd itself). An odd a form can't hold is refused rather than written as another odd.
 */
final class Odds {
    private Odds() {
    }

    /** Hundredths in an i32 (PrematchStep1118Parser, SpecialMainParser 1181, SoldBetNewStepParser 1346): 1.85 → 185. */
    static int hundredths(double odds) {
        return (int) Math.round(odds * 100);
    }

    /**
     * Hundredths in a signed i16, up to 327.67: the lines of step 3 (record 4) and of step 4 (record 5),
     * ExpressBonusParser 121, X5Parser 1162, the cash-out samples of 1315.
     */
    static int hundredths16(double odds) {
        int v = hundredths(odds);
        if (v > Short.MAX_VALUE || v < 0) throw new IllegalArgumentException("odds " + odds + " don't fit i16 hundredths");
        return v;
    }

    /**
     * PlayerPropsStepParser (17, a signed i16: max 32767) and the live outrights' LineParser (7, record 41, a u16:
     * max 65535): above 1000 thousandths (1.85 → 1850, 12.5 → 12500), else the whole odd (40 → 40).
     */
    static int thousandthsOrWhole(double odds, int max) {
        long v = Math.round(odds * 1000);
        if (v > 1000 && v <= max) return (int) v;
        if (isWhole(odds)) return (int) odds;
        throw new IllegalArgumentException("odds " + odds + " can't be written as thousandths up to " + max + " or a whole odd");
    }

    /**
     * SpecialBetsParser (82, outrights) and SpecialBetsForEventParser (76, an event's special bets), a u16: 10000
     * and above tenths, above 1000 thousandths, else the whole odd. So 1.001 to 9.999 go as thousandths
     * (3.5 → 3500), whole odds up to 1000 as they are (15 → 15), 1000.0 to 6553.5 as tenths (1250.5 → 12505);
     * an odd from 10 to 1000 with a fraction (12.5) has no form there.
     */
    static int special(double odds) {
        long v = Math.round(odds * 1000);
        if (v > 1000 && v < 10000) return (int) v;
        if (isWhole(odds)) return (int) odds;
        long tenths = Math.round(odds * 10);
        if (tenths >= 10000 && tenths <= 0xFFFF) return (int) tenths;
        throw new IllegalArgumentException("odds " + odds + " can't be written in the special bets' form");
    }

    private static boolean isWhole(double odds) {
        return odds == Math.rint(odds) && odds >= 0 && odds <= 1000;
    }
}
