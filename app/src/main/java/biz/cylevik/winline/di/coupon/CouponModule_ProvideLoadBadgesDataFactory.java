/*
 * Supplies LoadBetsInGameCount through CouponModule.provideLoadBadgesData, so the method name and
 * the returned type differ. The single input is a Context from contextProvider. get resolves it on
 * each call, and the static proxy accepts one directly.
 */
package biz.cylevik.winline.di.coupon;

import android.content.Context;

import biz.cylevik.winline.domain.coupon.usecases.LoadBetsInGameCount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponModule_ProvideLoadBadgesDataFactory implements Factory<LoadBetsInGameCount> {
  private final CouponModule module;

  private final Provider<Context> contextProvider;

  public CouponModule_ProvideLoadBadgesDataFactory(CouponModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * No result is kept between calls, so each one invokes the module again. A null return throws
   * NullPointerException with the message below.
   */
  @Override
  public LoadBetsInGameCount get() {
    return Preconditions.checkNotNull(
        module.provideLoadBadgesData(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CouponModule_ProvideLoadBadgesDataFactory create(CouponModule module,
      Provider<Context> contextProvider) {
    return new CouponModule_ProvideLoadBadgesDataFactory(module, contextProvider);
  }

  /**
   * For callers holding a Context; the same non-null rule applies.
   */
  public static LoadBetsInGameCount proxyProvideLoadBadgesData(CouponModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.provideLoadBadgesData(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
