/*
 * Supplies ClearFreeBets built by FreebetModule.provideClearFreebets from a FreeBetDataSource.
 * get() resolves the data source through its provider when it is called, not when the factory is
 * constructed. It then runs the module method and throws NullPointerException if that method
 * returns null. The constructor and create are interchangeable, and the proxy skips the provider
 * for callers that already hold a data source.
 */
package biz.cylevik.winline.di.freebet;

import biz.cylevik.winline.domain.freebet.ClearFreeBets;
import biz.cylevik.winline.domain.freebet.FreeBetDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FreebetModule_ProvideClearFreebetsFactory implements Factory<ClearFreeBets> {
  private final FreebetModule module;

  private final Provider<FreeBetDataSource> freeBetDataSourceProvider;

  public FreebetModule_ProvideClearFreebetsFactory(
      FreebetModule module, Provider<FreeBetDataSource> freeBetDataSourceProvider) {
    this.module = module;
    this.freeBetDataSourceProvider = freeBetDataSourceProvider;
  }

  @Override
  public ClearFreeBets get() {
    // The provider is read on every call, so the module receives whatever data source that
    // provider yields at that moment.
    return Preconditions.checkNotNull(
        module.provideClearFreebets(freeBetDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FreebetModule_ProvideClearFreebetsFactory create(
      FreebetModule module, Provider<FreeBetDataSource> freeBetDataSourceProvider) {
    return new FreebetModule_ProvideClearFreebetsFactory(module, freeBetDataSourceProvider);
  }

  /** Proxies {@link FreebetModule#provideClearFreebets(FreeBetDataSource)}. */
  public static ClearFreeBets proxyProvideClearFreebets(
      FreebetModule instance, FreeBetDataSource freeBetDataSource) {
    return Preconditions.checkNotNull(
        instance.provideClearFreebets(freeBetDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
