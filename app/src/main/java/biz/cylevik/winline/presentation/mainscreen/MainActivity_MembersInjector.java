/*
 * Fills the presenter and fragment-injector fields of a MainActivity from two providers.
 * injectMembers fetches one value from each provider and passes it to the static setters, which
 * write straight to the activity's fields. The static setters can also be called on their own with
 * values already obtained.
 */
package biz.cylevik.winline.presentation.mainscreen;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector
    implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> presenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>>
      fragmentDispatchingAndroidInjectorProvider;

  public MainActivity_MembersInjector(
      Provider<MainPresenter> presenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>>
          fragmentDispatchingAndroidInjectorProvider) {
    this.presenterProvider = presenterProvider;
    this.fragmentDispatchingAndroidInjectorProvider =
        fragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> presenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>>
          fragmentDispatchingAndroidInjectorProvider) {
    return new MainActivity_MembersInjector(
        presenterProvider, fragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The presenter is assigned before the fragment injector, and each provider is asked for a
    // value once per injectMembers call.
    injectPresenter(instance, presenterProvider.get());
    injectFragmentDispatchingAndroidInjector(
        instance, fragmentDispatchingAndroidInjectorProvider.get());
  }

  public static void injectPresenter(MainActivity instance,
      MainPresenter presenter) {
    // This is a direct field write, so presenter must be reachable from this package, and null is
    // stored without a check.
    instance.presenter = presenter;
  }

  public static void injectFragmentDispatchingAndroidInjector(
      MainActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjector;
  }
}
