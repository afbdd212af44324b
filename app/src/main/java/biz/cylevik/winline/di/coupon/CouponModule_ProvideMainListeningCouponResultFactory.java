/*
 * Supplies MainListeningCouponResult by calling CouponModule.provideMainListeningCouponResult with
 * a Context from contextProvider. It is a separate binding from ListeningCouponResult and has its
 * own module method. get and the static proxy both reject a null return.
 */
package biz.cylevik.winline.di.coupon;

import android.content.Context;

import biz.cylevik.winline.domain.coupon.usecases.MainListeningCouponResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponModule_ProvideMainListeningCouponResultFactory implements Factory<MainListeningCouponResult> {
  private final CouponModule module;

  private final Provider<Context> contextProvider;

  public CouponModule_ProvideMainListeningCouponResultFactory(CouponModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * The provider and module are queried again on every call, and this class holds no instance. A
   * null from the module becomes a NullPointerException with the message below.
   */
  @Override
  public MainListeningCouponResult get() {
    return Preconditions.checkNotNull(
        module.provideMainListeningCouponResult(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CouponModule_ProvideMainListeningCouponResultFactory create(CouponModule module,
      Provider<Context> contextProvider) {
    return new CouponModule_ProvideMainListeningCouponResultFactory(module, contextProvider);
  }

  /**
   * Makes the same module call for a Context the caller already holds, with the same null check.
   */
  public static MainListeningCouponResult proxyProvideMainListeningCouponResult(
      CouponModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideMainListeningCouponResult(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
