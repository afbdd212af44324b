/*
 * Keeps a whole map of typed keys and values as one JSON string under a single preference entry,
 * read and written through SharedPreferencesDelegate with an empty-string default. Every call
 * reads and parses the full string, and each change writes the whole map back.
 */
package biz.cylevik.base.common

import android.content.SharedPreferences
import androidx.collection.ArrayMap
import biz.cylevik.base.Timber
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/***
 *  Хранилище пар {ключ-значение} в преференсах.
 */
class KeyValueStorageHelper<T : Any, U : Any>(
    sharedPreferences: SharedPreferences,
    storageKey: String,
    private val gson: Gson,
    keyType: Class<T>,
    valueType: Class<U>
) {

    /** The stored map's type, so Gson reads its keys as T and its values as U. */
    private val mapType = TypeToken.getParameterized(ArrayMap::class.java, keyType, valueType).type

    private var _storage by SharedPreferencesDelegate(
        sharedPreferences,
        storageKey,
        ""
    )

    fun setData(key: T, value: U) {
        // A blank string means nothing has been stored yet, so a new map is started instead of
        // parsing.
        val currentStorage = if (_storage.isBlank()) ArrayMap<T, U>()
        else gson.fromJson<ArrayMap<T, U>>(_storage, mapType)
        currentStorage[key] = value
        // The whole map is re-serialized; the delegate commits it at once.
        _storage = gson.toJson(currentStorage)
    }

    fun getData(key: T): U? {
        if (_storage.isNotBlank()) {
            val currentStorage =
                gson.fromJson<Map<T, U>>(_storage, mapType)
            return currentStorage[key]
        }
        return null
    }

    /**
     * The default is used both when the key is absent and when nothing is stored at all.
     */
    fun getData(key: T, default: U): U {
        return getData(key) ?: default
    }

    fun removeData(key: T): U? {
        if (_storage.isNotBlank()) {
            try {
                val currentStorage = gson.fromJson<ArrayMap<T, U>>(
                    _storage,
                    mapType
                )
                // An absent key yields null, and the unchanged map is still written back.
                val removedValue = currentStorage.remove(key)
                _storage = gson.toJson(currentStorage)
                return removedValue
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        return null
    }
}
