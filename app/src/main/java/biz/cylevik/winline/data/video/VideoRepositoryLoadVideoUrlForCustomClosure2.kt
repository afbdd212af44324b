package biz.cylevik.winline.data.video

import io.reactivex.rxjava3.functions.Function

internal class VideoRepositoryLoadVideoUrlForCustomClosure2(
    private val eventId: String,
) : Function<HashMap<String, Any>, String> {
    override fun apply(map: HashMap<String, Any>): String {
        return when {
            // A URL for this event is used only when its entry is a map with a non-null "hls"
            // value.
            map[eventId] is Map<*, *> &&
                    ((map[eventId] as Map<*, *>?)?.get("hls") as String?) != null -> {
                val map1 = map[eventId] as Map<*, *>?
                (map1?.get("hls") as String)
            }
            // If not, the "default" entry is used, and a missing "hls" there gives "".
            map["default"] is Map<*, *> -> {
                val map1 = map["default"] as Map<*, *>?
                (map1?.get("hls") as String?) ?: ""
            }
            else -> {
                ""
            }
        }
    }
}
