/*
 * Supplies LoadBets by passing a Context from contextProvider to CouponModule.provideLoadBets and
 * rejecting a null result. create builds the factory like the constructor does.
 * proxyProvideLoadBets makes the module call with a Context the caller supplies.
 */
package biz.cylevik.winline.di.coupon;

import android.content.Context;

import biz.cylevik.winline.domain.coupon.usecases.LoadBets;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponModule_ProvideLoadBetsFactory implements Factory<LoadBets> {
  private final CouponModule module;

  private final Provider<Context> contextProvider;

  public CouponModule_ProvideLoadBetsFactory(CouponModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call resolves the Context and calls the module again, with nothing cached. A null return
   * throws NullPointerException with the message below.
   */
  @Override
  public LoadBets get() {
    return Preconditions.checkNotNull(
        module.provideLoadBets(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CouponModule_ProvideLoadBetsFactory create(CouponModule module,
      Provider<Context> contextProvider) {
    return new CouponModule_ProvideLoadBetsFactory(module, contextProvider);
  }

  /**
   * The Context is passed through unchecked; only the returned LoadBets is tested for null.
   */
  public static LoadBets proxyProvideLoadBets(CouponModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideLoadBets(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
