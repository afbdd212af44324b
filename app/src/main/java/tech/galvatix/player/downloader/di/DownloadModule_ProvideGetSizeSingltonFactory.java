/*
 * Supplies a GetSizeHelper by resolving a DataSource.Factory from its provider and passing it to
 * DownloadModule.provideGetSizeSinglton. get() does the resolution and then defers to the static
 * provideGetSizeSinglton. That method makes the module call and performs the non-null check.
 */
package tech.galvatix.player.downloader.di;

import com.google.android.exoplayer2.upstream.DataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tech.galvatix.player.downloader.video.startdownloadhelper.GetSizeHelper;

public final class DownloadModule_ProvideGetSizeSingltonFactory implements Factory<GetSizeHelper> {
  private final DownloadModule module;

  private final Provider<DataSource.Factory> dataSourceFactoryProvider;

  public DownloadModule_ProvideGetSizeSingltonFactory(DownloadModule module,
      Provider<DataSource.Factory> dataSourceFactoryProvider) {
    this.module = module;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  @Override
  public GetSizeHelper get() {
    // This class holds no instance of its own: each get() resolves the data source factory and
    // calls the module again.
    return provideGetSizeSinglton(module, dataSourceFactoryProvider.get());
  }

  public static DownloadModule_ProvideGetSizeSingltonFactory create(DownloadModule module,
      Provider<DataSource.Factory> dataSourceFactoryProvider) {
    return new DownloadModule_ProvideGetSizeSingltonFactory(module, dataSourceFactoryProvider);
  }

  public static GetSizeHelper provideGetSizeSinglton(DownloadModule module,
      DataSource.Factory dataSourceFactory) {
    // A null helper from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideGetSizeSinglton(dataSourceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
