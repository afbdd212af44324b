/*
 * Injects a FilteredEventsFragment's presenterInjection field, taking the value from a Provider
 * that is held from construction onward.
 */
package biz.cylevik.winline.presentation.filter.list.filter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilteredEventsFragment_MembersInjector implements MembersInjector<FilteredEventsFragment> {
  private final Provider<PresenterInjection> presenterInjectionProvider;

  public FilteredEventsFragment_MembersInjector(Provider<PresenterInjection> presenterInjectionProvider) {
    this.presenterInjectionProvider = presenterInjectionProvider;
  }

  public static MembersInjector<FilteredEventsFragment> create(Provider<PresenterInjection> presenterInjectionProvider) {
    return new FilteredEventsFragment_MembersInjector(presenterInjectionProvider);
  }

  @Override
  public void injectMembers(FilteredEventsFragment instance) {
    // A new get() runs on every injection, so whether fragments share one PresenterInjection
    // depends on the provider's scope, not on this class.
    injectPresenterInjection(instance, presenterInjectionProvider.get());
  }

  public static void injectPresenterInjection(FilteredEventsFragment instance,
      PresenterInjection presenterInjection) {
    // The field is written directly, so it cannot be private.
    instance.presenterInjection = presenterInjection;
  }
}
