package tech.galvatix.player.downloader.pub.model

/**
 * Represent main parameters for downloadable content.
 * User can implement their own content model.
 */
interface DownloadableContent {
    /**
     * Nullable, so implementations may supply content with no id.
     */
    val id: String?
}
