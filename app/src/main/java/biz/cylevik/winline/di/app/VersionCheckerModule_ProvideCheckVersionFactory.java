/*
 * Produces a CheckVersion for Dagger by fetching an AppDataSource from its provider and passing it
 * to the module's provideCheckVersion. The provider is queried on every get, so whether the same
 * data source is reused depends on how that provider is scoped.
 */
package biz.cylevik.winline.di.app;

import biz.cylevik.winline.domain.app.AppDataSource;
import biz.cylevik.winline.domain.app.usecases.CheckVersion;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VersionCheckerModule_ProvideCheckVersionFactory implements Factory<CheckVersion> {
  private final VersionCheckerModule module;

  private final Provider<AppDataSource> appDataSourceProvider;

  public VersionCheckerModule_ProvideCheckVersionFactory(VersionCheckerModule module,
      Provider<AppDataSource> appDataSourceProvider) {
    this.module = module;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public CheckVersion get() {
    // The data source is obtained first; a null CheckVersion from the module ends in a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideCheckVersion(appDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VersionCheckerModule_ProvideCheckVersionFactory create(VersionCheckerModule module,
      Provider<AppDataSource> appDataSourceProvider) {
    return new VersionCheckerModule_ProvideCheckVersionFactory(module, appDataSourceProvider);
  }

  public static CheckVersion proxyProvideCheckVersion(VersionCheckerModule instance,
      AppDataSource appDataSource) {
    return Preconditions.checkNotNull(instance.provideCheckVersion(appDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
