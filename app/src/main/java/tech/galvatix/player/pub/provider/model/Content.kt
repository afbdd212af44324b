package tech.galvatix.player.pub.provider.model

import android.net.Uri
import tech.galvatix.player.downloader.pub.model.VideoDownloadableContent

/**
 * Media content the player plays: an address and what the player needs to know about it.
 * [type] is one of C.TYPE_DASH, C.TYPE_SS, C.TYPE_HLS or C.TYPE_OTHER; null lets the player
 * infer it from [uri].
 */
abstract class Content : VideoDownloadableContent {
    abstract override val id: String
    abstract override val uri: Uri
    open val isLive: Boolean = false
    open val type: Int? = null
    override var title: String? = null
}
