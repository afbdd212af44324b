/*
 * Supplies SetStartFreeBetOverlayShowed through FreebetModule.provideSetStartFreebetOverlayShowed,
 * which receives a FreeBetDataSource. get() draws that data source from its provider on each call.
 * It then checks that the module did not return null, throwing NullPointerException with a fixed
 * message if it did. The static create and proxy methods mirror the constructor and get() for
 * callers that build the factory or call the module directly.
 */
package biz.cylevik.winline.di.freebet;

import biz.cylevik.winline.domain.freebet.FreeBetDataSource;
import biz.cylevik.winline.domain.freebet.SetStartFreeBetOverlayShowed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FreebetModule_ProvideSetStartFreebetOverlayShowedFactory
    implements Factory<SetStartFreeBetOverlayShowed> {
  private final FreebetModule module;

  private final Provider<FreeBetDataSource> freeBetDataSourceProvider;

  public FreebetModule_ProvideSetStartFreebetOverlayShowedFactory(
      FreebetModule module, Provider<FreeBetDataSource> freeBetDataSourceProvider) {
    this.module = module;
    this.freeBetDataSourceProvider = freeBetDataSourceProvider;
  }

  @Override
  public SetStartFreeBetOverlayShowed get() {
    // The data source is fetched before the module method runs, so a provider failure surfaces
    // here before any module code executes.
    return Preconditions.checkNotNull(
        module.provideSetStartFreebetOverlayShowed(freeBetDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FreebetModule_ProvideSetStartFreebetOverlayShowedFactory create(
      FreebetModule module, Provider<FreeBetDataSource> freeBetDataSourceProvider) {
    return new FreebetModule_ProvideSetStartFreebetOverlayShowedFactory(
        module, freeBetDataSourceProvider);
  }

  /** Proxies {@link FreebetModule#provideSetStartFreebetOverlayShowed(FreeBetDataSource)}. */
  public static SetStartFreeBetOverlayShowed proxyProvideSetStartFreebetOverlayShowed(
      FreebetModule instance, FreeBetDataSource freeBetDataSource) {
    return Preconditions.checkNotNull(
        instance.provideSetStartFreebetOverlayShowed(freeBetDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
