package tech.galvatix.player.uma.data.repository.impl

import okhttp3.Response
import tech.galvatix.player.pub.model.UmaErrorType
import tech.galvatix.player.uma.domain.interactor.UmaInteractorOutput

/**
 * Callback for TrackInfo request errors.
 */
internal class TrackInfoErrorCallback(
    private val output: UmaInteractorOutput
) : EndpointErrorCallback {

    /**
     * Every bad response maps to one error whatever its status or body; unlike the streams
     * callback, no lock screen is read from it.
     */
    override fun onBadResponse(response: Response?) {
        output.onFetchError(UmaErrorType(1, 0))
    }

    override fun onTimeout() {
        output.onFetchError(UmaErrorType(1, 2))
    }

    override fun onParsingError() {
        output.onFetchError(UmaErrorType(1, 1))
    }

    override fun onError(t: Throwable) {
        output.onFetchError(UmaErrorType(1, 3))
    }
}
