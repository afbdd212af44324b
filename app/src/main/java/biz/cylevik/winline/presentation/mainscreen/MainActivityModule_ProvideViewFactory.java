/*
 * Supplies MainPresenter.View instances by handing the MainActivity from activityProvider to
 * MainActivityModule.provideView and rejecting a null result. get() resolves the activity on every
 * call. The static create builds the factory from providers, and proxyProvideView calls the module
 * directly with an activity already in hand.
 */
package biz.cylevik.winline.presentation.mainscreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideViewFactory
    implements Factory<MainPresenter.View> {
  private final MainActivityModule module;

  private final Provider<MainActivity> activityProvider;

  public MainActivityModule_ProvideViewFactory(
      MainActivityModule module, Provider<MainActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public MainPresenter.View get() {
    // Throws NullPointerException with this message if provideView returns null, so callers of
    // get() never receive a null view.
    return Preconditions.checkNotNull(
        module.provideView(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainActivityModule_ProvideViewFactory create(
      MainActivityModule module, Provider<MainActivity> activityProvider) {
    return new MainActivityModule_ProvideViewFactory(module, activityProvider);
  }

  public static MainPresenter.View proxyProvideView(
      MainActivityModule instance, MainActivity activity) {
    return Preconditions.checkNotNull(
        instance.provideView(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
