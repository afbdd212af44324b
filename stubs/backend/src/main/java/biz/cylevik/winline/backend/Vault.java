// Stand-in for the app's backend server: the money vault's commands (cs.*).
package biz.cylevik.winline.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Stands in for the backend's money vault (cs.check_pin → 1359, cs.set_state → 1360, cs.change_pin → 1361,
 * cs.operation → 1362, cs.history → 1363, the forgotten PIN's SMS reset cs.reqsms → 1364, cs.checksms → 1365): per account its PIN (none until set), whether entering the vault asks
 * for it, the sum kept and its operations; moving money in or out changes the account's balance. Status bytes
 * and layouts as the app's money_storage parsers read them (ErrorStatusType: 0 ok, 2 no PIN yet, 3 wrong PIN,
 * 5 wrong format, 6 PIN needed, 7 insufficient funds, 8 below the minimum with i32 minimum).
 */
final class Vault {
    /** The vault commands the client sends with a data frame. */
    static final Set<String> WITH_DATA = Set.of("cs.check_pin", "cs.set_state", "cs.change_pin", "cs.operation", "cs.checksms");

    private static final int OK = 0, INTERNAL = 1, NO_PIN = 2, INVALID_PIN = 3, WRONG_FORMAT = 5, PIN_NEEDED = 6,
            NO_FUNDS = 7, BELOW_MINIMUM = 8, WRONG_SMS_CODE = 11;

    private Vault() {
    }

    /** One account's vault. */
    static final class Account {
        /** Four digits, null until the first PIN is set. */
        String pin;
        /** Entering the vault asks for the PIN ("@"), else only its operations use it ("#"). */
        boolean entryProtected;
        double sum;
        int lastOperationDate;
        /** Operations, newest first. */
        final List<Op> operations = new ArrayList<>();
    }

    static final class Op {
        int type;
        double sum;
        int date;
        int number;
    }

    static void handle(Session s, String cmd, Wire.In in) {
        Store.AccountState user = s.user();
        if (user == null) return;
        Account v = user.vault;
        switch (cmd) {
            case "cs.check_pin": checkPin(s, v, in.str()); break;
            case "cs.set_state": setState(s, v, in.u8()); break;
            case "cs.change_pin": changePin(s, v, in.str()); break;
            case "cs.operation": operation(s, user, in.u8(), in.i32(), in.str()); break;
            case "cs.history": history(s, v); break;
            case "cs.reqsms": s.reply(new Wire.Out(1364).u8(v.pin == null ? NO_PIN : OK)); if (v.pin != null) Accounts.sendSms(s.store(), user.account.phone); break;
            case "cs.checksms": checkSms(s, user, in.str()); break;
            default: break;
        }
    }

    private static String pinString(Account v) {
        return (v.entryProtected ? "@" : "#") + v.pin;
    }

    private static double multiplier(Session s) {
        return s.store().data.vault.get("bonusMultiplier").getAsDouble();
    }

    /** The vault's state as 1359 and 1362 carry it: f64 sum, i32 interim bonus, i32 last date, f64 multiplier, u8 0 + i32 date. */
    private static Wire.Out state(Wire.Out o, Session s, Account v) {
        return o.f64(v.sum).i32(0).i32(v.lastOperationDate).f64(multiplier(s)).u8(0).i32(v.lastOperationDate);
    }

    /** cs.check_pin (str pin; empty when the app only asks for the state) → 1359. */
    private static void checkPin(Session s, Account v, String pin) {
        int status = v.pin == null ? NO_PIN
                : pin.isEmpty() ? (v.entryProtected ? PIN_NEEDED : OK)
                : pin.equals(v.pin) ? OK : INVALID_PIN;
        Wire.Out o = new Wire.Out(1359).u8(status);
        if (status == OK) state(o.str(pinString(v)), s, v);
        s.reply(o);
    }

    /** cs.set_state (u8: 0 entering asks for the PIN, 1 it does not) → 1360 with the PIN's sign. */
    private static void setState(Session s, Account v, int state) {
        if (v.pin == null) {
            s.reply(new Wire.Out(1360).u8(NO_PIN));
            return;
        }
        v.entryProtected = state == 0;
        s.reply(new Wire.Out(1360).u8(OK).str(v.entryProtected ? "@" : "#"));
    }

    /** cs.change_pin (str old PIN + new PIN; the old one is "****" while none is set) → 1361 with the new PIN. */
    private static void changePin(Session s, Account v, String pins) {
        int status;
        if (pins.length() != 8 || !pins.substring(4).matches("\\d{4}")) status = WRONG_FORMAT;
        else if (!pins.substring(0, 4).equals(v.pin == null ? "****" : v.pin)) status = INVALID_PIN;
        else status = OK;
        Wire.Out o = new Wire.Out(1361).u8(status);
        if (status == OK) {
            v.pin = pins.substring(4);
            o.str(pinString(v));
        }
        s.reply(o);
    }

    /**
     * cs.operation (u8 type: 1 into the vault, 2 out of it; i32 sum; str PIN) → 1362: the vault's state, the
     * operation's type and number, then the account's balance (u16 version, f64 in game, f64 balance, i32 points).
     */
    private static void operation(Session s, Store.AccountState user, int type, int sum, String pin) {
        Account v = user.vault;
        int min = s.store().data.vault.get("minOperationSum").getAsInt();
        int status;
        if (v.pin == null) status = NO_PIN;
        else if (!pin.equals(v.pin)) status = INVALID_PIN;
        else if (type != 1 && type != 2) status = INTERNAL;
        else if (type == 1 && sum < min) status = BELOW_MINIMUM;
        else if (sum <= 0 || sum > (type == 1 ? user.balance : v.sum)) status = NO_FUNDS;
        else status = OK;
        Wire.Out o = new Wire.Out(1362).u8(status);
        if (status == BELOW_MINIMUM) o.i32(min);
        if (status != OK) {
            s.reply(o);
            return;
        }
        int now = s.store().now();
        v.sum += type == 1 ? sum : -sum;
        user.balance += type == 1 ? -sum : sum;
        user.changed();
        v.lastOperationDate = now;
        Op op = new Op();
        op.type = type;
        op.sum = sum;
        op.date = now;
        op.number = v.operations.size() + 1;
        v.operations.add(0, op);
        state(o, s, v).u8(type).i32(op.number)
                .i16(user.version).f64(user.inGame()).f64(user.balance).i32(user.bonuses);
        s.reply(o);
        s.balance();
    }

    /** cs.history → 1363: u8 n, each {u8 type, f64 sum, i32 date, i32 number}, newest first. */
    private static void history(Session s, Account v) {
        Wire.Out o = new Wire.Out(1363).u8(v.operations.size());
        for (Op op : v.operations) o.u8(op.type).f64(op.sum).i32(op.date).i32(op.number);
        s.reply(o);
    }

    /** cs.checksms (str code) → 1365: the code the last cs.reqsms sent drops the PIN (status 0), another is 11. */
    private static void checkSms(Session s, Store.AccountState user, String code) {
        boolean right = user.vault.pin != null && code.matches("\\d+")
                && Accounts.codeMatches(s.store(), user.account.phone, Integer.parseInt(code));
        if (right) {
            user.vault.pin = null;
            user.vault.entryProtected = false;
        }
        s.reply(new Wire.Out(1365).u8(right ? OK : WRONG_SMS_CODE));
    }
}
