/*
 * Turns an option response body into a model with Gson and hands it to the OptionCallback. parse
 * picks the lock or success branch by the mark key. A JSON syntax error or a null parse result
 * goes to the per-call ResponseParser.Callback as a parsing error instead.
 */
package tech.galvatix.player.uma.data.repository.impl

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import tech.galvatix.player.uma.data.repository.OptionCallback
import tech.galvatix.player.uma.data.repository.ResponseParser
import tech.galvatix.player.uma.domain.model.option.lockscreen.OptionLockScreen
import tech.galvatix.player.uma.domain.model.option.success.OptionSuccess

internal class OptionParser(
    private val gson: Gson,
    private val modelCallback: OptionCallback
) : ResponseParser {

    companion object {

        /**
         * A response with this top-level key is treated as a lock screen, not as options.
         */
        private const val LOCK_SCREEN_MARK = "detail"
    }

    /**
     * Only JsonSyntaxException is caught, so any other exception from Gson or from the callbacks
     * leaves parse to its caller.
     */
    override fun parse(response: NetworkResponse, callback: ResponseParser.Callback) {
        try {
            when {
                // Only a top-level key routes to the lock branch, so option content holding the
                // mark stays on the options branch.
                response.hasTopLevelKey(LOCK_SCREEN_MARK) -> parseLock(response, callback)
                else -> parseSuccess(response, callback)
            }
        } catch (e: JsonSyntaxException) {
            callback.onParsingError()
        }
    }

    private fun parseLock(response: NetworkResponse, callback: ResponseParser.Callback) {
        gson.fromJson(response.body, OptionLockScreen::class.java)
        val lockScreen = gson.fromJson(response.body, OptionLockScreen::class.java)
        when {
            // A null result from Gson, such as for a JSON null body, is reported as a parsing
            // error rather than passed on.
            lockScreen != null -> modelCallback.onOptionLock(lockScreen)
            else -> callback.onParsingError()
        }
    }

    private fun parseSuccess(response: NetworkResponse, callback: ResponseParser.Callback) {
        val lockScreen = gson.fromJson(response.body, OptionSuccess::class.java)
        when {
            // Same null rule as the lock branch.
            lockScreen != null -> modelCallback.onOptionFetched(lockScreen)
            else -> callback.onParsingError()
        }
    }
}
