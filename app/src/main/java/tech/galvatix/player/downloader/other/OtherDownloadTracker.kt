/*
 * Tracks downloads of other content. download() turns the content into a DownloadInfo, keeps it in
 * an in-memory list, and starts OtherDownloadService with an intent that carries the headers, the
 * notification and the info. The service reports changes through its onDownloadInfoChanged
 * callback. The tracker sets that callback in init to forward each change to the registered
 * listeners and to copy the new state onto the matching in-memory entry. Lookups ask the
 * repository first and fall back to the in-memory list, so a saved record wins over an in-memory
 * entry with the same uri or id.
 */
package tech.galvatix.player.downloader.other

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import tech.galvatix.player.downloader.UmaDownloadRequest
import tech.galvatix.player.downloader.other.data.DownloadRepositoryDb
import tech.galvatix.player.downloader.pub.UmaDownloadListener
import tech.galvatix.player.downloader.pub.model.DownloadInfo
import tech.galvatix.player.downloader.pub.model.OtherDownloadableContent
import tech.galvatix.player.downloader.video.isEquals
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

internal class OtherDownloadTracker(
    private val context: Context,
    private val repositoryDb: DownloadRepositoryDb
) {

    /**
     * A copy-on-write set keeps a listener that is added twice only once. forEach in the service
     * callback iterates a snapshot, so adding or removing a listener during a notification is
     * allowed.
     */
    private val listeners = CopyOnWriteArraySet<UmaDownloadListener>()
    /**
     * Entries stay here after their state changes. Only deleteDownloads removes them, and only
     * those in state 3.
     */
    private val currentDownloads = CopyOnWriteArrayList<DownloadInfo>()

    init {
        // Assigning this replaces any callback that was assigned to the service before.
        OtherDownloadService.onDownloadInfoChanged = { downloadInfo ->
            listeners.forEach { it.onDownloadChange(downloadInfo) }

            currentDownloads.firstOrNull { it.uri.isEquals(downloadInfo.uri) }?.apply {
                // Only the state is copied. The other fields of the in-memory entry keep the
                // values set by download().
                state = downloadInfo.state
            }
        }
    }

    fun download(content: OtherDownloadableContent, umaDownloadRequest: UmaDownloadRequest) {
        val downloadInfo = content.toDownloadInfo()

        // The entry is added before the service is started, so getDownload and getAllDownloads see
        // it at once.
        currentDownloads.add(downloadInfo)

        // Headers are flattened into [key1, value1, key2, value2, ...]
        val stringHeaders = umaDownloadRequest.headers?.flatMap { entry ->
            listOf(entry.key, entry.value)
        }?.toTypedArray()

        val startDownloadIntent = Intent(context, OtherDownloadService::class.java).apply {
            action = "tech.galvatix.player.downloader.other.ACTION_DOWNLOAD"
            putExtra("STRING_HEADERS_ARRAY", stringHeaders)
            putExtra("NOTIFICATION", umaDownloadRequest.notification)
            putExtra("DOWNLOAD_INFO", downloadInfo)
        }

        // The private startService uses startForegroundService on Android O and later.
        startService(startDownloadIntent)
    }

    fun stop(id: String): Boolean {
        var wasInQueue = false
        val download = getDownload(id)
        // Only a download in state 2 gets a stop intent; for any other state or an unknown id
        // nothing is sent and false is returned. Because getDownload checks the repository first,
        // a saved record with this id supplies the state.
        if (download != null && download.state == 2) {
            Intent(context, OtherDownloadService::class.java)
                .apply {
                    action = "tech.galvatix.player.downloader.other.ACTION_STOP"
                    putExtra("ID", id)
                }
                .also {
                    // Unlike download(), this uses plain startService on every API level.
                    context.startService(it)
                    wasInQueue = true
                }
        }
        return wasInQueue
    }

    fun addCallback(listenerUma: UmaDownloadListener) {
        listeners.add(listenerUma)
    }

    fun removeCallback(listenerUma: UmaDownloadListener) {
        listeners.remove(listenerUma)
    }

    /**
     * Saved records come first, followed by in-memory entries not in state 3. The two lists are
     * concatenated without removing duplicates.
     */
    fun getAllDownloads(): List<DownloadInfo> = repositoryDb.getAllDownloadedInfo() +
            currentDownloads.filter { it.state != 3 }

    fun getDownload(uri: Uri): DownloadInfo? {
        return repositoryDb.getDownloadedInfo(uri) ?: currentDownloads.firstOrNull { it.uri.isEquals(uri) }
    }

    fun getDownload(id: String): DownloadInfo? {
        return repositoryDb.getDownloadedInfo(id) ?: currentDownloads.firstOrNull { it.id == id }
    }

    fun deleteDownloads() {
        // Files are deleted using the paths stored in the records, before the table is cleared.
        // The result of each file delete is ignored.
        repositoryDb.getAllDownloadedInfo().forEach {
            val file = File(it.path)
            file.delete()
        }

        repositoryDb.deleteDownloads()

        // The filter builds a new list before anything is removed, so the list is not changed
        // while it is scanned. Entries in other states stay.
        currentDownloads
            .filter { it.state == 3 }
            .forEach { currentDownloads.remove(it) }
    }

    private fun startService(intent: Intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    /**
     * A missing id falls back to the uri string, and a missing title to an empty string. Start
     * time and last update time are both set to the current time.
     */
    private fun OtherDownloadableContent.toDownloadInfo(
        failureReason: Int = 0
    ) = DownloadInfo(
        uri = uri,
        id = id ?: uri.toString(),
        title = title.orEmpty(),
        type = type,
        lastUpdateTime = System.currentTimeMillis(),
        startTime = System.currentTimeMillis(),
        failureReason = failureReason
    )
}
