/*
 * Fills a LiveEventDetailedFragment's presenter field: injectMembers fetches a presenter from the
 * provider and hands it to injectPresenter.
 */
package biz.cylevik.winline.presentation.detailed.live;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveEventDetailedFragment_MembersInjector implements MembersInjector<LiveEventDetailedFragment> {
  private final Provider<LiveEventDetailedPresenter> presenterProvider;

  public LiveEventDetailedFragment_MembersInjector(Provider<LiveEventDetailedPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LiveEventDetailedFragment> create(Provider<LiveEventDetailedPresenter> presenterProvider) {
    return new LiveEventDetailedFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LiveEventDetailedFragment instance) {
    // The provider is asked again on every injection; nothing is cached in this class.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter cannot be private and the fragment must stay in this
   * package.
   */
  public static void injectPresenter(LiveEventDetailedFragment instance,
      LiveEventDetailedPresenter presenter) {
    instance.presenter = presenter;
  }
}
