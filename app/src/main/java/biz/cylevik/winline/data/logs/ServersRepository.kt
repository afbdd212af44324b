/*
 * Lists the selectable WebSocket endpoints and stores a chosen server string in SharedPreferences.
 * Listing uses the enum, saving accepts any string, and the getter returns the PROD_NEW URL.
 */
package biz.cylevik.winline.data.logs

import android.content.SharedPreferences

import androidx.core.content.edit

class ServersRepository(private val prefs: SharedPreferences) {
    enum class WebSocketUrl(val url: String) {
        DEV_103("wss://ssl.testserver.example:10103/?client=android&nb=true"),
        DEV_105("wss://ssl.testserver.example:10105/?client=android&nb=true"),
        DEV_106("wss://ssl.testserver.example:10106/?client=android&nb=true"),
        DEV_107("wss://ssl.testserver.example:10107/?client=android&nb=true"),

        DEV_105WSS("wss://wss.testserver.example/10105/?client=android&nb=true"),
        DEV_105WSS_2("wss://wss.mirror.example/10105/?client=android&nb=true"),
        DEV_106WSS("wss://wss.testserver.example/10106/?client=android&nb=true"),
        DEV_106WSSNEW("wss://wss.mirror.example/10106/?client=android&nb=true"),

        PROD_OLD("wss://wss.main.example/data/?client=android&nb=true"),
        PROD_NEW("wss://wss.main.example/data_mg?client=android&nb=true")
    }

    /**
     * enumValues keeps declaration order, so the list holds ten entries, from DEV_103 through
     * PROD_NEW.
     */
    fun getAllServers(): List<WebSocketUrl> {
        return enumValues<WebSocketUrl>().toList()
    }

    /**
     * Stores the given string as-is under KEY_SERVER_NAME, replacing any previous value; nothing
     * checks that it matches an enum URL.
     */
    fun saveServerName(url: String) {
        prefs.edit { putString(KEY_SERVER_NAME, url) }
    }

    fun getServerName(): String {
        return WebSocketUrl.PROD_NEW.url
    }

    companion object {
        private const val KEY_SERVER_NAME = "KEY_SERVER_NAME"
    }
}
