/*
 * Three failure callbacks for starting a video download: a wrong download type, a license load
 * failure for DRM content, and any other unexpected error.
 */
package tech.galvatix.player.downloader.video.startdownloadhelper

import tech.galvatix.player.downloader.pub.model.VideoDownloadableContent
import tech.galvatix.player.pub.provider.model.DownloadableDrmContent

internal interface StartDownloadListener {

    fun onIncorrectDownloadType(downloadableContent: VideoDownloadableContent)

    fun onLicenseLoadError(downloadableDrmContent: DownloadableDrmContent)

    fun onUnexpectedError(downloadableContent: VideoDownloadableContent)
}
