/*
 * Adds a stream uri and a changeable, nullable title to content.
 */
package tech.galvatix.player.downloader.pub.model

import android.net.Uri

/**
 * Describe video content
 */
interface VideoDownloadableContent : DownloadableContent {
    val uri: Uri
    var title: String?
}
