/*
 * Builds the download service's notifications on a single shared NotificationCompat builder: a
 * progress notification and completed or failed end-state notifications. For progress, the first
 * downloading item is chosen, and all downloads in its queue are gathered. The queue's size when
 * first seen is stored as its total. Overall percentage and a position description come from
 * comparing that total with the current queue size. Because the builder is reused, each build
 * clears or keeps earlier title, icon, actions, style and progress as traced below. Thumbnails are
 * fetched synchronously while the notification is built.
 */
package tech.galvatix.player.downloader.video.service

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.util.ArrayMap
import androidx.core.app.NotificationCompat
import com.google.android.exoplayer2.offline.Download
import com.google.gson.Gson
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import tech.galvatix.player.R
import tech.galvatix.player.downloader.video.model.DownloadData
import tech.galvatix.player.downloader.video.toDownloadInfo

/**
 * This class is responsible for formatting all user-facing notifications.
 * */
internal class UmaNotificationHelper(
    val context: Context,
    val gson: Gson,
    channelId: String
) {

    companion object {
        const val DOWNLOAD_ID = "download_id"
        const val CANCEL_DOWNLOAD_ACTION = "tech.galvatix.player.downloader.video.service.CANCEL_DOWNLOAD_ACTION"
    }

    /**
     * Maps a queue id to the queue size recorded on its first progress build; later builds never
     * overwrite an existing entry.
     */
    private val queueTotalCountMap = ArrayMap<String?, Int>()

    /**
     * Reused for every notification, so any field a build does not set keeps the previous build's
     * value.
     */
    private val notificationBuilder = NotificationCompat.Builder(context, channelId)

    fun buildProgressNotification(downloads: List<Download>): Notification {
        val activeDownload = downloads.firstOrNull { it.state == Download.STATE_DOWNLOADING }
        val activeDownloadInfo = activeDownload?.getData(gson)
        val cancelAction = NotificationCompat.Action(
            null,
            context.getString(R.string.uma_notify_download_cancel),
            getCancelPendingIntent(activeDownload)
        )

        // When nothing is downloading, the queue id is null, so downloads without a queue id are
        // counted as the queue.
        val queueInfo = getQueueInfo(activeDownloadInfo, downloads)
        updateQueueTotalCount(activeDownloadInfo, queueInfo)

        return buildNotification(
            android.R.drawable.stat_sys_download,
            activeDownloadInfo?.thumbUrl,
            activeDownloadInfo?.name,
            getCurrentProgress(activeDownload, queueInfo),
            100,
            true,
            false,
            cancelAction,
            getDescription(queueInfo)
        )
    }

    fun buildDownloadCompletedNotification(title: String?, thumbString: String?): Notification {
        return buildEndStateNotification(
            android.R.drawable.stat_sys_download_done,
            title,
            thumbString,
            context.getString(R.string.uma_notify_download_save_video)
        )
    }

    fun buildDownloadFailedNotification(title: String?, thumbString: String?): Notification {
        return buildEndStateNotification(
            android.R.drawable.stat_sys_warning,
            title,
            thumbString,
            context.getString(R.string.uma_notify_download_error)
        )
    }

    private fun updateQueueTotalCount(downloadInfo: DownloadData?, queueInfo: QueueInfo) {
        downloadInfo?.queueId?.run {
            if (queueTotalCountMap[this] == null) {
                queueTotalCountMap[this] = queueInfo.restCount
            }
        }
    }

    private fun getCurrentProgress(activeDownload: Download?, queueInfo: QueueInfo): Int {
        val percentDownload = activeDownload?.percentDownloaded?.toInt() ?: 0
        // Example: stored total 4, three items still listed, item at 50%: 50/4=12, step 25,
        // completed 1, result 12+25=37. Integer division can leave the final value below 100.
        val queueTotal = queueTotalCountMap[queueInfo.queueId] ?: return percentDownload

        // A zero total would divide by zero below, so the raw item percentage is returned instead.
        if (queueTotal == 0) return percentDownload
        val itemProgress = percentDownload / queueTotal
        val progressStep = 100 / queueTotal
        val completedItems = queueTotal - queueInfo.restCount
        return itemProgress + completedItems * progressStep
    }

    private fun getQueueInfo(activeDownload: DownloadData?, downloads: List<Download>) =
        downloads.map { it.toDownloadInfo(gson) }
            .filter { it.queueId == activeDownload?.queueId }
            .let { queueDownloads ->
                val activeDownloadsCount = queueDownloads.count { it.state == Download.STATE_DOWNLOADING }
                val doneCount = queueDownloads.count { it.state == Download.STATE_COMPLETED }

                // The last argument, the number of listed items in this queue, becomes restCount;
                // it shrinks as finished items leave the list.
                QueueInfo(activeDownload?.queueId, activeDownloadsCount, doneCount, queueDownloads.size)
            }

    private fun getDescription(queueInfo: QueueInfo): String? {
        val queueTotalCount = queueTotalCountMap[queueInfo.queueId] ?: return null
        val queueCurrent = queueTotalCount - queueInfo.restCount

        // A total of one or less means a single-item queue, so no position text is shown.
        return if (queueTotalCount <= 1) {
            null
        } else {
            context.getString(
                R.string.uma_notify_download_queue_description,
                queueCurrent,
                queueTotalCount
            )
        }
    }

    private fun getCancelPendingIntent(activeDownload: Download?): PendingIntent {
        return Intent(context, VideoDownloadService::class.java).apply {
            action = CANCEL_DOWNLOAD_ACTION
            putExtra(DOWNLOAD_ID, activeDownload?.request?.id)
        }.let { PendingIntent.getService(context, 0, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE) }
    }

    private fun buildEndStateNotification(iconResId: Int, title: String?, thumbString: String?, message: String): Notification {
        // Passing 0 and 0 for progress makes the builder remove the progress bar.
        return buildNotification(iconResId, thumbString, title, 0, 0, false, true, null, message)
    }

    private fun buildNotification(
        smallIcon: Int,
        thumbUrl: String?,
        title: String?,
        currentProgress: Int,
        maxProgress: Int,
        ongoing: Boolean,
        showWhen: Boolean,
        action: NotificationCompat.Action?,
        description: String?
    ): Notification {
        notificationBuilder.apply {
            setSmallIcon(smallIcon)
            setOngoing(ongoing)
            setShowWhen(showWhen)

            // A zero current value against a nonzero max leaves the previous progress in place.
            // Max 0 always applies, which hides the bar.
            if (currentProgress != 0 || maxProgress == 0) setProgress(maxProgress, currentProgress, false)

            // With no URL, the previous large icon stays.
            if (thumbUrl != null) applyImageUrl(thumbUrl)
            // A given action is added only when no existing action has the same title, which
            // prevents duplicate cancel buttons across rebuilds. A null action clears all actions.
            action?.let {
                mActions?.let { actions ->
                    actions.find { it.title == action.title } ?: addAction(it)
                } ?: addAction(it)
            } ?: mActions.clear()
            title?.let { setContentTitle(it) }
            // Passing null clears any big-text style left from an earlier build.
            setStyle(
                if (description != null) NotificationCompat.BigTextStyle().bigText(description) else null
            )

            return build()
        }
    }

    /**
     * Load image from [imageUrl] and apply it to notification as large icon.
     */
    private fun NotificationCompat.Builder.applyImageUrl(imageUrl: String): NotificationCompat.Builder? {
        // Blocks the calling thread until the image is fetched on the IO dispatcher.
        return runBlocking {
            val image = withContext(Dispatchers.IO) {
                try {
                    URL(imageUrl).openStream().use { BitmapFactory.decodeStream(it) }
                } catch (ignored: IOException) {
                    null
                }
            }
            // A null bitmap from a failed decode also leaves the icon unchanged and returns null.
            return@runBlocking image?.run { setLargeIcon(this) }
        }
    }

    private class QueueInfo(val queueId: String?, val activeCount: Int, val completedCount: Int, val restCount: Int)
}
