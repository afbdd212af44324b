/*
 * Static helpers that route log calls to a DebugLoggerImpl, mostly under a fixed tag, plus TV
 * detection and deterministic UUIDs.
 */
package tech.galvatix.player.common.utils

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import java.util.UUID

internal object Utils {

    private const val TAG = "UmaPlayerLog"
    private val logger = DebugLoggerImpl()

    fun print(message: String) {
        logger.i(TAG, message)
    }

    fun print(tag: String, message: String) {
        logger.i(tag, message)
    }

    fun printDebug(message: String, t: Throwable) {
        logger.d(TAG, message, t)
    }

    /**
     * Passes a null message, so only the throwable is logged at error level.
     */
    fun printError(t: Throwable) {
        printError(t, null)
    }

    fun printError(t: Throwable, message: String? = null) {
        logger.e(TAG, message, t)
    }

    fun isAndroidTV(context: Context): Boolean {
        // If the service is null, the comparison is false and the method returns false.
        val uiModeManager: UiModeManager? = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
        return uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    /**
     * Builds a name-based UUID from the UTF-8 bytes, so equal strings always give the same UUID
     * text.
     */
    fun getUuidFromString(str: String) = UUID.nameUUIDFromBytes(str.toByteArray(Charsets.UTF_8)).toString()
}
