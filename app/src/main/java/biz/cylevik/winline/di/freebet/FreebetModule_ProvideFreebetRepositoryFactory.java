/*
 * Supplies a FreeBetDataSource, the type the other freebet factories take, building it with
 * FreebetModule.provideFreebetRepository from an Android Context. get() fetches the Context from
 * its provider, passes it to the module and fails with NullPointerException on a null result. The
 * proxy takes the Context directly.
 */
package biz.cylevik.winline.di.freebet;

import android.content.Context;

import biz.cylevik.winline.domain.freebet.FreeBetDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FreebetModule_ProvideFreebetRepositoryFactory
    implements Factory<FreeBetDataSource> {
  private final FreebetModule module;

  private final Provider<Context> contextProvider;

  public FreebetModule_ProvideFreebetRepositoryFactory(
      FreebetModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FreeBetDataSource get() {
    // Nothing is cached, so every get() returns whatever the module produces from a fresh Context
    // lookup; any sharing of one repository instance must be arranged outside this class.
    return Preconditions.checkNotNull(
        module.provideFreebetRepository(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FreebetModule_ProvideFreebetRepositoryFactory create(
      FreebetModule module, Provider<Context> contextProvider) {
    return new FreebetModule_ProvideFreebetRepositoryFactory(module, contextProvider);
  }

  /** Proxies {@link FreebetModule#provideFreebetRepository(Context)}. */
  public static FreeBetDataSource proxyProvideFreebetRepository(
      FreebetModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideFreebetRepository(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
