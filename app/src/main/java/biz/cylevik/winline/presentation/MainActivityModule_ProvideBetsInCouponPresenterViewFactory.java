/*
 * Supplies the BetsInCouponPresenter.View by handing the injected MainActivity to
 * MainActivityModule.provideBetsInCouponPresenterView. Each get resolves the activity provider
 * again, and a null result becomes a NullPointerException with a fixed message.
 */
package biz.cylevik.winline.presentation;

import biz.cylevik.winline.domain.coupon.usecases.BetsInCouponPresenter;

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
    // The View is derived from the activity, so it can only be resolved while a MainActivity is
    // available to the provider.
    return Preconditions.checkNotNull(module.provideBetsInCouponPresenterView(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainActivityModule_ProvideBetsInCouponPresenterViewFactory create(MainActivityModule module, Provider<MainActivity> activityProvider) {
    return new MainActivityModule_ProvideBetsInCouponPresenterViewFactory(module, activityProvider);
  }

  /**
   * Same conversion as get for a caller that already holds the module and activity.
   */
  public static BetsInCouponPresenter.View proxyProvideBetsInCouponPresenterView(MainActivityModule instance, MainActivity activity) {
    return Preconditions.checkNotNull(instance.provideBetsInCouponPresenterView(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
