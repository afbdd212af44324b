/*
 * Int constants for a download's stop reason; the annotation marks Int types that must hold one of
 * these values.
 */
package tech.galvatix.player.downloader.video.model

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.RUNTIME)
internal annotation class StopReason {
    companion object {
        /** The download will run normally. */
        const val NONE = 0
        const val QUEUE = 1
        const val INITIALIZED_BY_USER = 2
        const val LIMITED_CONNECTION = 3
    }
}
