/*
 * Supplies ListeningFreeBetsTotalCountChanges by passing a FreeBetDataSource into
 * FreebetModule.provideListeningFreebetsTotalCountChanges. get() resolves the provider, calls the
 * module and turns a null result into a NullPointerException, as the other freebet factories do.
 * The proxy does the same with a data source the caller already has.
 */
package biz.cylevik.winline.di.freebet;

import biz.cylevik.winline.domain.freebet.FreeBetDataSource;
import biz.cylevik.winline.domain.freebet.ListeningFreeBetsTotalCountChanges;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FreebetModule_ProvideListeningFreebetsTotalCountChangesFactory
    implements Factory<ListeningFreeBetsTotalCountChanges> {
  private final FreebetModule module;

  /**
   * This field is spelled freebetDataSourceProvider, with a lower-case b unlike the sibling
   * factories, but it plays the same role and is read once per get() call.
   */
  private final Provider<FreeBetDataSource> freebetDataSourceProvider;

  public FreebetModule_ProvideListeningFreebetsTotalCountChangesFactory(
      FreebetModule module, Provider<FreeBetDataSource> freebetDataSourceProvider) {
    this.module = module;
    this.freebetDataSourceProvider = freebetDataSourceProvider;
  }

  @Override
  public ListeningFreeBetsTotalCountChanges get() {
    return Preconditions.checkNotNull(
        module.provideListeningFreebetsTotalCountChanges(freebetDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FreebetModule_ProvideListeningFreebetsTotalCountChangesFactory create(
      FreebetModule module, Provider<FreeBetDataSource> freebetDataSourceProvider) {
    return new FreebetModule_ProvideListeningFreebetsTotalCountChangesFactory(
        module, freebetDataSourceProvider);
  }

  /**
   * Proxies {@link FreebetModule#provideListeningFreebetsTotalCountChanges(FreeBetDataSource)}.
   */
  public static ListeningFreeBetsTotalCountChanges proxyProvideListeningFreebetsTotalCountChanges(
      FreebetModule instance, FreeBetDataSource freebetDataSource) {
    // Arguments are passed through unchanged; a null freebetDataSource is not checked here, only
    // the value the module returns.
    return Preconditions.checkNotNull(
        instance.provideListeningFreebetsTotalCountChanges(freebetDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
