/*
 * Injects a FavoritedFilteredEventsFragment by taking one PresenterInjection from the held
 * provider. It passes that value to the common FilteredEventsFragment_MembersInjector helper,
 * which lets the favourites screen reuse the base fragment's injection step unchanged.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.favourite;

import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsFragment_MembersInjector;
import biz.cylevik.winline.presentation.filter.list.filter.PresenterInjection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritedFilteredEventsFragment_MembersInjector
    implements MembersInjector<FavoritedFilteredEventsFragment> {
  private final Provider<PresenterInjection> presenterInjectionProvider;

  public FavoritedFilteredEventsFragment_MembersInjector(
      Provider<PresenterInjection> presenterInjectionProvider) {
    this.presenterInjectionProvider = presenterInjectionProvider;
  }

  /**
   * Does the same as the constructor. Neither checks the provider for null, so a null provider
   * fails only when injectMembers calls get.
   */
  public static MembersInjector<FavoritedFilteredEventsFragment> create(
      Provider<PresenterInjection> presenterInjectionProvider) {
    return new FavoritedFilteredEventsFragment_MembersInjector(presenterInjectionProvider);
  }

  @Override
  public void injectMembers(FavoritedFilteredEventsFragment instance) {
    FilteredEventsFragment_MembersInjector.injectPresenterInjection(instance, presenterInjectionProvider.get());
  }
}
