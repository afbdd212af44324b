/*
 * Supplies a ListeningDownloadingFileProgress for Dagger by passing an AppDataSource, taken from
 * the held provider on each get, to the module's provide method. Every get repeats both calls,
 * since this class stores no result, and a null from the module is turned into a
 * NullPointerException with the shown message.
 */
package biz.cylevik.winline.di.app;

import biz.cylevik.winline.domain.app.AppDataSource;
import biz.cylevik.winline.domain.app.usecases.ListeningDownloadingFileProgress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VersionCheckerModule_ProvideListeningDownloadingFileProgressFactory implements Factory<ListeningDownloadingFileProgress> {
  private final VersionCheckerModule module;

  /**
   * Held as a Provider rather than a value, so the data source is resolved only when get runs, not
   * when the factory is built.
   */
  private final Provider<AppDataSource> appDataSourceProvider;

  public VersionCheckerModule_ProvideListeningDownloadingFileProgressFactory(
      VersionCheckerModule module, Provider<AppDataSource> appDataSourceProvider) {
    this.module = module;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public ListeningDownloadingFileProgress get() {
    return Preconditions.checkNotNull(module.provideListeningDownloadingFileProgress(appDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VersionCheckerModule_ProvideListeningDownloadingFileProgressFactory create(
      VersionCheckerModule module, Provider<AppDataSource> appDataSourceProvider) {
    return new VersionCheckerModule_ProvideListeningDownloadingFileProgressFactory(module, appDataSourceProvider);
  }

  public static ListeningDownloadingFileProgress proxyProvideListeningDownloadingFileProgress(
      VersionCheckerModule instance, AppDataSource appDataSource) {
    return Preconditions.checkNotNull(instance.provideListeningDownloadingFileProgress(appDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
