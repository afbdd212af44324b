/*
 * Ties FilteredEventsOfChampFragment to its own injecting subcomponent, which installs
 * FilteredEventsModule. The map binding under the fragment's class key is what lets that fragment
 * be injected: its Builder is the factory returned when the fragment is looked up.
 */
package biz.cylevik.winline.presentation.filter.list.filter;

import android.support.v4.app.Fragment;

import biz.cylevik.winline.presentation.filter.list.filter.types.eventofchamp.FilteredEventsOfChampFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FilteredEventsProvider_ProvideFilteredEventsOfChampFragment$winline_1_1_13_siteRelease.FilteredEventsOfChampFragmentSubcomponent.class)
public abstract class FilteredEventsProvider_ProvideFilteredEventsOfChampFragment$winline_1_1_13_siteRelease {
  private FilteredEventsProvider_ProvideFilteredEventsOfChampFragment$winline_1_1_13_siteRelease() {}

  /**
   * Binds the subcomponent Builder as the factory type the map expects. No code runs here; the
   * binding only declares which implementation serves this key.
   */
  @Binds
  @IntoMap
  @FragmentKey(FilteredEventsOfChampFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(FilteredEventsOfChampFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = FilteredEventsModule.class)
  public interface FilteredEventsOfChampFragmentSubcomponent extends AndroidInjector<FilteredEventsOfChampFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FilteredEventsOfChampFragment> {
    }
  }
}
