/*
 * Supplies SaveBet by passing a Context from contextProvider to CouponModule.provideSaveBet and
 * rejecting a null result. create mirrors the constructor. proxyProvideSaveBet makes the same call
 * with a Context the caller supplies.
 */
package biz.cylevik.winline.di.coupon;

import android.content.Context;

import biz.cylevik.winline.domain.coupon.usecases.SaveBet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponModule_ProvideSaveBetFactory implements Factory<SaveBet> {
  private final CouponModule module;

  private final Provider<Context> contextProvider;

  public CouponModule_ProvideSaveBetFactory(CouponModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * The Context is resolved and the module called again on every call, with no caching. A null
   * return throws NullPointerException with the message below.
   */
  @Override
  public SaveBet get() {
    return Preconditions.checkNotNull(
        module.provideSaveBet(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CouponModule_ProvideSaveBetFactory create(CouponModule module,
      Provider<Context> contextProvider) {
    return new CouponModule_ProvideSaveBetFactory(module, contextProvider);
  }

  /**
   * Only the returned SaveBet is checked for null; the Context is passed through as given.
   */
  public static SaveBet proxyProvideSaveBet(CouponModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideSaveBet(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
