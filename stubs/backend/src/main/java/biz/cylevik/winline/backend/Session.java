// Stand-in for the app's backend server: one socket session and its commands.
package biz.cylevik.winline.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.logging.Logger;

/**
 * One socket session: reads the client's text frames (a command, then its Base64 data frame for
 * the commands that carry data) and answers with the step frames the app's parsers read.
 */
final class Session {
    private static final Logger LOG = Logger.getLogger("backend-standin");

    /** Commands the client sends with a data frame (see the senders in the app's repositories). */
    private static final Set<String> WITH_DATA = Set.of(
            "site.login", "site.cfg", "betbuyng", "teststbuy", "cash.in", "cash.out",
            "cupis.cash.in.info", "cupis.cash.out.info", "event.plus", "site.history_dates",
            "site.history_by_date_v2", "cancelremoval", "mobile.token", "site.screen",
            "site.restore_pwd_prep", "site.restore_pwd_code_check", "site.restore_pwd",
            "stavka.lottary", "site.x5_pages_ex",
            "getpromo",
            "smsregistration", "cl.reg", "cupis.set_user_data", "chat.sign",
            "tour.main", "tour.reg", "tour.cust.history", "tour.cust.mscreen", "tour.cust.bonus", "tour.ava", "favteam", "ftbuy", "ftreq", "favnateteam", "pt.change",
            "cupis.sms.verify", "cupis.ch.email", "cupis.ch.bd",
            "bc.give", "bc.history", "rr.scores", "rr.tours", "rr.phone",
            "cupis.skype_set", "cupis.skype_reset", "site.set_info", "cupis.button_press");

    final Store store;
    private final Consumer<Wire.Out> out;
    /** The commands still waiting for their data frame, oldest first. */
    private final Deque<String> pendingCommands = new ArrayDeque<>();
    private Store.AccountState user;
    private final List<Wire.Out> replies = new ArrayList<>();

    Session(Store store, Consumer<Wire.Out> out) {
        this.store = store;
        this.out = out;
    }

    String login() {
        return user == null ? null : user.account.login;
    }

    /** Called for every text frame of the socket. */
    void onText(String text) {
        String frame = text.trim();
        // each of the app's threads sends a command, then its data frame, and the others send between the two (the
        // ping, a screen report, the push token at the start): a frame that reads as a command is one, any other is
        // the data of the oldest command that waits for it
        if (!pendingCommands.isEmpty() && !isCommand(frame)) {
            String cmd = pendingCommands.poll();
            if (cmd.equals("chat.sign")) { push(Chat.sign(this, text)); return; }   // its data frame is JSON
            handle(cmd, text);
            return;
        }
        // verify_request carries the verification's id only when no account is signed in (AuthNetworkApi.requestVerify)
        if (WITH_DATA.contains(frame) || frame.equals(store.data.betCommand) || Vault.WITH_DATA.contains(frame) || frame.equals("cupis.sendletter")
                || frame.equals("verify_request") && user == null) {
            pendingCommands.add(frame);
        } else {
            handle(frame, null);
        }
    }

    /** Commands are words with dots and underscores; a data frame is Base64 (capitals and digits among it) or JSON. */
    private static boolean isCommand(String frame) {
        return frame.matches("[a-z][a-z0-9_.]*|[A-Z][A-Z0-9]*(_[A-Z0-9]+)+|WINLINE");
    }

    private void handle(String cmd, String data) {
        try {
            synchronized (store) {
                dispatch(cmd, data == null ? null : new Wire.In(data));
            }
        } catch (RuntimeException e) {
            LOG.warning("command " + cmd + " failed: " + e);
            replies.clear();
        }
        for (Wire.Out o : replies) out.accept(o);
        replies.clear();
    }

    Store store() {
        return store;
    }

    Store.AccountState user() {
        return user;
    }

    void reply(Wire.Out o) {
        replies.add(o);
    }

    /** Sends [o] at once, outside an answer (the server's own pushes). */
    void push(Wire.Out o) {
        out.accept(o);
    }

    /** Sends [o] on its own after [millis] (a push that follows an answer); dropped if the socket closed meanwhile. */
    void pushLater(Wire.Out o, long millis) {
        java.util.concurrent.CompletableFuture.delayedExecutor(millis, java.util.concurrent.TimeUnit.MILLISECONDS)
                .execute(() -> push(o));
    }

    private void signOut() {
        if (user != null) user.sessions.remove(this);
        user = null;
    }

    private void dispatch(String cmd, Wire.In in) {
        if (cmd.equals(store.data.betCommand)) {
            bet(in);
            return;
        }
        switch (cmd) {
            case "menu": menu(); break;
            case "data": reply(Events.specialMain(store)); prematch(); live(); reply(Events.liveOutrights(store)); videoSources(); reply(Events.multipliers(store));
                store.games.tours(this); store.games.fileVersions(this); break;
            case "getdate": reply(new Wire.Out(38).i32(store.now())); break;
            case "site.cfg": config(in); break;
            case "site.login": login(in); if (user != null) reply(Bonuses.freebets(user));
                Wire.Out race = store.teams().raceStatus(user); if (race != null) reply(race); break;
            case "balance": if (user != null) balance(); break;
            case "site.history_v2": history(false); break;
            case "site.history_not_resulted_v2": history(true); break;
            case "betbuyng": cashOutBet(in); break;
            case "cupis.cash.in.info": Payments.channels(this, 40, store.data.paymentChannelsIn); break;
            case "cupis.cash.out.info": Payments.channels(this, 41, store.data.paymentChannelsOut); break;
            case "cash.in": Payments.cashIn(this, in); break;
            case "cash.out": Payments.cashOut(this, in); break;
            case "cupis.is_ready_cashout": Payments.readyForCashOut(this); break;
            case "site.history_operations": Payments.history(this); break;
            case "cancelremoval": Payments.cancelWithdrawal(this, in); break;
            case "client.logout": signOut(); break;
            case "site.restore_pwd_prep": Accounts.restorePrep(this, store, in); break;
            case "site.restore_pwd_code_check": Accounts.restoreCodeCheck(this, store, in); break;
            case "site.restore_pwd": Accounts.restore(this, store, in); break;
            case "stavka.lottary": store.games.x5Bet(this, in); break;
            case "site.history_x50": store.games.x5History(this); break;
            case "games.tokens": store.games.gameToken(this); break;
            case "site.x5_pages_ex": store.games.x5CompletedTours(this, in); break;
            case "site.loyal": reply(Bonuses.loyaltyHistory(store, user)); break;
            case "loyal.rl.info": reply(Bonuses.reloadInfo(store, user)); break;
            case "loyal.rl.give": reply(Bonuses.reloadGive(store, user)); if (user != null) balance(); break;
            case "lk.main": reply(Bonuses.myBonuses(store, user)); break;
            case "action.random": reply(Bonuses.actionRandom(store, user)); break;
            case "lk.history": reply(Bonuses.bonusHistory(user)); break;
            case "getpromo": reply(Bonuses.promoCode(store, user, in)); if (user != null) balance(); break;
            case "event.plus": Events.plus(store, in).forEach(this::reply); break;
            case "WINLINE": case "fordata": case "no_fordata": break;   // subscriptions, nothing to answer
            case "smsregistration": Registration.smsCode(this, store, in); break;
            case "cl.reg": Registration.register(this, store, in); break;
            case "cupis.set_user_data": Registration.userData(this, store, in); break;
            case "site.history_dates": reply(MyBets.dates(user, in)); break;
            case "site.history_by_date_v2": history(MyBets.byDate(user, in)); break;
            case "cs.check_pin": case "cs.set_state": case "cs.change_pin": case "cs.operation": case "cs.history": case "cs.reqsms": case "cs.checksms": Vault.handle(this, cmd, in); break;
            case "cupis.sendletter": Letters.send(this, in); break;
            case "tour.main": reply(store.tournaments().userInfo(user)); break;
            case "tour.reg": reply(store.tournaments().register(user, in)); break;
            case "tour.cust.history": reply(store.tournaments().history(user)); break;
            case "tour.ava": store.tournaments().chooseAvatar(user, in); break;
            case "tour.cust.bonus": reply(store.tournaments().takeReward(user, in)); if (user != null) balance(); break;
            case "site.screen":
                // My team's results follow the report, pushed 2 s and again 6 s later: the tab listens for them only
                // once its data has loaded, seconds after it sent the report (MyTeamPresenter.processStart, then
                // loadAdditionalData), and drops what came before; a second one replaces the first's rows. No request
                // of the tab follows its listening that the push could wait for: its last is the balance, sent just
                // after the report (processStart), and what it does once listening reads the app's own stores
                for (Wire.Out o : store.teams().screen(user, in)) {
                    if (o.step() != 1305) reply(o);
                    else { pushLater(o, 2000); pushLater(o, 6000); }
                }
                break;
            case "tour.cust.mscreen": reply(store.battlePass().area51Info(user)); break;
            case "favteam": reply(store.teams().choose(user, in)); break;
            case "ftbuy": reply(store.teams().buy(user, in)); break;
            case "ftbuyhist": reply(store.teams().history(user)); break;
            case "ftreq": reply(store.teams().request(user, in)); break;
            case "favnateteam": reply(store.teams().chooseNational(user, in)); break;
            case "pt.change": reply(store.partners().join(user, in)); break;
            case "cupis.sms.request": Registration.cupisSms(this, store); break;
            case "cupis.sms.verify": Registration.cupisSmsVerify(this, store, in); break;
            case "cupis.ch.email": Registration.email(this, store, in); break;
            case "cupis.ch.bd": Registration.birthDate(this, store, in); break;
            case "cupis.ident.esia": case "cupis.ident.tinkoff": Registration.identWay(this, store, cmd.equals("cupis.ident.esia")); break;
            case "cupis.req.reinit": Registration.reInit(this, store); break;
            case "refresh.token": if (user != null) reply(store.dailyFreebet().refresh(user)); break;
            case "bc.main": reply(store.club().main(user)); break;
            case "bc.give": reply(store.club().give(user, in)); if (user != null) balance(); break;
            case "bc.history": reply(store.club().history(user, in)); break;
            case "rr.main": reply(store.club().raceMain(user)); break;
            case "rr.scores": store.club().scores(in).forEach(this::reply); break;
            case "rr.phone": reply(store.club().phone(user, in)); break;
            case "rr.myscores": reply(store.club().myScores(user)); break;
            case "rr.allmyscores": reply(store.club().allMyScores(user)); break;
            case "rr.tours": reply(store.club().tours(user, in)); break;
            case "site.cash_back": reply(Cashback.history(this, store, user)); break;
            case "cupis.opbyday": reply(Cashback.today(store, user)); break;
            case "BONUS_INFO": reply(DepositBonus.info(store, user)); break;
            case "BONUS24_ACCEPT": reply(DepositBonus.accept(store, user)); break;
            case "BONUS_BTN": reply(DepositBonus.take(store, user)); break;
            case "cupis.skype_set": reply(VideoCall.set(store, user, in)); break;
            case "cupis.skype_reset": reply(VideoCall.reset(store, user, in)); break;
            case "verify_request": reply(Accounts.verify(store, user, in)); break;
            case "site.set_info": reply(Registration.name(store, user, in)); break;
            case "cupis.button_press": reply(Registration.buttonPress(store, user, in)); break;
            default: LOG.info("command not served: " + cmd);
        }
    }

    // ---------------------------------------------------------------- start data

    /** Step 16 (MenuStepParser): sports, markets, channels as counted lists, then i32 n settings. */
    private void menu() {
        Data d = store.data;
        int w = d.menuListCountWidth;
        Wire.Out o = new Wire.Out(16).count(w, d.sports.size());
        for (Data.Sport s : d.sports) {
            o.i32(s.id).i32(s.sort).str(s.title);
            for (int i = 0; i < 9; i++) o.str(i < s.periods.size() ? s.periods.get(i) : "");
        }
        o.count(w, d.markets.size());
        for (Data.Market m : d.markets) {
            o.i32(m.id).str(m.sports).i32(m.favourite).i32(m.count).i32(m.type).str(m.text);
            for (int i = 0; i < 30; i++) o.str(i < m.lines.size() ? m.lines.get(i) : "");
        }
        o.count(w, d.channels.size());
        for (Data.Channel c : d.channels) o.i32(c.id).str(c.title);
        o.i32(d.settings.size());
        for (Data.Setting s : d.settings) o.u8(s.key).i32(s.value);
        reply(o);
    }

    /**
     * Step 3: a 16-byte header, then records [u8 type][body]: countries (1), each championship (2)
     * followed by its events (3: id, radarId, sourceId, 4 × u8, i16, channels, championship, date,
     * u8 lines, u8 noExpress, home, away), each event followed by its lines (4, no event id).
     */
    private void prematch() {
        Data d = store.data;
        Wire.Out o = new Wire.Out(3).zeros(16);
        for (Data.Country c : d.countries) {
            o.u8(1).i32(c.id).i32(c.isRegion).str(c.name).i32(c.sort).u8(c.continent)
                    .i16(c.flagX).i16(c.flagY).u8(c.isRussia);
        }
        for (Data.Championship c : d.championships) {
            List<Data.Event> events = new ArrayList<>();
            for (Data.Event e : d.events) if (!e.live && e.championshipId == c.id) events.add(e);
            if (events.isEmpty() && c.type == 0) continue;   // a championship of special bets comes without events
            o.u8(2).i32(c.id).i32(c.sportId).i32(c.countryId).str(c.title).i32(c.sort).i32(c.sample)
                    .i32(c.type).u8(c.level).i32(c.sortLevel).i32(c.sortNewLevel);
            for (Data.Event e : events) {
                o.u8(3).i32(e.id).i32(e.radarId).i32(0).u8(0).u8(e.category).u8(0).u8(0).i16(0).str("")
                        .i32(e.championshipId).i32(store.eventDate(e)).u8(e.lines.size()).u8(0)
                        .str(e.home).str(e.away);
                for (Data.Line l : e.lines) prematchLine(o, l);
            }
        }
        reply(o);
    }

    /** Record 4 (NewLineParser): i32 id, i16 type, i16 margins, market-kind fields, odds ×100. */
    private void prematchLine(Wire.Out o, Data.Line l) {
        int kind = kind(l.market);
        o.u8(4).i32(l.id).i16(l.market).i16(10000).i16(10000);
        switch (kind) {
            case 3: case 6: o.u8(l.favourite).i16(hundredths(l.value)); break;
            case 4: case 7: case 61: case 71: o.i16(hundredths(l.value)); break;
            default: break;
        }
        int n = kind == 9 ? 4 : (kind == 2 || kind == 5 || kind == 51) ? 3 : 2;
        for (int i = 0; i < n; i++) o.i16(Odds.hundredths16(odds(l, i)));
    }

    /** Step 111 (VideoSourceStepParser): the events' video sources back to back, i32 event, i32 source, str url. */
    private void videoSources() {
        Wire.Out o = new Wire.Out(111);
        for (Data.Event e : store.data.events) {
            if (e.videoSource != 0) o.i32(e.id).i32(e.videoSource).str(e.videoUrl);
        }
        reply(o);
    }

    /**
     * Step 4: a 12-byte header, then championships (2), events (3, state 1, championship given)
     * and lines (5, with their event id).
     */
    private void live() {
        Data d = store.data;
        Wire.Out o = new Wire.Out(4).zeros(12);
        Set<Integer> champs = new HashSet<>();
        for (Data.Event e : d.events) if (e.live) champs.add(e.championshipId);
        for (Data.Championship c : d.championships) {
            if (!champs.contains(c.id)) continue;
            o.u8(2).i32(c.id).i32(c.sportId).i32(c.sort).i32(c.countryId).u8(0).str(c.title)
                    .u8(c.level).i32(c.sortLevel).i32(c.sortNewLevel);
        }
        for (Data.Event e : d.events) {
            if (!e.live) continue;
            o.u8(3).i32(e.id).i32(e.radarId).i32(0).u8(0).u8(e.category).str("").i16(0).u8(0).i32(1)
                    .i32(e.championshipId).str(e.home).str(e.away).i32(store.eventDate(e)).str(e.time)
                    .u8(0).u8(0).u8(0).u8(0).u8(0).str(e.score).str("").str("").u8(e.lines.size());
        }
        for (Data.Event e : d.events) {
            if (!e.live) continue;
            for (Data.Line l : e.lines) {
                o.u8(5).i32(l.id).u8(l.blocked ? 1 : 0).i32(e.id).u8(l.odds.size());
                for (double k : l.odds) o.i16(Odds.hundredths16(k));
                o.i16(l.market).str(valueText(l)).u8(l.favourite);
            }
        }
        reply(o);
    }

    /** Step 159: request type 4 carries the bet command name and the DefendConfig JSON. */
    private void config(Wire.In in) {
        int requestType = in.i32();
        String param = in.hasRemaining() ? in.str() : "";
        Wire.Out o = new Wire.Out(159).u8(0);
        switch (requestType) {
            case 1:
                o.u8(store.data.registrationType).i32(1).str(param);
                break;
            case 4:
                o.u8(0).i32(4).str(store.data.betCommand).str(store.data.defendConfig.toString());
                break;
            default:
                o.u8(1).i32(requestType).str(param);
        }
        reply(o);
    }

    // ---------------------------------------------------------------- account

    /** site.login (AuthData) → 12, then 13 and 1345 when signed in. */
    private void login(Wire.In in) {
        in.i32();                       // time zone offset
        int authType = in.u8();
        in.str();                       // ip
        String name = in.str();
        String password = in.str();
        Store.AccountState acc = store.find(authType, name);
        int status;
        if (acc == null) status = 7;
        else if (!acc.account.password.equals(password)) status = 3;
        else status = blockStatus(acc.account.status);
        if (status != 0) {
            Wire.Out o = new Wire.Out(12).u8(status);
            if (status == 3) {
                String phone = Store.digits(acc.account.phone);
                o.str(phone.length() > 4 ? phone.substring(phone.length() - 4) : phone);
            }
            if (status == 10) o.str(acc.verifyId).u8(0);   // the verification's id, not yet asked for (VerifyStatus 0)
            reply(o);
            return;
        }
        signOut();
        user = acc;
        acc.sessions.add(this);
        acc.signIns++;
        Data.Account a = acc.account;
        Data.Limits lim = store.data.limits;
        Wire.Out o = new Wire.Out(12).u8(0)
                .str(a.login).str(a.lastName).str(a.firstName).str(a.patronymic).str(a.email)
                .u8(1).i32(0).i32((int) lim.minStake).f64(lim.minExpressKoef).str("").str("")
                .str(store.docs().session(acc))
                .i32((int) lim.maxPayout).u8(1).f64(0).u8(0);
        Cashback.profile(o, store, acc)   // the cashback block
                .u8(0).u8(0).str(UUID.randomUUID().toString().replace("-", ""))
                .u8(acc.bonus.scoring).i32(0).str("").i16(0).u8(0).i32(0)
                .i32(0).u8(0).u8(0).str("").str("").u8(0)
                .u8(0).u8(0).u8(0).u8(store.data.registrationType).u8(0);
        reply(o);
        extendedProfile();
        if (!a.requestedDocs.isEmpty()) reply(Docs.requested(acc));
        balance();
    }

    private static int blockStatus(String status) {
        switch (status) {
            case "banned": return 6;
            case "negotiant": return 11;
            case "selfBlocked": return 13;
            case "geoBlocked": return 99;
            case "fromCom": return 9;
            case "toVerify": return 10;
            default: return 0;
        }
    }

    /** Step 13, full form (type 0). */
    private void extendedProfile() {
        Data.Account a = user.account;
        String[] bd = a.birthDate.split("-");
        reply(DepositBonus.offer(new Wire.Out(13).u8(0)
                .str(a.lastName).str(a.firstName).str(a.patronymic)
                .i16(Integer.parseInt(bd[2])).i16(Integer.parseInt(bd[1])).i16(Integer.parseInt(bd[0]))
                .str("").str(a.city).str("").str("").str("").str(store.dailyFreebet().token(user)).str(a.phone).str(a.email)
                .str(a.login).str("").i32(0).i32(1).u8(0).u8(0).i32(store.startedAt)
                .str("").str(a.inn).str("").str("")
                .u8(a.identState).u8(a.callNow).i32(a.skypeCallAt).u8(0).i32(0).u8(0), store, user));   // then the deposit bonus offer
    }

    /** Step 1345: u16 version, f64 in game, f64 balance, i32 bonuses, i32 deposits count. */
    void balance() {
        reply(balance(user));
    }

    static Wire.Out balance(Store.AccountState a) {
        return new Wire.Out(1345).i16(a.version).f64(a.inGame()).f64(a.balance).i32(a.bonuses).i32(a.inputsCount);
    }

    // ---------------------------------------------------------------- bets

    /** The freebet the bet being placed is made with (0: money). */
    private int freebetId;
    /** The amount type of the bet being placed (0 money, 2 the express of the day, 4 a freebet). */
    private int amountType;

    /**
     * The bet command: u8 reqType (0 max stake, 1 place), u8 source, u8 n, n × {i32 lineId,
     * i32 eventId, i16 lineType, u8 eventType, u8 outcome, f64 koef, f64 sum}, u8 betType,
     * u8 acceptOddsChanges, f64 total, u8 systemCount, u8 amountType [i32 freebetId].
     */
    private void bet(Wire.In in) {
        int reqType = in.u8();
        in.u8();
        int n = in.u8();
        List<Store.Leg> legs = new ArrayList<>();
        List<Double> sums = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            Store.Leg leg = new Store.Leg();
            leg.lineId = in.i32();
            leg.eventId = in.i32();
            in.i16();
            leg.live = in.u8() != 0;
            leg.outcome = in.u8() - 1;      // the app counts outcomes from 1 (CouponHelper.mapBets)
            leg.koef = in.f64();
            sums.add(in.f64());
            leg.line = store.linesById.get(leg.lineId);
            leg.event = store.eventOfLine.get(leg.lineId);
            if (leg.event != null) leg.live = leg.event.live;
            legs.add(leg);
        }
        int betType = in.u8();
        boolean acceptChanges = in.u8() != 0;
        double total = in.f64();
        int systemCount = in.u8();
        amountType = reqType == 1 ? in.u8() : 0;
        freebetId = amountType == 4 ? in.i32() : 0;     // amount type 4: a freebet of the account
        if (reqType == 0) limits(betType, legs, systemCount);
        else place(betType, legs, sums, acceptChanges, total, systemCount);
    }

    /** Step 1200: the largest stakes per line and for the whole express/system. */
    private void limits(int betType, List<Store.Leg> legs, int systemCount) {
        Wire.Out o = new Wire.Out(1200).i32(1).u8(betType);
        if (betType != 1) o.f64(maxStake(combinedKoef(betType, legs, systemCount)));
        o.u8(legs.size());
        for (Store.Leg l : legs) {
            o.i32(l.lineId).f64(maxStake(currentKoef(l))).f64(store.data.limits.maxPayout);
        }
        reply(o);
    }

    private double maxStake(double koef) {
        Data.Limits lim = store.data.limits;
        return Math.floor(Math.min(lim.maxStake, koef > 0 ? lim.maxPayout / koef : lim.maxStake));
    }

    /** Places a bet (1315, with 5043 before and 54/55 after); singles become one bet per line. */
    private void place(int betType, List<Store.Leg> legs, List<Double> sums, boolean acceptChanges,
                       double total, int systemCount) {
        Data.Codes codes = store.data.codes;
        boolean live = legs.stream().anyMatch(l -> l.live);
        reply(new Wire.Out(5043).u8(live ? store.data.limits.liveBetDelaySec : 0));
        if (user == null) {
            reply(new Wire.Out(15).i16(1315).u8(codes.betNotAuthorized));
            return;
        }
        double stake = 0;
        if (betType == 1) for (double s : sums) stake += s;
        else stake = total;
        int status = 1;
        int[] lineStates = new int[legs.size()];
        for (int i = 0; i < legs.size(); i++) {
            Store.Leg l = legs.get(i);
            lineStates[i] = 1;
            if (l.line == null || l.line.blocked || l.outcome >= l.line.odds.size()) {
                lineStates[i] = codes.betLineBlocked;
            } else if (Math.abs(currentKoef(l) - l.koef) > 0.001 && !acceptChanges) {
                lineStates[i] = codes.betOddsChangedLineState;
            }
            l.koef = currentKoef(l);
        }
        for (int s : lineStates) if (s != 1) status = s;
        double koef = combinedKoef(betType, legs, systemCount);
        if (status == 1) {
            if (betType == 1) {
                for (int i = 0; i < legs.size(); i++) {
                    if (sums.get(i) > maxStake(legs.get(i).koef)) status = codes.betSumMoreThanMax;
                    if (sums.get(i) < store.data.limits.minStake) status = codes.betSumLessThanMin;
                }
            } else if (stake > maxStake(koef)) status = codes.betSumMoreThanMax;
            else if (stake < store.data.limits.minStake) status = codes.betSumLessThanMin;
        }
        com.google.gson.JsonObject freebet = Bonuses.openFreebet(user, freebetId);
        if (status == 1 && freebet == null && stake > user.balance) status = codes.betSumMoreThanBalance;

        List<Store.Bet> placed = new ArrayList<>();
        if (status == 1) {
            if (betType == 1) {
                for (int i = 0; i < legs.size(); i++) {
                    placed.add(newBet(1, 0, sums.get(i), legs.get(i).koef, List.of(legs.get(i))));
                }
            } else {
                placed.add(newBet(betType, systemCount, stake, koef, legs));
            }
            if (freebet != null) freebet.addProperty("spent", store.now());
            else user.balance -= stake;
            user.changed();
        }

        Wire.Out o = new Wire.Out(1315).i32(1).u8(status).u8(betType);
        if (betType > 1) {
            int betId = placed.isEmpty() ? 0 : placed.get(0).id;
            o.i32(betId);
            if (betId == 0) o.f64(maxStake(koef));
        }
        o.u8(legs.size());
        for (int i = 0; i < legs.size(); i++) {
            Store.Leg l = legs.get(i);
            o.i32(l.lineId);
            if (betType == 1) o.i32(placed.isEmpty() ? 0 : placed.get(i).id);
            o.i32(lineStates[i]);
            if (lineStates[i] == 1 && status == 1) {
                o.i32(placed.get(betType == 1 ? i : 0).id).u8(0).f64(l.koef).str(l.event.score)
                        .i32(l.lineId).bool(!l.live).bool(l.live).i16(0);
            } else {
                o.f64(maxStake(l.koef)).f64(store.data.limits.maxPayout).f64(l.koef);
            }
        }
        MyBets.samples(o, store.data);                // the cash-out samples
        o.u8(1).f64(user.inGame()).f64(user.balance).i32(user.bonuses).i32(store.now()).i16(user.version);
        reply(o);
        if (status == 1) {
            for (Store.Bet b : placed) reply(new Wire.Out(54).i32(b.id));
            balance();
        } else {
            reply(new Wire.Out(55).i32(status));
        }
    }

    private Store.Bet newBet(int type, int systemCount, double stake, double koef, List<Store.Leg> legs) {
        Store.Bet b = new Store.Bet();
        b.id = store.newBetId();
        b.type = type;
        b.systemCount = systemCount;
        b.stake = stake;
        b.koef = koef;
        b.potentialWin = round2(type == 3 ? systemWin(legs, systemCount, stake) : stake * koef);
        b.createdAt = store.now();
        b.legs.addAll(legs);
        b.amountType = amountType;
        user.bets.add(b);
        return b;
    }

    private double currentKoef(Store.Leg l) {
        if (l.line == null || l.outcome >= l.line.odds.size()) return 0;
        return l.line.odds.get(l.outcome);
    }

    /** Express: product of the odds; system k of n: total win of one unit split over all combinations. */
    private double combinedKoef(int betType, List<Store.Leg> legs, int systemCount) {
        if (betType == 3) return systemWin(legs, systemCount, 1.0);
        double k = 1;
        for (Store.Leg l : legs) k *= currentKoef(l);
        return round2(k);
    }

    private double systemWin(List<Store.Leg> legs, int k, double stake) {
        List<Double> products = new ArrayList<>();
        combinations(legs, k, 0, 1.0, products);
        if (products.isEmpty()) return 0;
        double perCombination = stake / products.size();
        double win = 0;
        for (double p : products) win += perCombination * p;
        return win;
    }

    private void combinations(List<Store.Leg> legs, int k, int from, double product, List<Double> out) {
        if (k == 0) {
            out.add(product);
            return;
        }
        for (int i = from; i <= legs.size() - k; i++) {
            combinations(legs, k - 1, i + 1, product * currentKoef(legs.get(i)), out);
        }
    }

    /** Step 20: bets in game (state 0) or settled ones; a lone status 1 when there are none. */
    private void history(boolean inGame) {
        List<Store.Bet> bets = new ArrayList<>();
        if (user != null) for (Store.Bet b : user.bets) if ((b.state == 0) == inGame) bets.add(b);
        history(bets);
    }

    /** Step 20 of [bets], the newest first. */
    private void history(List<Store.Bet> bets) {
        if (bets.isEmpty()) {
            reply(new Wire.Out(20).u8(1));
            return;
        }
        Wire.Out o = new Wire.Out(20).u8(0);
        for (int i = bets.size() - 1; i >= 0; i--) {
            Store.Bet b = bets.get(i);
            o.i32(b.id).u8(b.type).u8(b.systemCount).u8(b.state).u8(0).f64(0).u8(0).bool(b.soldOut)
                    .f64(b.stake).f64(b.state == 0 ? b.potentialWin : b.payout).f64(b.soldOut ? b.payout : 0)
                    .f64(Store.wallClock(b.createdAt)).u8(b.legs.size());
            for (Store.Leg l : b.legs) {
                Data.Championship c = store.championshipsById.get(l.event.championshipId);
                o.i32(l.lineId).i32(c == null ? 0 : c.sportId).i32(c == null ? 0 : c.countryId).u8(0)
                        .i32(l.eventId).u8(0).i32(l.line.market).u8(l.outcome + 1).bool(l.live).f64(l.koef)
                        .str(valueText(l.line)).f64(0).u8(l.line.favourite).str(l.event.score).str("")
                        .f64(store.eventDate(l.event)).i32(l.event.radarId).str(l.event.home).str(l.event.away)
                        .i32(0).i32(0).str(c == null ? "" : c.title);
                if (l.line.market == 282) o.str("").str("");
            }
        }
        reply(o);
    }

    /**
     * betbuyng (i32 betId, f64 sum) → 1346: state 0 and the balance when the sum matches the
     * offer (stake × placed odds / current odds × cash-out factor, whole roubles), else the offer.
     */
    private void cashOutBet(Wire.In in) {
        int betId = in.i32();
        double asked = in.f64();
        Store.Bet bet = null;
        if (user != null) for (Store.Bet b : user.bets) if (b.id == betId && b.state == 0) bet = b;
        if (bet == null) {
            reply(new Wire.Out(1346).u8(store.data.codes.cashOutNotFound));
            return;
        }
        double current = bet.type == 3 ? systemWin(bet.legs, bet.systemCount, 1.0)
                : combinedKoef(bet.type, bet.legs, bet.systemCount);
        int offer = (int) Math.floor(bet.stake * bet.koef / Math.max(current, 1.0) * store.data.limits.cashOutFactor);
        if (Math.abs(asked - offer) >= 1) {
            Wire.Out o = new Wire.Out(1346).u8(store.data.codes.cashOutSumChanged).i32(offer).i16(bet.legs.size());
            for (Store.Leg l : bet.legs) {
                o.i32(bet.id).u8(0).i32(l.lineId).bool(!l.live).bool(l.live).i16(0)
                        .i32(Odds.hundredths(l.koef)).u8(0).u8(0);
            }
            reply(o.u8(0));
            return;
        }
        bet.state = 1;
        bet.soldOut = true;
        bet.payout = offer;
        user.balance += offer;
        user.changed();
        reply(new Wire.Out(1346).u8(0).i32(offer).i32((int) bet.stake).i16(user.version)
                .f64(user.inGame()).f64(user.balance).i32(user.bonuses));
        balance();
    }

    // ---------------------------------------------------------------- helpers

    private int kind(int market) {
        Data.Market m = store.marketsById.get(market);
        return m == null ? 0 : m.type;
    }

    private static double odds(Data.Line l, int i) {
        return i < l.odds.size() ? l.odds.get(i) : 0;
    }

    private static int hundredths(double v) {
        return (int) Math.round(v * 100);
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String valueText(Data.Line l) {
        if (l.value == 0) return "";
        return l.value == Math.rint(l.value) ? String.valueOf((long) l.value) : String.valueOf(l.value);
    }
}
