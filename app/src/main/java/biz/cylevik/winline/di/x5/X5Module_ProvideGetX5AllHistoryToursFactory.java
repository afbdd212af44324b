/*
 * Supplies GetX5AllHistoryTours by passing an X5DataSource to
 * X5Module.provideGetX5AllHistoryTours. get() fetches the data source from its Provider each time
 * it runs, so any scoping of the data source is decided by that provider, not here.
 */
package biz.cylevik.winline.di.x5;

import biz.cylevik.winline.domain.x5.X5DataSource;
import biz.cylevik.winline.domain.x5.history.GetX5AllHistoryTours;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class X5Module_ProvideGetX5AllHistoryToursFactory implements Factory<GetX5AllHistoryTours> {
  private final X5Module module;

  private final Provider<X5DataSource> x5DataSourceProvider;

  public X5Module_ProvideGetX5AllHistoryToursFactory(X5Module module,
      Provider<X5DataSource> x5DataSourceProvider) {
    this.module = module;
    this.x5DataSourceProvider = x5DataSourceProvider;
  }

  @Override
  public GetX5AllHistoryTours get() {
    // checkNotNull turns a null module result into a NullPointerException carrying this message
    // instead of handing null to the caller.
    return Preconditions.checkNotNull(module.provideGetX5AllHistoryTours(x5DataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static X5Module_ProvideGetX5AllHistoryToursFactory create(X5Module module,
      Provider<X5DataSource> x5DataSourceProvider) {
    return new X5Module_ProvideGetX5AllHistoryToursFactory(module, x5DataSourceProvider);
  }

  /**
   * Static path that takes a resolved X5DataSource directly, with the same null rule.
   */
  public static GetX5AllHistoryTours proxyProvideGetX5AllHistoryTours(X5Module instance,
      X5DataSource x5DataSource) {
    return Preconditions.checkNotNull(instance.provideGetX5AllHistoryTours(x5DataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
