// Stand-in for the app's backend server: the app's push server.
package biz.cylevik.winline.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the app's push server (push.example): the match-event settings each user sends per sport
 * (events/SportMatchesEventsSubscriptions/UpdateSettings), the reports of pushes shown (madmin/pc/ps) and
 * opened (madmin/pc/po), and the bets whose result each user asked to be told of
 * (madmin/BetsResultsSubscriptions/Subscribe and Unsubscribe: one of the user's own bets, else 400), kept while the
 * stand-in runs.
 */
final class PushRest {
    /** "user/sport" -> the event-type mask the user asked for. */
    final Map<String, Integer> sportSettings = new ConcurrentHashMap<>();

    /** "shown 77", "opened 77": the reports in the order they came. */
    final List<String> reports = new CopyOnWriteArrayList<>();

    /** User id → the ids of the bets whose result the user subscribed to. */
    final Map<Integer, java.util.Set<Integer>> betResults = new ConcurrentHashMap<>();

    private final Store store;

    PushRest(Store store) {
        this.store = store;
    }

    Rest.Response handle(String method, String path, String body) {
        if (path.endsWith("/madmin/pc/ps") || path.endsWith("/madmin/pc/po")) {
            JsonObject o = JsonParser.parseString(body).getAsJsonObject();
            reports.add((path.endsWith("ps") ? "shown " : "opened ") + o.get("BroadcastId").getAsInt());
            return new Rest.Response(200, new JsonObject());
        }
        if (path.endsWith("/events/SportMatchesEventsSubscriptions/UpdateSettings") && "POST".equals(method)) {
            JsonObject o = JsonParser.parseString(body).getAsJsonObject();
            sportSettings.put(o.get("UserId").getAsInt() + "/" + o.get("SportsId").getAsInt(), o.get("EventTypes").getAsInt());
            return new Rest.Response(200, new JsonObject());
        }
        boolean on = path.endsWith("/madmin/BetsResultsSubscriptions/Subscribe");
        if ((on || path.endsWith("/madmin/BetsResultsSubscriptions/Unsubscribe")) && "POST".equals(method)) {
            JsonObject o = JsonParser.parseString(body).getAsJsonObject();
            int user = o.get("UserId").getAsInt();
            int bet = o.get("BetId").getAsInt();
            if (!ownBet(user, bet)) return new Rest.Response(400, new JsonObject());
            java.util.Set<Integer> mine = betResults.computeIfAbsent(user, k -> ConcurrentHashMap.newKeySet());
            if (on) mine.add(bet);
            else mine.remove(bet);
            return new Rest.Response(200, new JsonObject());
        }
        return null;
    }

    /** Whether bet [bet] is one the account [user] (its login) placed. */
    private boolean ownBet(int user, int bet) {
        synchronized (store) {
            Store.AccountState a = store.accounts.get(String.valueOf(user));
            return a != null && a.bets.stream().anyMatch(b -> b.id == bet);
        }
    }
}
