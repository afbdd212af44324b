/*
 * Supplies ListeningFreeBets built by FreebetModule.provideListeningFreebets around a
 * FreeBetDataSource. get() asks the provider for the data source, hands it to the module and
 * throws NullPointerException if the module returns null. create simply calls the constructor.
 * Because nothing is stored, two get() calls make two module calls, and whether they return the
 * same listener depends on the module and the provider.
 */
package biz.cylevik.winline.di.freebet;

import biz.cylevik.winline.domain.freebet.FreeBetDataSource;
import biz.cylevik.winline.domain.freebet.ListeningFreeBets;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FreebetModule_ProvideListeningFreebetsFactory
    implements Factory<ListeningFreeBets> {
  private final FreebetModule module;

  /**
   * Resolved lazily inside get(), so constructing the factory does not build the data source.
   */
  private final Provider<FreeBetDataSource> freeBetDataSourceProvider;

  public FreebetModule_ProvideListeningFreebetsFactory(
      FreebetModule module, Provider<FreeBetDataSource> freeBetDataSourceProvider) {
    this.module = module;
    this.freeBetDataSourceProvider = freeBetDataSourceProvider;
  }

  @Override
  public ListeningFreeBets get() {
    return Preconditions.checkNotNull(
        module.provideListeningFreebets(freeBetDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FreebetModule_ProvideListeningFreebetsFactory create(
      FreebetModule module, Provider<FreeBetDataSource> freeBetDataSourceProvider) {
    return new FreebetModule_ProvideListeningFreebetsFactory(module, freeBetDataSourceProvider);
  }

  /** Proxies {@link FreebetModule#provideListeningFreebets(FreeBetDataSource)}. */
  public static ListeningFreeBets proxyProvideListeningFreebets(
      FreebetModule instance, FreeBetDataSource freeBetDataSource) {
    return Preconditions.checkNotNull(
        instance.provideListeningFreebets(freeBetDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
