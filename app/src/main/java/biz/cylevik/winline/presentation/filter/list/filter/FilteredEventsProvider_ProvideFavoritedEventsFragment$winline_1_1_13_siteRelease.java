/*
 * Registers a factory in the fragment injector map under the FavoritedFilteredEventsFragment class
 * key. The factory builds a subcomponent that injects that fragment. The subcomponent installs
 * FilteredEventsModule, so the fragment gets its presenter helper from the same wiring as the
 * other filtered-event fragments.
 */
package biz.cylevik.winline.presentation.filter.list.filter;

import android.support.v4.app.Fragment;

import biz.cylevik.winline.presentation.filter.list.filter.types.favourite.FavoritedFilteredEventsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FilteredEventsProvider_ProvideFavoritedEventsFragment$winline_1_1_13_siteRelease.FavoritedFilteredEventsFragmentSubcomponent.class)
public abstract class FilteredEventsProvider_ProvideFavoritedEventsFragment$winline_1_1_13_siteRelease {
  private FilteredEventsProvider_ProvideFavoritedEventsFragment$winline_1_1_13_siteRelease() {}

  /**
   * The injector map is looked up by the fragment's exact class, so a subclass would not match
   * this key. A second binding with the same key would clash.
   */
  @Binds
  @IntoMap
  @FragmentKey(FavoritedFilteredEventsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(FavoritedFilteredEventsFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = FilteredEventsModule.class)
  public interface FavoritedFilteredEventsFragmentSubcomponent extends AndroidInjector<FavoritedFilteredEventsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FavoritedFilteredEventsFragment> {
    }
  }
}
