/*
 * Produces the CacheMediaSourceFetcher for Dagger from three inputs, a Gson, a
 * VideoDownloadTracker and a DataSource.Factory, each read from its own provider. get() resolves
 * the three providers and passes their values to DownloadModule.provideCacheMediaSourceFetcher
 * through the static helper, which refuses a null result. In DaggerDownloadComponent the
 * DataSource.Factory passed here comes from provideDataSourceFactoryProvider, which is built from
 * the HTTP data source factory and the download cache.
 */
package tech.galvatix.player.downloader.di;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tech.galvatix.player.downloader.video.CacheMediaSourceFetcher;
import tech.galvatix.player.downloader.video.VideoDownloadTracker;

public final class DownloadModule_ProvideCacheMediaSourceFetcherFactory implements Factory<CacheMediaSourceFetcher> {
  private final DownloadModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<VideoDownloadTracker> videoDownloadTrackerProvider;

  private final Provider<DataSource.Factory> cacheDataSourceFactoryProvider;

  public DownloadModule_ProvideCacheMediaSourceFetcherFactory(DownloadModule module,
      Provider<Gson> gsonProvider, Provider<VideoDownloadTracker> videoDownloadTrackerProvider,
      Provider<DataSource.Factory> cacheDataSourceFactoryProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.videoDownloadTrackerProvider = videoDownloadTrackerProvider;
    this.cacheDataSourceFactoryProvider = cacheDataSourceFactoryProvider;
  }

  @Override
  public CacheMediaSourceFetcher get() {
    // The providers are evaluated left to right, so the Gson instance is obtained before the
    // tracker and the tracker before the data source factory; if an earlier one throws, the later
    // ones are never built.
    return provideCacheMediaSourceFetcher(module, gsonProvider.get(), videoDownloadTrackerProvider.get(), cacheDataSourceFactoryProvider.get());
  }

  public static DownloadModule_ProvideCacheMediaSourceFetcherFactory create(DownloadModule module,
      Provider<Gson> gsonProvider, Provider<VideoDownloadTracker> videoDownloadTrackerProvider,
      Provider<DataSource.Factory> cacheDataSourceFactoryProvider) {
    return new DownloadModule_ProvideCacheMediaSourceFetcherFactory(module, gsonProvider, videoDownloadTrackerProvider, cacheDataSourceFactoryProvider);
  }

  public static CacheMediaSourceFetcher provideCacheMediaSourceFetcher(DownloadModule instance,
      Gson gson, VideoDownloadTracker videoDownloadTracker,
      DataSource.Factory cacheDataSourceFactory) {
    return Preconditions.checkNotNull(instance.provideCacheMediaSourceFetcher(gson, videoDownloadTracker, cacheDataSourceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
