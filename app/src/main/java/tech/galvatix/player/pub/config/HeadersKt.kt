package tech.galvatix.player.pub.config

import android.util.ArrayMap

import okhttp3.Headers

/**
 * The map is flattened into alternating name and value pairs, for example {"a":"1"} becomes
 * ["a","1"].
 */
internal fun ArrayMap<String, String>.toOkHttpHeaders(): Headers {
    return if (this.isEmpty()) {
        Headers.of()
    } else Headers.of(*this.entries.map { listOf(it.key, it.value) }.flatten().toTypedArray())
}
