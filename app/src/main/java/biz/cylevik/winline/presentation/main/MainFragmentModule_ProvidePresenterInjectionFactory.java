/*
 * Builds a MainFragment.PresenterInjection on demand. It asks three providers for a
 * LoadFavoritedData, a ChangeEventFavouritedStatus and a LoadMultipliers, then passes them to
 * MainFragmentModule.providePresenterInjection. Any null result from that module method becomes a
 * NullPointerException instead of reaching the fragment. A static proxy covers callers that
 * already hold the three use cases and have no providers.
 */
package biz.cylevik.winline.presentation.main;

import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus;
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData;
import biz.cylevik.winline.domain.multipliers.LoadMultipliers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainFragmentModule_ProvidePresenterInjectionFactory implements Factory<MainFragment.PresenterInjection> {
  /**
   * Module instance whose providePresenterInjection method does the actual construction; this
   * class only gathers its arguments.
   */
  private final MainFragmentModule module;

  private final Provider<LoadFavoritedData> loadFavoritedDataProvider;

  private final Provider<ChangeEventFavouritedStatus> changeEventFavouritedStatusProvider;

  private final Provider<LoadMultipliers> loadMultipliersProvider;

  public MainFragmentModule_ProvidePresenterInjectionFactory(MainFragmentModule module,
      Provider<LoadFavoritedData> loadFavoritedDataProvider,
      Provider<ChangeEventFavouritedStatus> changeEventFavouritedStatusProvider,
      Provider<LoadMultipliers> loadMultipliersProvider) {
    this.module = module;
    this.loadFavoritedDataProvider = loadFavoritedDataProvider;
    this.changeEventFavouritedStatusProvider = changeEventFavouritedStatusProvider;
    this.loadMultipliersProvider = loadMultipliersProvider;
  }

  @Override
  public MainFragment.PresenterInjection get() {
    // Java evaluates the arguments left to right, so the favourites loader is fetched first, then
    // the status changer, then the multipliers loader. No result is cached, so every get call runs
    // the module method again. Preconditions.checkNotNull throws a NullPointerException with the
    // quoted message if the module returns null.
    return Preconditions.checkNotNull(module.providePresenterInjection(loadFavoritedDataProvider.get(), changeEventFavouritedStatusProvider.get(), loadMultipliersProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainFragmentModule_ProvidePresenterInjectionFactory create(
      MainFragmentModule module, Provider<LoadFavoritedData> loadFavoritedDataProvider,
      Provider<ChangeEventFavouritedStatus> changeEventFavouritedStatusProvider,
      Provider<LoadMultipliers> loadMultipliersProvider) {
    return new MainFragmentModule_ProvidePresenterInjectionFactory(module, loadFavoritedDataProvider, changeEventFavouritedStatusProvider, loadMultipliersProvider);
  }

  /**
   * Skips the providers and calls the module directly with ready values, keeping the same null
   * check as get.
   */
  public static MainFragment.PresenterInjection proxyProvidePresenterInjection(MainFragmentModule instance,
      LoadFavoritedData loadFavoritedData,
      ChangeEventFavouritedStatus changeEventFavouritedStatus,
      LoadMultipliers loadMultipliers) {
    return Preconditions.checkNotNull(instance.providePresenterInjection(loadFavoritedData, changeEventFavouritedStatus, loadMultipliers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
