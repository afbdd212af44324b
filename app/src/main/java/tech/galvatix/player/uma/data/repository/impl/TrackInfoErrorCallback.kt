/*
 * Maps each track info request failure to one UmaErrorType with Component.TRACKINFO and reports it
 * through output.onFetchError. Unlike the streams callback, it never reads the response or the
 * throwable, so it has no lock-screen case.
 */
package tech.galvatix.player.uma.data.repository.impl

import okhttp3.Response
import tech.galvatix.player.pub.model.UmaErrorType
import tech.galvatix.player.uma.domain.interactor.UmaInteractorOutput
import tech.galvatix.player.uma.domain.model.error.UmaError

/**
 * Callback for TrackInfo request errors.
 */
internal class TrackInfoErrorCallback(
    private val output: UmaInteractorOutput
) : EndpointErrorCallback {

    /**
     * Any bad response, whether null or of any status, gives the HTTP type.
     */
    override fun onBadResponse(response: Response?) {
        output.onFetchError(UmaErrorType(UmaError.Component.TRACKINFO, UmaError.Type.HTTP))
    }

    override fun onTimeout() {
        output.onFetchError(UmaErrorType(UmaError.Component.TRACKINFO, UmaError.Type.TIMEOUT))
    }

    override fun onParsingError() {
        output.onFetchError(UmaErrorType(UmaError.Component.TRACKINFO, UmaError.Type.PARSING))
    }

    override fun onError(t: Throwable) {
        output.onFetchError(UmaErrorType(UmaError.Component.TRACKINFO, UmaError.Type.EXCEPTION))
    }
}
