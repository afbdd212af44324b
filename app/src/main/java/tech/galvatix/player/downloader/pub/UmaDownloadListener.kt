/*
 * Receives each updated DownloadInfo whenever a download's state changes.
 */
package tech.galvatix.player.downloader.pub

import tech.galvatix.player.downloader.pub.model.DownloadInfo

interface UmaDownloadListener {
    fun onDownloadChange(download: DownloadInfo)
}
