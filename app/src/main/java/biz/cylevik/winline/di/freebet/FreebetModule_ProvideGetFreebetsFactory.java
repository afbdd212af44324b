/*
 * Supplies GetFreeBets from FreebetModule.provideGetFreebets and a FreeBetDataSource. The data
 * source is looked up through its provider only when get() runs, and the module then builds the
 * result. A null return ends in a NullPointerException whose message names the broken contract.
 * The static proxy follows the same path with an explicit module instance and data source.
 */
package biz.cylevik.winline.di.freebet;

import biz.cylevik.winline.domain.freebet.FreeBetDataSource;
import biz.cylevik.winline.domain.freebet.GetFreeBets;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FreebetModule_ProvideGetFreebetsFactory implements Factory<GetFreeBets> {
  private final FreebetModule module;

  private final Provider<FreeBetDataSource> freeBetDataSourceProvider;

  public FreebetModule_ProvideGetFreebetsFactory(
      FreebetModule module, Provider<FreeBetDataSource> freeBetDataSourceProvider) {
    this.module = module;
    this.freeBetDataSourceProvider = freeBetDataSourceProvider;
  }

  @Override
  public GetFreeBets get() {
    return Preconditions.checkNotNull(
        module.provideGetFreebets(freeBetDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FreebetModule_ProvideGetFreebetsFactory create(
      FreebetModule module, Provider<FreeBetDataSource> freeBetDataSourceProvider) {
    return new FreebetModule_ProvideGetFreebetsFactory(module, freeBetDataSourceProvider);
  }

  /** Proxies {@link FreebetModule#provideGetFreebets(FreeBetDataSource)}. */
  public static GetFreeBets proxyProvideGetFreebets(
      FreebetModule instance, FreeBetDataSource freeBetDataSource) {
    // Applies the same null rule as get(), so direct callers see the same failure when the module
    // returns null.
    return Preconditions.checkNotNull(
        instance.provideGetFreebets(freeBetDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
