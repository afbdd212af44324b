/*
 * Produces the PrematchView for the prematch detail screen by asking the module's provideView to
 * turn a PrematchEventDetailedFragment into a view. get() first resolves the fragment from its
 * provider and then calls the module. proxyProvideView does the same with a fragment already in
 * hand. A null view from the module raises a NullPointerException instead of being returned.
 */
package biz.cylevik.winline.presentation.detailed.prematch;

import biz.cylevik.winline.presentation.detailed.prematch.PrematchEventDetailedPresenter.PrematchView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrematchEventDetailedModule_ProvideViewFactory implements Factory<PrematchView> {
  private final PrematchEventDetailedModule module;

  private final Provider<PrematchEventDetailedFragment> fragmentProvider;

  public PrematchEventDetailedModule_ProvideViewFactory(PrematchEventDetailedModule module,
      Provider<PrematchEventDetailedFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public PrematchView get() {
    // The fragment is fetched anew on every call, and the factory keeps no view of its own between
    // calls.
    return Preconditions.checkNotNull(module.provideView(fragmentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PrematchEventDetailedModule_ProvideViewFactory create(
      PrematchEventDetailedModule module,
      Provider<PrematchEventDetailedFragment> fragmentProvider) {
    return new PrematchEventDetailedModule_ProvideViewFactory(module, fragmentProvider);
  }

  public static PrematchView proxyProvideView(PrematchEventDetailedModule instance,
      PrematchEventDetailedFragment fragment) {
    return Preconditions.checkNotNull(instance.provideView(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
