/*
 * Runs downloads in a foreground service, giving each one a notification id and keeping its
 * notification current. A start intent adds a holder to a shared list, goes foreground and hands
 * the work to the interactor, whose callbacks copy state and percent into the matching holder. A
 * one-second main-thread loop reads the holders, redraws their notifications and drops those no
 * longer downloading.
 */
package tech.galvatix.player.downloader.other

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import tech.galvatix.player.R
import tech.galvatix.player.downloader.DownloaderComponentHolder
import tech.galvatix.player.downloader.FOREGROUND_NOTIFICATION_ID
import tech.galvatix.player.downloader.other.domain.OtherDownloadInteractor
import tech.galvatix.player.downloader.pub.model.DownloadInfo

/**
 * Service for background download with progress notifications.
 * There are two ways to interact with it:
 * 1) start it with action ACTION_DOWNLOAD (extras DOWNLOAD_INFO, optional NOTIFICATION and STRING_HEADERS_ARRAY)
 *    or with action ACTION_STOP (extra ID)
 * 2) set [onDownloadInfoChanged] to get notified about download state and progress changes
 * @see OtherDownloadInteractor.download for details
 */
@Suppress("TooManyFunctions")
internal class OtherDownloadService : Service(), OtherDownloadInteractor.DownloadListener {
    /**
     * Intent action and extra keys; the actions carry PACKAGE_PREFIX, so ACTION_STOP reads
     * "tech.galvatix.player.downloader.other.ACTION_STOP".
     */
    companion object {
        const val ACTION_DOWNLOAD = "$PACKAGE_PREFIX.ACTION_DOWNLOAD"
        const val ACTION_STOP = "$PACKAGE_PREFIX.ACTION_STOP"
        const val NOTIFICATION = "NOTIFICATION"
        const val DOWNLOAD_INFO = "DOWNLOAD_INFO"
        const val ID = "ID"
        const val STRING_HEADERS_ARRAY = "STRING_HEADERS_ARRAY"

        /**
         *  Use this listener to get download state and progress changes.
         */
        var onDownloadInfoChanged: ((DownloadInfo) -> Unit)? = null
    }

    @set:Inject lateinit var interactor: OtherDownloadInteractor

    @set:Inject lateinit var downloadDirectory: File

    @set:Inject lateinit var notificationBuilder: NotificationCompat.Builder
    private val uiHandler by lazy { Handler(baseContext.mainLooper) }
    /**
     * Iteration over this list works on a snapshot, so the update loop can remove holders while
     * looping without a concurrent modification error.
     */
    private val downloadParamsHolder = CopyOnWriteArrayList<DownloadParamHolder>()

    private class DownloadParamHolder(val downloadInfo: DownloadInfo, val notificationId: Int)

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * START_STICKY lets the system restart the service with a null intent, which is skipped along
     * with any unknown action.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            when (it.action) {
                ACTION_DOWNLOAD -> download(intent)
                ACTION_STOP -> stopDownload(intent)
            }
        }

        return START_STICKY
    }

    override fun onCreate() {
        super.onCreate()
        // Injection has to run before the next line, which reads the lateinit interactor and makes
        // this service its listener.
        DownloaderComponentHolder.downloadComponent?.inject(this)
        interactor.downloadListener = this
    }

    override fun onDestroy() {
        super.onDestroy()
        uiHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Updates the tracked copy first, on the caller's thread, so the next timer tick draws the new
     * state, then gives the public listener the info on the main thread.
     */
    override fun onDownloadChanged(downloadInfo: DownloadInfo, throwable: Throwable?) {
        onDownloadInfoChanged(downloadInfo)
        uiHandler.post {
            onDownloadInfoChanged?.invoke(downloadInfo)
        }
    }

    /**
     * Does nothing when DOWNLOAD_INFO is absent; without a NOTIFICATION extra the injected builder
     * supplies the first notification.
     */
    private fun download(intent: Intent) {
        val headersArray = intent.getStringArrayExtra(STRING_HEADERS_ARRAY)
        intent.getParcelableExtra<DownloadInfo?>(DOWNLOAD_INFO)?.let { downloadInfo ->
            val notification = intent.getParcelableExtra<Notification>(NOTIFICATION)
                ?: notificationBuilder.build()
            // also returns the counter before the increment: with the counter at 5 this download
            // gets id 5 and the next one 6.
            val downloadParamHolder = DownloadParamHolder(downloadInfo, FOREGROUND_NOTIFICATION_ID
                .also { FOREGROUND_NOTIFICATION_ID++ })
            downloadParamsHolder.add(downloadParamHolder)
            startForeground(downloadParamHolder.notificationId, notification)
            notificationUpdateTask()
            interactor.download(downloadInfo, downloadDirectory, headersArray)
        }
    }

    /**
     * Reschedules itself while any tracked download is in state 2; holders in any other state get
     * one last update and are dropped, so an empty list ends the loop.
     */
    private fun notificationUpdateTask() {
        uiHandler.postDelayed({
            var needNext = false
            for (downloadParamHolder in downloadParamsHolder) {
                update(notificationBuilder, downloadParamHolder.downloadInfo,
                    downloadParamHolder.notificationId)
                // state 2: still downloading
                if (downloadParamHolder.downloadInfo.state == 2) {
                    needNext = true
                } else {
                    downloadParamsHolder.remove(downloadParamHolder)
                }
            }
            if (needNext) {
                notificationUpdateTask()
            }
        }, 1000)
    }

    private fun stopDownload(intent: Intent) {
        // The ID extra matches a holder by either its id or its uri string, as find does.
        intent.getStringExtra(ID)?.let { urlOrId ->
            interactor.stopDownload(urlOrId)
            find(downloadParamsHolder, urlOrId)?.let {
                it.downloadInfo?.let { downloadInfo ->
                    downloadInfo.state = 1
                    update(notificationBuilder, downloadInfo, it.notificationId)
                    remove(downloadParamsHolder, downloadInfo)
                }
            }
        }
    }

    /**
     * Finds the holder whose info isSame as the reported one and copies state and percent into
     * that stored instance, which is what the timer reads.
     */
    private fun onDownloadInfoChanged(downloadInfo: DownloadInfo) {
        downloadParamsHolder.firstOrNull { downloadParamHolder -> downloadParamHolder.downloadInfo.isSame(downloadInfo) }
            ?.downloadInfo?.let {
                it.state = downloadInfo.state
                it.percent = downloadInfo.percent
            }
    }

    private fun update(
        builder: NotificationCompat.Builder,
        downloadInfo: DownloadInfo,
        currentNotificationId: Int
    ) {
        val title = " ${downloadInfo.title}"
        var notificationId = currentNotificationId
        // States 1, 3 and 4 leave the foreground and remove its notification, then post the result
        // with notify under a new id from the shared counter, so it is not tied to the removed
        // foreground notification.
        when (downloadInfo.state) {
            1 -> {
                stopForeground(true)
                notificationId = FOREGROUND_NOTIFICATION_ID.also { FOREGROUND_NOTIFICATION_ID++ }
                hideProgress(builder)
                builder.setSmallIcon(android.R.drawable.stat_notify_error)
                val text = getString(R.string.uma_notify_download_stopped) + title
                builder.setContentTitle(text)
            }
            2 -> {
                builder.setSmallIcon(android.R.drawable.stat_sys_download)
                setProgress(builder, downloadInfo.percent)
                val text = getString(R.string.uma_notify_downloading) + title
                builder.setContentTitle(text)
                // State 2 refreshes the foreground notification under the download's own id and
                // returns before the notify below.
                startForeground(notificationId, builder.build())
                return
            }
            3 -> {
                stopForeground(true)
                notificationId = FOREGROUND_NOTIFICATION_ID.also { FOREGROUND_NOTIFICATION_ID++ }
                hideProgress(builder)
                builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                val text = getString(R.string.uma_notify_downloaded) + title
                builder.setContentTitle(text)
            }
            // Like states 1 and 3, the error state calls stopForeground.
            4 -> {
                stopForeground(true)
                notificationId = FOREGROUND_NOTIFICATION_ID.also { FOREGROUND_NOTIFICATION_ID++ }
                hideProgress(builder)
                builder.setSmallIcon(android.R.drawable.stat_notify_error)
                val text = getString(R.string.uma_notify_download_error) + title
                builder.setContentTitle(text)
            }
        }
        // Reached for states 1, 3 and 4 with the new id, and for any other state with the
        // unchanged id and the builder's last settings.
        NotificationManagerCompat.from(applicationContext)
            .notify(notificationId, builder.build())
    }

    private fun setProgress(builder: NotificationCompat.Builder, progress: Float) {
        // Percent is truncated against a maximum of 100, so 42.9 shows as 42.
        builder.setProgress(100, progress.toInt(), false)
    }

    private fun hideProgress(builder: NotificationCompat.Builder) {
        // A maximum of zero removes the progress bar from the notification.
        builder.setProgress(0, 0, false)
    }

    private fun remove(list: MutableList<DownloadParamHolder>, downloadInfo: DownloadInfo) {
        list.firstOrNull { it.downloadInfo.isSame(downloadInfo) }?.let {
            list.remove(it)
        }
    }

    private fun find(list: MutableList<DownloadParamHolder>, id: String): DownloadParamHolder? {
        return list.firstOrNull { it.downloadInfo.id == id || it.downloadInfo.uri.toString() == id }
    }
}

private const val PACKAGE_PREFIX = "tech.galvatix.player.downloader.other"
