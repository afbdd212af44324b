/*
 * Registers TodayEventsOfSportFragment in the fragment injector map, keyed by its class. The map
 * points to a subcomponent Builder, and the subcomponent installs FilteredEventsModule. Each
 * injection of the fragment builds a new subcomponent and, through it, resolves the module's
 * presenter helper.
 */
package biz.cylevik.winline.presentation.filter.list.filter;

import android.support.v4.app.Fragment;

import biz.cylevik.winline.presentation.filter.list.filter.types.today.TodayEventsOfSportFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FilteredEventsProvider_ProvideTodayEventsOfSportFragment$winline_1_1_13_siteRelease.TodayEventsOfSportFragmentSubcomponent.class)
public abstract class FilteredEventsProvider_ProvideTodayEventsOfSportFragment$winline_1_1_13_siteRelease {
  /**
   * The constructor is private and the class is abstract, so the class is never instantiated and
   * only carries binding declarations.
   */
  private FilteredEventsProvider_ProvideTodayEventsOfSportFragment$winline_1_1_13_siteRelease() {}

  @Binds
  @IntoMap
  @FragmentKey(TodayEventsOfSportFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(TodayEventsOfSportFragmentSubcomponent.Builder builder);

  /**
   * Adding another module here would make its bindings visible only inside this fragment's
   * subcomponent.
   */
  @Subcomponent(modules = FilteredEventsModule.class)
  public interface TodayEventsOfSportFragmentSubcomponent extends AndroidInjector<TodayEventsOfSportFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TodayEventsOfSportFragment> {
    }
  }
}
