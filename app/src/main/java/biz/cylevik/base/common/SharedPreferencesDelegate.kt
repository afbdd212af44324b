/*
 * A property delegate that binds a Kotlin property to one SharedPreferences entry. Reads pick the
 * typed getter from the runtime type of the default value, and writes pick the putter from the
 * type of the value being assigned. A Double goes through the long getter and putter.
 */
package biz.cylevik.base.common

import android.content.SharedPreferences
import kotlin.reflect.KProperty

class SharedPreferencesDelegate<T : Any>(
    private val sharedPreferences: SharedPreferences,
    private val key: String,
    private val defaultValue: T
) {
    companion object {
        /**
         * This is the placeholder passed to getLong for a Double key; its bits count only when
         * contains(key) confirms that the entry exists.
         */
        private const val DOUBLE_NULL_SPREFS = 0L
    }

    operator fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ): T {
        // Dispatch is on the default value, so a delegate with a String default always reads
        // through getString.
        val res: Any? = when (defaultValue) {
            is String -> sharedPreferences.getString(key, defaultValue)
            is Boolean -> sharedPreferences.getBoolean(key, defaultValue)
            is Int -> sharedPreferences.getInt(key, defaultValue)
            is Long -> sharedPreferences.getLong(key, defaultValue)
            is Float -> sharedPreferences.getFloat(key, defaultValue)
            // Double is stored as its raw long bits
            is Double -> sharedPreferences.getLong(key, DOUBLE_NULL_SPREFS).let {
                // The placeholder 0L decodes to 0.0, so without the contains check a missing key
                // would read as 0.0; with it, a missing key yields defaultValue and a stored 0.0
                // is kept.
                java.lang.Double.longBitsToDouble(it).takeIf {
                    sharedPreferences.contains(
                        key
                    )
                } ?: defaultValue
            }
            else -> throw IllegalArgumentException("Type is not supported!")
        }
        // The branch taken already yields a value of the default's type, so the cast only restores
        // the generic T.
        return res as T
    }

    operator fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: T
    ) {
        val editor = sharedPreferences.edit()
        // An unsupported type throws before commit, so nothing is written.
        when (value) {
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Double -> editor.putLong(key, java.lang.Double.doubleToLongBits(value))
            else -> throw IllegalArgumentException("Type is not supported!")
        }
        // commit() writes synchronously on the calling thread, unlike apply().
        editor.commit()
    }
}
