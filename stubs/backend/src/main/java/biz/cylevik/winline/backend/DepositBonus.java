// Stand-in for the app's backend server: the deposit bonus (a freebet for a deposit: the offer, its acceptance, the freebet taken).
package biz.cylevik.winline.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Stands in for the deposit bonus of the data key "depositBonus": an account named there is offered
 * a freebet for a deposit of at least the minimum; it takes part once it accepted the offer (or the
 * data says so), can take the freebet once its deposits (the data's and its own paid ones) reach the
 * minimum, and is outside the promotion once it took it. On the wire: u8 participation (1 need a
 * deposit, 2 can take the freebet, 3 outside), then for 1 and 2 i32 freebet, i32 minimum deposit,
 * i32 end date.
 */
final class DepositBonus {
    private static final Set<String> accepted = new HashSet<>();
    private static final Set<String> taken = new HashSet<>();

    private DepositBonus() {
    }

    private static JsonObject of(Store store, Store.AccountState user) {
        JsonElement a = user == null || store.data.depositBonus.get("accounts") == null ? null
                : store.data.depositBonus.getAsJsonObject("accounts").get(user.account.login);
        return a == null ? null : a.getAsJsonObject();
    }

    private static int participation(Store store, Store.AccountState user) {
        JsonObject a = of(store, user);
        String login = user == null ? "" : user.account.login;
        if (a == null || taken.contains(login)) return 3;
        if (!accepted.contains(login) && !(a.has("accepted") && a.get("accepted").getAsBoolean())) return 3;
        double deposits = a.has("deposited") ? a.get("deposited").getAsDouble() : 0;
        for (Store.Operation op : user.operations) if (op.type == 1 && op.state == Payments.DONE) deposits += op.value;
        return deposits >= a.get("minDeposit").getAsInt() ? 2 : 1;
    }

    /** The offer's fields (the tail of step 13 and the body of 92, 89 and 91). */
    static Wire.Out offer(Wire.Out o, Store store, Store.AccountState user) {
        int p = participation(store, user);
        o.u8(p);
        if (p == 3) return o;
        JsonObject a = of(store, user);
        int end = store.startedAt / 86400 * 86400 + a.get("days").getAsInt() * 86400;
        return o.i32(a.get("freebet").getAsInt()).i32(a.get("minDeposit").getAsInt()).i32(Store.wallClock(end));
    }

    /** BONUS_INFO → 92: the offer. */
    static Wire.Out info(Store store, Store.AccountState user) {
        return offer(new Wire.Out(92), store, user);
    }

    /** BONUS24_ACCEPT → 89: the account takes part in the offer. */
    static Wire.Out accept(Store store, Store.AccountState user) {
        if (of(store, user) != null) accepted.add(user.account.login);
        return offer(new Wire.Out(89), store, user);
    }

    /**
     * BONUS_BTN → 91: with the minimum deposited, the freebet becomes the account's (u8 4 and the
     * freebet as in step 75) and the account leaves the promotion; otherwise the offer as it stands.
     */
    static Wire.Out take(Store store, Store.AccountState user) {
        if (participation(store, user) != 2) return offer(new Wire.Out(91), store, user);
        JsonObject a = of(store, user);
        JsonObject fb = Bonuses.freebet(store, a.get("freebet").getAsDouble(), a.get("minKoef").getAsDouble(), "deposit bonus", a.get("days").getAsInt());
        user.bonus.freebets.add(fb);
        taken.add(user.account.login);
        return Bonuses.writeFreebet(new Wire.Out(91).u8(4), fb);
    }
}
