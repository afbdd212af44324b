/*
 * Receives the fetch errors that UmaExoPlayer reports when its retries or its queued contents run
 * out.
 */
package tech.galvatix.player.common.data.repository

import tech.galvatix.player.pub.model.UmaErrorType

internal interface ExoPlayerErrorCallback {
    fun hasExoPlayerErrorBeenProcessed(): Boolean
    fun onFetchError(error: UmaErrorType)
}
