/*
 * Fills three fields of a MainActivity: the main presenter, the bets-in-coupon presenter and the
 * fragment dispatching injector. injectMembers pulls one instance from each provider and assigns
 * it through a static helper that the injector can also call field by field.
 */
package biz.cylevik.winline.presentation;

import android.support.v4.app.Fragment;

import biz.cylevik.winline.domain.coupon.usecases.BetsInCouponPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> presenterProvider;

  private final Provider<BetsInCouponPresenter> betsInCouponPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> presenterProvider,
      Provider<BetsInCouponPresenter> betsInCouponPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider) {
    this.presenterProvider = presenterProvider;
    this.betsInCouponPresenterProvider = betsInCouponPresenterProvider;
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainPresenter> presenterProvider,
      Provider<BetsInCouponPresenter> betsInCouponPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider) {
    return new MainActivity_MembersInjector(presenterProvider, betsInCouponPresenterProvider, fragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Assignment order follows the providers: the main presenter, then the coupon presenter, then
    // the fragment injector. Resolving the presenters may trigger their own factories at this
    // point.
    injectPresenter(instance, presenterProvider.get());
    injectBetsInCouponPresenter(instance, betsInCouponPresenterProvider.get());
    injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
  }

  /**
   * Writes the field directly, so MainActivity.presenter must be accessible from this package and
   * cannot be private; the same applies to the other two fields.
   */
  public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectBetsInCouponPresenter(MainActivity instance,
      BetsInCouponPresenter betsInCouponPresenter) {
    instance.betsInCouponPresenter = betsInCouponPresenter;
  }

  public static void injectFragmentDispatchingAndroidInjector(MainActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjector;
  }
}
