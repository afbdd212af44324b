// Stand-in for the app's backend server: its account commands beyond sign-in (password restore) and the SMS service.
package biz.cylevik.winline.backend;

import java.security.SecureRandom;
import java.util.logging.Logger;

/**
 * Stands in for the backend's account commands beyond sign-in: password restore by phone and SMS code
 * (site.restore_pwd_prep → 154, site.restore_pwd_code_check → 156, site.restore_pwd → 155). The SMS
 * service is stood in for by a code made per request, kept per phone in the store and printed to the log.
 */
final class Accounts {
    private static final Logger LOG = Logger.getLogger("backend-standin");
    private static final SecureRandom RANDOM = new SecureRandom();

    /** RestorePassException: 3 = user not found, 4 = wrong SMS code. */
    private static final int NOT_FOUND = 3;
    private static final int WRONG_CODE = 4;

    private Accounts() {
    }

    /** A new five-digit code for the phone, kept and printed as an SMS would carry it. */
    static int sendSms(Store store, String phone) {
        int code = 10000 + RANDOM.nextInt(90000);
        store.smsCodes.put(Store.digits(phone), code);
        LOG.info("SMS to +" + Store.digits(phone) + ": code " + code);
        return code;
    }

    static boolean codeMatches(Store store, String phone, int code) {
        Integer sent = store.smsCodes.get(Store.digits(phone));
        return sent != null && sent == code;
    }

    /** site.restore_pwd_prep (i64 phone) → 154: u8 status, u8 birthday asked (never: the phone and the code suffice). */
    static void restorePrep(Session session, Store store, Wire.In in) {
        String phone = Long.toString(in.i64());
        Store.AccountState acc = store.find(2, phone);
        if (acc != null) sendSms(store, phone);
        session.reply(new Wire.Out(154).u8(acc == null ? NOT_FOUND : 0).u8(0));
    }

    /** site.restore_pwd_code_check (i32 code, i64 phone, f64 birthday) → 156: u8 status [, i16, login]. */
    static void restoreCodeCheck(Session session, Store store, Wire.In in) {
        int code = in.i32();
        String phone = Long.toString(in.i64());
        Store.AccountState acc = store.find(2, phone);
        if (acc == null) session.reply(new Wire.Out(156).u8(NOT_FOUND));
        else if (!codeMatches(store, phone, code)) session.reply(new Wire.Out(156).u8(WRONG_CODE));
        else session.reply(new Wire.Out(156).u8(0).i16(0).str(acc.account.login));
    }

    /** site.restore_pwd (i32 code, str password, i64 phone, f64 birthday) → 155: u8 status; the code is spent. */
    static void restore(Session session, Store store, Wire.In in) {
        int code = in.i32();
        String password = in.str();
        String phone = Long.toString(in.i64());
        Store.AccountState acc = store.find(2, phone);
        int status = acc == null ? NOT_FOUND : codeMatches(store, phone, code) ? 0 : WRONG_CODE;
        if (status == 0) {
            acc.account.password = password;
            store.smsCodes.remove(Store.digits(phone));
        }
        session.reply(new Wire.Out(155).u8(status));
    }

    /**
     * verify_request (str the verification's id from step 12 status 10; bare when signed in) → 167 u8 status: 0 the
     * verification passed (the account's status becomes active, so its next sign-in goes on), 1 no such verification.
     */
    static Wire.Out verify(Store store, Store.AccountState user, Wire.In in) {
        String id = in == null ? null : in.str();
        Store.AccountState acc = in == null ? user
                : store.accounts.values().stream().filter(a -> a.verifyId.equals(id)).findFirst().orElse(null);
        boolean passed = acc != null && (acc.account.status.equals("toVerify") || acc.account.status.equals("active"));
        if (passed) acc.account.status = "active";
        LOG.info("verify_request " + (acc == null ? id : acc.account.login) + ": " + (passed ? "passed" : "refused"));
        return new Wire.Out(167).u8(passed ? 0 : 1);
    }
}
