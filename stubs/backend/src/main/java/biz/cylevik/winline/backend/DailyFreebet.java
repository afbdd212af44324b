// Stand-in for the app's backend server: the daily freebet promotion (its REST pages and the gateway's daily task, draw included).
package biz.cylevik.winline.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stands in for the daily freebet promotion (data key "dailyFreebet"): the promotion's page (its days
 * around today, the game days the data names), the account's daily task (the data's progress plus
 * the stakes of its bets today, completed at the goal) and the draw (OpenLootbox): one of the
 * prizes at random, once a day, given as a freebet of the account. The gateway knows the account by
 * the token step 13 gave it (header x-winline-token) and answers 403 to a token it does not take: an account whose
 * data says its token expired, or a token replaced by refresh.token (→ 1339, a new token for the account).
 */
final class DailyFreebet {
    private static final ZoneId MOSCOW = ZoneId.of("Europe/Moscow");
    private static final Random random = new Random();
    private final Store store;
    /** Login → its gateway token. The maps are guarded by the store's lock, as the accounts are. */
    private final Map<String, String> tokens = new HashMap<>();
    /** Login → how many times its token was refreshed (refresh.token). */
    private final Map<String, Integer> refreshes = new HashMap<>();
    /** Login and day → the prize drawn (its index in the data's prizes). */
    private final Map<String, Integer> drawn = new HashMap<>();

    DailyFreebet(Store store) {
        this.store = store;
    }

    /** The account's gateway token (step 13's token), one per account while the stand-in runs. */
    String token(Store.AccountState a) {
        synchronized (store) {
            if (a.account.gatewayTokenExpired && !refreshes.containsKey(a.account.login))
                return UUID.nameUUIDFromBytes(("expired/" + a.account.login).getBytes()).toString().replace("-", "");
            return tokens.computeIfAbsent(a.account.login, k -> UUID.randomUUID().toString().replace("-", ""));
        }
    }

    /** refresh.token → 1339 (str): a new gateway token for the account, which the gateway takes from now on instead of the old one. */
    Wire.Out refresh(Store.AccountState a) {
        synchronized (store) {
            refreshes.merge(a.account.login, 1, Integer::sum);
            tokens.put(a.account.login, UUID.randomUUID().toString().replace("-", ""));
            return new Wire.Out(1339).str(tokens.get(a.account.login));
        }
    }

    int refreshesOf(String login) {
        synchronized (store) {
            return refreshes.getOrDefault(login, 0);
        }
    }

    /** The account that gateway token [token] names, or null; the caller holds the store's lock. */
    private Store.AccountState account(String token) {
        for (Map.Entry<String, String> e : tokens.entrySet())
            if (e.getValue().equals(token)) return store.accounts.get(e.getKey());
        return null;
    }

    private static String date(ZonedDateTime t) {
        return t.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    /** The daily freebet's paths, or null for others. */
    Rest.Response rest(String method, String target, String token) {
        JsonObject d = store.data.dailyFreebet;
        if (!d.has("promotionId")) return null;
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        synchronized (store) {
            if (path.endsWith("/dt/promotion.json")) return new Rest.Response(200, promotion(d));
            Store.AccountState user = token == null ? null : account(token);
            boolean gateway = path.endsWith("/DailyTask/State") || path.endsWith("/DailyTask/OpenLootbox");
            if (gateway && user == null) return new Rest.Response(403, answer(null, "AUTH", "Unknown token"));
            if (path.endsWith("/DailyTask/State")) return new Rest.Response(200, state(d, user));
            if (path.endsWith("/DailyTask/OpenLootbox") && "POST".equals(method)) return new Rest.Response(200, draw(d, user));
        }
        return null;
    }

    private static JsonObject answer(JsonElement result, String errorCode, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("isCorrect", errorCode == null);
        if (errorCode != null) {
            JsonObject e = new JsonObject();
            e.addProperty("code", errorCode);
            e.addProperty("message", message);
            o.add("error", e);
        }
        if (result != null) o.add("result", result);
        return o;
    }

    /** The promotion: from days before today to days after it, a day each; the game days as the data's weekdays say (all when none). */
    private static JsonObject promotion(JsonObject d) {
        ZonedDateTime today = ZonedDateTime.now(MOSCOW).toLocalDate().atStartOfDay(MOSCOW);
        int before = d.get("daysBefore").getAsInt(), after = d.get("daysAfter").getAsInt();
        JsonArray days = new JsonArray();
        for (int i = -before; i <= after; i++) {
            ZonedDateTime start = today.plusDays(i);
            JsonObject day = new JsonObject();
            day.addProperty("name", "Day " + (i + before + 1));
            day.addProperty("startDate", date(start));
            day.addProperty("endDate", date(start.plusDays(1)));
            day.addProperty("isGameDay", !d.has("gameWeekdays") || d.getAsJsonArray("gameWeekdays").contains(
                    new com.google.gson.JsonPrimitive(start.getDayOfWeek().getValue())));
            days.add(day);
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", d.get("promotionId").getAsInt());
        r.addProperty("startDate", date(today.minusDays(before)));
        r.addProperty("endDate", date(today.plusDays(after + 1)));
        r.add("days", days);
        return answer(r, null, null);
    }

    private static JsonArray prizes(JsonObject d) {
        return d.getAsJsonArray("prizes");
    }

    /** The task's progress: the account's data progress plus its stakes today. */
    private static int progress(Store store, JsonObject d, Store.AccountState user) {
        JsonElement a = d.getAsJsonObject("accounts").get(user.account.login);
        double p = a == null ? 0 : a.getAsJsonObject().get("progress").getAsDouble();
        java.time.LocalDate today = ZonedDateTime.now(MOSCOW).toLocalDate();
        for (Store.Bet b : user.bets)
            if (java.time.Instant.ofEpochSecond(b.createdAt).atZone(MOSCOW).toLocalDate().equals(today)) p += b.stake;
        return (int) p;
    }

    /** DailyTask/State: the day's progress, completed at the goal, and the reward: the prizes' images, the one drawn. */
    private JsonObject state(JsonObject d, Store.AccountState user) {
        int progress = progress(store, d, user);
        JsonObject reward = new JsonObject();
        reward.addProperty("userRewardId", rewardId(store, user));
        JsonArray images = new JsonArray();
        for (JsonElement p : prizes(d)) images.add(p.getAsJsonObject().get("image"));
        reward.add("possibleFreebetsImages", images);
        Integer got = drawn.get(drawKey(user));
        if (got != null) reward.add("rolledFreebetImage", prizes(d).get(got).getAsJsonObject().get("image"));
        JsonObject r = new JsonObject();
        r.addProperty("dayId", ZonedDateTime.now(MOSCOW).getDayOfYear());
        r.addProperty("progress", progress);
        r.addProperty("isCompleted", progress >= d.get("goal").getAsInt());
        r.add("reward", reward);
        return answer(r, null, null);
    }

    private static String drawKey(Store.AccountState user) {
        return user.account.login + "/" + ZonedDateTime.now(MOSCOW).toLocalDate();
    }

    private static int rewardId(Store store, Store.AccountState user) {
        return 100000 + new java.util.ArrayList<>(store.accounts.keySet()).indexOf(user.account.login);
    }

    /**
     * DailyTask/OpenLootbox?userRewardId=: for the account's completed task, one of the prizes at
     * random becomes its freebet (pushed as step 75); a second draw or an unfinished task is refused.
     */
    private JsonObject draw(JsonObject d, Store.AccountState user) {
        if (drawn.containsKey(drawKey(user))) return answer(null, "TAKEN", "The reward was already taken");
        if (progress(store, d, user) < d.get("goal").getAsInt()) return answer(null, "NOT_COMPLETED", "The task is not completed");
        int i = random.nextInt(prizes(d).size());
        JsonObject prize = prizes(d).get(i).getAsJsonObject();
        drawn.put(drawKey(user), i);
        user.bonus.freebets.add(Bonuses.freebet(store, prize.get("sum").getAsDouble(), prize.get("minKoef").getAsDouble(),
                "daily freebet", prize.get("days").getAsInt()));
        for (Session s : user.sessions) s.push(Bonuses.freebets(user));
        JsonObject r = new JsonObject();
        r.addProperty("itemId", i + 1);
        r.addProperty("freeBetUrl", prize.get("image").getAsString());
        r.addProperty("amount", prize.get("sum").getAsInt());
        return answer(r, null, null);
    }
}
