/*
 * Sets MainFragment's presenterInjection field. injectMembers fetches a value from the provider,
 * and the static injectPresenterInjection lets other injectors set the same field with a value
 * they already have.
 */
package biz.cylevik.winline.presentation.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<MainFragment.PresenterInjection> presenterInjectionProvider;

  public MainFragment_MembersInjector(Provider<MainFragment.PresenterInjection> presenterInjectionProvider) {
    this.presenterInjectionProvider = presenterInjectionProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<MainFragment.PresenterInjection> presenterInjectionProvider) {
    return new MainFragment_MembersInjector(presenterInjectionProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    injectPresenterInjection(instance, presenterInjectionProvider.get());
  }

  public static void injectPresenterInjection(MainFragment instance,
      MainFragment.PresenterInjection presenterInjection) {
    // Writes the field directly, without any check, so a null argument is stored as null.
    instance.presenterInjection = presenterInjection;
  }
}
