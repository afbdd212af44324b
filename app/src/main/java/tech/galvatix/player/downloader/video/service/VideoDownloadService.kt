/*
 * Runs ExoPlayer downloads as a foreground service. Unless a caller-supplied notification is set,
 * it shows a progress notification and one notification per completed or failed download. The
 * manager, tracker and Gson are injected lazily from a component holder, so each entry point calls
 * injectDownloadManager before using them. When a queued download completes or fails, the listener
 * starts that queue's next download stopped with reason 1, or else re-adds a failed download,
 * counting retries per request id. onDestroy clears the user notification, pending retries and the
 * listener.
 */
package tech.galvatix.player.downloader.video.service

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.ArrayMap
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.PlatformScheduler
import com.google.android.exoplayer2.util.NotificationUtil
import com.google.android.exoplayer2.util.Util
import com.google.gson.Gson
import javax.inject.Inject
import tech.galvatix.player.R
import tech.galvatix.player.downloader.DownloaderComponentHolder
import tech.galvatix.player.downloader.FOREGROUND_NOTIFICATION_ID
import tech.galvatix.player.downloader.video.VideoDownloadTracker
import tech.galvatix.player.downloader.video.addDownload
import tech.galvatix.player.downloader.video.model.DownloadData
import tech.galvatix.player.downloader.video.stopDownload
import tech.galvatix.player.downloader.video.toDownloadInfo

/**
 * Exo download service that shows progress, completed and failed download notifications
 */
@Suppress("LargeClass")
internal class VideoDownloadService : DownloadService(
    FOREGROUND_NOTIFICATION_ID,
    1000L,
    "UMA_DOWNLOAD_NOTIFICATION_CHANNEL_ID",
    R.string.exo_download_notification_channel_name,
    0
) {

    /**
     * userNotification lives in the companion, so it is shared by every instance of the service
     * and outlives a single one until onDestroy resets it.
     */
    companion object {
        /**
         * if null then progress and [TerminalStateNotificationHelper] notifications are shown,
         * else this one is used as the foreground notification
         */
        var userNotification: Notification? = null

        /**
         * Job id handed to PlatformScheduler.
         */
        private const val JOB_ID = 1

        /**
         * A failed id is re-added only while its retry count is below 3, so it is retried at most
         * three times during the service's lifetime.
         */
        private const val MAX_RE_DOWNLOAD_COUNT = 3
        /**
         * Wait in milliseconds before a retry, used only when the queue holds a single download.
         */
        private const val SINGLE_RE_DOWNLOAD_DELAY = 5000L
    }

    /**
     * Filled by the component's inject call; reading it before injection throws.
     */
    @set:Inject
    lateinit var downloadTracker: VideoDownloadTracker

    @set:Inject
    lateinit var gson: Gson

    @set:Inject
    lateinit var selfDownloadManager: DownloadManager

    /**
     * Non-null once the listener is registered, which keeps getDownloadManager from adding a
     * second one.
     */
    private var defaultStateNotificationHelper: TerminalStateNotificationHelper? = null

    /**
     * Retries are posted here so they can all be cancelled in onDestroy.
     */
    private val handler: Handler by lazy { Handler(applicationContext.mainLooper) }

    /**
     * Maps request id to the number of retries already started; a null key can appear when no
     * download was retried.
     */
    private val failedDownloadMap: ArrayMap<String?, Int?> by lazy { ArrayMap() }

    private val umaNotificationHelper: UmaNotificationHelper by lazy {
        UmaNotificationHelper(applicationContext, gson, "UMA_DOWNLOAD_NOTIFICATION_CHANNEL_ID")
    }

    override fun onCreate() {
        super.onCreate()
        injectDownloadManager()
        // The base class asks for the manager only once per process, so a recreated service
        // registers again the listener released in onDestroy.
        if (this::selfDownloadManager.isInitialized) getDownloadManager()
    }

    override fun getDownloadManager(): DownloadManager {
        injectDownloadManager()
        return selfDownloadManager.apply {
            // Without a user notification, terminal-state notifications and queue advancing come
            // from this listener.
            if (userNotification == null && defaultStateNotificationHelper == null) {
                // A single listener is registered while no user notification is set.
                TerminalStateNotificationHelper(this@VideoDownloadService, FOREGROUND_NOTIFICATION_ID + 1, gson, umaNotificationHelper)
                    .also {
                        addListener(it)
                        defaultStateNotificationHelper = it
                    }
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A cancel intent stops the matching current download with reason 2; an unknown or missing
        // id does nothing. The intent still goes on to the base class afterwards.
        if (intent != null && intent.action == "tech.galvatix.player.downloader.video.service.CANCEL_DOWNLOAD_ACTION") {
            val downloadId = intent.getStringExtra("download_id")
            downloadManager.currentDownloads
                .firstOrNull { currentDownload -> currentDownload.request.id == downloadId }
                ?.request?.id?.run {
                    applicationContext.stopDownload(this, 2)
                }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun getScheduler(): PlatformScheduler? {
        // PlatformScheduler is built on JobScheduler, which needs API 21; below that no scheduler
        // is used.
        return if (Util.SDK_INT >= 21) PlatformScheduler(this, JOB_ID) else null
    }

    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification {
        injectDownloadManager()
        // The progress helper is created lazily with the injected Gson, which is why injection
        // runs first.
        return userNotification
            ?: umaNotificationHelper.buildProgressNotification(downloads)
    }

    override fun onDestroy() {
        userNotification = null
        // A null token removes every pending retry, so none fires after the service is gone.
        handler.removeCallbacksAndMessages(null)
        defaultStateNotificationHelper?.let { selfDownloadManager.removeListener(it) }
        defaultStateNotificationHelper = null
        super.onDestroy()
    }

    private fun injectDownloadManager() {
        if (!this::selfDownloadManager.isInitialized) {
            // If the component is null nothing is injected, and later access to the lateinit
            // fields throws.
            DownloaderComponentHolder.downloadComponent?.inject(this)
        }
    }

    /*
     * Starts the next stopped download of the given queue,
     * if there is none, retries one of the failed downloads
     */
    private fun runNextDownloadForQueue(queueId: String) {
        injectDownloadManager()
        // Takes the first download stopped with reason 1 whose decoded queue id matches.
        val waitingQueueDownload = downloadTracker.downloads
            .values
            .filter { it.state == Download.STATE_STOPPED && it.stopReason == 1 }
            .firstOrNull { it.toDownloadInfo(gson).queueId == queueId }
        // Falls back to retrying when nothing is waiting or addDownload returns null.
        if (waitingQueueDownload == null || applicationContext?.addDownload(waitingQueueDownload.request) == null) {
            runFailedDownloads(queueId)
        }
    }

    private fun runFailedDownloads(queueId: String) {
        // Counts every download in this queue, whatever its state; only the size is used, to pick
        // the delay.
        val allQueuedTask = downloadTracker.downloads
            .values
            .filter { it.toDownloadInfo(gson).queueId == queueId }

        // Failed downloads are gathered from all queues, not just queueId.
        val allFailedTasks = downloadTracker.downloads
            .values
            .filter { it.state == Download.STATE_FAILED }

        allFailedTasks.forEach {
            val taskId = it.request.id
            // New failures start at zero; existing counts are kept.
            if (failedDownloadMap[taskId] == null) failedDownloadMap[taskId] = 0
        }

        val retriedDownload = allFailedTasks.sortedWith { download1, download2 ->
            val id1 = download1.request.id
            val id2 = download2.request.id
            // Ascending order puts the least-retried first; with counts A=2 and B=0, B is retried.
            compareValues(failedDownloadMap[id1], failedDownloadMap[id2])
        }.firstOrNull { maxReDownloadFilter(it) }?.also { curDownload ->
            val delay = if (allQueuedTask.size == 1) SINGLE_RE_DOWNLOAD_DELAY else 0L
            handler.postDelayed(
                { applicationContext?.addDownload(curDownload.request) }, delay
            )
        }

        val retriedDownloadId = retriedDownload?.request?.id
        // Increments the chosen id; when nothing was retried this stores null under a null key.
        failedDownloadMap[retriedDownloadId] = failedDownloadMap[retriedDownloadId]?.plus(1)
    }

    private fun maxReDownloadFilter(download: Download): Boolean {
        // An id that was never recorded as failed is not retried.
        val count = failedDownloadMap[download.request.id] ?: return false
        return count < MAX_RE_DOWNLOAD_COUNT
    }

    /**
     * Shows a notification when a download is completed or failed
     * and starts the next download of its queue
     */
    private inner class TerminalStateNotificationHelper(
        context: Context,
        firstNotificationId: Int,
        private val gson: Gson,
        private val notificationHelper: UmaNotificationHelper
    ) : DownloadManager.Listener {
        private val context: Context = context.applicationContext
        /**
         * Starts one above the foreground id and increases per notification, so each notification
         * keeps its own slot.
         */
        private var nextNotificationId: Int = firstNotificationId

        override fun onDownloadChanged(manager: DownloadManager, download: Download, finalException: Exception?) {
            val downloadData = download.getData(gson)
            val thumbnailUrl = downloadData.thumbUrl
            val streamName = downloadData.name

            // Returns before any notification or queue step when another current download shares
            // the same queueIndex.
            if (isDownloadFromQueue(manager, downloadData)) return
            val notification = when (download.state) {
                Download.STATE_COMPLETED -> {
                    // The queue is advanced before the notification is built.
                    downloadData.queueId?.let { runNextDownloadForQueue(it) }
                    notificationHelper.buildDownloadCompletedNotification(streamName, thumbnailUrl)
                }
                Download.STATE_FAILED -> {
                    downloadData.queueId?.let { runNextDownloadForQueue(it) }
                    notificationHelper.buildDownloadFailedNotification(streamName, thumbnailUrl)
                }
                else -> return
            }
            NotificationUtil.setNotification(context, nextNotificationId++, notification)
        }

        private fun isDownloadFromQueue(manager: DownloadManager, curDownloadInfo: DownloadData): Boolean {
            val currentDownloads = manager.currentDownloads.map { it.toDownloadInfo(gson) }
            // True if at least one current download has an equal queueIndex; two null indexes
            // count as equal.
            return currentDownloads.filter { doAllDownloads -> doAllDownloads.queueIndex == curDownloadInfo.queueIndex }.count() > 0
        }
    }
}
