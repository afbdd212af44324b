// Stand-in for the app's backend server: the battle pass service (bp/*).
package biz.cylevik.winline.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the battle pass service: the active season's structure
 * ({@code bp/Seasons/GetActiveSeasonStructure}, dates counted in days from now), registering on the
 * season and asking whether the account is registered ({@code BattlePassSeasonRegistration/*}), the
 * account's own season ({@code Seasons/GetMyActiveSeason}: none before registering, then its
 * current level, the first, with no task done) and its profile ({@code UserProfiles/Get}); the
 * account is the {@code X-WL-USER} header. From the data file's "battlePass" part; the
 * registrations are kept per account while the stand-in runs.
 * The data's "members" are registered with their tasks' progress: a level whose tasks all reach
 * their target is completed and gives its loot box as a reward ({@code userRewardId} = the level's
 * id); the current level is the first one not completed. {@code Rewards/LevelLootbox} gives the
 * box's items, {@code Rewards/OpenUserLootBox} opens the account's box for the chosen reward type
 * (the box's first item of that type's game) and {@code Rewards/AccrualFreeBet} credits an opened
 * freebet to the account; the rewards are kept per account.
 * A level with a recurrent task (the season's last) is never completed: each time the task's
 * progress reaches its target again it gives a box ({@code userRewardId} = the level's id × 100 + n)
 * and the progress shown is the part toward the next one. A member's "opened" boxes (user reward id →
 * reward type) were opened before, those in its "taken" list also credited.
 */
final class BattlePass {
    private final JsonObject season;
    /** Login → the season it registered on. */
    private final Map<String, Integer> registered = new HashMap<>();
    private final Store store;
    private final JsonObject config;
    /** Login → the member's data: its tasks' progress (task id → progress), its boxes opened and taken before. */
    private final Map<String, JsonObject> members = new HashMap<>();
    /** Login → user reward id → the reward as the service writes it (status, opened item...). */
    private final Map<String, Map<Integer, JsonObject>> rewards = new HashMap<>();
    /** Login → the account's battle pass profile (nickname, avatar, trade link, reward type, platform accounts). */
    private final Map<String, JsonObject> profiles = new HashMap<>();
    /** Login → the account's Area 51 prize (its user reward id, status, the box's prize for its place and its exchange amount). */
    private final Map<String, JsonObject> rateRaceRewards = new HashMap<>();
    /** Login → the level whose change the app marked as notified. */
    private final Map<String, Integer> notified = new HashMap<>();

    BattlePass(Store store, JsonElement config) {
        this.store = store;
        JsonObject c = config == null ? new JsonObject() : config.getAsJsonObject();
        this.config = c;
        season = c.has("season") ? c.getAsJsonObject("season") : new JsonObject();
        if (c.has("members")) for (JsonElement e : c.getAsJsonArray("members")) {
            String login = e.getAsJsonObject().get("login").getAsString();
            registered.put(login, seasonId());
            members.put(login, e.getAsJsonObject());
        }
    }

    /** The answer to a bp/* path (other than the config file), or null for other paths. */
    synchronized Rest.Response handle(String target, String user, String body) {
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        String query = q < 0 ? "" : target.substring(q + 1);
        if (path.endsWith("/static-data/winpass/faq")) return config.has("faq") ? new Rest.Response(200, config.get("faq")) : null;
        int bp = path.indexOf("/bp/");
        if (bp < 0 || path.endsWith("/config.json")) return null;
        switch (path.substring(bp + 4)) {
            case "Seasons/GetActiveSeasonStructure": return answer(structure());
            case "BattlePassSeasonRegistration/IsUserRegistered":
                return answer(user != null && seasonId() == registered.getOrDefault(user, -1));
            case "BattlePassSeasonRegistration/Register": {
                int id = JsonParser.parseString(body).getAsJsonObject().get("SeasonId").getAsInt();
                boolean ok = user != null && id == seasonId();
                if (ok) registered.put(user, id);
                return answer(ok);
            }
            case "Seasons/GetMyActiveSeason": return answer(registered.containsKey(user) ? mySeason(user) : null);
            case "Rewards/LevelLootbox": {
                JsonObject level = levelById(Rest.intParam(query, "levelId"));
                return answer(level == null ? null : level.getAsJsonObject("lootBox"));
            }
            case "Rewards/OpenUserLootBox": return openLootBox(user, Rest.intParam(query, "userRewardId"), Rest.intParam(query, "rewardType"));
            case "Rewards/AccrualFreeBet": return accrueFreebet(user, Rest.intParam(query, "userRewardId"));
            case "UserProfiles/Get": return user == null ? refusal("No user") : answer(profileOf(user).deepCopy());
            case "UserProfiles/Update": {
                if (user == null) return refusal("No user");
                JsonObject sent = JsonParser.parseString(body).getAsJsonObject();
                JsonObject p = profileOf(user);
                for (String key : new String[] {"nickname", "avatarId", "tradeLink", "rewardType"}) {
                    if (sent.has(key) && !sent.get(key).isJsonNull()) p.add(key, sent.get(key));
                    else p.remove(key);
                }
                if (!p.has("avatarId")) p.addProperty("avatarId", 0);
                return answer(true);
            }
            case "PlatformAccounts/GetBindingUrl": {
                JsonObject platform = platform(Rest.intParam(query, "platform"));
                if (user == null || platform == null) return refusal("The platform cannot be bound");
                // the result is a JSON text holding the address, as the app's repository reads it
                JsonObject url = new JsonObject();
                url.addProperty("url", "https://wsys.backend.example/bp/PlatformAccounts/Page/"
                        + platform.get("name").getAsString() + "?platform=" + platform.get("platform").getAsInt() + "&user=" + user);
                return answer(new JsonPrimitive(url.toString()));
            }
            case "PlatformAccounts/ResetBindingError": {
                if (user == null) return refusal("No user");
                int platform = Rest.intParam(query, "platform");
                JsonArray accounts = profileOf(user).getAsJsonArray("accounts");
                for (int i = accounts.size() - 1; i >= 0; i--) {
                    JsonObject a = accounts.get(i).getAsJsonObject();
                    if (a.get("platform").getAsInt() != platform) continue;
                    a.remove("bindingError");
                    // an account whose binding failed has no nickname: nothing of it is left
                    if (!a.has("nickname")) accounts.remove(i);
                }
                return answer(true);
            }
            case "PlatformAccounts/Bind": return bind(query);
            case "Rewards/AccrualReward": return accrueReward(user, Rest.intParam(query, "userRewardId"));
            case "RateRace/GetActiveRateRaceStructure": return answer(area51Structure());
            case "RateRace/GetLootBoxContents": {
                JsonObject boxes = area51().has("lootBoxes") ? area51().getAsJsonObject("lootBoxes") : new JsonObject();
                String id = String.valueOf(Rest.intParam(query, "lootBoxId"));
                return boxes.has(id) ? answer(boxes.get(id).deepCopy()) : refusal("No such loot box");
            }
            case "Rewards/AccrualRateRaceReward": return accrueRateRace(user, Rest.intParam(query, "userRewardId"), false);
            case "Rewards/AccrualRateRaceMoney": return accrueRateRace(user, Rest.intParam(query, "userRewardId"), true);
            case "Seasons/MarkLevelChangeNotified": {
                if (user == null || !registered.containsKey(user)) return refusal("No season");
                notified.put(user, currentLevel(user).get("levelId").getAsInt());
                return answer(true);
            }
            default:
                // the binding page the app's web view opens: the platform's sign-in, whose form binds the account
                if (path.substring(bp + 4).startsWith("PlatformAccounts/Page/")) return bindingPage(query);
                return null;
        }
    }

    /** The account's profile as the service keeps it: made on first use from the data's "profiles" (or empty). */
    private JsonObject profileOf(String user) {
        return profiles.computeIfAbsent(user, u -> {
            JsonObject p = new JsonObject();
            if (config.has("profiles")) for (JsonElement e : config.getAsJsonArray("profiles"))
                if (u.equals(e.getAsJsonObject().get("login").getAsString())) p = e.getAsJsonObject().deepCopy();
            p.addProperty("login", Integer.parseInt(u));
            if (!p.has("avatarId")) p.addProperty("avatarId", 0);
            if (!p.has("accounts")) p.add("accounts", new JsonArray());
            return p;
        });
    }

    /** The data's platform [id] (its name, its sign-in's return address), or null. */
    private JsonObject platform(int id) {
        if (config.has("platforms")) for (JsonElement e : config.getAsJsonArray("platforms"))
            if (e.getAsJsonObject().get("platform").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    /** The platform's sign-in page: a form that binds the platform's account of the name typed to the user. */
    private Rest.Response bindingPage(String query) {
        JsonObject platform = platform(Rest.intParam(query, "platform"));
        String user = Rest.param(query, "user");
        if (platform == null || user == null) return null;
        return Rest.Response.html("<html><body><form method=\"get\" action=\"/bp/PlatformAccounts/Bind\">"
                + "<input type=\"hidden\" name=\"platform\" value=\"" + platform.get("platform").getAsInt() + "\">"
                + "<input type=\"hidden\" name=\"user\" value=\"" + user + "\">"
                + "<input type=\"text\" name=\"nickname\" value=\"" + platform.get("name").getAsString() + "_" + user + "\">"
                + "<button type=\"submit\">Sign in</button></form></body></html>");
    }

    /** The sign-in form sent: the account [nickname] of the platform bound to the user, then on to the return address. */
    private Rest.Response bind(String query) {
        JsonObject platform = platform(Rest.intParam(query, "platform"));
        String user = Rest.param(query, "user");
        String nickname = Rest.param(query, "nickname");
        if (platform == null || user == null || nickname == null || nickname.isEmpty()) return null;
        int id = platform.get("platform").getAsInt();
        JsonArray accounts = profileOf(user).getAsJsonArray("accounts");
        for (int i = accounts.size() - 1; i >= 0; i--)
            if (accounts.get(i).getAsJsonObject().get("platform").getAsInt() == id) accounts.remove(i);
        JsonObject a = new JsonObject();
        a.addProperty("platform", id);
        a.addProperty("accountId", nickname);
        a.addProperty("nickname", nickname);
        a.addProperty("platformUrl", platform.get("site").getAsString() + nickname);
        accounts.add(a);
        String back = platform.get("returnUrl").getAsString();
        return Rest.Response.html("<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + back + "\"></head></html>");
    }

    /** Sends the account's opened item [userRewardId] to its trade link: the reward is then being sent (status 4). */
    private Rest.Response accrueReward(String user, int userRewardId) {
        JsonObject reward = rewardsOfUser(user).get(userRewardId);
        if (reward == null || reward.get("status").getAsInt() != 3 || reward.get("selectedLootboxType").getAsInt() == 0)
            return refusal("No item to take");
        JsonObject p = profileOf(user);
        if (!p.has("tradeLink") || p.get("tradeLink").getAsString().isEmpty()) return refusal("No trade link");
        reward.addProperty("status", 4);
        return answer(true);
    }

    /** The account's profile's plain fields (nickname, avatarId, tradeLink, rewardType) and its bound accounts ("platform N" → nickname or error). */
    synchronized Map<String, String> profileFieldsOf(String login) {
        Map<String, String> out = new LinkedHashMap<>();
        JsonObject p = profileOf(login);
        for (String key : p.keySet())
            if (p.get(key).isJsonPrimitive() && !key.equals("login")) out.put(key, p.get(key).getAsString());
        for (JsonElement e : p.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            out.put("platform " + a.get("platform").getAsInt(), a.has("bindingError") ? "error" : a.get("nickname").getAsString());
        }
        return out;
    }

    /** The level id whose change the account's app marked as notified, or null. */
    synchronized Integer notifiedLevelOf(String login) {
        return notified.get(login);
    }

    synchronized Integer seasonOf(String login) {
        return registered.get(login);
    }

    /** The account's rewards: user reward id → status (as RewardStatus numbers them). */
    synchronized Map<Integer, Integer> rewardsOf(String login) {
        Map<Integer, Integer> out = new HashMap<>();
        rewardsOfUser(login).forEach((id, r) -> out.put(id, r.get("status").getAsInt()));
        return out;
    }

    private static final String[] REWARD_GAMES = {"winline", "dota2", "cs-go"};

    /** Opens the account's not yet opened box [userRewardId] for [rewardType]: the box's first item of that type's game. */
    private Rest.Response openLootBox(String user, int userRewardId, int rewardType) {
        JsonObject reward = rewardsOfUser(user).get(userRewardId);
        if (reward == null || reward.get("status").getAsInt() > 2
                || !open(reward, levelById(reward.get("levelId").getAsInt()), rewardType))
            return refusal("The loot box cannot be opened");
        return answer(reward.deepCopy());
    }

    /** Opens [reward] of [level]'s box to the box's first item of [rewardType]'s game; false if it has none. */
    private static boolean open(JsonObject reward, JsonObject level, int rewardType) {
        JsonObject item = null;
        if (rewardType >= 0 && rewardType < REWARD_GAMES.length && level.getAsJsonObject("lootBox").has("items"))
            for (JsonElement e : level.getAsJsonObject("lootBox").getAsJsonArray("items"))
                if (item == null && REWARD_GAMES[rewardType].equals(e.getAsJsonObject().get("game").getAsString())) item = e.getAsJsonObject();
        if (item == null) return false;
        reward.addProperty("status", 3);
        reward.addProperty("selectedLootboxType", rewardType);
        reward.addProperty("freebetAmount", item.get("marketPrice").getAsDouble());
        reward.add("openedItem", item.deepCopy());
        return true;
    }

    /** Credits the account's opened freebet [userRewardId] as a freebet of its sum. */
    private Rest.Response accrueFreebet(String user, int userRewardId) {
        JsonObject reward = rewardsOfUser(user).get(userRewardId);
        if (reward == null || reward.get("status").getAsInt() != 3 || reward.get("selectedLootboxType").getAsInt() != 0)
            return refusal("No freebet to take");
        reward.addProperty("status", 8);
        JsonObject terms = config.getAsJsonObject("freebet");
        synchronized (store) {
            store.accounts.get(user).bonus.freebets.add(Bonuses.freebet(store, reward.get("freebetAmount").getAsDouble(),
                    terms.get("minKoef").getAsDouble(), season.get("name").getAsString(), terms.get("days").getAsInt()));
        }
        return answer(true);
    }

    /**
     * The account's rewards, one for each level its tasks completed and one for each time the recurrent
     * level's task reached its target (made on first use, with the member's boxes opened and taken before).
     */
    private Map<Integer, JsonObject> rewardsOfUser(String user) {
        return rewards.computeIfAbsent(user == null ? "" : user, u -> {
            Map<Integer, JsonObject> m = new LinkedHashMap<>();
            for (JsonElement e : season.getAsJsonArray("levels")) {
                JsonObject l = e.getAsJsonObject();
                int levelId = l.get("levelId").getAsInt();
                JsonObject recurrent = recurrentTask(l);
                if (recurrent != null) {
                    int times = (int) (progressOf(u, recurrent) / recurrent.get("targetValue").getAsDouble());
                    for (int n = 1; n <= times; n++) m.put(levelId * 100 + n, reward(u, l, levelId * 100 + n));
                    break;
                }
                if (!completed(u, l)) break;
                m.put(levelId, reward(u, l, levelId));
            }
            return m;
        });
    }

    /** The reward [id] of [level]'s box: not opened, or as the member's data has it opened (and taken). */
    private JsonObject reward(String user, JsonObject level, int id) {
        JsonObject r = new JsonObject();
        r.addProperty("userRewardId", id);
        r.addProperty("levelId", level.get("levelId").getAsInt());
        r.addProperty("lootBoxId", level.getAsJsonObject("lootBox").get("lootBoxId").getAsInt());
        r.addProperty("status", 0);
        JsonObject member = members.get(user);
        String key = String.valueOf(id);
        if (member != null && member.has("opened") && member.getAsJsonObject("opened").has(key)) {
            int type = member.getAsJsonObject("opened").get(key).getAsInt();
            if (open(r, level, type) && member.has("taken") && member.getAsJsonArray("taken").contains(new JsonPrimitive(id)))
                r.addProperty("status", type == 0 ? 8 : 7);
        }
        return r;
    }

    /** The level's recurrent task, or null for an ordinary level. */
    private static JsonObject recurrentTask(JsonObject level) {
        for (JsonElement t : level.getAsJsonArray("crmTasks"))
            if (t.getAsJsonObject().has("isRecurrent") && t.getAsJsonObject().get("isRecurrent").getAsBoolean()) return t.getAsJsonObject();
        return null;
    }

    private double progressOf(String user, JsonObject task) {
        JsonObject p = members.containsKey(user) ? members.get(user).getAsJsonObject("tasks") : null;
        String id = task.get("taskId").getAsString();
        return p != null && p.has(id) ? p.get(id).getAsDouble() : 0;
    }

    /** Whether every task of [level] reached its target for the account (the recurrent level never is). */
    private boolean completed(String user, JsonObject level) {
        if (recurrentTask(level) != null) return false;
        for (JsonElement t : level.getAsJsonArray("crmTasks"))
            if (progressOf(user, t.getAsJsonObject()) < t.getAsJsonObject().get("targetValue").getAsDouble()) return false;
        return true;
    }

    private JsonObject levelById(int levelId) {
        for (JsonElement e : season.getAsJsonArray("levels"))
            if (e.getAsJsonObject().get("levelId").getAsInt() == levelId) return e.getAsJsonObject();
        return null;
    }

    private static Rest.Response refusal(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("isCorrect", false);
        JsonObject error = new JsonObject();
        error.addProperty("errorText", text);
        o.add("error", error);
        return new Rest.Response(200, o);
    }

    private int seasonId() {
        return season.get("seasonId").getAsInt();
    }

    private static Rest.Response answer(Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("isCorrect", true);
        if (result instanceof Boolean) o.addProperty("result", (Boolean) result);
        else if (result != null) o.add("result", (JsonElement) result);
        return new Rest.Response(200, o);
    }

    /** A date [days] from now, as the service writes it (Moscow time with its offset). */
    private static String inDays(JsonObject o, String key) {
        return OffsetDateTime.now(ZoneId.of("Europe/Moscow")).plusDays(o.get(key).getAsInt())
                .withNano(0).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    private JsonObject structure() {
        JsonObject s = new JsonObject();
        s.addProperty("seasonId", seasonId());
        s.addProperty("name", season.get("name").getAsString());
        s.addProperty("state", "1");
        s.addProperty("startDate", inDays(season, "startInDays"));
        s.addProperty("endDate", inDays(season, "endInDays"));
        s.addProperty("payoutDate", inDays(season, "payoutInDays"));
        JsonArray levels = new JsonArray();
        for (JsonElement e : season.getAsJsonArray("levels")) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            l.addProperty("seasonId", seasonId());
            l.addProperty("startDate", inDays(l, "startInDays"));
            l.remove("startInDays");
            levels.add(l);
        }
        s.addProperty("maxLevelsCount", levels.size());
        s.add("levels", levels);
        return s;
    }

    /** The member's season: its current level (the first one not completed) with its tasks' progress, and its rewards. */
    private JsonObject currentLevel(String user) {
        JsonArray levels = season.getAsJsonArray("levels");
        for (JsonElement e : levels) if (!completed(user, e.getAsJsonObject())) return e.getAsJsonObject();
        return levels.get(levels.size() - 1).getAsJsonObject();
    }

    /** The data's Area 51 rate race: its structure, grade levels, loot boxes and racers. */
    private JsonObject area51() {
        return config.has("area51") ? config.getAsJsonObject("area51") : new JsonObject();
    }

    /** The AREA_51 file version (step 1348) and the version of tournament 1's file. */
    synchronized int area51Version() {
        return area51().has("version") ? area51().get("version").getAsInt() : 0;
    }

    /** The rate race's racers, the highest drop first (their places). */
    private List<JsonObject> racers() {
        List<JsonObject> out = new ArrayList<>();
        if (area51().has("racers")) area51().getAsJsonArray("racers").forEach(e -> out.add(e.getAsJsonObject()));
        out.sort(Comparator.comparingDouble((JsonObject r) -> r.get("drop").getAsDouble()).reversed());
        return out;
    }

    private JsonObject racer(String login) {
        for (JsonObject r : racers()) if (r.has("login") && r.get("login").getAsString().equals(login)) return r;
        return null;
    }

    private JsonObject area51Structure() {
        JsonObject a = area51();
        JsonObject s = new JsonObject();
        s.addProperty("rateRaceId", a.get("rateRaceId").getAsInt());
        s.addProperty("seasonId", seasonId());
        s.addProperty("name", a.get("name").getAsString());
        s.addProperty("placesNumber", a.get("placesNumber").getAsInt());
        s.addProperty("startDate", inDays(season, "startInDays"));
        s.addProperty("endDate", inDays(season, "endInDays"));
        s.addProperty("payoutDate", inDays(season, "payoutInDays"));
        s.add("gradeLevels", a.get("gradeLevels").deepCopy());
        return s;
    }

    /**
     * Tournament 1's file ({@code static-data/ct/1/<version>}, TournamentDetailedData): the rate race's racers as its
     * places (one each, by drop; the nickname Base64, an account's from its profile), the drops' sum.
     */
    synchronized JsonObject area51File(String loadTime) {
        JsonObject o = new JsonObject();
        o.addProperty("VERSION", area51Version());
        o.addProperty("ID_TOUR", 1);
        o.addProperty("NAME_TOUR", area51().get("name").getAsString());
        o.addProperty("ACTIVE", 1);
        long all = 0;
        JsonArray places = new JsonArray();
        List<JsonObject> racers = racers();
        for (int i = 0; i < racers.size(); i++) {
            JsonObject r = racers.get(i);
            long drop = r.get("drop").getAsLong();
            all += drop;
            String nickname = r.has("nickname") ? r.get("nickname").getAsString() : null;
            JsonObject profile = r.has("login") ? profileOf(r.get("login").getAsString()) : null;
            if (profile != null && profile.has("nickname")) nickname = profile.get("nickname").getAsString();
            JsonObject p = new JsonObject();
            p.addProperty("M", String.valueOf(i + 1));
            p.addProperty("C", 1);
            p.addProperty("F", drop);
            p.addProperty("L", drop);
            p.addProperty("A", profile != null ? profile.get("avatarId").getAsInt() : r.get("avatar").getAsInt());
            if (nickname != null) p.addProperty("P", Base64.getEncoder().encodeToString(nickname.getBytes(StandardCharsets.UTF_8)));
            places.add(p);
        }
        o.addProperty("ALL_SUM", all);
        o.add("MESTA", places);
        o.addProperty("LOADTIME", loadTime);
        return o;
    }

    /** {@code tour.cust.mscreen} (i32 version): step 1354 (TournamentArea51InfoStepParser), the version, the account's place (0: not racing) and drop. */
    synchronized Wire.Out area51Info(Store.AccountState user) {
        String login = user == null ? "" : user.account.login;
        JsonObject r = racer(login);
        return new Wire.Out(1354).i32(area51Version()).i32(r == null ? 0 : racers().indexOf(r) + 1)
                .f64(r == null ? 0 : r.get("drop").getAsDouble());
    }

    /**
     * The racer's prize once the data gives it one (its "reward": user reward id and status): the prize of the first grade
     * level's box for its place, with that place's exchange amount; null for the others.
     */
    private JsonObject rateRaceReward(String user) {
        JsonObject r = racer(user);
        if (r == null || !r.has("reward")) return null;
        return rateRaceRewards.computeIfAbsent(user, u -> {
            JsonObject reward = r.getAsJsonObject("reward").deepCopy();
            String box = area51().getAsJsonArray("gradeLevels").get(0).getAsJsonObject().getAsJsonObject("lootBox").get("lootBoxId").getAsString();
            int place = racers().indexOf(r) + 1;
            for (JsonElement e : area51().getAsJsonObject("lootBoxes").getAsJsonArray(box)) {
                if (e.getAsJsonObject().get("order").getAsInt() != place) continue;
                reward.add("reward", e.getAsJsonObject().get("reward").deepCopy());
                reward.add("exchangeAmount", e.getAsJsonObject().get("exchangeAmount"));
            }
            return reward;
        });
    }

    /**
     * {@code Rewards/AccrualRateRaceReward}: the racer's prize sent to its saved trade link (status 4); {@code AccrualRateRaceMoney}:
     * exchanged, its exchange amount credited as a freebet (status 8). Once: only a prize still to pick (3) or to pick again (6).
     */
    private Rest.Response accrueRateRace(String user, int userRewardId, boolean money) {
        JsonObject reward = user == null ? null : rateRaceReward(user);
        if (reward == null || reward.get("userRewardId").getAsInt() != userRewardId
                || (reward.get("status").getAsInt() != 3 && reward.get("status").getAsInt() != 6))
            return refusal("No prize to take");
        if (!money) {
            JsonObject p = profileOf(user);
            if (!p.has("tradeLink") || p.get("tradeLink").getAsString().isEmpty()) return refusal("No trade link");
            reward.addProperty("status", 4);
            return answer(true);
        }
        reward.addProperty("status", 8);
        JsonObject terms = config.getAsJsonObject("freebet");
        synchronized (store) {
            store.accounts.get(user).bonus.freebets.add(Bonuses.freebet(store, reward.get("exchangeAmount").getAsDouble(),
                    terms.get("minKoef").getAsDouble(), area51().get("name").getAsString(), terms.get("days").getAsInt()));
        }
        return answer(true);
    }

    /** The account's Area 51 prize: its status (as RewardStatus numbers them), or null. */
    synchronized Integer rateRaceRewardOf(String login) {
        JsonObject r = rateRaceReward(login);
        return r == null ? null : r.get("status").getAsInt();
    }

    private JsonObject mySeason(String user) {
        JsonObject current = currentLevel(user);
        JsonArray tasks = new JsonArray();
        JsonObject recurrent = recurrentTask(current);
        for (JsonElement t : current.getAsJsonArray("crmTasks")) {
            double p = progressOf(user, t.getAsJsonObject());
            // the recurrent task's progress toward its next box
            if (t == recurrent) p %= t.getAsJsonObject().get("targetValue").getAsDouble();
            JsonObject u = new JsonObject();
            u.addProperty("userTaskId", t.getAsJsonObject().get("taskId").getAsInt());
            u.addProperty("crmTaskId", t.getAsJsonObject().get("taskId").getAsInt());
            u.addProperty("isCompleted", p >= t.getAsJsonObject().get("targetValue").getAsDouble());
            u.addProperty("progress", p);
            tasks.add(u);
        }
        JsonObject level = new JsonObject();
        level.addProperty("levelId", current.get("levelId").getAsInt());
        level.addProperty("isCompleted", completed(user, current));
        level.add("userTasks", tasks);
        JsonObject my = new JsonObject();
        my.addProperty("seasonId", seasonId());
        my.addProperty("maxLevelsCount", season.getAsJsonArray("levels").size());
        my.add("currentLevel", level);
        JsonArray userRewards = new JsonArray();
        rewardsOfUser(user).values().forEach(r -> userRewards.add(r.deepCopy()));
        my.add("userRewards", userRewards);
        // a racer of Area 51 takes part in the season's rate race
        if (racer(user) != null) {
            JsonObject rateRace = new JsonObject();
            rateRace.addProperty("isAccepted", true);
            JsonObject reward = rateRaceReward(user);
            if (reward != null) rateRace.add("userRateRaceReward", reward.deepCopy());
            my.add("rateRace", rateRace);
        }
        // the level reached since the first one, until the app marks its change as notified
        int first = season.getAsJsonArray("levels").get(0).getAsJsonObject().get("levelId").getAsInt();
        int levelId = current.get("levelId").getAsInt();
        my.addProperty("isLevelChanged", levelId != first && notified.getOrDefault(user, first) != levelId);
        return my;
    }
}
