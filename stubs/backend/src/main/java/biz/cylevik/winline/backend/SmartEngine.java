// Stand-in for the app's backend server: the passport scan's engine settings and bundle (REST).
package biz.cylevik.winline.backend;

import java.nio.charset.StandardCharsets;

/**
 * Stands in for the passport scan's files (data smartEngine): the engine's settings
 * (static-data/settings/se: states_grad, default_check, checks, doc_alt, doc_force, min_selfie, selfie_alt,
 * selfie_force, subst) and its bundle (downloads/smart_engine_rus_passport.se, the data's bundle text).
 */
final class SmartEngine {
    private SmartEngine() {
    }

    static Rest.Response rest(Store store, String path) {
        com.google.gson.JsonObject se = store.data.smartEngine;
        if (path.endsWith("/static-data/settings/se") && se.has("settings")) return new Rest.Response(200, se.get("settings"));
        if (path.endsWith("/downloads/smart_engine_rus_passport.se") && se.has("bundle")) {
            return new Rest.Response(se.get("bundle").getAsString().getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }
}
