// Stand-in for the app's backend server: the identification video call (cupis.skype_set / cupis.skype_reset) and the operator's side of it.
package biz.cylevik.winline.backend;

/**
 * The identification video call: an account that the data's videoCall.stateToOrder marks orders the call
 * (cupis.skype_set: i32 the call's time in local wall-clock seconds, str the source tag) and the stand-in keeps that
 * time and moves the account to videoCall.stateOrdered; cupis.skype_reset (str the tag) drops the order again. Both
 * answer step 22 sub-step 5: i8 status (0 kept), u8 the account's state. After the call the operator identifies the
 * account ({@link #identify}): its state becomes videoCall.stateIdentified, pushed to its sockets as step 1300.
 */
final class VideoCall {
    private VideoCall() {
    }

    private static int state(Store store, String key) {
        return store.data.videoCall.get(key).getAsInt();
    }

    /** cupis.skype_set → 22/5; only an account that is to order a call (or has one ordered) can order it. */
    static Wire.Out set(Store store, Store.AccountState acc, Wire.In in) {
        int at = in.i32();
        in.str();
        boolean ok = acc != null && (acc.account.identState == state(store, "stateToOrder")
                || acc.account.identState == state(store, "stateOrdered"));
        if (ok) {
            acc.account.skypeCallAt = at;
            acc.account.identState = state(store, "stateOrdered");
        }
        return new Wire.Out(22).u8(5).u8(ok ? 0 : 1).u8(acc == null ? 0 : acc.account.identState);
    }

    /** cupis.skype_reset → 22/5: the ordered call is dropped and the account is to order one again. */
    static Wire.Out reset(Store store, Store.AccountState acc, Wire.In in) {
        in.str();
        boolean ok = acc != null && acc.account.identState == state(store, "stateOrdered");
        if (ok) {
            acc.account.skypeCallAt = 0;
            acc.account.identState = state(store, "stateToOrder");
        }
        return new Wire.Out(22).u8(5).u8(ok ? 0 : 1).u8(acc == null ? 0 : acc.account.identState);
    }

    /** The operator identified the account after its call: the new state, pushed as step 1300 (key 1, the state). */
    static void identify(Store store, Store.AccountState acc) {
        acc.account.identState = state(store, "stateIdentified");
        acc.account.skypeCallAt = 0;
        for (Session s : acc.sessions) s.push(new Wire.Out(1300).u8(0).u8(1).u8(1).i32(acc.account.identState));
    }
}
