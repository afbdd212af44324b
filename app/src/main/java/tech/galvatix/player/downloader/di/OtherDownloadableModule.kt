/*
 * Wires storage for the other-download path: one DownloadDbHelper feeds one
 * DownloadRepositoryDbImpl, which CachedDownloadRepositoryDb wraps for OtherDownloadTracker.
 * OtherDownloadInteractor receives the inner DownloadRepositoryDbImpl instead of the wrapper, so
 * both consumers share that single instance, while only the tracker goes through
 * CachedDownloadRepositoryDb.
 */
package tech.galvatix.player.downloader.di

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import tech.galvatix.player.downloader.other.OtherDownloadTracker
import tech.galvatix.player.downloader.other.data.CachedDownloadRepositoryDb
import tech.galvatix.player.downloader.other.data.DownloadDbHelper
import tech.galvatix.player.downloader.other.data.DownloadRepositoryDbImpl
import tech.galvatix.player.downloader.other.domain.OtherDownloadInteractor

@Module
internal class OtherDownloadableModule(private val context: Context) {

    @Provides
    @Singleton
    fun provideCachedRepositoryDb(repositoryDb: DownloadRepositoryDbImpl): CachedDownloadRepositoryDb {
        return CachedDownloadRepositoryDb(repositoryDb)
    }

    @Provides
    @Singleton
    fun provideDownloadRepositoryDb(db: DownloadDbHelper): DownloadRepositoryDbImpl {
        return DownloadRepositoryDbImpl(db)
    }

    @Provides
    @Singleton
    fun provideDownloadDb(): DownloadDbHelper {
        return DownloadDbHelper(context)
    }

    @Provides
    @Singleton
    fun provideOtherDownlloadTracker(cachedRepositoryDb: CachedDownloadRepositoryDb): OtherDownloadTracker {
        return OtherDownloadTracker(context, cachedRepositoryDb)
    }

    @Provides
    @Singleton
    fun provideOtherDownloadInteractor(repositoryDb: DownloadRepositoryDbImpl): OtherDownloadInteractor {
        // The OkHttpClient is created here instead of injected, so this interactor has its own
        // default client, built once because the provider is singleton-scoped.
        return OtherDownloadInteractor(OkHttpClient(), repositoryDb)
    }
}
