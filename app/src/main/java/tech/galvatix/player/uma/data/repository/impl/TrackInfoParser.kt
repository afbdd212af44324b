package tech.galvatix.player.uma.data.repository.impl

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import tech.galvatix.player.uma.data.repository.ResponseParser
import tech.galvatix.player.uma.data.repository.TrackInfoCallback
import tech.galvatix.player.uma.domain.model.track.TrackInfo
import tech.galvatix.player.uma.domain.model.track.TrackInfoLockScreen

internal class TrackInfoParser(
    private val gson: Gson,
    private val modelCallback: TrackInfoCallback
) : ResponseParser {

    companion object {

        /**
         * A response with this top-level key is parsed as a TrackInfoLockScreen, not as track info.
         */
        private const val LOCK_SCREEN_MARK = "detail"
    }

    override fun parse(response: NetworkResponse, callback: ResponseParser.Callback) {
        try {
            when {
                // Only a top-level key routes to the lock branch, so track content holding the
                // mark stays on the track info branch.
                response.hasTopLevelKey(LOCK_SCREEN_MARK) -> parseLock(response, callback)
                else -> parseSuccess(response, callback)
            }
        } catch (e: JsonSyntaxException) {
            // Only malformed JSON becomes a parsing error here.
            callback.onParsingError()
        }
    }

    private fun parseLock(response: NetworkResponse, callback: ResponseParser.Callback) {
        val lockScreen = gson.fromJson(response.body, TrackInfoLockScreen::class.java)
        when {
            lockScreen != null -> modelCallback.onTrackInfoLock(lockScreen)
            else -> callback.onParsingError()
        }
    }

    private fun parseSuccess(response: NetworkResponse, callback: ResponseParser.Callback) {
        // A null result, e.g. from an empty body, is reported as a parsing error.
        val lockScreen = gson.fromJson(response.body, TrackInfo::class.java)
        when {
            lockScreen != null -> modelCallback.onTrackInfoFetched(lockScreen)
            else -> callback.onParsingError()
        }
    }
}
