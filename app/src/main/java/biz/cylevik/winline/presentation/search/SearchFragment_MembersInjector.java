/*
 * Injects a SearchFragment by pulling one PresenterInjection from its provider and writing it into
 * the fragment's presenterInjection field. The static injectPresenterInjection performs that write
 * on its own for a value already obtained.
 */
package biz.cylevik.winline.presentation.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector
    implements MembersInjector<SearchFragment> {
  private final Provider<SearchFragment.PresenterInjection>
      presenterInjectionProvider;

  public SearchFragment_MembersInjector(
      Provider<SearchFragment.PresenterInjection> presenterInjectionProvider) {
    this.presenterInjectionProvider = presenterInjectionProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<SearchFragment.PresenterInjection> presenterInjectionProvider) {
    return new SearchFragment_MembersInjector(presenterInjectionProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // The provider is consulted on every injectMembers call, and the value is stored without a
    // null check.
    injectPresenterInjection(instance, presenterInjectionProvider.get());
  }

  public static void injectPresenterInjection(SearchFragment instance,
      SearchFragment.PresenterInjection presenterInjection) {
    instance.presenterInjection = presenterInjection;
  }
}
