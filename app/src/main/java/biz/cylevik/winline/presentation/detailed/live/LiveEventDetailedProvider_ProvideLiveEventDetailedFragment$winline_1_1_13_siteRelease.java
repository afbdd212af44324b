/*
 * Registers injection for LiveEventDetailedFragment: a subcomponent using LiveEventDetailedModule,
 * whose provideView and providePresenter supply the fragment's presenter, is declared, and its
 * builder is bound as the injector factory keyed by the fragment class.
 */
package biz.cylevik.winline.presentation.detailed.live;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LiveEventDetailedProvider_ProvideLiveEventDetailedFragment$winline_1_1_13_siteRelease.LiveEventDetailedFragmentSubcomponent.class)
public abstract class LiveEventDetailedProvider_ProvideLiveEventDetailedFragment$winline_1_1_13_siteRelease {
  private LiveEventDetailedProvider_ProvideLiveEventDetailedFragment$winline_1_1_13_siteRelease() {}

  @Binds
  @IntoMap
  @FragmentKey(LiveEventDetailedFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(LiveEventDetailedFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = LiveEventDetailedModule.class)
  public interface LiveEventDetailedFragmentSubcomponent extends AndroidInjector<LiveEventDetailedFragment> {
    /**
     * The builder takes the fragment instance itself, which makes LiveEventDetailedFragment
     * available inside the subcomponent for provideView.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LiveEventDetailedFragment> {}
  }
}
