/*
 * Implements DataStore on top of a private Android SharedPreferences file, so values persist
 * between app runs; reads go straight to the preferences, and each write is its own edit.
 */
package ag.sportradar.sdk.android.data

import ag.sportradar.sdk.core.data.DataStore

import android.content.Context
import android.content.SharedPreferences

import java.io.File

class SharedPreferencesDataStore(val context: Context) : DataStore {
    private val LOCAL_CONFIG_FILE = "srsdk.properties"

    /**
     * Batches the edits on one editor, then applies them; apply() updates memory at once and
     * writes to disk asynchronously, so a failed disk write is not reported here.
     */
    private inline fun edit(
        action: SharedPreferences.Editor.() -> Unit) {
        val editor = settings.edit()
        action(editor)
        editor.apply()
    }

    /**
     * Looked up on each access rather than cached, so every call uses the same named file.
     */
    private val settings get() = context.getSharedPreferences(LOCAL_CONFIG_FILE, Context.MODE_PRIVATE)

    override fun contains(key: String): Boolean = settings.contains(key)
    override fun getAllKeys(): Set<String> = settings.all.keys
    override fun getCacheDir(): File? = context.cacheDir
    /**
     * Checking contains first makes a missing key return null instead of the fallback 0, empty
     * string or empty set.
     */
    override fun getLong(key: String): Long? = if (contains(key)) settings.getLong(key, 0) else null
    override fun getString(key: String): String? = if (contains(key)) settings.getString(key, "") else null
    override fun getStringSet(key: String): Set<String>? = if (contains(key)) settings.getStringSet(key, setOf()) else null
    override fun putLong(key: String, value: Long) { edit { putLong(key, value) } }
    override fun putString(key: String, value: String) { edit { putString(key, value) } }
    override fun putStringSet(key: String, value: Set<String>) { edit { putStringSet(key, value) } }
    override fun remove(key: String) { edit { remove(key) } }
}
