package tech.galvatix.player.uma.data.repository.impl

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import tech.galvatix.player.uma.data.repository.ResponseCallback
import tech.galvatix.player.uma.data.repository.ResponseParser
import tech.galvatix.player.uma.domain.interactor.impl.parseLock
import tech.galvatix.player.uma.domain.model.lockscreen.LockScreen

/**
 * Implementation of the [ResponseParser].
 * @param gson decoder
 * @param clazz class of the model the response body is decoded into
 * @param responseCallback to be notified on events
 * @param T a Successful Response Object OR a parent class, used for successful Response Processing
 *
 * @see ResponseParser
 */
internal class ResponseParserImpl<in T : LockScreen>(
    private val gson: Gson,
    private val clazz: Class<T>,
    private val responseCallback: ResponseCallback<T>
) : ResponseParser {

    override fun parse(response: NetworkResponse, callback: ResponseParser.Callback) {
        // A body that is not valid JSON ends the call with a parsing error only; neither success
        // nor lock is reported.
        val data = try {
            gson.fromJson(response.body, clazz)
        } catch (e: JsonSyntaxException) {
            callback.onParsingError()
            return
        } ?: run {
            callback.onParsingError()
            return
        }

        // A non-null detail marks the response as a lock screen, so it goes to onLock instead of
        // onSuccess even when decoding succeeded.
        if (data.detail == null) {
            responseCallback.onSuccess(data)
        } else {
            parseLock(
                optionLockScreen = data,
                response = response,
                onOptionLock = responseCallback::onLock
            )
        }
    }

    companion object {

        /**
         * Reified T lets the class token come from the call site, so callers need not pass clazz
         * by hand.
         */
        inline fun <reified T : LockScreen> newInstance(
            gson: Gson,
            callback: ResponseCallback<T>
        ): ResponseParserImpl<T> = ResponseParserImpl(
            gson = gson,
            clazz = T::class.java,
            responseCallback = callback
        )
    }
}
