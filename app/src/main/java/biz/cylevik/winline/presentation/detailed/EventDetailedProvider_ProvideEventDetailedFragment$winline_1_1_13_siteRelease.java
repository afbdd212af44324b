/*
 * Registers injection for EventDetailedFragment: a subcomponent using EventDetailedModule is
 * declared, and its builder is bound as the injector factory keyed by that fragment class.
 */
package biz.cylevik.winline.presentation.detailed;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = EventDetailedProvider_ProvideEventDetailedFragment$winline_1_1_13_siteRelease.EventDetailedFragmentSubcomponent.class)
public abstract class EventDetailedProvider_ProvideEventDetailedFragment$winline_1_1_13_siteRelease {
  private EventDetailedProvider_ProvideEventDetailedFragment$winline_1_1_13_siteRelease() {}

  /**
   * Putting the builder into the class-keyed map lets a dispatching injector find it by the
   * fragment's class; two bindings under one key fail when the component is built.
   */
  @Binds
  @IntoMap
  @FragmentKey(EventDetailedFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(EventDetailedFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = EventDetailedModule.class)
  public interface EventDetailedFragmentSubcomponent extends AndroidInjector<EventDetailedFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EventDetailedFragment> {}
  }
}
