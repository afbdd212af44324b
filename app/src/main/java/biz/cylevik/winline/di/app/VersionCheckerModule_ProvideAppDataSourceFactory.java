/*
 * Supplies an AppDataSource to Dagger from the VersionCheckerModule held since construction,
 * calling provideAppDataSource anew on every get, with no caching in this class.
 */
package biz.cylevik.winline.di.app;

import biz.cylevik.winline.domain.app.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VersionCheckerModule_ProvideAppDataSourceFactory implements Factory<AppDataSource> {
  private final VersionCheckerModule module;

  public VersionCheckerModule_ProvideAppDataSourceFactory(VersionCheckerModule module) {
    this.module = module;
  }

  @Override
  public AppDataSource get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so callers never receive null.
    return Preconditions.checkNotNull(module.provideAppDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VersionCheckerModule_ProvideAppDataSourceFactory create(VersionCheckerModule module) {
    return new VersionCheckerModule_ProvideAppDataSourceFactory(module);
  }

  public static AppDataSource proxyProvideAppDataSource(VersionCheckerModule instance) {
    return Preconditions.checkNotNull(instance.provideAppDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
