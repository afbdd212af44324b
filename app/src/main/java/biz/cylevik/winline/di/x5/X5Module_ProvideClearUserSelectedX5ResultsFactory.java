/*
 * Supplies ClearUserSelectedX5Results by asking X5Module to build it from an X5DataSource. get()
 * resolves the data source through its Provider on each call, hands it to the module and rejects a
 * null result, while the static proxy method does the same with an instance the caller already
 * holds.
 */
package biz.cylevik.winline.di.x5;

import biz.cylevik.winline.domain.x5.ClearUserSelectedX5Results;
import biz.cylevik.winline.domain.x5.X5DataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class X5Module_ProvideClearUserSelectedX5ResultsFactory implements Factory<ClearUserSelectedX5Results> {
  /**
   * Module whose provideClearUserSelectedX5Results method does the actual construction.
   */
  private final X5Module module;

  private final Provider<X5DataSource> x5DataSourceProvider;

  public X5Module_ProvideClearUserSelectedX5ResultsFactory(X5Module module,
      Provider<X5DataSource> x5DataSourceProvider) {
    this.module = module;
    this.x5DataSourceProvider = x5DataSourceProvider;
  }

  @Override
  public ClearUserSelectedX5Results get() {
    // No result is cached here, so every get() resolves the provider and calls the module again; a
    // null return throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideClearUserSelectedX5Results(x5DataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static X5Module_ProvideClearUserSelectedX5ResultsFactory create(X5Module module,
      Provider<X5DataSource> x5DataSourceProvider) {
    return new X5Module_ProvideClearUserSelectedX5ResultsFactory(module, x5DataSourceProvider);
  }

  public static ClearUserSelectedX5Results proxyProvideClearUserSelectedX5Results(X5Module instance,
      X5DataSource x5DataSource) {
    return Preconditions.checkNotNull(instance.provideClearUserSelectedX5Results(x5DataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
