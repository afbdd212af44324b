/*
 * Supplies RemoveBets by passing a Context from contextProvider to CouponModule.provideRemoveBets.
 * It is distinct from the RemoveBet binding. get resolves the Context per call, and the static
 * proxy accepts one directly. Both reject a null result.
 */
package biz.cylevik.winline.di.coupon;

import android.content.Context;

import biz.cylevik.winline.domain.coupon.usecases.RemoveBets;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponModule_ProvideRemoveBetsFactory implements Factory<RemoveBets> {
  private final CouponModule module;

  private final Provider<Context> contextProvider;

  public CouponModule_ProvideRemoveBetsFactory(CouponModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call runs the module method anew and keeps no copy. A null from it throws
   * NullPointerException carrying the message below.
   */
  @Override
  public RemoveBets get() {
    return Preconditions.checkNotNull(
        module.provideRemoveBets(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CouponModule_ProvideRemoveBetsFactory create(CouponModule module,
      Provider<Context> contextProvider) {
    return new CouponModule_ProvideRemoveBetsFactory(module, contextProvider);
  }

  /**
   * Same module call and null check as get, without the provider.
   */
  public static RemoveBets proxyProvideRemoveBets(CouponModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideRemoveBets(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
