/*
 * Supplies SendUpdateBalanceRequest by passing a Context from contextProvider to
 * AuthModule.sendUpdateBalanceRequest. The module method has no provide prefix, and the proxy name
 * follows it. get resolves the Context on every call, while the proxy takes one directly.
 */
package biz.cylevik.winline.di.auth;

import android.content.Context;

import biz.cylevik.winline.domain.auth.SendUpdateBalanceRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_SendUpdateBalanceRequestFactory implements Factory<SendUpdateBalanceRequest> {
  private final AuthModule module;

  private final Provider<Context> contextProvider;

  public AuthModule_SendUpdateBalanceRequestFactory(AuthModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Nothing is cached, so each call reaches the module again. A null result throws
   * NullPointerException with the message below.
   */
  @Override
  public SendUpdateBalanceRequest get() {
    return Preconditions.checkNotNull(
        module.sendUpdateBalanceRequest(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthModule_SendUpdateBalanceRequestFactory create(AuthModule module,
      Provider<Context> contextProvider) {
    return new AuthModule_SendUpdateBalanceRequestFactory(module, contextProvider);
  }

  /**
   * Lets a caller with a Context in hand make the module call directly, under the same null check.
   */
  public static SendUpdateBalanceRequest proxySendUpdateBalanceRequest(AuthModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.sendUpdateBalanceRequest(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
