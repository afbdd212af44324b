// Stand-in for the app's backend server: the state it keeps per account while it runs.
package biz.cylevik.winline.backend;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the stand-in knows and keeps while it runs: the data file, and per account the balance,
 * its version, the bets placed and the payment operations. All access is synchronized on the store.
 */
final class Store {
    final Data data;
    /** Server start (epoch seconds); event start times are relative to it. */
    final int startedAt;
    final Map<Integer, Data.Event> eventsById = new HashMap<>();
    final Map<Integer, Data.Line> linesById = new HashMap<>();
    final Map<Integer, Data.Event> eventOfLine = new HashMap<>();
    final Map<Integer, Data.Championship> championshipsById = new HashMap<>();
    final Map<Integer, Data.Market> marketsById = new HashMap<>();
    final Map<String, AccountState> accounts = new HashMap<>();
    /** Phone digits → the last SMS code made for it (Accounts). */
    final Map<String, Integer> smsCodes = new HashMap<>();
    final Games games;
    /** The e-mails of the support letters received (Letters). */
    final List<String> letters = new ArrayList<>();
    private int nextBetId = 700001;
    private int nextOperationId = 500001;

    Store(Data data, int startedAt) {
        this.data = data;
        this.startedAt = startedAt;
        for (Data.Championship c : data.championships) championshipsById.put(c.id, c);
        for (Data.Market m : data.markets) marketsById.put(m.id, m);
        for (Data.Event e : data.events) {
            eventsById.put(e.id, e);
            for (Data.Line l : e.lines) {
                linesById.put(l.id, l);
                eventOfLine.put(l.id, e);
            }
        }
        for (Events.Outright r : data.outrights) {   // an outright's lines are bet on as one-outcome lines of it
            Data.Event e = new Data.Event();
            e.id = r.id;
            e.championshipId = r.championshipId;
            e.home = r.title;
            e.live = r.live;
            e.startInMinutes = r.startInMinutes;
            for (Events.OutrightLine ol : r.lines) {
                Data.Line l = new Data.Line();
                l.id = ol.id;
                l.market = r.market;
                l.odds = new ArrayList<>(List.of(ol.odds));
                linesById.put(l.id, l);
                eventOfLine.put(l.id, e);
            }
        }
        for (Data.Account a : data.accounts) accounts.put(a.login, new AccountState(a));
        games = new Games(data.games);
        for (AccountState s : accounts.values()) Bonuses.init(data, startedAt, s);
        for (AccountState s : accounts.values()) Payments.init(this, s);
    }

    int eventDate(Data.Event e) {
        return eventDate(e.startInMinutes);
    }

    int eventDate(int startInMinutes) {
        return wallClock(startedAt + startInMinutes * 60);
    }

    /** A time as the app reads server dates: Moscow wall-clock time written as epoch seconds (DateTimeController). */
    static int wallClock(int epochSeconds) {
        return epochSeconds + ZoneId.of("Europe/Moscow").getRules().getOffset(Instant.ofEpochSecond(epochSeconds)).getTotalSeconds();
    }

    int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** authType 1 = login, 2 = phone, 3 = e-mail (AuthData). */
    synchronized AccountState find(int authType, String name) {
        String key = name.trim();
        for (AccountState s : accounts.values()) {
            Data.Account a = s.account;
            boolean match;
            switch (authType) {
                case 2: match = digits(a.phone).equals(digits(key)) && !digits(key).isEmpty(); break;
                case 3: match = a.email.equalsIgnoreCase(key); break;
                default: match = a.login.equals(key);
            }
            if (match) return s;
        }
        return null;
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    synchronized int newBetId() {
        return nextBetId++;
    }

    synchronized int newOperationId() {
        return nextOperationId++;
    }

    static final class AccountState {
        final Data.Account account;
        double balance;
        int bonuses;
        /** Balance version (u16 on the wire), raised on every change. */
        int version = 1;
        int inputsCount;
        final List<Bet> bets = new ArrayList<>();
        final List<Operation> operations = new ArrayList<>();
        /** The sockets signed in to this account, for the balance pushes. */
        final List<Session> sessions = new java.util.concurrent.CopyOnWriteArrayList<>();
        Bonuses.Account bonus;
        /** How many times the account was signed in (site.login with the right password). */
        int signIns;
        final Vault.Account vault = new Vault.Account();
        /** The id of the verification an account of status toVerify is asked for (step 12 status 10, verify_request). */
        final String verifyId = java.util.UUID.randomUUID().toString();

        AccountState(Data.Account a) {
            this.account = a;
            this.balance = a.balance;
            this.bonuses = a.bonuses;
        }

        double inGame() {
            double sum = 0;
            for (Bet b : bets) if (b.state == 0) sum += b.stake;
            return sum;
        }

        void changed() {
            version = (version + 1) & 0xFFFF;
        }
    }

    static final class Leg {
        int lineId;
        int eventId;
        int outcome;
        double koef;
        boolean live;
        Data.Line line;
        Data.Event event;
    }

    static final class Bet {
        int id;
        /** 1 single, 2 express, 3 system. */
        int type;
        int systemCount;
        double stake;
        double koef;
        double potentialWin;
        int createdAt;
        /** 0 in game, 1 settled. */
        int state;
        boolean soldOut;
        double payout;
        final List<Leg> legs = new ArrayList<>();
        /** 0 money, 2 the express of the day, 4 a freebet. */
        int amountType;
    }

    static final class Operation {
        int id;
        int paymentSystemId;
        int createdAt;
        double value;
        /** 1 deposit, 2 withdrawal. */
        int type;
        String techName;
        /** {@link Payments#PENDING}, DONE, CANCELLED or TO_CONFIRM. */
        int state;
    }

    private Tournaments tournaments;

    /** The custom tournaments and their registrations (made on first use, from the data file). */
    synchronized Tournaments tournaments() {
        if (tournaments == null) tournaments = new Tournaments(this, data.tournaments);
        return tournaments;
    }

    private Teams teams;

    /** The favourite and national teams and what the accounts chose and bought (made on first use). */
    synchronized Teams teams() {
        if (teams == null) teams = new Teams(this, data.teams);
        return teams;
    }

    private BattlePass battlePass;

    /** The battle pass season and the accounts registered on it (made on first use). */
    synchronized BattlePass battlePass() {
        if (battlePass == null) battlePass = new BattlePass(this, data.battlePass);
        return battlePass;
    }

    private Partners partners;

    /** The partner contests and who joined them (made on first use). */
    synchronized Partners partners() {
        if (partners == null) partners = new Partners(data.partnerContests);
        return partners;
    }

    private Docs docs;

    /** The identification photos' sessions and the files the accounts sent (made on first use). */
    synchronized Docs docs() {
        if (docs == null) docs = new Docs(this);
        return docs;
    }

    private DailyFreebet dailyFreebet;

    /** The daily freebet's gateway tokens, their refreshes and the prizes drawn (made on first use). */
    synchronized DailyFreebet dailyFreebet() {
        if (dailyFreebet == null) dailyFreebet = new DailyFreebet(this);
        return dailyFreebet;
    }

    private Club club;

    /** The VIP club and the level bonuses the accounts took (made on first use). */
    synchronized Club club() {
        if (club == null) club = new Club(this, data.club);
        return club;
    }
}
