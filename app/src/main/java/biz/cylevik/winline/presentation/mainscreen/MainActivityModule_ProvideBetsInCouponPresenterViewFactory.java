/*
 * Supplies the BetsInCouponPresenter.View by taking the MainActivity from its provider and passing
 * it to MainActivityModule.provideBetsInCouponPresenterView. The module decides how the activity
 * becomes the view. The factory only fetches the activity, makes the call and rejects a null
 * result with a NullPointerException.
 */
package biz.cylevik.winline.presentation.mainscreen;

import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideBetsInCouponPresenterViewFactory implements Factory<BetsInCouponPresenter.View> {
  private final MainActivityModule module;

  private final Provider<MainActivity> activityProvider;

  public MainActivityModule_ProvideBetsInCouponPresenterViewFactory(MainActivityModule module,
      Provider<MainActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public BetsInCouponPresenter.View get() {
    // The activity provider is asked on every get call. The view returned is whatever the module
    // builds from that activity at that moment.
    return Preconditions.checkNotNull(module.provideBetsInCouponPresenterView(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainActivityModule_ProvideBetsInCouponPresenterViewFactory create(
      MainActivityModule module, Provider<MainActivity> activityProvider) {
    return new MainActivityModule_ProvideBetsInCouponPresenterViewFactory(module, activityProvider);
  }

  public static BetsInCouponPresenter.View proxyProvideBetsInCouponPresenterView(
      MainActivityModule instance, MainActivity activity) {
    // Lets a caller that already holds the activity get the view directly, with the same null
    // check as get.
    return Preconditions.checkNotNull(instance.provideBetsInCouponPresenterView(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
