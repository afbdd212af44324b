/*
 * Reads an Int from a Bundle, giving null when the key is absent.
 */
package biz.cylevik.base.extension

import android.os.Bundle

fun Bundle.getIntOrNull(key: String): Int? {
    return if (containsKey(key))
        getInt(key)
    else
        null
}
