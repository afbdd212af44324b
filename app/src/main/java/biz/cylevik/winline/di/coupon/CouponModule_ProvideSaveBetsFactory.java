/*
 * Supplies SaveBets instances through Dagger's Factory interface by passing a CouponDataSource,
 * taken from a provider, into CouponModule.provideSaveBets. Callers build it with create or the
 * constructor and then call get(). The static proxy method makes the same null-checked module call
 * with a data source supplied directly.
 */
package biz.cylevik.winline.di.coupon;

import biz.cylevik.winline.domain.coupon.CouponDataSource;
import biz.cylevik.winline.domain.coupon.usecases.SaveBets;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponModule_ProvideSaveBetsFactory implements Factory<SaveBets> {
  private final CouponModule module;

  private final Provider<CouponDataSource> couponDataSourceProvider;

  public CouponModule_ProvideSaveBetsFactory(CouponModule module,
      Provider<CouponDataSource> couponDataSourceProvider) {
    this.module = module;
    this.couponDataSourceProvider = couponDataSourceProvider;
  }

  @Override
  public SaveBets get() {
    // Each call asks the provider again and calls the module again, so nothing is cached here; a
    // null result from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSaveBets(couponDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CouponModule_ProvideSaveBetsFactory create(CouponModule module,
      Provider<CouponDataSource> couponDataSourceProvider) {
    return new CouponModule_ProvideSaveBetsFactory(module, couponDataSourceProvider);
  }

  public static SaveBets proxyProvideSaveBets(CouponModule instance,
      CouponDataSource couponDataSource) {
    return Preconditions.checkNotNull(
        instance.provideSaveBets(couponDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
