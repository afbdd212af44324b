/*
 * Converts ExoPlayer downloads and content models into DownloadInfo records, turns failed
 * downloads into numeric error codes, and wraps the DownloadService intents that add, stop and
 * remove downloads handled by VideoDownloadService. getDownloadError checks free space, then
 * folder existence, then host resolution, in that order. It blocks the caller while the host
 * lookup runs. Content is checked against MediaDrm before download only when it names a Widevine
 * or PlayReady encryption type.
 */
package tech.galvatix.player.downloader.video

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaDrm
import android.net.Uri
import android.util.SparseLongArray
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.gson.Gson
import java.io.File
import java.lang.ref.WeakReference
import java.net.Inet6Address
import java.net.InetAddress
import java.nio.charset.Charset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import tech.galvatix.player.downloader.domain.CacheDirSpaceHelper
import tech.galvatix.player.downloader.pub.model.DownloadInfo
import tech.galvatix.player.downloader.pub.model.VideoDownloadableContent
import tech.galvatix.player.downloader.video.model.DownloadData
import tech.galvatix.player.downloader.video.service.VideoDownloadService
import tech.galvatix.player.pub.provider.model.DownloadableDrmContent
import tech.galvatix.player.pub.provider.model.UmaInputContent

@Suppress("FunctionName")
internal operator fun WeakReference<(SparseLongArray?) -> Unit>.invoke(qualityTypeToSizeMap: SparseLongArray?) {
    // Calls the held callback only while it has not been collected; otherwise the call does
    // nothing.
    this.get()?.invoke(qualityTypeToSizeMap)
}

internal fun Uri.isEquals(uri: Uri) =
    this == uri ||
            (scheme == uri.scheme &&
                    host == uri.host &&
                    path == uri.path)

// A download stopped with stop reason 1 is reported as queued.
@SuppressLint("WrongConstant")
private fun Download.getState(): Int =
    if (this.state == Download.STATE_STOPPED && stopReason == 1)
        Download.STATE_QUEUED
    else
        this.state

internal fun Download.toDownloadInfo(gson: Gson, failureReason: Int? = null): DownloadInfo {
    // Request data is decoded with the platform default charset and parsed as JSON into
    // DownloadData.
    val downloadData = gson.fromJson(this.request.data.toString(Charset.defaultCharset()), DownloadData::class.java)
    // A passed failureReason, such as one from getDownloadError, replaces the download's own, and
    // a missing quality type becomes Int.MAX_VALUE.
    return DownloadInfo(
        this.request.uri,
        this.request.id,
        downloadData.name.orEmpty(),
        2,
        queueId = downloadData.queueId,
        queueIndex = downloadData.queueIndex,
        state = this.getState(),
        startTime = this.startTimeMs,
        stopReason = this.stopReason,
        failureReason = failureReason ?: this.failureReason,
        percent = this.percentDownloaded,
        licenseFoulDate = downloadData.licenseFoulDate,
        data = downloadData.data,
        byteDownloaded = this.bytesDownloaded,
        qualityType = downloadData.qualityType ?: Int.MAX_VALUE,
        lastUpdateTime = this.updateTimeMs
    )
}

internal fun Download.getDownloadError(
    downloadFolder: File,
    cacheDirSpaceHelper: CacheDirSpaceHelper
): Int? =
    if (this.state == Download.STATE_FAILED) {
        when {
            // Order matters: an unknown failure with too little space yields 5 even when the
            // folder is also missing; with enough space but no folder it yields 9.
            failureReason == Download.FAILURE_REASON_UNKNOWN && !cacheDirSpaceHelper.isEnoughSpace() -> {
                5
            }
            failureReason == Download.FAILURE_REASON_UNKNOWN && !downloadFolder.exists() -> {
                9
            }
            // Reached for any failure reason, so a known failure whose host cannot be resolved
            // still yields 4, while one whose host resolves yields null.
            !isInternetAvailable(this.request.uri) -> {
                4
            }
            failureReason == Download.FAILURE_REASON_UNKNOWN -> {
                1
            }
            else -> null
        }
    } else {
        null
    }

/**
 * Blocks the calling thread until the lookup on the IO dispatcher finishes.
 */
private fun isInternetAvailable(uri: Uri) = runBlocking {
    withContext(Dispatchers.IO) {
        val host = uri.host
        // The Inet6Address lookup runs only if the first lookup returns false.
        pingBy(host, InetAddress::getByName) || pingBy(host, Inet6Address::getByName)
    }
}

private fun pingBy(host: String?, getByName: (String?) -> InetAddress): Boolean {
    // Any exception from the lookup, including an unknown host, makes this return false.
    return try {
        !getByName(host).equals("")
    } catch (e: Exception) {
        false
    }
}

/**
 * Without an id, the Uri string serves as the download id; progress starts at zero and both times
 * at now.
 */
internal fun VideoDownloadableContent.toDownloadInfo(
    state: Int,
    failureReason: Int
) = DownloadInfo(
    uri,
    id ?: uri.toString(),
    title.orEmpty(),
    2,
    state = state,
    startTime = System.currentTimeMillis(),
    percent = 0f,
    stopReason = 0,
    failureReason = failureReason,
    byteDownloaded = 0,
    queueIndex = 0,
    qualityType = Int.MAX_VALUE,
    lastUpdateTime = System.currentTimeMillis()
)

/**
 * Builds a record with an empty Uri and title and a fixed failure reason of 3.
 */
internal fun UmaInputContent.toDownloadInfo(
    state: Int
) = DownloadInfo(
    Uri.EMPTY,
    id,
    "",
    2,
    state = state,
    startTime = System.currentTimeMillis(),
    percent = 0f,
    stopReason = 0,
    failureReason = 3,
    byteDownloaded = 0,
    queueIndex = 0,
    qualityType = Int.MAX_VALUE,
    lastUpdateTime = System.currentTimeMillis()
)

internal fun Context.addDownload(downloadRequest: DownloadRequest, stopReason: Int? = null) {
    // A null stop reason becomes STOP_REASON_NONE, so the added download is not held back by a
    // stop reason.
    DownloadService.sendAddDownload(
        this,
        VideoDownloadService::class.java,
        downloadRequest,
        stopReason ?: Download.STOP_REASON_NONE,
        false
    )
}

internal fun Context.stopDownload(id: String, failureReason: Int) {
    // The given failureReason is set as the download's stop reason.
    DownloadService.sendSetStopReason(
        this,
        VideoDownloadService::class.java,
        id,
        failureReason,
        false
    )
}

/**
 * Removes every download held by VideoDownloadService's download manager.
 */
internal fun Context.deleteDownloads() {
    DownloadService.sendRemoveAllDownloads(
        this,
        VideoDownloadService::class.java,
        false
    )
}

internal fun Context.deleteDownload(id: String) {
    DownloadService.sendRemoveDownload(
        this,
        VideoDownloadService::class.java,
        id,
        false
    )
}

internal fun VideoDownloadableContent.isContentSupported(): Boolean {
    val drmUuid = when (this) {
        is DownloadableDrmContent -> {
            when (this.encryptType) {
                "widevine" -> C.WIDEVINE_UUID
                "playready" -> C.PLAYREADY_UUID
                else -> null
            }
        }
        else -> null
    }
    // Only Widevine and PlayReady content is checked with MediaDrm; other content and unknown
    // encryption types count as supported.
    return drmUuid?.let { MediaDrm.isCryptoSchemeSupported(it) } ?: true
}
