package tech.galvatix.player.downloader.di

import android.app.NotificationChannel
import android.app.NotificationManager.IMPORTANCE_DEFAULT
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.offline.ActionFileUpgradeUtil
import com.google.android.exoplayer2.offline.DefaultDownloadIndex
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloaderConstructorHelper
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import java.io.File
import java.io.IOException
import javax.inject.Singleton
import tech.galvatix.player.common.utils.Utils
import tech.galvatix.player.downloader.domain.CacheDirSpaceHelper
import tech.galvatix.player.downloader.video.CacheMediaSourceFetcher
import tech.galvatix.player.downloader.video.VideoDownloadTracker
import tech.galvatix.player.downloader.video.startdownloadhelper.GetSizeHelper
import tech.galvatix.player.uma.domain.interactor.UmaInteractorInput

@Module
internal class DownloadModule(
    private val context: Context,
    private val downloadFolder: File) {

    private companion object {
        const val DOWNLOAD_ACTION_FILE = "actions"
        const val DOWNLOAD_TRACKER_ACTION_FILE = "tracked_actions"
    }

    private val userAgent: String = Util.getUserAgent(context, "UmaPlayerAndroid")
    private val databaseProvider = ExoDatabaseProvider(context)

    @Provides
    @Singleton
    fun provideDownloadsPath(): String = downloadFolder.absolutePath

    @Provides
    @Singleton
    fun provideCacheDirSpaceHelper(): CacheDirSpaceHelper = CacheDirSpaceHelper(path = downloadFolder.path)

    @Provides
    @Singleton
    fun provideNotificationBuilder(): NotificationCompat.Builder {
        // Notification channels exist only from API 26; older versions ignore the channel id, so
        // an empty string is passed there.
        val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel()
        } else {
            ""
        }
        return NotificationCompat.Builder(context.applicationContext, channelId).apply {
            setSmallIcon(android.R.drawable.stat_sys_download)
            setContentIntent(null)
        }
    }
    
    /**
     * Creating a channel with an id that already exists updates it instead of making a second one,
     * so repeated calls are harmless.
     */
    @Synchronized
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannel(): String {
        val notificationManager = NotificationManagerCompat.from(context.applicationContext)
        val channel = NotificationChannel("UMA_DOWNLOAD_NOTIFICATION_CHANNEL_ID", "Uma download notification", IMPORTANCE_DEFAULT
        ).apply {
            enableLights(false)
            enableVibration(false)
            setSound(null, null)
        }
        notificationManager.createNotificationChannel(channel)
        return "UMA_DOWNLOAD_NOTIFICATION_CHANNEL_ID"
    }

    @Provides
    @Singleton
    fun provideDownloadFolder(): File = downloadFolder

    @Synchronized
    @Provides
    @Singleton
    fun provideDownloadCache(): SimpleCache {
        return SimpleCache(downloadFolder, NoOpCacheEvictor(), databaseProvider)
    }

    @Provides
    @Singleton
    fun provideDownloadTracker(
        dataSourceFactory: DataSource.Factory,
        httpDataSourceFactory: HttpDataSource.Factory,
        umaInteractor: UmaInteractorInput,
        downloadManager: DownloadManager,
        cacheDirSpaceHelper: CacheDirSpaceHelper,
        getSizeHelper: GetSizeHelper,
        gson: Gson
    ): VideoDownloadTracker {
        return VideoDownloadTracker(gson, context, downloadFolder, getSizeHelper, downloadManager, umaInteractor, dataSourceFactory, cacheDirSpaceHelper, httpDataSourceFactory)
    }
    
    /**
     * The legacy action files must be moved into the index before DownloadManager reads it, or
     * those older downloads would not be restored.
     */
    @Synchronized
    @Provides
    @Singleton
    fun provideDownloadManager(
        httpDataSourceFactory: HttpDataSource.Factory,
        cache: SimpleCache): DownloadManager {
        val downloadIndex = DefaultDownloadIndex(databaseProvider)
        // Plain actions are imported as queued downloads, while tracker actions are marked
        // completed because they were already finished.
        upgradeActionFile(
            DOWNLOAD_ACTION_FILE, downloadIndex,
            false
        )
        upgradeActionFile(
            DOWNLOAD_TRACKER_ACTION_FILE, downloadIndex,
            true
        )

        val downloaderConstructorHelper =
            DownloaderConstructorHelper(cache, httpDataSourceFactory)
        return DownloadManager(
            context, downloadIndex,
            DefaultDownloaderFactory(downloaderConstructorHelper)
        )
    }
    
    /**
     * Reads come from the cache first, while writes of fetched data are left to the downloader. On
     * a cache error the read goes to the upstream source instead of failing.
     */
    @Provides
    @Singleton
    fun provideDataSourceFactory(httpDataSourceFactory: HttpDataSource.Factory, cache: SimpleCache): DataSource.Factory {
        // This fails fast if the cache folder could not be opened, rather than failing at the
        // first read.
        cache.checkInitialization()
        return CacheDataSourceFactory(
            cache,
            DefaultDataSourceFactory(context, httpDataSourceFactory), FileDataSource.Factory(),
            null, CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null
        )
    }


    @Provides
    @Singleton
    fun provideHttpDataSourceFactory(): HttpDataSource.Factory = DefaultHttpDataSourceFactory(userAgent)

    /**
     * The file is deleted even if parsing fails, so a corrupt action file is tried once and not
     * again on every start. An IOException is only logged, so a failed upgrade never stops the
     * DownloadManager from being built.
     */
    private fun upgradeActionFile(
        fileName: String, downloadIndex: DefaultDownloadIndex,
        addNewDownloadsAsCompleted: Boolean) {
        try {
            ActionFileUpgradeUtil.upgradeAndDelete(
                File(downloadFolder, fileName),  /* downloadIdProvider= */
                null, downloadIndex,  /* deleteOnFailure= */
                true, addNewDownloadsAsCompleted
            )
        } catch (e: IOException) {
            Utils.printError(e)
        }
    }

    /**
     * GetSizeHelper gets the cache-backed factory, so its size probes can be answered by the
     * cache.
     */
    @Provides
    @Singleton
    fun provideGetSizeSinglton(dataSourceFactory: DataSource.Factory) = GetSizeHelper(context, dataSourceFactory)

    @Provides
    @Singleton
    fun provideCacheMediaSourceFetcher(
        gson: Gson,
        videoDownloadTracker: VideoDownloadTracker,
        cacheDataSourceFactory: DataSource.Factory
    ): CacheMediaSourceFetcher =
            CacheMediaSourceFetcher(gson, videoDownloadTracker, cacheDataSourceFactory)
}
