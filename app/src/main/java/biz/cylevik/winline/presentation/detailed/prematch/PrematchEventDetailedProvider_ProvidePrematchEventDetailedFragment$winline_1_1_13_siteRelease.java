/*
 * Wires PrematchEventDetailedFragment into dagger.android fragment injection. A map entry keyed by
 * the fragment class points at the builder of a subcomponent that installs
 * PrematchEventDetailedModule, so the view and presenter bindings live inside that subcomponent.
 */
package biz.cylevik.winline.presentation.detailed.prematch;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the injector factory of {@link PrematchEventDetailedFragment} in the fragment injector map.
 */
@dagger.Module(subcomponents = PrematchEventDetailedProvider_ProvidePrematchEventDetailedFragment$winline_1_1_13_siteRelease.PrematchEventDetailedFragmentSubcomponent.class)
public abstract class PrematchEventDetailedProvider_ProvidePrematchEventDetailedFragment$winline_1_1_13_siteRelease {
  /**
   * The class only holds abstract binding declarations and is never instantiated.
   */
  private PrematchEventDetailedProvider_ProvidePrematchEventDetailedFragment$winline_1_1_13_siteRelease() {}

  /**
   * With IntoMap and FragmentKey, the builder is stored under the fragment's class in the
   * injector-factory map. A second entry with the same key would clash.
   */
  @Binds
  @IntoMap
  @FragmentKey(PrematchEventDetailedFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(PrematchEventDetailedFragmentSubcomponent.Builder builder);

  /**
   * The fragment handed to the Builder is bound as an instance inside this subcomponent. That
   * binding gives the module's fragment-taking providers their argument.
   */
  @Subcomponent(modules = PrematchEventDetailedModule.class)
  public interface PrematchEventDetailedFragmentSubcomponent extends AndroidInjector<PrematchEventDetailedFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PrematchEventDetailedFragment> {}
  }
}
