/*
 * Builds the ExoPlayer download stack for one folder. An HTTP factory with a fixed user agent
 * feeds the DownloadManager, which writes media into a SimpleCache in downloadFolder. The same
 * HTTP factory also feeds a read-only cache-backed DataSource.Factory, which the tracker, the size
 * helper and the media-source fetcher consume. The cache and the download index share one database
 * provider, so their records are stored together.
 */
package tech.galvatix.player.downloader.di

import android.app.NotificationChannel
import android.app.NotificationManager.IMPORTANCE_DEFAULT
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.offline.DefaultDownloadIndex
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import java.io.File
import javax.inject.Singleton
import tech.galvatix.player.downloader.domain.CacheDirSpaceHelper
import tech.galvatix.player.downloader.video.CacheMediaSourceFetcher
import tech.galvatix.player.downloader.video.VideoDownloadTracker
import tech.galvatix.player.downloader.video.startdownloadhelper.GetSizeHelper
import tech.galvatix.player.uma.domain.interactor.UmaInteractorInput

@Module
internal class DownloadModule(
    private val context: Context,
    private val downloadFolder: File) {

    private val userAgent: String = Util.getUserAgent(context, "UmaPlayerAndroid")
    /**
     * Created once per module and used by both the SimpleCache and the DefaultDownloadIndex below.
     */
    private val databaseProvider = ExoDatabaseProvider(context)

    @Provides
    @Singleton
    fun provideDownloadsPath(): String = downloadFolder.absolutePath

    @Provides
    @Singleton
    fun provideCacheDirSpaceHelper(): CacheDirSpaceHelper = CacheDirSpaceHelper(cacheDirPath = downloadFolder.path)

    @Provides
    @Singleton
    fun provideNotificationBuilder(): NotificationCompat.Builder {
        // Notification channels exist only from Android O on, so only there is the channel
        // registered and its id attached.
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
    
    @Synchronized
    @Provides
    @Singleton
    fun provideDownloadManager(
        httpDataSourceFactory: HttpDataSource.Factory,
        cache: SimpleCache): DownloadManager {
        // Shares databaseProvider with the cache, so download records and the cache index live in
        // one database.
        val downloadIndex = DefaultDownloadIndex(databaseProvider)
        // Action files of ExoPlayer before 2.10 are no longer read: ExoPlayer 2.19 has no
        // ActionFileUpgradeUtil any more.
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(httpDataSourceFactory)
        return DownloadManager(
            context, downloadIndex,
            DefaultDownloaderFactory(cacheDataSourceFactory)
        )
    }
    
    @Provides
    @Singleton
    fun provideDataSourceFactory(httpDataSourceFactory: HttpDataSource.Factory, cache: SimpleCache): DataSource.Factory {
        // Throws if the SimpleCache failed to initialise, so a broken cache surfaces when this
        // factory is built instead of on the first read.
        cache.checkInitialization()
        // Cached spans are read from files and missing ones come from upstream, where
        // DefaultDataSource also handles local URIs. With a null write sink, nothing read here is
        // stored, so the DownloadManager stays the only writer. FLAG_IGNORE_CACHE_ON_ERROR sends a
        // request upstream when a cache read fails.
        return CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context, httpDataSourceFactory))
            .setCacheReadDataSourceFactory(FileDataSource.Factory())
            .setCacheWriteDataSinkFactory(null)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }


    @Provides
    @Singleton
    fun provideHttpDataSourceFactory(): HttpDataSource.Factory = DefaultHttpDataSource.Factory().setUserAgent(userAgent)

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
