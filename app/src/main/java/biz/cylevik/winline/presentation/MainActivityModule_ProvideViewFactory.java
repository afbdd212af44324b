/*
 * Turns the injected MainActivity into the MainPresenter.View through
 * MainActivityModule.provideView. This View is the type that the MainPresenter factory consumes as
 * its thirteenth argument.
 */
package biz.cylevik.winline.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideViewFactory implements Factory<MainPresenter.View> {
  private final MainActivityModule module;

  private final Provider<MainActivity> activityProvider;

  public MainActivityModule_ProvideViewFactory(MainActivityModule module,
      Provider<MainActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override 
  public MainPresenter.View get() {
    // Resolves the activity again on each call, and a null View from the module becomes a
    // NullPointerException with a fixed message.
    return Preconditions.checkNotNull(module.provideView(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainActivityModule_ProvideViewFactory create(MainActivityModule module, Provider<MainActivity> activityProvider) {
    return new MainActivityModule_ProvideViewFactory(module, activityProvider);
  }

  public static MainPresenter.View proxyProvideView(MainActivityModule instance, MainActivity activity) {
    return Preconditions.checkNotNull(instance.provideView(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
