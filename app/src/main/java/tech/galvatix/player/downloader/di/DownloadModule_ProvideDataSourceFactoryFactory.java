/*
 * Supplies a DataSource.Factory by taking an HttpDataSource.Factory and a SimpleCache from their
 * providers and passing both to DownloadModule.provideDataSourceFactory. get() and the static
 * provideDataSourceFactory share one path. get() resolves the two providers, then hands them to
 * the static method, which calls the module and rejects a null result.
 */
package tech.galvatix.player.downloader.di;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvideDataSourceFactoryFactory implements Factory<DataSource.Factory> {
  private final DownloadModule module;

  private final Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider;

  private final Provider<SimpleCache> cacheProvider;

  public DownloadModule_ProvideDataSourceFactoryFactory(DownloadModule module,
      Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider,
      Provider<SimpleCache> cacheProvider) {
    this.module = module;
    this.httpDataSourceFactoryProvider = httpDataSourceFactoryProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public DataSource.Factory get() {
    // The HTTP factory provider is asked first and the cache provider second, because Java
    // evaluates arguments left to right. Nothing is stored here, so every call runs the module
    // method again.
    return provideDataSourceFactory(module, httpDataSourceFactoryProvider.get(), cacheProvider.get());
  }

  public static DownloadModule_ProvideDataSourceFactoryFactory create(DownloadModule module,
      Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider,
      Provider<SimpleCache> cacheProvider) {
    return new DownloadModule_ProvideDataSourceFactoryFactory(module, httpDataSourceFactoryProvider, cacheProvider);
  }

  public static DataSource.Factory provideDataSourceFactory(DownloadModule module,
      HttpDataSource.Factory httpDataSourceFactory, SimpleCache cache) {
    // A null from the module becomes a NullPointerException with this message instead of reaching
    // the caller.
    return Preconditions.checkNotNull(module.provideDataSourceFactory(httpDataSourceFactory, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
