/*
 * Registers how SearchFragment instances get injected. The nested subcomponent, built from
 * SearchFragmentModule, is bound into a map of AndroidInjector factories keyed by
 * SearchFragment.class, and the private constructor keeps the abstract module from being
 * instantiated.
 */
package biz.cylevik.winline.presentation.search;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = SearchFragmentProvider_ProvideSearchFragment$winline_1_1_13_siteRelease.SearchFragmentSubcomponent.class)
public abstract class SearchFragmentProvider_ProvideSearchFragment$winline_1_1_13_siteRelease {
  private SearchFragmentProvider_ProvideSearchFragment$winline_1_1_13_siteRelease() {}

  /**
   * Binds the subcomponent Builder as the map entry, so a dispatching injector looking up
   * SearchFragment.class gets this Builder.
   */
  @Binds
  @IntoMap
  @FragmentKey(SearchFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SearchFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = SearchFragmentModule.class)
  public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SearchFragment> {}
  }
}
