// Stand-in for the app's backend server: the static-data REST paths of the game screens.
package biz.cylevik.winline.backend;

import com.google.gson.JsonObject;

/**
 * Stands in for the static-data REST paths of the game screens: the UI settings file
 * ({@code static-data/alter/<cohort>/<version>}) with its left-menu buttons, banners, main buttons, custom screens,
 * landings and match days, the custom screens' tournament tables ({@code static-data/tournaments/<id>}) and play-off
 * scoreboards ({@code static-data/scoreboards/<key>/main}), and the fast games list
 * ({@code static-data/fastgames/desktop}), from the data file's "games" part.
 */
final class GamesRest {
    private GamesRest() {
    }

    static Rest.Response handle(Store store, String path) {
        if (path.contains("/static-data/alter/")) {
            JsonObject o = new JsonObject();
            o.add("e", store.games.config.leftMenu);
            o.add("b", new com.google.gson.Gson().toJsonTree(store.data.banners));
            o.add("t", new com.google.gson.Gson().toJsonTree(store.data.mainButtons));
            o.add("c", new com.google.gson.Gson().toJsonTree(store.data.customs));
            o.add("l", new com.google.gson.Gson().toJsonTree(store.data.landings));
            o.add("m", new com.google.gson.Gson().toJsonTree(store.data.matchDays));
            return new Rest.Response(200, o);
        }
        int table = path.indexOf("/static-data/tournaments/");
        if (table >= 0) {
            com.google.gson.JsonElement t = store.data.customTables.get(path.substring(table + "/static-data/tournaments/".length()));
            if (t != null) return new Rest.Response(200, t);
        }
        int board = path.indexOf("/static-data/scoreboards/");
        if (board >= 0 && path.endsWith("/main")) {
            String key = path.substring(board + "/static-data/scoreboards/".length(), path.length() - "/main".length());
            com.google.gson.JsonElement b = store.data.customScoreboards.get(key);
            if (b != null) return new Rest.Response(200, b);
        }
        if (path.endsWith("/static-data/fastgames/desktop")) return new Rest.Response(200, store.games.config.fastGames);
        Rest.Response teams = store.teams().rest(path);
        return teams != null ? teams : store.tournaments().rest(path);
    }
}
