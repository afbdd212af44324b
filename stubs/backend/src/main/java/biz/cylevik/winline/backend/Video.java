// Stand-in for the video streams' token service and the streams' playlists.
package biz.cylevik.winline.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Stands in for the token requests of the app's VideoRepository ({@code …/videostream/get<source>token?idEvent=<key>}):
 * for the event whose video source (step 111) carries that key, the stream's address as the app reads it
 * ({@code stream.m3u8Uri}) on the host that was asked; at that address, the smallest HLS playlist of the event.
 */
final class Video {
    private Video() {
    }

    static Rest.Response handle(Store store, String host, String path, String query) {
        if (path.contains("/videostream/get") && path.endsWith("token")) {
            Data.Event e = null;
            for (String kv : query.split("&")) {
                if (kv.startsWith("idEvent=")) e = withKey(store, kv.substring(8));
            }
            if (e == null) return null;
            JsonObject stream = new JsonObject();
            stream.addProperty("m3u8Uri", "https://" + host + "/video/" + e.id + "/index.m3u8");
            JsonObject o = new JsonObject();
            o.add("stream", stream);
            return new Rest.Response(200, o);
        }
        if (path.startsWith("/video/") && path.endsWith("/index.m3u8")) {
            String id = path.substring(7, path.length() - 11);
            if (store.data.events.stream().noneMatch(e -> e.videoSource != 0 && String.valueOf(e.id).equals(id))) return null;
            return new Rest.Response(("#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:2.0,\n" + id
                    + "-0.ts\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }

    private static Data.Event withKey(Store store, String key) {
        return store.data.events.stream().filter(e -> e.videoSource != 0 && e.videoUrl.equals(key)).findFirst().orElse(null);
    }
}
