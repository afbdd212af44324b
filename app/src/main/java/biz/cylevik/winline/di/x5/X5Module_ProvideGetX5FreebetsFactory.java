/*
 * Supplies GetX5FreeBets, which depends on a FreeBetDataSource rather than an X5DataSource. get()
 * resolves that source through its Provider, passes it to X5Module.provideGetX5Freebets and
 * refuses a null result.
 */
package biz.cylevik.winline.di.x5;

import biz.cylevik.winline.domain.freebet.FreeBetDataSource;
import biz.cylevik.winline.domain.freebet.GetX5FreeBets;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class X5Module_ProvideGetX5FreebetsFactory implements Factory<GetX5FreeBets> {
  private final X5Module module;

  /**
   * Nothing is fetched from this provider until get() runs.
   */
  private final Provider<FreeBetDataSource> freeBetDataSourceProvider;

  public X5Module_ProvideGetX5FreebetsFactory(X5Module module,
      Provider<FreeBetDataSource> freeBetDataSourceProvider) {
    this.module = module;
    this.freeBetDataSourceProvider = freeBetDataSourceProvider;
  }

  @Override
  public GetX5FreeBets get() {
    return Preconditions.checkNotNull(module.provideGetX5Freebets(freeBetDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static X5Module_ProvideGetX5FreebetsFactory create(X5Module module,
      Provider<FreeBetDataSource> freeBetDataSourceProvider) {
    return new X5Module_ProvideGetX5FreebetsFactory(module, freeBetDataSourceProvider);
  }

  /**
   * Same construction and null check as get(), but it takes a FreeBetDataSource that the caller
   * already has.
   */
  public static GetX5FreeBets proxyProvideGetX5Freebets(X5Module instance,
      FreeBetDataSource freeBetDataSource) {
    return Preconditions.checkNotNull(instance.provideGetX5Freebets(freeBetDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
