/*
 * Wires a FilterLiveEventsFragment by requesting a PresenterInjection from the provider it was
 * built with. That value goes to the base FilteredEventsFragment_MembersInjector helper, so
 * live-event filtering is set up the same way as the other filtered lists.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.liveevents;

import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsFragment_MembersInjector;
import biz.cylevik.winline.presentation.filter.list.filter.PresenterInjection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterLiveEventsFragment_MembersInjector
    implements MembersInjector<FilterLiveEventsFragment> {
  private final Provider<PresenterInjection> presenterInjectionProvider;

  public FilterLiveEventsFragment_MembersInjector(
      Provider<PresenterInjection> presenterInjectionProvider) {
    this.presenterInjectionProvider = presenterInjectionProvider;
  }

  public static MembersInjector<FilterLiveEventsFragment> create(
      Provider<PresenterInjection> presenterInjectionProvider) {
    return new FilterLiveEventsFragment_MembersInjector(presenterInjectionProvider);
  }

  @Override
  public void injectMembers(FilterLiveEventsFragment instance) {
    // A fresh provider lookup happens on each injection, so injecting the same fragment twice may
    // hand it a different PresenterInjection.
    FilteredEventsFragment_MembersInjector.injectPresenterInjection(instance, presenterInjectionProvider.get());
  }
}
