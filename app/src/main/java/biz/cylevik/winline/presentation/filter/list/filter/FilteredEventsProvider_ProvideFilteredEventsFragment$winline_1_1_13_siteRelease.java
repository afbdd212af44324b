/*
 * Binds FilteredEventsFragment, which is in this same package, into the fragment injector map
 * through a subcomponent built on FilteredEventsModule. That subcomponent is where the
 * presenterInjection field set by the members injector gets its value.
 */
package biz.cylevik.winline.presentation.filter.list.filter;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FilteredEventsProvider_ProvideFilteredEventsFragment$winline_1_1_13_siteRelease.FilteredEventsFragmentSubcomponent.class)
public abstract class FilteredEventsProvider_ProvideFilteredEventsFragment$winline_1_1_13_siteRelease {
  private FilteredEventsProvider_ProvideFilteredEventsFragment$winline_1_1_13_siteRelease() {}

  /**
   * The key must name the fragment's concrete class. Otherwise the injection lookup for that
   * fragment finds no factory.
   */
  @Binds
  @IntoMap
  @FragmentKey(FilteredEventsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(FilteredEventsFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = FilteredEventsModule.class)
  public interface FilteredEventsFragmentSubcomponent extends AndroidInjector<FilteredEventsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FilteredEventsFragment> {
    }
  }
}
