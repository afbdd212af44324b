/*
 * Supplies an HttpDataSource.Factory from DownloadModule.provideHttpDataSourceFactory, which takes
 * no inputs. The data source, download manager and download tracker factories in this package take
 * this type through providers.
 */
package tech.galvatix.player.downloader.di;

import com.google.android.exoplayer2.upstream.HttpDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadModule_ProvideHttpDataSourceFactoryFactory implements Factory<HttpDataSource.Factory> {
  private final DownloadModule module;

  public DownloadModule_ProvideHttpDataSourceFactoryFactory(DownloadModule module) {
    this.module = module;
  }

  @Override
  public HttpDataSource.Factory get() {
    return provideHttpDataSourceFactory(module);
  }

  public static DownloadModule_ProvideHttpDataSourceFactoryFactory create(DownloadModule module) {
    return new DownloadModule_ProvideHttpDataSourceFactoryFactory(module);
  }

  public static HttpDataSource.Factory provideHttpDataSourceFactory(DownloadModule module) {
    // A null from the module becomes a NullPointerException with this message instead of a null
    // factory.
    return Preconditions.checkNotNull(module.provideHttpDataSourceFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
