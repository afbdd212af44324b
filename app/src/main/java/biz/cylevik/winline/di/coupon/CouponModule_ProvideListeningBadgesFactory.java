/*
 * Supplies ListeningCouponBadgesData through CouponModule.provideListeningBadges, whose name
 * differs from the type it returns. A Context from contextProvider is its only input. get and the
 * static proxy both reject a null result from the module.
 */
package biz.cylevik.winline.di.coupon;

import android.content.Context;

import biz.cylevik.winline.domain.coupon.usecases.ListeningCouponBadgesData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponModule_ProvideListeningBadgesFactory implements Factory<ListeningCouponBadgesData> {
  private final CouponModule module;

  private final Provider<Context> contextProvider;

  public CouponModule_ProvideListeningBadgesFactory(CouponModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * The Context is resolved and the module called anew on every call, with no caching here. A null
   * return throws NullPointerException carrying the message below.
   */
  @Override
  public ListeningCouponBadgesData get() {
    return Preconditions.checkNotNull(
        module.provideListeningBadges(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CouponModule_ProvideListeningBadgesFactory create(CouponModule module,
      Provider<Context> contextProvider) {
    return new CouponModule_ProvideListeningBadgesFactory(module, contextProvider);
  }

  /**
   * Same module call and null check as get, for callers that already have a Context.
   */
  public static ListeningCouponBadgesData proxyProvideListeningBadges(CouponModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.provideListeningBadges(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
