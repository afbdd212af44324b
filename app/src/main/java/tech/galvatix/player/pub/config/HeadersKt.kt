/*
 * Converts an ArrayMap of header names to values into an OkHttp Headers object.
 */
package tech.galvatix.player.pub.config

import android.util.ArrayMap

import okhttp3.Headers
import okhttp3.Headers.Companion.headersOf

internal fun ArrayMap<String, String>.toOkHttpHeaders(): Headers {
    return if (this.isEmpty()) {
        // Flattens entries into alternating name and value pairs, so {a=1} becomes headersOf("a",
        // "1").
        headersOf()
    } else headersOf(*this.entries.map { listOf(it.key, it.value) }.flatten().toTypedArray())
}
