/*
 * Picks an event's hls url from a map keyed by event id. If that entry is missing or has no hls,
 * it falls back to the "default" entry's hls, then "". With {"7": {"hls": "a"}, "default": {"hls":
 * "b"}}, eventId "7" gives "a" and "9" gives "b".
 */
package biz.cylevik.winline.data.video

import io.reactivex.rxjava3.functions.Function

internal class VideoRepositoryLoadVideoUrlForCustomClosure2(
    private val eventId: String,
) : Function<HashMap<String, Any>, String> {
    override fun apply(map: HashMap<String, Any>): String {
        return when {
            map[eventId] is Map<*, *> &&
                    ((map[eventId] as Map<*, *>?)?.get("hls") as String?) != null -> {
                val eventEntry = map[eventId] as Map<*, *>?
                (eventEntry?.get("hls") as String)
            }
            map["default"] is Map<*, *> -> {
                val defaultEntry = map["default"] as Map<*, *>?
                (defaultEntry?.get("hls") as String?) ?: ""
            }
            else -> {
                ""
            }
        }
    }
}
