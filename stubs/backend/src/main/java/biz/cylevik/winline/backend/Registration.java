// Stand-in for the app's backend server: registration by phone and SMS code (the new flow's smsregistration and cl.reg).
package biz.cylevik.winline.backend;

/**
 * Stands in for the registration commands of the new flow (registration type 1): the SMS code for a phone
 * (smsregistration → 26, the code kept and printed as {@link Accounts#sendSms} does) and the registration with it
 * (cl.reg → 25 with the new account's login, or 26 with a status). The new account then signs in by phone.
 */
final class Registration {
    private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger("backend-standin");
    /** Statuses of step 26 as the app reads them (SmsCodeChecker, RegisterChecker). */
    private static final int SMS_SENT = 29;
    private static final int PHONE_MASK = 28;
    private static final int PHONE_EXISTS = 3;
    private static final int WRONG_CODE = 4;

    private Registration() {
    }

    /** smsregistration (str phone, str country) → 26: a new code for a mobile number +7 and ten digits. */
    static void smsCode(Session session, Store store, Wire.In in) {
        String phone = Store.digits(in.str());
        boolean valid = phone.matches("7\\d{10}");
        if (valid) Accounts.sendSms(store, phone);
        session.reply(new Wire.Out(26).u8(valid ? SMS_SENT : PHONE_MASK));
    }

    /** cl.reg (str phone, str password, str SMS code, ...) → 25 (str login) or 26 (u8 status); the code is spent. */
    static void register(Session session, Store store, Wire.In in) {
        String phone = Store.digits(in.str());
        String password = in.str();
        String code = in.str();
        int status = store.find(2, phone) != null ? PHONE_EXISTS
                : code.matches("\\d{1,9}") && Accounts.codeMatches(store, phone, Integer.parseInt(code)) ? 0 : WRONG_CODE;
        LOG.info("cl.reg +" + phone + ": " + (status == 0 ? "registered" : "status " + status));
        if (status != 0) {
            session.reply(new Wire.Out(26).u8(status));
            return;
        }
        store.smsCodes.remove(phone);
        Data.Account a = new Data.Account();
        a.login = Integer.toString(store.accounts.keySet().stream().filter(l -> l.matches("\\d{1,9}"))
                .mapToInt(Integer::parseInt).max().orElse(1000000) + 1);
        a.phone = phone;
        a.password = password;
        a.identState = store.data.registration.get("identState").getAsInt();
        Store.AccountState s = new Store.AccountState(a);
        Bonuses.init(store.data, store.startedAt, s);
        store.accounts.put(a.login, s);
        session.reply(new Wire.Out(25).str(a.login));
    }

    /**
     * cupis.set_user_data (str city, str INN, str SNILS, str passport series, str number, i32 issued, str issued by,
     * str division code, str residence) → 22 sub-step 7: u8 status (0 taken, 2 not), u8 the account's new
     * identification state. A SNILS is taken when its control number fits; the account then waits for the check.
     */
    static void userData(Session session, Store store, Wire.In in) {
        in.str();
        in.str();
        String snils = Store.digits(in.str());
        Store.AccountState acc = session.user();
        boolean taken = acc != null && snilsValid(snils);
        if (taken) acc.account.identState = store.data.registration.get("stateAfterSnils").getAsInt();
        Wire.Out o = new Wire.Out(22).u8(7).u8(taken ? 0 : 2);
        session.reply(taken ? o.u8(acc.account.identState) : o);
    }

    /** The SNILS control number: the first nine digits weighted 9 to 1, their sum modulo 101 (100 counts as 0). */
    static boolean snilsValid(String snils) {
        if (!snils.matches("\\d{11}") || snils.equals("00000000000")) return false;
        int sum = 0;
        for (int i = 0; i < 9; i++) sum += (snils.charAt(i) - '0') * (9 - i);
        return sum % 101 % 100 == Integer.parseInt(snils.substring(9));
    }
}
