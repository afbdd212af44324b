/*
 * Supplies a CheckNeedShowStartFreeBetOverlay by handing a FreeBetDataSource to
 * FreebetModule.provideCheckNeedShowStartFreebetOverlay. The dependency graph calls get(), which
 * pulls the data source from its provider, calls the module and rejects a null result. The static
 * proxy does the same for callers that already hold a data source. No instance is cached here, so
 * each get() call asks the provider again and runs the module method again.
 */
package biz.cylevik.winline.di.freebet;

import biz.cylevik.winline.domain.freebet.CheckNeedShowStartFreeBetOverlay;
import biz.cylevik.winline.domain.freebet.FreeBetDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FreebetModule_ProvideCheckNeedShowStartFreebetOverlayFactory implements Factory<CheckNeedShowStartFreeBetOverlay> {
  /**
   * Module whose provide method builds the result; it is fixed at construction because the field
   * is final.
   */
  private final FreebetModule module;

  private final Provider<FreeBetDataSource> freeBetDataSourceProvider;

  public FreebetModule_ProvideCheckNeedShowStartFreebetOverlayFactory(FreebetModule module,
      Provider<FreeBetDataSource> freeBetDataSourceProvider) {
    this.module = module;
    this.freeBetDataSourceProvider = freeBetDataSourceProvider;
  }

  @Override
  public CheckNeedShowStartFreeBetOverlay get() {
    // If the module returns null, checkNotNull throws NullPointerException with this message
    // instead of letting null reach the injection site.
    return Preconditions.checkNotNull(
        module.provideCheckNeedShowStartFreebetOverlay(freeBetDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FreebetModule_ProvideCheckNeedShowStartFreebetOverlayFactory create(FreebetModule module,
      Provider<FreeBetDataSource> freeBetDataSourceProvider) {
    return new FreebetModule_ProvideCheckNeedShowStartFreebetOverlayFactory(module, freeBetDataSourceProvider);
  }

  /** Proxies {@link FreebetModule#provideCheckNeedShowStartFreebetOverlay(FreeBetDataSource)}. */
  public static CheckNeedShowStartFreeBetOverlay proxyProvideCheckNeedShowStartFreebetOverlay(
      FreebetModule instance, FreeBetDataSource freeBetDataSource) {
    return Preconditions.checkNotNull(
        instance.provideCheckNeedShowStartFreebetOverlay(freeBetDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
