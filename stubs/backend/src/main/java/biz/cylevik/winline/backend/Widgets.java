// Stand-in for the sports-data SDK's servers: its device login and settings (MDP), the widgets' loader script, and the bookmaker's perform widgets (xds/event).
package biz.cylevik.winline.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the sports-data SDK's servers (data widgets: appKey, storeClientId, tokenSeconds, admin, app):
 * mobileapi.provider.example/api/v3/device/login (the app's key → a token naming the settings' hash),
 * device/settings (the feed settings and app settings), and widgets.sir.sportradar.com/&lt;client id&gt;/widgetloader,
 * a script that writes into each widget of the page the match its match id names (the data's events by radarId),
 * and the bookmaker's api/xds/event/&lt;event id&gt;: the perform widgets (stats, xG, insights) the data's "perform" names.
 */
final class Widgets {
    /** The SDK logins served: "appKey bundleId". */
    final List<String> logins = new CopyOnWriteArrayList<>();

    Rest.Response handle(Data d, String method, String path, String body) {
        JsonObject w = d.widgets;
        if (path.endsWith("/api/v3/device/login") && "POST".equals(method)) {
            JsonObject o = JsonParser.parseString(body).getAsJsonObject();
            if (!w.get("appKey").getAsString().equals(o.get("appKey").getAsString())) return new Rest.Response(401, o);
            logins.add(o.get("appKey").getAsString() + " " + o.get("bundleId").getAsString());
            JsonObject claims = new JsonObject();
            claims.addProperty("exp", System.currentTimeMillis() / 1000 + w.get("tokenSeconds").getAsLong());
            claims.addProperty("settingsHash", hash(w));
            JsonObject token = new JsonObject();
            token.addProperty("accessToken", b64("{\"alg\":\"none\"}") + "." + b64(claims.toString()) + "." + b64("standin"));
            return new Rest.Response(200, token);
        }
        if (path.endsWith("/api/v3/device/settings")) {
            JsonObject settings = new JsonObject();
            settings.add("admin", w.get("admin"));
            settings.add("app", w.get("app"));
            settings.add("playbackTimestamp", JsonNull.INSTANCE);
            JsonObject o = new JsonObject();
            o.add("settings", settings);
            o.addProperty("hash", hash(w));
            return new Rest.Response(200, o);
        }
        if (path.equals("/" + w.get("storeClientId").getAsString() + "/widgetloader")) {
            JsonObject matches = new JsonObject();
            for (Data.Event e : d.events) if (e.radarId != 0) matches.addProperty(String.valueOf(e.radarId), e.home + " - " + e.away);
            Rest.Response r = Rest.Response.html("(function(m){function r(){document.querySelectorAll('.sr-widget').forEach("
                    + "function(e){e.textContent=m[e.getAttribute('data-sr-match-id')]||'';});}"
                    + "window.SIR=function(){r();};if(document.readyState!='loading')r();"
                    + "else document.addEventListener('DOMContentLoaded',r);})(" + matches + ");");
            r.contentType = "application/javascript; charset=utf-8";
            return r;
        }
        JsonElement media = path.startsWith("/api/xds/event/") ? w.getAsJsonObject("perform").get(path.substring(15)) : null;
        if (media != null) {
            JsonObject o = new JsonObject();
            o.addProperty("error", 0);
            o.addProperty("event_id", path.substring(15));
            o.add("media", media);
            o.addProperty("timestamp", System.currentTimeMillis() / 1000);
            return new Rest.Response(200, o);
        }
        return null;
    }

    /** The perform widgets' switches (the app settings' xg_widget) from the data. */
    static void settings(Data d, JsonObject general) {
        if (d.widgets.has("xgWidget")) general.add("xg_widget", d.widgets.get("xgWidget"));
    }

    private static String hash(JsonObject w) {
        return Integer.toHexString((w.get("admin").toString() + w.get("app")).hashCode());
    }

    private static String b64(String s) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }
}
