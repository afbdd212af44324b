/*
 * Turns failures of the streams request into UmaErrorType values with Component.STREAMS and
 * reports them through output.onFetchError, with one Type per failure kind. A 404 response is the
 * one exception: if its body decodes into a LockScreenImpl with a detail, that detail becomes a
 * lock reported through output.onLockFetched instead of an error.
 */
package tech.galvatix.player.uma.data.repository.impl

import com.google.gson.Gson
import okhttp3.Response
import tech.galvatix.player.pub.model.UmaErrorType
import tech.galvatix.player.uma.data.repository.ParserUtils
import tech.galvatix.player.uma.domain.interactor.UmaInteractorOutput
import tech.galvatix.player.uma.domain.interactor.impl.createLock
import tech.galvatix.player.uma.domain.model.error.UmaError
import tech.galvatix.player.uma.domain.model.lockscreen.LockScreenImpl

/**
 * Callback for Stream request errors.
 */
internal class StreamsErrorCallback(
    private val output: UmaInteractorOutput,
    private val gson: Gson
) : EndpointErrorCallback {

    override fun onBadResponse(response: Response?) {
        // Only a non-null 404 can carry a lock screen; a null response or any other code, for
        // example 500, is reported as an HTTP error.
        if (response == null || response.code != HTTP_NOT_FOUND) {
            callHttpFetchError()
            return
        }
        // Any failure to read or decode the error body, not just bad syntax, falls back to a null
        // lock screen.
        val lockscreen = try {
            val errorString = response.body?.string()
            gson.fromJson(errorString, LockScreenImpl::class.java)
        } catch (e: Exception) {
            null
        }
        val detail = lockscreen?.detail

        // A 404 whose body failed to decode or has no detail is reported like any other HTTP
        // failure.
        val lockDetail = if (detail != null) detail else {
            callHttpFetchError()
            return
        }

        // The lock text uses the language that ParserUtils.bestLanguage picks from the languages
        // the detail lists.
        val bestLang = ParserUtils.bestLanguage(lockDetail.languages)
        val error = createLock(lockDetail, bestLang)
        output.onLockFetched(error)
    }

    override fun onTimeout() {
        output.onFetchError(UmaErrorType(UmaError.Component.STREAMS, UmaError.Type.TIMEOUT))
    }

    override fun onError(t: Throwable) {
        output.onFetchError(UmaErrorType(UmaError.Component.STREAMS, UmaError.Type.EXCEPTION))
    }

    override fun onParsingError() {
        output.onFetchError(UmaErrorType(UmaError.Component.STREAMS, UmaError.Type.PARSING))
    }

    private fun callHttpFetchError(){
        output.onFetchError(UmaErrorType(UmaError.Component.STREAMS, UmaError.Type.HTTP))
    }

    private companion object {
        const val HTTP_NOT_FOUND = 404
    }
}
