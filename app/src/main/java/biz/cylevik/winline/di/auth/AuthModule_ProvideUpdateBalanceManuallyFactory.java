/*
 * Supplies UpdateBalanceManually by calling AuthModule.provideUpdateBalanceManually with a Context
 * taken from contextProvider. Its only dependency is the Context, so it needs no AuthDataSource
 * provider. get and the static proxy both reject a null result.
 */
package biz.cylevik.winline.di.auth;

import android.content.Context;

import biz.cylevik.winline.domain.auth.UpdateBalanceManually;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideUpdateBalanceManuallyFactory implements Factory<UpdateBalanceManually> {
  private final AuthModule module;

  private final Provider<Context> contextProvider;

  public AuthModule_ProvideUpdateBalanceManuallyFactory(AuthModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call resolves a Context and runs the module method again. A null return becomes a
   * NullPointerException with the message below instead of reaching the injection site.
   */
  @Override
  public UpdateBalanceManually get() {
    return Preconditions.checkNotNull(
        module.provideUpdateBalanceManually(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthModule_ProvideUpdateBalanceManuallyFactory create(AuthModule module,
      Provider<Context> contextProvider) {
    return new AuthModule_ProvideUpdateBalanceManuallyFactory(module, contextProvider);
  }

  /**
   * For callers that already hold a Context; the same null check applies.
   */
  public static UpdateBalanceManually proxyProvideUpdateBalanceManually(AuthModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.provideUpdateBalanceManually(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
