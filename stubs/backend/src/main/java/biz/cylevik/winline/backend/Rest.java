// Stand-in for the app's backend server: its REST paths.
package biz.cylevik.winline.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/** The REST paths the app's start path calls, answered from the data file; others give 404 JSON. */
final class Rest {
    static final class Response {
        final int status;
        final String body;
        final byte[] bytes;
        String contentType = "application/json; charset=utf-8";

        Response(int status, JsonElement body) {
            this.status = status;
            this.body = body.toString();
            this.bytes = null;
        }

        /** A file: its bytes, sent as application/octet-stream. */
        Response(byte[] bytes) {
            this.status = 200;
            this.body = null;
            this.bytes = bytes;
        }

        private Response(String html) {
            this.status = 200;
            this.body = html;
            this.bytes = null;
            this.contentType = "text/html; charset=utf-8";
        }

        static Response html(String page) {
            return new Response(page);
        }
    }

    private final Store store;
    final Update update = new Update();
    final Captcha captcha = new Captcha();
    final PushRest push;
    final Favourites favourites = new Favourites();
    final Widgets widgets = new Widgets();
    /** How many of the next requests for the UFC fights' map are answered 503. */
    final java.util.concurrent.atomic.AtomicInteger ufcFailures = new java.util.concurrent.atomic.AtomicInteger();

    Rest(Store store) {
        this.store = store;
        this.push = new PushRest(store);
    }

    Response handle(String method, String target, String host, String remote, String body) {
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        String query = q < 0 ? "" : target.substring(q + 1);
        Data d = store.data;
        if (path.endsWith("/settings/search")) return new Response(200, Bonuses.settings(d));
        if (path.endsWith("/market/search")) return new Response(200, marketBook());
        if (path.endsWith("/appupdconfig.json")) return new Response(200, update.versions(d, host));
        if (path.endsWith(".apk") && update.apk(path) != null) return new Response(update.apk(path));
        Response r = captcha.handle(path, query, remote);
        if (r == null) r = push.handle(method, path, body);
        if (r == null) r = favourites.handle(method, path, body);
        if (r == null) r = Cyber.handle(store, path);
        if (r != null) return r;
        if (path.endsWith("/bp/config.json")) return new Response(200, d.battlePassConfig);
        JsonObject facts = Events.facts(store, path);
        if (facts != null) return new Response(200, facts);
        if (path.endsWith("/resources/images/test/ufc-events.json")) return ufcFailures.getAndUpdate(n -> Math.max(n - 1, 0)) > 0
                ? new Response(503, new JsonObject()) : new Response(200, ufcEvents(d));
        Response games = GamesRest.handle(store, path);
        if (games != null) return games;
        if (Bonuses.rest(d, path) != null) return new Response(200, Bonuses.rest(d, path));
        if (path.endsWith("/api/v2/documents/search")) return new Response(200, array(d.documents));
        if (path.endsWith("/api/v2/clubs/search")) return new Response(200, array(d.clubs));
        if (path.endsWith("/api/payment/status")) {
            JsonObject o = Payments.status(store, intParam(query, "operation"));
            if (o != null) return new Response(200, o);
        }
        Response page = path.equals("/payment") ? Payments.page(store, intParam(query, "operation"))
                : path.equals("/refill_success") ? Payments.paid(store, intParam(query, "operation"))
                : path.equals("/withdraw") ? Payments.withdrawPage(store, intParam(query, "requestId"))
                : path.equals("/withdraw_success") ? Payments.confirmed(store, intParam(query, "requestId")) : null;
        if (page != null) return page;
        Response contest = store.partners().rest(path);
        if (contest != null) return contest;
        if (SmartEngine.rest(store, path) != null) return SmartEngine.rest(store, path);
        if (Club.rest(d, path) != null) return new Response(200, Club.rest(d, path));
        Response video = Video.handle(store, host, path, query);
        if (video != null) return video;
        Response widget = widgets.handle(d, method, path, body);
        if (widget != null) return widget;
        Response team = TeamConf.rest(store, path);
        if (team != null) return team;
        Response docs = store.docs().rest(method, path, body);
        if (docs != null) return docs;
        JsonObject err = new JsonObject();
        err.addProperty("error", "not found");
        err.addProperty("method", method);
        err.addProperty("path", path);
        return new Response(404, err);
    }

    /** The UFC fights' map ({@code ufc-events.json}): each data event that names one, by its id. */
    private static JsonObject ufcEvents(Data d) {
        JsonObject o = new JsonObject();
        for (Data.Event e : d.events) if (e.ufc != null) o.add(String.valueOf(e.id), e.ufc);
        return o;
    }

    private static JsonArray array(java.util.List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** One market-book entry per market of the menu: its outcome names as buttons. */
    private JsonArray marketBook() {
        JsonArray list = new JsonArray();
        int sort = 1;
        for (Data.Market m : store.data.markets) {
            JsonObject e = new JsonObject();
            e.addProperty("id", String.valueOf(m.id));
            e.addProperty("name", m.text);
            e.addProperty("sort", sort++);
            e.addProperty("idTab", 1);
            e.addProperty("marketType", m.type);
            e.addProperty("prTipMarket", 0);
            e.add("popular", JsonNull.INSTANCE);
            JsonArray use = new JsonArray();
            use.add(m.id);
            e.add("useIdTipMarket", use);
            JsonArray row = new JsonArray();
            for (int i = 0; i < m.lines.size(); i++) {
                JsonObject value = new JsonObject();
                value.addProperty("idTipMarket", String.valueOf(m.id));
                value.addProperty("odd_number", i);
                value.addProperty("text", m.lines.get(i));
                JsonObject btn = new JsonObject();
                btn.addProperty("type", "btn");
                btn.add("value", value);
                JsonArray cell = new JsonArray();
                cell.add(btn);
                row.add(cell);
            }
            JsonArray data = new JsonArray();
            data.add(row);
            e.add("data", data);
            e.addProperty("active", true);
            list.add(e);
        }
        return list;
    }

    /** The int value of [name] in a URL's query; -1 if it is missing or no number. */
    static int intParam(String query, String name) {
        for (String kv : query.split("&")) {
            if (kv.startsWith(name + "=")) {
                try {
                    return Integer.parseInt(kv.substring(name.length() + 1));
                } catch (NumberFormatException e) {
                    return -1;
                }
            }
        }
        return -1;
    }

    /** The decoded value of [name] in a URL's query, or null if it is missing. */
    static String param(String query, String name) {
        for (String kv : query.split("&"))
            if (kv.startsWith(name + "=")) return java.net.URLDecoder.decode(kv.substring(name.length() + 1), java.nio.charset.StandardCharsets.UTF_8);
        return null;
    }
}
