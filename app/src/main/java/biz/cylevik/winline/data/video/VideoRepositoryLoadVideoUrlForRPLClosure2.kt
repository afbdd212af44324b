/*
 * RxJava mapper that picks an HLS URL for one event from a nested response map.
 */
package biz.cylevik.winline.data.video

import io.reactivex.rxjava3.functions.Function

internal class VideoRepositoryLoadVideoUrlForRPLClosure2(
    private val eventId: Int
) : Function<HashMap<String, Any>, String> {

    override fun apply(map: HashMap<String, Any>): String {
        val byEventId: String? by lazy { (map[eventId.toString()] as? Map<*, *>)?.get(HLS) as String? }
        val default: String? by lazy { (map[DEFAULT] as? Map<*, *>)?.get(HLS) as String? }
        // Lazy delegates read the default entry only when the event entry yields no hls string,
        // e.g. no entry for "42" falls back to default, else empty string.
        return byEventId ?: default ?: ""
    }

    companion object {
        private const val HLS = "hls"
        private const val DEFAULT = "default"
    }
}
