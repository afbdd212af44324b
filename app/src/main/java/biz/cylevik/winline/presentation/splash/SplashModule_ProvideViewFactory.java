/*
 * Supplies SplashPresenter.View by passing the SplashActivity from activityProvider to
 * SplashModule.provideView. get() resolves the activity each time it runs, and proxyProvideView
 * does the same with an activity passed in. Both reject a null view.
 */
package biz.cylevik.winline.presentation.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashModule_ProvideViewFactory
    implements Factory<SplashPresenter.View> {
  private final SplashModule module;

  private final Provider<SplashActivity> activityProvider;

  public SplashModule_ProvideViewFactory(SplashModule module,
      Provider<SplashActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public SplashPresenter.View get() {
    // Throws NullPointerException with this message when provideView returns null, so callers of
    // get() can rely on a non-null view.
    return Preconditions.checkNotNull(
        module.provideView(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SplashModule_ProvideViewFactory create(SplashModule module,
      Provider<SplashActivity> activityProvider) {
    return new SplashModule_ProvideViewFactory(module, activityProvider);
  }

  public static SplashPresenter.View proxyProvideView(SplashModule instance,
      SplashActivity activity) {
    return Preconditions.checkNotNull(
        instance.provideView(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
