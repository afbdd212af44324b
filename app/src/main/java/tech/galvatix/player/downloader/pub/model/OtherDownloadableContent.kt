package tech.galvatix.player.downloader.pub.model

import android.net.Uri

/**
 * Describe default downloadable content parameters
 */
class OtherDownloadableContent(
    override val uri: Uri,
    override val id : String?,
    override var title: String?,
    var type: Int
) : VideoDownloadableContent
