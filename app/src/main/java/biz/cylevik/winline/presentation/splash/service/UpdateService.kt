package biz.cylevik.winline.presentation.splash.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import biz.cylevik.winline.R
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.android.ext.android.inject
import timber.log.Timber
import java.io.File

/**
 * Downloads the APK of a new version in the foreground. The splash binds to it, starts it with
 * [startUpdate] and learns the outcome from the [ServiceAction]s sent to RestApi.apkDownloadsBus;
 * the progress comes from the download interceptor on the same bus.
 */
class UpdateService : Service() {

    sealed class ServiceAction {
        class FileDownloaded(val file: File) : ServiceAction()
        object ErrorDownload : ServiceAction()
        object StopService : ServiceAction()
    }

    inner class MyBinder : Binder() {
        fun getService(): UpdateService = this@UpdateService
    }

    private val appRepository: AppRepository by inject()
    private val binder = MyBinder()
    private val progressDisposables = CompositeDisposable()
    private var downloadDisposable: Disposable? = null
    private var downloadingFile: File? = null

    /** Version of the APK being downloaded; the splash reads it to resume showing the progress. */
    var versionName: String? = null
        private set

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_START_OR_RESUME_SERVICE -> startInForeground(-1)
            ACTION_STOP_SERVICE -> stopDownload()
        }
        return START_NOT_STICKY
    }

    fun isFileDownloading(): Boolean = downloadDisposable?.isDisposed == false

    /**
     * Mirrors the download progress of this version in the notification.
     */
    fun startListening(versionName: String) {
        progressDisposables.clear()
        progressDisposables.add(appRepository.listeningProgressDownloading(versionName)
            .map { it.percent }
            .distinctUntilChanged()
            .subscribe(
                { if (isFileDownloading()) notificationManager().notify(NOTIFICATION_ID, buildNotification(it)) },
                { Timber.e(it) }
            ))
    }

    fun startUpdate(url: String, versionName: String, filePath: String) {
        if (isFileDownloading()) return
        startInForeground(-1)
        this.versionName = versionName
        downloadingFile = File(filePath, appRepository.constructIdentifierByName(versionName))
        downloadDisposable = appRepository.loadAPK(url, versionName, filePath)
            .subscribeOn(WinSchedulers.io)
            .subscribe(
                { file ->
                    downloadingFile = null
                    RestApi.apkDownloadsBus.send(ServiceAction.FileDownloaded(file))
                },
                { error ->
                    Timber.e(error)
                    deletePartialFile()
                    RestApi.apkDownloadsBus.send(ServiceAction.ErrorDownload)
                    finish()
                },
                { finish() }
            )
    }

    private fun stopDownload() {
        val wasDownloading = isFileDownloading()
        downloadDisposable?.dispose()
        deletePartialFile()
        if (wasDownloading) RestApi.apkDownloadsBus.send(ServiceAction.StopService)
        finish()
    }

    private fun deletePartialFile() {
        downloadingFile?.delete()
        downloadingFile = null
    }

    private fun finish() {
        downloadDisposable = null
        versionName = null
        progressDisposables.clear()
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    private fun startInForeground(progress: Int) {
        val notification = buildNotification(progress)
        ServiceCompat.startForeground(
            this,
            NOTIFICATION_ID,
            notification,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC else 0
        )
    }

    private fun notificationManager() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun buildNotification(progress: Int): android.app.Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager().createNotificationChannel(
                NotificationChannel(
                    getString(R.string.main_push_channel_id),
                    getString(R.string.main_push_channel_name),
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
        val stopIntent = PendingIntent.getService(
            this, 0,
            Intent(this, UpdateService::class.java).setAction(ACTION_STOP_SERVICE),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // A negative progress means the size is not known yet.
        val text = if (progress >= 0) {
            getString(R.string.loading_new_version_with_percent, progress)
        } else {
            getString(R.string.loading_new_version)
        }
        return NotificationCompat.Builder(this, getString(R.string.main_push_channel_id))
            .setSmallIcon(R.drawable.pw_notification)
            .setContentText(text)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setProgress(100, progress.coerceAtLeast(0), progress < 0)
            .addAction(0, getString(android.R.string.cancel), stopIntent)
            .build()
    }

    override fun onDestroy() {
        downloadDisposable?.dispose()
        progressDisposables.dispose()
        super.onDestroy()
    }

    companion object {
        const val ACTION_START_OR_RESUME_SERVICE = "ACTION_START_OR_RESUME_SERVICE"
        const val ACTION_STOP_SERVICE = "ACTION_STOP_SERVICE"
        private const val NOTIFICATION_ID = 1485
    }
}
