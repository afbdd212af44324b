/*
 * Supplies a single ConnectManager, built from the Context this module holds and the
 * VideoDownloadTracker that the download graph provides.
 */
package tech.galvatix.player.downloader.di

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import tech.galvatix.player.common.data.ConnectManager
import tech.galvatix.player.downloader.video.VideoDownloadTracker

@Module
internal class ConnectManagerModule(private val context: Context) {

    @Provides
    @Singleton
    fun provideConnectManager(
        videoDownloadTracker: VideoDownloadTracker
    ): ConnectManager = ConnectManager(context, videoDownloadTracker)

}
