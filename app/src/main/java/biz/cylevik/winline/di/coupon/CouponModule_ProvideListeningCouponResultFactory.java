/*
 * Supplies ListeningCouponResult by passing a Context from contextProvider to
 * CouponModule.provideListeningCouponResult. The module and provider set in the constructor are
 * shared by every get call. proxyProvideListeningCouponResult offers the same call for a Context
 * already in hand.
 */
package biz.cylevik.winline.di.coupon;

import android.content.Context;

import biz.cylevik.winline.domain.coupon.usecases.ListeningCouponResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponModule_ProvideListeningCouponResultFactory implements Factory<ListeningCouponResult> {
  private final CouponModule module;

  private final Provider<Context> contextProvider;

  public CouponModule_ProvideListeningCouponResultFactory(CouponModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call reaches the provider and the module again, and nothing is cached. Whether callers
   * share one ListeningCouponResult depends on the module, and a null result throws
   * NullPointerException.
   */
  @Override
  public ListeningCouponResult get() {
    return Preconditions.checkNotNull(
        module.provideListeningCouponResult(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CouponModule_ProvideListeningCouponResultFactory create(CouponModule module,
      Provider<Context> contextProvider) {
    return new CouponModule_ProvideListeningCouponResultFactory(module, contextProvider);
  }

  /**
   * The Context argument is not checked, only the module's return value.
   */
  public static ListeningCouponResult proxyProvideListeningCouponResult(CouponModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.provideListeningCouponResult(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
