/*
 * Declares what the listener may ask of the player: notifications of readiness, prepare failures
 * and manifest fetches, plus player state and seeking.
 */
package tech.galvatix.player.common.data.repository

/**
 * Communication channels between UmaExoPlayerListener and UmaExoPlayer
 */
internal interface UmaExoPlayerCallback {

    fun onPlayerReady()
    fun onPrepareError(prepareErrorCode: Int)
    fun onManifestFetched()

    fun getCurrentManifest(): Any?
    fun getTrackCount(): Int
    fun getDuration(): Long
    fun getPlayerPosition(): Long
    fun isLive(): Boolean
    fun seekTo(position: Long)

    /**
     * These codes are handled by onPrepareError as described above: DRM_SESSION switches content,
     * TIMEOUT, PARSE and INVALID_RESPONSE_CODE use the fixed delay, and all others use the growing
     * delay.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.TYPE)
    annotation class ExoPrepareError {
        @Suppress("MagicNumber")
        companion object {
            const val UNDEFINED = 0
            const val DRM_SESSION = 1
            const val CONNECTION = 2
            const val INVALID_RESPONSE_CODE = 3
            const val PARSE = 4
            const val TIMEOUT = 5
        }
    }
}
