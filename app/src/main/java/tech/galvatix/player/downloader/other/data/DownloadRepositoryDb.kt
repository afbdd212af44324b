package tech.galvatix.player.downloader.other.data

import android.net.Uri
import tech.galvatix.player.downloader.pub.model.DownloadInfo
import tech.galvatix.player.downloader.pub.model.DownloadedInfo

/**
 * Storage contract for finished downloads: lookups by uri or id, the full list, a save that
 * reports success, and a delete-all that returns the row count.
 */
interface DownloadRepositoryDb {
    fun getDownloadedInfo(uri: Uri): DownloadedInfo?
    fun getDownloadedInfo(id: String): DownloadedInfo?
    fun getAllDownloadedInfo(): List<DownloadedInfo>

    fun saveDownloadedInfo(downloadInfo: DownloadInfo, filePath: String): Boolean
    fun deleteDownloads(): Int
}
