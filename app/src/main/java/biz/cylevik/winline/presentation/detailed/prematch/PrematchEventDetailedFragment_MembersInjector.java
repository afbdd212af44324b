/*
 * Puts a presenter into a PrematchEventDetailedFragment. injectMembers asks the held provider for
 * a presenter and passes it to injectPresenter, which writes it straight into the fragment's
 * presenter field.
 */
package biz.cylevik.winline.presentation.detailed.prematch;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrematchEventDetailedFragment_MembersInjector implements MembersInjector<PrematchEventDetailedFragment> {
  private final Provider<PrematchEventDetailedPresenter> presenterProvider;

  public PrematchEventDetailedFragment_MembersInjector(
      Provider<PrematchEventDetailedPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PrematchEventDetailedFragment> create(
      Provider<PrematchEventDetailedPresenter> presenterProvider) {
    return new PrematchEventDetailedFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PrematchEventDetailedFragment instance) {
    // The provider is asked again on every injection. Whether the same presenter instance comes
    // back depends on how that provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PrematchEventDetailedFragment instance,
      PrematchEventDetailedPresenter presenter) {
    instance.presenter = presenter;
  }
}
