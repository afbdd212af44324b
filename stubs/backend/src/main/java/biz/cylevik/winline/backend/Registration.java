// Stand-in for the app's backend server: registration by phone and SMS code (the new flow's smsregistration and cl.reg).
package biz.cylevik.winline.backend;

/**
 * Stands in for the registration commands of the new flow (registration type 1): the SMS code for a phone
 * (smsregistration → 26, the code kept and printed as {@link Accounts#sendSms} does) and the registration with it
 * (cl.reg → 25 with the new account's login, or 26 with a status). The new account then signs in by phone and
 * goes through the data's states: its passport (cupis.set_user_data), the processing centre's SMS code
 * (cupis.sms.request / cupis.sms.verify → 1340 / 1341), its e-mail (cupis.ch.email → 1342) and birth date (cupis.ch.bd → 1343);
 * the data re-check of state 102 (cupis.req.reinit → 1355).
 */
final class Registration {
    private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger("backend-standin");
    /** Statuses of step 26 as the app reads them (SmsCodeChecker, RegisterChecker). */
    private static final int SMS_SENT = 29;
    private static final int PHONE_MASK = 28;
    private static final int PHONE_EXISTS = 3;
    private static final int WRONG_CODE = 4;
    /** The identification state of an account whose data the processing centre asks to re-check (MenuRouter: 102). */
    private static final int NEED_REINIT = 102;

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
     * With a passport (four and six digits) the account keeps it and goes on to the next state, which step 1300 tells.
     */
    static void userData(Session session, Store store, Wire.In in) {
        String city = in.str();
        in.str();
        String snils = Store.digits(in.str());
        String series = in.str();
        String number = in.str();
        boolean passport = !number.isEmpty();
        Store.AccountState acc = session.user();
        boolean taken = acc != null && snilsValid(snils) && (!passport || series.matches("\\d{4}") && number.matches("\\d{6}"));
        if (taken && passport) {
            java.time.LocalDate issued = java.time.LocalDate.ofEpochDay(in.i32() / 86400);
            acc.account.passport = series + " " + number + ", issued " + issued + " by " + in.str() + " " + in.str()
                    + ", born in " + city + ", lives in " + in.str();
        }
        if (taken) acc.account.identState = store.data.registration.get(passport ? "stateAfterPassport" : "stateAfterSnils").getAsInt();
        Wire.Out o = new Wire.Out(22).u8(7).u8(taken ? 0 : 2);
        session.reply(taken ? o.u8(acc.account.identState) : o);
        if (taken && passport) session.reply(stateChanged(acc));
    }

    /** Step 1300 (a status change): u8 0, u8 one entry, key 1 (the state), i32 the account's state. */
    private static Wire.Out stateChanged(Store.AccountState acc) {
        return new Wire.Out(1300).u8(0).u8(1).u8(1).i32(acc.account.identState);
    }

    /** The account's state moves to the data's registration[key]; returns it. */
    private static int next(Store store, Store.AccountState acc, String key) {
        return acc.account.identState = store.data.registration.get(key).getAsInt();
    }

    /**
     * site.set_info (str last name, str first name, str patronymic) → 160 u8 status: 0 the name kept and the account
     * moved to the data's stateAfterName, 3 a last or first name missing (IdentifyFio's NotAllFieldsFilled).
     */
    static Wire.Out name(Store store, Store.AccountState acc, Wire.In in) {
        String last = in.str().trim();
        String first = in.str().trim();
        String patronymic = in.str().trim();
        if (acc == null || last.isEmpty() || first.isEmpty()) return new Wire.Out(160).u8(acc == null ? 1 : 3);
        acc.account.lastName = last;
        acc.account.firstName = first;
        acc.account.patronymic = patronymic;
        next(store, acc, "stateAfterName");
        return new Wire.Out(160).u8(0);
    }

    /** The button of the INN confirmation (state 133) as cupis.button_press sends it. */
    private static final int INN_CONFIRMED = 12;

    /**
     * cupis.button_press (u8 the button) → 22 sub-step 12: u8 status, u8 the account's new state. The INN
     * confirmation's button (12) from an account in state 133 is taken (status 0): the account confirmed the INN of its
     * profile and waits for the check (the data's stateAfterInn); any other press is refused (status 2).
     */
    static Wire.Out buttonPress(Store store, Store.AccountState acc, Wire.In in) {
        int button = in.u8();
        boolean taken = acc != null && button == INN_CONFIRMED && acc.account.identState == 133;
        LOG.info("cupis.button_press " + button + (acc == null ? "" : " by " + acc.account.login) + ": " + (taken ? "INN confirmed" : "refused"));
        Wire.Out o = new Wire.Out(22).u8(INN_CONFIRMED).u8(taken ? 0 : 2);
        return taken ? o.u8(next(store, acc, "stateAfterInn")) : o;
    }

    /** cupis.sms.request → 1340 u8 0: a four-digit code (the centre's) to the account's phone, kept and printed as the others. */
    static void cupisSms(Session session, Store store) {
        Store.AccountState acc = session.user();
        if (acc != null) {
            int code = 1000 + java.util.concurrent.ThreadLocalRandom.current().nextInt(9000);
            store.smsCodes.put(Store.digits(acc.account.phone), code);
            LOG.info("SMS to +" + Store.digits(acc.account.phone) + ": code " + code);
        }
        session.reply(new Wire.Out(1340).u8(acc == null ? 1 : 0));
    }

    /** cupis.sms.verify (str code) → 1341: u8 7 and the next state for the right code, u8 4 for a wrong one. */
    static void cupisSmsVerify(Session session, Store store, Wire.In in) {
        Store.AccountState acc = session.user();
        String code = in.str();
        boolean right = acc != null && code.matches("\\d{1,9}") && Accounts.codeMatches(store, acc.account.phone, Integer.parseInt(code));
        if (!right) {
            session.reply(new Wire.Out(1341).u8(WRONG_CODE));
            return;
        }
        store.smsCodes.remove(Store.digits(acc.account.phone));
        session.reply(new Wire.Out(1341).u8(7).u8(next(store, acc, "stateAfterSms")));
    }

    /** cupis.ch.email (str e-mail) → 1342: u8 status (0 kept, 1 not an address), u8 the account's state. */
    static void email(Session session, Store store, Wire.In in) {
        Store.AccountState acc = session.user();
        String email = in.str().trim();
        boolean ok = acc != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
        if (ok) acc.account.email = email;
        session.reply(new Wire.Out(1342).u8(ok ? 0 : 1).u8(acc == null ? 0 : ok ? next(store, acc, "stateAfterEmail") : acc.account.identState));
    }

    /**
     * cupis.ch.bd (i32 the birth date's midnight UTC in epoch seconds) → 1343: u8 status (0 kept, 2 younger than the
     * data's minAge), u8 the account's state; a kept date moves the account on, which step 1300 tells too.
     */
    static void birthDate(Session session, Store store, Wire.In in) {
        Store.AccountState acc = session.user();
        java.time.LocalDate date = java.time.LocalDate.ofEpochDay(in.i32() / 86400);
        boolean ok = acc != null && !date.plusYears(store.data.registration.get("minAge").getAsInt())
                .isAfter(java.time.LocalDate.now(java.time.ZoneOffset.UTC));
        if (ok) acc.account.birthDate = date.toString();
        session.reply(new Wire.Out(1343).u8(ok ? 0 : 2).u8(acc == null ? 0 : ok ? next(store, acc, "stateAfterBirthDate") : acc.account.identState));
        if (ok) session.reply(stateChanged(acc));
    }

    /**
     * cupis.req.reinit → 1355: u8 status (0 taken, 1 the account is not asked to re-check its data, state 102), then for
     * 0 u8 the account's new state: the data's stateAfterReInit (the centre checks the data again).
     */
    static void reInit(Session session, Store store) {
        Store.AccountState acc = session.user();
        boolean asked = acc != null && acc.account.identState == NEED_REINIT;
        Wire.Out o = new Wire.Out(1355).u8(asked ? 0 : 1);
        session.reply(asked ? o.u8(next(store, acc, "stateAfterReInit")) : o);
    }

    /**
     * cupis.ident.esia / cupis.ident.tinkoff → 1335 / 1334: u8 status (0 given), str JSON {url, redirectUrl}: the
     * state-services' or the bank's sign-in page (the data's esiaUrl / tinkoffUrl) for this account, and the address
     * that page returns to (identReturnUrl).
     */
    static void identWay(Session session, Store store, boolean esia) {
        Store.AccountState acc = session.user();
        com.google.gson.JsonObject reg = store.data.registration;
        com.google.gson.JsonObject answer = new com.google.gson.JsonObject();
        if (acc != null) {
            answer.addProperty("url", reg.get(esia ? "esiaUrl" : "tinkoffUrl").getAsString() + "?client_id=sportsbook&state=" + acc.account.login);
            answer.addProperty("redirectUrl", reg.get("identReturnUrl").getAsString());
        }
        session.reply(new Wire.Out(esia ? 1335 : 1334).u8(acc == null ? 1 : 0).str(answer.toString()));
    }

    /** The SNILS control number: the first nine digits weighted 9 to 1, their sum modulo 101 (100 counts as 0). */
    static boolean snilsValid(String snils) {
        if (!snils.matches("\\d{11}") || snils.equals("00000000000")) return false;
        int sum = 0;
        for (int i = 0; i < 9; i++) sum += (snils.charAt(i) - '0') * (9 - i);
        return sum % 101 % 100 == Integer.parseInt(snils.substring(9));
    }
}
