/*
 * Gives a FilteredEventsOfChampFragment its presenter wiring. It pulls one PresenterInjection from
 * the stored provider and hands it, with the fragment, to the static helper of
 * FilteredEventsFragment_MembersInjector. That helper is shared with the other filtered-event
 * screens.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.eventofchamp;

import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsFragment_MembersInjector;
import biz.cylevik.winline.presentation.filter.list.filter.PresenterInjection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilteredEventsOfChampFragment_MembersInjector
    implements MembersInjector<FilteredEventsOfChampFragment> {
  private final Provider<PresenterInjection> presenterInjectionProvider;

  public FilteredEventsOfChampFragment_MembersInjector(
      Provider<PresenterInjection> presenterInjectionProvider) {
    this.presenterInjectionProvider = presenterInjectionProvider;
  }

  public static MembersInjector<FilteredEventsOfChampFragment> create(
      Provider<PresenterInjection> presenterInjectionProvider) {
    return new FilteredEventsOfChampFragment_MembersInjector(presenterInjectionProvider);
  }

  @Override
  public void injectMembers(FilteredEventsOfChampFragment instance) {
    // The provider is asked again on every call, so whether fragments share one PresenterInjection
    // depends on how that provider is bound.
    FilteredEventsFragment_MembersInjector.injectPresenterInjection(instance, presenterInjectionProvider.get());
  }
}
