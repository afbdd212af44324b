/*
 * Builds a PresenterInjection by passing nine use cases to
 * FilteredEventsModule.providePresenterHelper. The instance form keeps the module and one Provider
 * per use case, and resolves every provider on each get(). The static proxy takes objects that are
 * already resolved. Both paths reject a null result from the module with a NullPointerException
 * carrying a fixed message. Neither path caches, so any sharing of the presenter helper must come
 * from whoever wraps this factory.
 */
package biz.cylevik.winline.presentation.filter.list.filter;

import biz.cylevik.winline.domain.auth.ListeningAuthStatusChanges;
import biz.cylevik.winline.domain.auth.LoadCurrentLoggedInStatus;
import biz.cylevik.winline.domain.favourite.usecases.ChangeChampionshipFavouritedStatus;
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus;
import biz.cylevik.winline.domain.favourite.usecases.ListeningChampionshipsFavoriteStatusChanging;
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData;
import biz.cylevik.winline.domain.favourite.usecases.LoadFavouritedChampionships;
import biz.cylevik.winline.domain.favourite.usecases.RemoveEventFromIgnored;
import biz.cylevik.winline.domain.multipliers.LoadMultipliers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FilteredEventsModule_ProvidePresenterHelperFactory implements Factory<PresenterInjection> {
  /**
   * The module does the actual construction; this factory adds only argument resolution and the
   * null check.
   */
  private final FilteredEventsModule module;

  /**
   * Each provider field below feeds one argument of providePresenterHelper, in the same order as
   * the fields are declared. If the module method's parameters are reordered, the get() and proxy
   * calls must be reordered with them.
   */
  private final Provider<LoadFavoritedData> loadFavoritedDataProvider;

  private final Provider<ChangeChampionshipFavouritedStatus> changeChampionshipFavouritedStatusProvider;

  private final Provider<LoadFavouritedChampionships> loadFavouritedChampionshipsProvider;

  private final Provider<ListeningChampionshipsFavoriteStatusChanging> listeningChampionshipsFavoriteStatusChangingProvider;

  private final Provider<ChangeEventFavouritedStatus> changeEventFavouritedStatusProvider;

  private final Provider<LoadCurrentLoggedInStatus> loadCurrentLoggedInStatusProvider;

  private final Provider<ListeningAuthStatusChanges> listeningAuthStatusChangesProvider;

  private final Provider<LoadMultipliers> loadMultipliersProvider;

  private final Provider<RemoveEventFromIgnored> removeEventFromIgnoredProvider;

  /**
   * Only stores references; no provider is called here, so no use case is created until get().
   */
  public FilteredEventsModule_ProvidePresenterHelperFactory(FilteredEventsModule module,
      Provider<LoadFavoritedData> loadFavoritedDataProvider,
      Provider<ChangeChampionshipFavouritedStatus> changeChampionshipFavouritedStatusProvider,
      Provider<LoadFavouritedChampionships> loadFavouritedChampionshipsProvider,
      Provider<ListeningChampionshipsFavoriteStatusChanging> listeningChampionshipsFavoriteStatusChangingProvider,
      Provider<ChangeEventFavouritedStatus> changeEventFavouritedStatusProvider,
      Provider<LoadCurrentLoggedInStatus> loadCurrentLoggedInStatusProvider,
      Provider<ListeningAuthStatusChanges> listeningAuthStatusChangesProvider,
      Provider<LoadMultipliers> loadMultipliersProvider,
      Provider<RemoveEventFromIgnored> removeEventFromIgnoredProvider) {
    this.module = module;
    this.loadFavoritedDataProvider = loadFavoritedDataProvider;
    this.changeChampionshipFavouritedStatusProvider = changeChampionshipFavouritedStatusProvider;
    this.loadFavouritedChampionshipsProvider = loadFavouritedChampionshipsProvider;
    this.listeningChampionshipsFavoriteStatusChangingProvider = listeningChampionshipsFavoriteStatusChangingProvider;
    this.changeEventFavouritedStatusProvider = changeEventFavouritedStatusProvider;
    this.loadCurrentLoggedInStatusProvider = loadCurrentLoggedInStatusProvider;
    this.listeningAuthStatusChangesProvider = listeningAuthStatusChangesProvider;
    this.loadMultipliersProvider = loadMultipliersProvider;
    this.removeEventFromIgnoredProvider = removeEventFromIgnoredProvider;
  }

  /**
   * Resolves all nine providers left to right, as Java evaluates arguments, and then calls the
   * module. Depending on each provider's scope, a call may create new use case objects. A null
   * result throws rather than being returned.
   */
  @Override
  public PresenterInjection get() {
    return Preconditions.checkNotNull(module.providePresenterHelper(loadFavoritedDataProvider.get(), changeChampionshipFavouritedStatusProvider.get(), loadFavouritedChampionshipsProvider.get(), listeningChampionshipsFavoriteStatusChangingProvider.get(), changeEventFavouritedStatusProvider.get(), loadCurrentLoggedInStatusProvider.get(), listeningAuthStatusChangesProvider.get(), loadMultipliersProvider.get(), removeEventFromIgnoredProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor and adds no caching, so each get() on the returned factory calls
   * the module again.
   */
  public static FilteredEventsModule_ProvidePresenterHelperFactory create(FilteredEventsModule module,
      Provider<LoadFavoritedData> loadFavoritedDataProvider,
      Provider<ChangeChampionshipFavouritedStatus> changeChampionshipFavouritedStatusProvider,
      Provider<LoadFavouritedChampionships> loadFavouritedChampionshipsProvider,
      Provider<ListeningChampionshipsFavoriteStatusChanging> listeningChampionshipsFavoriteStatusChangingProvider,
      Provider<ChangeEventFavouritedStatus> changeEventFavouritedStatusProvider,
      Provider<LoadCurrentLoggedInStatus> loadCurrentLoggedInStatusProvider,
      Provider<ListeningAuthStatusChanges> listeningAuthStatusChangesProvider,
      Provider<LoadMultipliers> loadMultipliersProvider,
      Provider<RemoveEventFromIgnored> removeEventFromIgnoredProvider) {
    return new FilteredEventsModule_ProvidePresenterHelperFactory(module, loadFavoritedDataProvider, changeChampionshipFavouritedStatusProvider, loadFavouritedChampionshipsProvider, listeningChampionshipsFavoriteStatusChangingProvider, changeEventFavouritedStatusProvider, loadCurrentLoggedInStatusProvider, listeningAuthStatusChangesProvider, loadMultipliersProvider, removeEventFromIgnoredProvider);
  }

  /**
   * Skips the providers and passes the given objects straight through. A null instance throws
   * NullPointerException at the method call, before the result check is reached.
   */
  public static PresenterInjection proxyProvidePresenterHelper(FilteredEventsModule instance,
      LoadFavoritedData loadFavoritedData,
      ChangeChampionshipFavouritedStatus changeChampionshipFavouritedStatus,
      LoadFavouritedChampionships loadFavouritedChampionships,
      ListeningChampionshipsFavoriteStatusChanging listeningChampionshipsFavoriteStatusChanging,
      ChangeEventFavouritedStatus changeEventFavouritedStatus,
      LoadCurrentLoggedInStatus loadCurrentLoggedInStatus,
      ListeningAuthStatusChanges listeningAuthStatusChanges, LoadMultipliers loadMultipliers,
      RemoveEventFromIgnored removeEventFromIgnored) {
    // Follows the same null rule as get(): if the module returns null, the call fails with the
    // @Provides message instead of passing null on.
    return Preconditions.checkNotNull(instance.providePresenterHelper(loadFavoritedData, changeChampionshipFavouritedStatus, loadFavouritedChampionships, listeningChampionshipsFavoriteStatusChanging, changeEventFavouritedStatus, loadCurrentLoggedInStatus, listeningAuthStatusChanges, loadMultipliers, removeEventFromIgnored), "Cannot return null from a non-@Nullable @Provides method");
  }
}
