/*
 * Adds FilteredEventsOfSpecialChampFragment to the fragment injector map. Its factory is the
 * Builder of a subcomponent whose only installed module is FilteredEventsModule, so the fragment's
 * dependencies resolve through the same presenter helper construction used for the other
 * filtered-event fragments.
 */
package biz.cylevik.winline.presentation.filter.list.filter;

import android.support.v4.app.Fragment;

import biz.cylevik.winline.presentation.filter.list.filter.types.special.FilteredEventsOfSpecialChampFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FilteredEventsProvider_ProvideFilteredEventsOfSpecialChampFragment$winline_1_1_13_siteRelease.FilteredEventsOfSpecialChampFragmentSubcomponent.class)
public abstract class FilteredEventsProvider_ProvideFilteredEventsOfSpecialChampFragment$winline_1_1_13_siteRelease {
  private FilteredEventsProvider_ProvideFilteredEventsOfSpecialChampFragment$winline_1_1_13_siteRelease() {}

  @Binds
  @IntoMap
  @FragmentKey(FilteredEventsOfSpecialChampFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(FilteredEventsOfSpecialChampFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = FilteredEventsModule.class)
  public interface FilteredEventsOfSpecialChampFragmentSubcomponent extends AndroidInjector<FilteredEventsOfSpecialChampFragment> {
    /**
     * The Builder body is empty because AndroidInjector.Builder already supplies seedInstance and
     * build. It would need changes only if the subcomponent gained modules that require instances
     * passed in.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FilteredEventsOfSpecialChampFragment> {
    }
  }
}
