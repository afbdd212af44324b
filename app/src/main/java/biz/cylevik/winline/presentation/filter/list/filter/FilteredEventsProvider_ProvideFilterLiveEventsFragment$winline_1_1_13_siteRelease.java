/*
 * Maps FilterLiveEventsFragment to the Builder of a subcomponent that installs
 * FilteredEventsModule. When that fragment asks to be injected, it receives a subcomponent of its
 * own, with its own module-provided presenter helper.
 */
package biz.cylevik.winline.presentation.filter.list.filter;

import android.support.v4.app.Fragment;

import biz.cylevik.winline.presentation.filter.list.filter.types.liveevents.FilterLiveEventsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FilteredEventsProvider_ProvideFilterLiveEventsFragment$winline_1_1_13_siteRelease.FilterLiveEventsFragmentSubcomponent.class)
public abstract class FilteredEventsProvider_ProvideFilterLiveEventsFragment$winline_1_1_13_siteRelease {
  private FilteredEventsProvider_ProvideFilterLiveEventsFragment$winline_1_1_13_siteRelease() {}

  @Binds
  @IntoMap
  @FragmentKey(FilterLiveEventsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(FilterLiveEventsFragmentSubcomponent.Builder builder);

  /**
   * Each injection of a FilterLiveEventsFragment builds a fresh subcomponent from the Builder, so
   * nothing in FilteredEventsModule is shared between two such fragments through this
   * subcomponent.
   */
  @Subcomponent(modules = FilteredEventsModule.class)
  public interface FilterLiveEventsFragmentSubcomponent extends AndroidInjector<FilterLiveEventsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FilterLiveEventsFragment> {
    }
  }
}
