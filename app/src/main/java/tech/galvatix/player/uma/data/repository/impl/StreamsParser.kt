/*
 * Parses a streams response with Gson, choosing the model by the response code rather than by body
 * content, and passes the result to the StreamsCallback. Syntax errors and null results go to the
 * ResponseParser.Callback as parsing errors.
 */
package tech.galvatix.player.uma.data.repository.impl

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import tech.galvatix.player.uma.data.repository.ResponseParser
import tech.galvatix.player.uma.data.repository.StreamsCallback
import tech.galvatix.player.uma.domain.model.option.lockscreen.OptionLockScreen
import tech.galvatix.player.uma.domain.model.streams.success.StreamsSuccess

internal class StreamsParser(
    private val gson: Gson,
    private val modelCallback: StreamsCallback
) : ResponseParser {

    private companion object {
        const val LOCK_SCREEN = 244
    }

    override fun parse(response: NetworkResponse, callback: ResponseParser.Callback) {
        try {
            when {
                // Only a code equal to LOCK_SCREEN selects the lock branch: code 244 parses an
                // OptionLockScreen, while 200 or any other code, error codes included, is parsed
                // as StreamsSuccess.
                response.code != LOCK_SCREEN -> parseStreams(response, callback)
                else -> parseLockScreen(response, callback)
            }
        } catch (e: JsonSyntaxException) {
            // Only JsonSyntaxException is caught; other exceptions leave parse to its caller.
            callback.onParsingError()
        }
    }

    private fun parseStreams(response: NetworkResponse, callback: ResponseParser.Callback) {
        val streamsSuccess = gson.fromJson(response.body, StreamsSuccess::class.java)
        when {
            streamsSuccess != null -> modelCallback.onStreamsFetched(streamsSuccess)
            else -> callback.onParsingError()
        }
    }

    private fun parseLockScreen(response: NetworkResponse, callback: ResponseParser.Callback) {
        val lockScreen = gson.fromJson(response.body, OptionLockScreen::class.java)
        when {
            lockScreen != null -> modelCallback.onStreamsLockFetched(lockScreen)
            else -> callback.onParsingError()
        }
    }
}
