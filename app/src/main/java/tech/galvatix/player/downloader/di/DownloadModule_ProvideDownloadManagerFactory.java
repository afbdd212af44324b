/*
 * Supplies an ExoPlayer DownloadManager built by DownloadModule.provideDownloadManager from an
 * HttpDataSource.Factory and a SimpleCache. get() resolves both providers on each call and
 * delegates to the static provideDownloadManager, which applies the non-null check. Callers that
 * already hold the two dependencies can call the static method directly and skip the providers.
 */
package tech.galvatix.player.downloader.di;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvideDownloadManagerFactory implements Factory<DownloadManager> {
  private final DownloadModule module;

  private final Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider;

  private final Provider<SimpleCache> cacheProvider;

  public DownloadModule_ProvideDownloadManagerFactory(DownloadModule module,
      Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider,
      Provider<SimpleCache> cacheProvider) {
    this.module = module;
    this.httpDataSourceFactoryProvider = httpDataSourceFactoryProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public DownloadManager get() {
    // The HTTP factory provider is resolved before the cache provider because arguments are
    // evaluated left to right. If a provider throws, the call stops before the module method runs.
    return provideDownloadManager(module, httpDataSourceFactoryProvider.get(), cacheProvider.get());
  }

  public static DownloadModule_ProvideDownloadManagerFactory create(DownloadModule module,
      Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider,
      Provider<SimpleCache> cacheProvider) {
    return new DownloadModule_ProvideDownloadManagerFactory(module, httpDataSourceFactoryProvider, cacheProvider);
  }

  public static DownloadManager provideDownloadManager(DownloadModule module,
      HttpDataSource.Factory httpDataSourceFactory, SimpleCache cache) {
    // Only the returned manager is null-checked; the two arguments reach the module unchanged.
    return Preconditions.checkNotNull(module.provideDownloadManager(httpDataSourceFactory, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
