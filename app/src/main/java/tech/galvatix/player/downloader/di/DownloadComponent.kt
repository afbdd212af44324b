/*
 * Declares the Dagger component that joins the download, network, JSON, visitor, connect and
 * other-download modules into one singleton graph, and fills injected fields of five consumer
 * classes. The graph exists only after init builds it, and its singletons live as long as that
 * component instance.
 */
package tech.galvatix.player.downloader.di

import android.content.Context
import dagger.Component
import java.io.File
import javax.inject.Singleton
import tech.galvatix.player.common.domain.content.MediaSourceHelperImpl
import tech.galvatix.player.di.GsonModule
import tech.galvatix.player.di.NetworkModule
import tech.galvatix.player.di.VisitorModule
import tech.galvatix.player.downloader.UmaDownloaderImpl
import tech.galvatix.player.downloader.other.OtherDownloadService
import tech.galvatix.player.downloader.video.service.VideoDownloadService
import tech.galvatix.player.uma.UmaProvider

@Component(modules = [DownloadModule::class, NetworkModule::class, GsonModule::class, VisitorModule::class, ConnectManagerModule::class, OtherDownloadableModule::class])
@Singleton
internal interface DownloadComponent {

    companion object {

        /**
         * Every module is passed in explicitly because most of them need the Context or download
         * folder as constructor arguments. Each call builds a fresh graph with its own singletons,
         * including a new SimpleCache over downloadFolder.
         */
        fun init(context: Context, downloadFolder: File): DownloadComponent {
            return DaggerDownloadComponent.builder()
                    .downloadModule(DownloadModule(context, downloadFolder))
                    .networkModule(NetworkModule(context))
                    .visitorModule(VisitorModule())
                    .gsonModule(GsonModule())
                    .connectManagerModule(ConnectManagerModule(context))
                    .otherDownloadableModule((OtherDownloadableModule(context)))
                    .build()
        }
    }

    fun inject(mediaSourceHelperImpl: MediaSourceHelperImpl)

    fun inject(downloader: UmaDownloaderImpl)

    fun inject(downloaderService: OtherDownloadService)

    fun inject(videoDownloadService: VideoDownloadService)

    fun inject(umaProvider: UmaProvider)
}
