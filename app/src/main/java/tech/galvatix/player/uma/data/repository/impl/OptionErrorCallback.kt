/*
 * Maps each endpoint failure to an OPTIONS error whose subtype names the cause, and passes it to
 * the interactor output's onFetchError.
 */
package tech.galvatix.player.uma.data.repository.impl

import okhttp3.Response

import tech.galvatix.player.pub.model.UmaErrorType
import tech.galvatix.player.uma.domain.interactor.UmaInteractorOutput
import tech.galvatix.player.uma.domain.model.error.UmaError

internal class OptionErrorCallback(private val output: UmaInteractorOutput) : EndpointErrorCallback {
    /**
     * The response is ignored, so every non-success status and a missing body yield the same HTTP
     * subtype.
     */
    override fun onBadResponse(response: Response?) {
        output.onFetchError(UmaErrorType(code = UmaError.Component.OPTIONS, subCode = UmaError.Type.HTTP))
    }

    /**
     * Also reached for transport failures and for errors while reading the body.
     */
    override fun onTimeout() {
        output.onFetchError(UmaErrorType(code = UmaError.Component.OPTIONS, subCode = UmaError.Type.TIMEOUT))
    }

    override fun onParsingError() {
        output.onFetchError(UmaErrorType(code = UmaError.Component.OPTIONS, subCode = UmaError.Type.PARSING))
    }

    override fun onError(t: Throwable) {
        output.onFetchError(UmaErrorType(code = UmaError.Component.OPTIONS, subCode = UmaError.Type.EXCEPTION))
    }
}
