package ag.sportradar.sdk.core.data

import java.io.File

/**
 * Persistent key-value store of the SDK (settings, identifiers); getters return null for an
 * absent key.
 */
interface DataStore {

    fun contains(key: String): Boolean

    fun getAllKeys(): Set<String>

    fun getCacheDir(): File?

    fun getLong(key: String): Long?

    fun getString(key: String): String?

    fun getStringSet(key: String): Set<String>?

    fun putLong(key: String, value: Long)

    fun putString(key: String, value: String)

    fun putStringSet(key: String, value: Set<String>)

    fun remove(key: String)
}
