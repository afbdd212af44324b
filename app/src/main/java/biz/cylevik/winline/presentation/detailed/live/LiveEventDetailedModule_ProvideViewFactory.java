/*
 * Supplies the EventDetailedPresenter.View for the live screen by passing the
 * LiveEventDetailedFragment to LiveEventDetailedModule.provideView. get resolves the fragment on
 * each call, and proxyProvideView does the same with a fragment already in hand.
 */
package biz.cylevik.winline.presentation.detailed.live;

import biz.cylevik.winline.presentation.detailed.EventDetailedPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LiveEventDetailedModule_ProvideViewFactory implements Factory<EventDetailedPresenter.View> {
  private final LiveEventDetailedModule module;
  /**
   * The fragment is taken through a provider, so it is looked up only when get runs, not when the
   * factory is built.
   */
  private final Provider<LiveEventDetailedFragment> fragmentProvider;

  public LiveEventDetailedModule_ProvideViewFactory(
      LiveEventDetailedModule module, 
      Provider<LiveEventDetailedFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public EventDetailedPresenter.View get() {
    // A null from provideView throws NullPointerException here, so this factory never hands on a
    // null view.
    return Preconditions.checkNotNull(
        module.provideView(fragmentProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LiveEventDetailedModule_ProvideViewFactory create(
      LiveEventDetailedModule module, 
      Provider<LiveEventDetailedFragment> fragmentProvider) {
    return new LiveEventDetailedModule_ProvideViewFactory(module, fragmentProvider);
  }

  /**
   * Same module call and null check as get, for a caller that already holds the fragment.
   */
  public static EventDetailedPresenter.View proxyProvideView(LiveEventDetailedModule instance, LiveEventDetailedFragment fragment) {
    return Preconditions.checkNotNull(
        instance.provideView(fragment), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
