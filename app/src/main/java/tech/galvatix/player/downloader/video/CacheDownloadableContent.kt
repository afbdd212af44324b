/*
 * Wraps stored download data as playable non-DRM content, keeping the given id and uri and taking
 * its title from the data's name.
 */
package tech.galvatix.player.downloader.video

import android.net.Uri
import tech.galvatix.player.downloader.pub.model.VideoDownloadableContent
import tech.galvatix.player.downloader.video.model.DownloadData

internal class CacheDownloadableContent(
    downloadData: DownloadData,
    override val id: String,
    override val uri: Uri
) : VideoDownloadableContent {
    override var title: String? = downloadData.name
}
