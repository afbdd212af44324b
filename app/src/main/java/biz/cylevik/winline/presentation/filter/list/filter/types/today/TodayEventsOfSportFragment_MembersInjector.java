/*
 * Injects a TodayEventsOfSportFragment by pulling a PresenterInjection from its provider. The
 * value is passed to the shared FilteredEventsFragment_MembersInjector helper, so today's-events
 * screens get the same presenter wiring as the other filtered lists.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.today;

import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsFragment_MembersInjector;
import biz.cylevik.winline.presentation.filter.list.filter.PresenterInjection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TodayEventsOfSportFragment_MembersInjector
    implements MembersInjector<TodayEventsOfSportFragment> {
  private final Provider<PresenterInjection> presenterInjectionProvider;

  public TodayEventsOfSportFragment_MembersInjector(
      Provider<PresenterInjection> presenterInjectionProvider) {
    this.presenterInjectionProvider = presenterInjectionProvider;
  }

  public static MembersInjector<TodayEventsOfSportFragment> create(
      Provider<PresenterInjection> presenterInjectionProvider) {
    return new TodayEventsOfSportFragment_MembersInjector(presenterInjectionProvider);
  }

  @Override
  public void injectMembers(TodayEventsOfSportFragment instance) {
    // The provider is consulted on each injectMembers call. A fragment injected again therefore
    // gets whatever that provider returns at that moment.
    FilteredEventsFragment_MembersInjector.injectPresenterInjection(instance, presenterInjectionProvider.get());
  }
}
