/*
 * Supplies CouponDataSource by handing a Context from contextProvider to
 * CouponModule.provideCouponDataSource. The module and provider are stored once and reused by
 * every get call. The static proxy makes the same call with a caller-supplied Context, and both
 * paths refuse a null result.
 */
package biz.cylevik.winline.di.coupon;

import android.content.Context;

import biz.cylevik.winline.domain.coupon.CouponDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponModule_ProvideCouponDataSourceFactory implements Factory<CouponDataSource> {
  private final CouponModule module;

  private final Provider<Context> contextProvider;

  public CouponModule_ProvideCouponDataSourceFactory(CouponModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * A new call to the module is made each time, and no instance is held here. A null from the
   * module throws NullPointerException with the message below.
   */
  @Override
  public CouponDataSource get() {
    return Preconditions.checkNotNull(
        module.provideCouponDataSource(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CouponModule_ProvideCouponDataSourceFactory create(CouponModule module,
      Provider<Context> contextProvider) {
    return new CouponModule_ProvideCouponDataSourceFactory(module, contextProvider);
  }

  /**
   * Only the returned value is checked; the Context is passed through as given.
   */
  public static CouponDataSource proxyProvideCouponDataSource(CouponModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.provideCouponDataSource(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
