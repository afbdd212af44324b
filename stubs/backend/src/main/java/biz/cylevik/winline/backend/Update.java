// Stand-in for the app's backend server: the app-update config and the APK it names.
package biz.cylevik.winline.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stands in for the app's update server: the versions config (appupdconfig.json) and the APK file it names.
 * By default the running app's own version is the latest and the minimum, so no update is asked for; a test
 * switches a newer version on with {@link BackendStandin#requireUpdate}.
 */
final class Update {
    /** The newer version offered, or null (no update). */
    volatile String newVersion;
    volatile boolean forced;
    /** Where the app offers a not forced update (update_ui): "alert" at the start, "profile" in the profile menu. */
    volatile String ui = "alert";

    /** The running app's own version as latest and minimum, or the newer version with its APK and store page. */
    JsonObject versions(Data d, String host) {
        JsonArray versions = new JsonArray();
        String v = newVersion;
        for (String platform : d.appPlatforms) {
            JsonObject o = new JsonObject();
            o.addProperty("platform", platform);
            o.addProperty("latest_version", v == null ? d.appVersion : v);
            o.addProperty("min_supported_version", v != null && forced ? v : d.appVersion);
            if (v == null) {
                o.add("apk", JsonNull.INSTANCE);
                o.add("store", JsonNull.INSTANCE);
            } else {
                o.addProperty("apk", "https://" + host + "/downloads/bookmaker" + v + ".apk");
                o.addProperty("store", "https://" + host + "/downloads/");
            }
            o.add("description", JsonNull.INSTANCE);
            if (v != null && !forced) o.addProperty("update_ui", ui);
            else o.add("update_ui", JsonNull.INSTANCE);
            versions.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("app_versions", versions);
        return o;
    }

    /** The APK of the offered version (a zip naming its version), or null when the path names another. */
    byte[] apk(String path) {
        String v = newVersion;
        if (v == null || !path.endsWith("/bookmaker" + v + ".apk")) return null;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            z.putNextEntry(new ZipEntry("version.txt"));
            z.write(v.getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return b.toByteArray();
    }
}
