/*
 * Supplies a FilteredEventsOfSpecialChampFragment with its PresenterInjection. It asks the stored
 * provider for one value and forwards it, together with the fragment, to the static injection
 * helper of FilteredEventsFragment_MembersInjector used by every filtered-events screen shown
 * here.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.special;

import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsFragment_MembersInjector;
import biz.cylevik.winline.presentation.filter.list.filter.PresenterInjection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilteredEventsOfSpecialChampFragment_MembersInjector
    implements MembersInjector<FilteredEventsOfSpecialChampFragment> {
  private final Provider<PresenterInjection> presenterInjectionProvider;

  public FilteredEventsOfSpecialChampFragment_MembersInjector(
      Provider<PresenterInjection> presenterInjectionProvider) {
    this.presenterInjectionProvider = presenterInjectionProvider;
  }

  /**
   * Equivalent to calling the constructor. The provider is kept as given and not called here, so
   * no PresenterInjection is built until injectMembers runs.
   */
  public static MembersInjector<FilteredEventsOfSpecialChampFragment> create(
      Provider<PresenterInjection> presenterInjectionProvider) {
    return new FilteredEventsOfSpecialChampFragment_MembersInjector(presenterInjectionProvider);
  }

  @Override
  public void injectMembers(FilteredEventsOfSpecialChampFragment instance) {
    FilteredEventsFragment_MembersInjector.injectPresenterInjection(instance, presenterInjectionProvider.get());
  }
}
