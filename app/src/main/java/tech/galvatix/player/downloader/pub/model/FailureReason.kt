/*
 * Failure codes as Int constants, tagged by a runtime type annotation; NONE is 0, the value
 * DownloadInfo defaults failureReason to and DownloadedInfo always passes.
 */
package tech.galvatix.player.downloader.pub.model

/**
 * Reasons why a download failed.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.TYPE)
annotation class FailureReason {
    companion object {
        const val NONE: Int = 0
        const val UNKNOWN: Int = 1
        const val EXCEPTION: Int = 2
        const val UMA_ERROR: Int = 3
        const val CONNECTION_LOST: Int = 4
        const val NOT_ENOUGH_SPACE: Int = 5
        const val LICENSE_LOAD_ERROR: Int = 6
        const val UNSUPPORTED_DRM_SCHEME: Int = 7
        const val INCORRECT_DOWNLOAD_TYPE: Int = 8
        const val WRITE_STORAGE_PERMISSION_DENIED: Int = 9
    }
}
