/*
 * Int codes for content service types, tagged by a runtime type annotation; OTHER is -1, the rest
 * start at 0.
 */
package tech.galvatix.player.downloader.pub.model

/**
 * Service types of downloadable content.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.TYPE)
annotation class ServiceType {
    companion object {
        const val OTHER: Int = -1
        const val PICTURE = 0
        const val MUSIC = 1
        const val VIDEO = 2
    }
}
