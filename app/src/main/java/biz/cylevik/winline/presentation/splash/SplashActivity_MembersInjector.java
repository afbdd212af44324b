/*
 * Sets a SplashActivity's presenter field from a Provider of SplashPresenter. injectMembers
 * fetches one presenter per call and hands it to the static injectPresenter, which assigns it
 * directly with no null check.
 */
package biz.cylevik.winline.presentation.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector
    implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> presenterProvider;

  public SplashActivity_MembersInjector(
      Provider<SplashPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashPresenter> presenterProvider) {
    return new SplashActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SplashActivity instance,
      SplashPresenter presenter) {
    // The field must be non-private for this same-package write to compile.
    instance.presenter = presenter;
  }
}
