// Stand-in for the app's backend server: the data it answers from.
package biz.cylevik.winline.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** The stand-in's data file (default: the backend-data.json resource), bound by Gson. */
final class Data {
    /** Name the server gives the bet command in step 159; the app then sends bets under it. */
    String betCommand = "stavka";
    /** Host names mapped to the loopback address and put into the certificate. */
    List<String> hosts = new ArrayList<>();
    /** Step 159 request type 4 JSON (DefendConfig: page, rq_cnt, rq_tm, lrd_tm, ldr, reg, se). */
    JsonObject defendConfig = new JsonObject();
    /** Step 159 request type 1 status byte: the registration type. */
    int registrationType;
    /** List-count width (bytes) of the menu lists (step 16), as the client's parseToList reads it. */
    int menuListCountWidth = 4;
    Limits limits = new Limits();
    /** Status codes the server answers with (the client's meanings, see the README). */
    Codes codes = new Codes();
    List<Sport> sports = new ArrayList<>();
    List<Market> markets = new ArrayList<>();
    List<Channel> channels = new ArrayList<>();
    List<Setting> settings = new ArrayList<>();
    List<Country> countries = new ArrayList<>();
    List<Championship> championships = new ArrayList<>();
    List<Event> events = new ArrayList<>();
    List<Account> accounts = new ArrayList<>();
    List<JsonObject> paymentChannelsIn = new ArrayList<>();
    List<JsonObject> paymentChannelsOut = new ArrayList<>();
    /** REST bodies that are settings rather than computed answers. */
    JsonObject appSettings = new JsonObject();
    String appVersion = "1.1.1485";
    List<String> appPlatforms = new ArrayList<>();
    JsonElement battlePassConfig = new JsonObject();
    Events.Multipliers multipliers;
    Events.LiveUpdate liveUpdate;
    /** The game screens' data (Games, GamesRest). */
    JsonElement games;
    /** The bonus programmes (Bonuses): their settings switches, the accounts' points and bonuses, promo codes. */
    JsonObject bonuses = new JsonObject();
    java.util.Map<Integer, Events.Plus> eventPlus;
    /** Event id → its facts and commentator (static-data/events/<id>, EventFactsRepository). */
    java.util.Map<Integer, JsonObject> eventFacts = new java.util.HashMap<>();
    /** Championships' outrights: prematch ones (82, cards in 1181) and live ones (7). */
    List<Events.Outright> outrights = new ArrayList<>();
    /** REST documents/search and clubs/search: the documents list and the clubs by city, as the app's DTOs name them. */
    List<JsonObject> documents = new ArrayList<>();
    List<JsonObject> clubs = new ArrayList<>();
    /** Registration (Registration): what a new account starts with (identState: its identification state). */
    JsonObject registration = new JsonObject();
    /** The lines' results the stand-in settles bets by (MyBets). */
    List<MyBets.Result> results = new ArrayList<>();
    /** The cash-out samples step 1315 carries (MyBets). */
    List<MyBets.Sample> cashOutSamples = new ArrayList<>();
    /** The money vault (Vault): minOperationSum (into the vault), bonusMultiplier. */
    JsonObject vault = new JsonObject();
    /** The main screen's banners in the UI settings file ("b"), as the app's BannerResponse names them. */
    List<JsonObject> banners = new ArrayList<>();
    /** The cashback programme (Cashback): per account its percent, minimums and days' deposits and bets. */
    JsonObject cashback = new JsonObject();
    /** The daily freebet promotion (DailyFreebet): its days, task goal, prizes and the accounts' progress. */
    JsonObject dailyFreebet = new JsonObject();
    /** The deposit bonus (DepositBonus): per account its freebet, minimum deposit, days, and what it deposited before. */
    JsonObject depositBonus = new JsonObject();

    static final class Limits {
        double maxStake = 10000;
        double maxPayout = 500000;
        double minStake = 50;
        /** Share of a bet's current value offered for cash-out. */
        double cashOutFactor = 0.9;
        /** Seconds announced in step 5043 for a live bet. */
        int liveBetDelaySec = 0;
        /** Lowest odds of an express leg (step 12). */
        double minExpressKoef = 1.1;
    }

    static final class Codes {
        int betSumMoreThanBalance = 9;
        int betSumMoreThanMax = 10;
        int betSumLessThanMin = 11;
        int betLineBlocked = 25;
        int betOddsChangedLineState = 30;
        int betNotAuthorized = 2;
        int cashOutSumChanged = 5;
        int cashOutNotFound = 1;
        int paymentError = 1;
    }

    static final class Sport {
        int id;
        int sort;
        String title = "";
        /** The nine strings after the title (np, rt, ft, ht, p, ot, pen, Z, W). */
        List<String> periods = new ArrayList<>();
    }

    static final class Market {
        int id;
        String sports = "";
        int favourite;
        int count;
        /** The market kind the client's line parsers branch on (2 = three odds, 4 = odds with a value...). */
        int type;
        String text = "";
        List<String> lines = new ArrayList<>();
    }

    static final class Channel {
        int id;
        String title = "";
    }

    static final class Setting {
        int key;
        int value;
    }

    static final class Country {
        int id;
        int isRegion;
        String name = "";
        int sort;
        int continent;
        int flagX;
        int flagY;
        int isRussia;
    }

    static final class Championship {
        int id;
        int sportId;
        int countryId;
        String title = "";
        int sort;
        int sample;
        int type;
        int level;
        int sortLevel;
        int sortNewLevel;
    }

    static final class Event {
        int id;
        int championshipId;
        String home = "";
        String away = "";
        /** Start relative to the server's start, in minutes (negative for events already running). */
        int startInMinutes;
        boolean live;
        String score = "";
        String time = "";
        int radarId;
        /** The event's category: 1 and 2 are the main events the main screen lists. */
        int category;
        /** The video source code (0: no video) and its stream address. */
        int videoSource;
        String videoUrl = "";
        List<Line> lines = new ArrayList<>();
        /** A UFC fight's ids at the fight statistics' provider ({eventId, fightId}), or null. */
        JsonObject ufc;
    }

    static final class Line {
        int id;
        int market;
        /** The market value (total, handicap), sent as hundredths for kinds that carry one. */
        double value;
        int favourite;
        List<Double> odds = new ArrayList<>();
        boolean blocked;
    }

    static final class Account {
        String login = "";
        String phone = "";
        String email = "";
        String password = "";
        String lastName = "";
        String firstName = "";
        String patronymic = "";
        double balance;
        int bonuses;
        /** active, selfBlocked, banned, negotiant, geoBlocked, fromCom, toVerify (step 12 status 10 until verify_request). */
        String status = "active";
        /** Identification state of step 13 (5 = identified, real-money bets allowed). */
        int identState = 5;
        String birthDate = "1990-01-01";
        String city = "";
        /** The INN the centre found for the account (step 13; state 133 asks to confirm it). */
        String inn = "";
        /** The passport data sent at registration (Registration.userData). */
        String passport = "";
        /** Step 13's call-now byte (tens: the output state, e.g. 9 = the passport scan asked for). */
        int callNow;
        /** The ordered identification call's time (VideoCall, cupis.skype_set), step 13's skypeCallAt; 0: none. */
        int skypeCallAt;
        /** The extra documents asked for (step 161: {id, type, rules, name}); one goes once its photo came (Docs). */
        com.google.gson.JsonArray requestedDocs = new com.google.gson.JsonArray();
        /** The gateway token step 13 gives is one the gateway no longer takes (until refresh.token gives a new one). */
        boolean gatewayTokenExpired;
        /** Withdrawals asked before, waiting for the account's confirmation on the processor's page. */
        List<Withdrawal> withdrawals = new ArrayList<>();
    }

    /** A withdrawal of the data: its sum and channel. */
    static final class Withdrawal {
        double sum;
        String channel = "";
    }

    static Data load(Path file) throws IOException {
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, Data.class);
        }
    }

    static Data loadResource(String name) throws IOException {
        try (InputStream in = Data.class.getResourceAsStream(name)) {
            if (in == null) throw new IOException("resource not found: " + name);
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        }
    }

    /** The custom tournaments (Tournaments) and the teams to choose (Teams). */
    JsonElement tournaments;
    JsonElement teams;

    /** The battle pass season (BattlePass). */
    JsonElement battlePass;

    /** The partner contests (Partners). */
    JsonElement partnerContests;

    /** The passport scan (SmartEngine): the engine's settings and its bundle file's text. */
    JsonObject smartEngine = new JsonObject();

    /** The express bonus and the express of the day's settings (ExpressOfDay, step 121). */
    JsonElement expressOfDay;

    /** The VIP club (Club): its switches, levels and accounts. */
    JsonElement club;

    /** The main screen's buttons in the UI settings file ("t"), as the app's MainButtonsResponse names them. */
    List<JsonObject> mainButtons = new ArrayList<>();
    /** The custom screens ("c"), landings ("l") and match days ("m") of the UI settings file, as the app's CustomsResponse,
     *  LandingResponse and MatchDayResponse name them. */
    List<JsonObject> customs = new ArrayList<>();
    List<JsonObject> landings = new ArrayList<>();
    List<JsonObject> matchDays = new ArrayList<>();
    /** The custom screens' tournament tables by tournament id (static-data/tournaments/<id>), as RplTournamentResponse names them. */
    JsonObject customTables = new JsonObject();
    /** The custom screens' play-off scoreboards by key (static-data/scoreboards/<key>/main), as PlayOffResponse names them. */
    JsonObject customScoreboards = new JsonObject();

    /** The sports-data SDK's servers and widgets (Widgets). */
    JsonObject widgets = new JsonObject();

    /** The favourite teams' settings files by team id (TeamConf). */
    JsonObject teamConf;

    /** The identification photos (Docs): the state after an upload, the message of a refused one. */
    JsonObject docs = new JsonObject();

    /** The identification video call (VideoCall): the states to order a call in, with it ordered, and identified. */
    JsonObject videoCall = new JsonObject();
}
