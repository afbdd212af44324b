/*
 * Supplies RemoveBet by passing a Context from contextProvider to CouponModule.provideRemoveBet.
 * get resolves the Context on each call, while proxyProvideRemoveBet takes one directly. Both
 * reject a null result.
 */
package biz.cylevik.winline.di.coupon;

import android.content.Context;

import biz.cylevik.winline.domain.coupon.usecases.RemoveBet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponModule_ProvideRemoveBetFactory implements Factory<RemoveBet> {
  private final CouponModule module;

  private final Provider<Context> contextProvider;

  public CouponModule_ProvideRemoveBetFactory(CouponModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Nothing is cached, so every call reaches the module again. A null return throws
   * NullPointerException with the message below.
   */
  @Override
  public RemoveBet get() {
    return Preconditions.checkNotNull(
        module.provideRemoveBet(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CouponModule_ProvideRemoveBetFactory create(CouponModule module,
      Provider<Context> contextProvider) {
    return new CouponModule_ProvideRemoveBetFactory(module, contextProvider);
  }

  /**
   * Only the module's return value is checked; the Context argument is passed on as given.
   */
  public static RemoveBet proxyProvideRemoveBet(CouponModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideRemoveBet(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
