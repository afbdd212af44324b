/*
 * Builds a DownloadFile for Dagger: get pulls an AppDataSource from the held provider and hands it
 * to the module's provideDownloadFile, rejecting a null result. The static create and proxy
 * methods give the same construction and call without needing an existing instance.
 */
package biz.cylevik.winline.di.app;

import biz.cylevik.winline.domain.app.AppDataSource;
import biz.cylevik.winline.domain.app.usecases.DownloadFile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VersionCheckerModule_ProvideDownloadFileFactory implements Factory<DownloadFile> {
  private final VersionCheckerModule module;

  private final Provider<AppDataSource> appDataSourceProvider;

  public VersionCheckerModule_ProvideDownloadFileFactory(VersionCheckerModule module,
      Provider<AppDataSource> appDataSourceProvider) {
    this.module = module;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public DownloadFile get() {
    return Preconditions.checkNotNull(module.provideDownloadFile(appDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VersionCheckerModule_ProvideDownloadFileFactory create(VersionCheckerModule module,
      Provider<AppDataSource> appDataSourceProvider) {
    return new VersionCheckerModule_ProvideDownloadFileFactory(module, appDataSourceProvider);
  }

  /**
   * Takes an AppDataSource already resolved by the caller instead of a provider, so no provider
   * lookup happens here; a null from the module still throws.
   */
  public static DownloadFile proxyProvideDownloadFile(VersionCheckerModule instance,
      AppDataSource appDataSource) {
    return Preconditions.checkNotNull(instance.provideDownloadFile(appDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
