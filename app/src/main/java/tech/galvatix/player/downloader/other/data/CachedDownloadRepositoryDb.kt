/*
 * Keeps the wrapped repository's full list of saved downloads in memory after the first
 * getAllDownloadedInfo call, and answers single lookups from that list. When the list is not
 * loaded or has no match, a lookup goes to the wrapped repository. A successful save, or a delete
 * that removes at least one row, drops the list so that the next full read reloads it.
 */
package tech.galvatix.player.downloader.other.data

import android.net.Uri
import tech.galvatix.player.downloader.pub.model.DownloadInfo
import tech.galvatix.player.downloader.pub.model.DownloadedInfo

/**
 * A wrapper that caches the download info in memory on top of the [DownloadRepositoryDbImpl].
 */
internal class CachedDownloadRepositoryDb(
    private val repositoryDb: DownloadRepositoryDbImpl
) : DownloadRepositoryDb {

    /**
     * Null means not loaded. Single lookups never fill it.
     */
    private var cachedDownloads: MutableList<DownloadedInfo>? = null

    override fun getDownloadedInfo(uri: Uri): DownloadedInfo? {
        val downloadedInfo = cachedDownloads?.find { it.uri == uri }
        return downloadedInfo ?: repositoryDb.getDownloadedInfo(uri)
    }

    override fun getDownloadedInfo(id: String): DownloadedInfo? {
        val downloadedInfo = cachedDownloads?.find { it.id == id }
        return downloadedInfo ?: repositoryDb.getDownloadedInfo(id)
    }

    override fun getAllDownloadedInfo(): List<DownloadedInfo> {
        return cachedDownloads
            ?: let {
                val allDownloadedInfo = repositoryDb.getAllDownloadedInfo()
                // A mutable copy is stored, while the first caller gets the repository's own list.
                cachedDownloads = allDownloadedInfo.toMutableList()
                return allDownloadedInfo
            }
    }

    override fun saveDownloadedInfo(downloadInfo: DownloadInfo, filePath: String): Boolean {
        val isSuccess = repositoryDb.saveDownloadedInfo(downloadInfo, filePath)
        if (isSuccess) {
            cachedDownloads = null
        }
        return isSuccess
    }

    override fun deleteDownloads(): Int {
        val deletedInfo = repositoryDb.deleteDownloads()
        // When zero rows are deleted, the cache is left as it is.
        if (deletedInfo > 0) {
            cachedDownloads = null
        }
        return deletedInfo
    }
}
