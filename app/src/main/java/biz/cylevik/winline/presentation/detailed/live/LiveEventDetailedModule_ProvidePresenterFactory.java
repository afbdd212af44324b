/*
 * Builds a LiveEventDetailedPresenter by handing eighteen dependencies to
 * LiveEventDetailedModule.providePresenter. The factory is set up once with the module and one
 * provider per dependency. Each get call then resolves every provider in declaration order, passes
 * the results by position and rejects a null result. The static create mirrors the constructor,
 * and proxyProvidePresenter makes the same module call with values already resolved, skipping the
 * providers. The View dependency has the same type that LiveEventDetailedModule_ProvideViewFactory
 * yields from the fragment.
 */
package biz.cylevik.winline.presentation.detailed.live;

import biz.cylevik.winline.domain.auth.ListeningAuthStatusChanges;
import biz.cylevik.winline.domain.auth.LoadCurrentLoggedInStatus;
import biz.cylevik.winline.domain.coupon.usecases.SaveBet;
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived;
import biz.cylevik.winline.domain.events.live.usecases.LoadLiveEvent;
import biz.cylevik.winline.domain.events.live.usecases.ManageNeedMoreLiveLinesCommand;
import biz.cylevik.winline.domain.events.usecases.LoadAllChampionships;
import biz.cylevik.winline.domain.events.usecases.LoadEventsForChampionship;
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus;
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData;
import biz.cylevik.winline.domain.marketbook.LoadMarketBook;
import biz.cylevik.winline.domain.menu.LoadCountries;
import biz.cylevik.winline.domain.menu.LoadMarkets;
import biz.cylevik.winline.domain.menu.LoadSports;
import biz.cylevik.winline.domain.special.usecases.LoadSpecialBetsForEvent;
import biz.cylevik.winline.domain.video.usecases.LoadVideoSources;
import biz.cylevik.winline.domain.video.usecases.LoadVideoUrl;
import biz.cylevik.winline.presentation.detailed.EventDetailedPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implementing Factory lets the injector treat this as a Provider of the presenter and call get
 * each time one is needed.
 */
public final class LiveEventDetailedModule_ProvidePresenterFactory implements Factory<LiveEventDetailedPresenter> {
  /**
   * The module instance is kept because providePresenter is called on it rather than statically;
   * any state the module holds is reached by every presenter this factory builds.
   */
  private final LiveEventDetailedModule module;
  /**
   * Each dependency is held as a provider, not a value, so nothing is resolved until get runs;
   * whether a call yields a fresh or a shared object depends on how each provider was built.
   */
  private final Provider<LoadCurrentLoggedInStatus> loadCurrentLoggedInStatusProvider;
  private final Provider<ListeningAuthStatusChanges> listeningAuthStatusChangesProvider;
  private final Provider<LoadCountries> loadCountriesProvider;
  private final Provider<LoadMarkets> loadMarketsProvider;
  private final Provider<LoadSports> loadSportsProvider;
  private final Provider<LoadVideoSources> loadVideoSourcesProvider;
  private final Provider<LoadLiveEvent> loadLiveEventProvider;
  private final Provider<LoadVideoUrl> loadVideoUrlProvider;
  private final Provider<ManageNeedMoreLiveLinesCommand> manageNeedMoreLiveLinesCommandProvider;
  private final Provider<LoadMarketBook> loadMarketBookProvider;
  private final Provider<ListeningNewLiveDataReceived> listeningNewLiveDataReceivedProvider;
  private final Provider<LoadEventsForChampionship> loadEventsForChampionshipProvider;
  private final Provider<SaveBet> saveBetProvider;
  private final Provider<ChangeEventFavouritedStatus> changeEventFavouritedStatusProvider;
  private final Provider<LoadFavoritedData> loadFavoritedDataProvider;
  private final Provider<LoadSpecialBetsForEvent> loadSpecialBetsForEventProvider;
  private final Provider<LoadAllChampionships> loadAllChampionshipsProvider;
  /**
   * The view provider is resolved last on each get, after all seventeen use-case providers.
   */
  private final Provider<EventDetailedPresenter.View> viewProvider;

  /**
   * The constructor only stores references and calls no provider, so it cannot fail on a
   * dependency that is not ready yet. The parameter order is the order in which get later passes
   * values to providePresenter. Adding or reordering a dependency therefore has to change the
   * fields, this constructor, create and both call sites together.
   */
  public LiveEventDetailedModule_ProvidePresenterFactory(
      LiveEventDetailedModule module, 
      Provider<LoadCurrentLoggedInStatus> loadCurrentLoggedInStatusProvider, 
      Provider<ListeningAuthStatusChanges> listeningAuthStatusChangesProvider, 
      Provider<LoadCountries> loadCountriesProvider, 
      Provider<LoadMarkets> loadMarketsProvider, 
      Provider<LoadSports> loadSportsProvider, 
      Provider<LoadVideoSources> loadVideoSourcesProvider, 
      Provider<LoadLiveEvent> loadLiveEventProvider, 
      Provider<LoadVideoUrl> loadVideoUrlProvider, 
      Provider<ManageNeedMoreLiveLinesCommand> manageNeedMoreLiveLinesCommandProvider, 
      Provider<LoadMarketBook> loadMarketBookProvider, 
      Provider<ListeningNewLiveDataReceived> listeningNewLiveDataReceivedProvider, 
      Provider<LoadEventsForChampionship> loadEventsForChampionshipProvider, 
      Provider<SaveBet> saveBetProvider, 
      Provider<ChangeEventFavouritedStatus> changeEventFavouritedStatusProvider, 
      Provider<LoadFavoritedData> loadFavoritedDataProvider, 
      Provider<LoadSpecialBetsForEvent> loadSpecialBetsForEventProvider, 
      Provider<LoadAllChampionships> loadAllChampionshipsProvider, 
      Provider<EventDetailedPresenter.View> viewProvider) {
    this.module = module;
    this.loadCurrentLoggedInStatusProvider = loadCurrentLoggedInStatusProvider;
    this.listeningAuthStatusChangesProvider = listeningAuthStatusChangesProvider;
    this.loadCountriesProvider = loadCountriesProvider;
    this.loadMarketsProvider = loadMarketsProvider;
    this.loadSportsProvider = loadSportsProvider;
    this.loadVideoSourcesProvider = loadVideoSourcesProvider;
    this.loadLiveEventProvider = loadLiveEventProvider;
    this.loadVideoUrlProvider = loadVideoUrlProvider;
    this.manageNeedMoreLiveLinesCommandProvider = manageNeedMoreLiveLinesCommandProvider;
    this.loadMarketBookProvider = loadMarketBookProvider;
    this.listeningNewLiveDataReceivedProvider = listeningNewLiveDataReceivedProvider;
    this.loadEventsForChampionshipProvider = loadEventsForChampionshipProvider;
    this.saveBetProvider = saveBetProvider;
    this.changeEventFavouritedStatusProvider = changeEventFavouritedStatusProvider;
    this.loadFavoritedDataProvider = loadFavoritedDataProvider;
    this.loadSpecialBetsForEventProvider = loadSpecialBetsForEventProvider;
    this.loadAllChampionshipsProvider = loadAllChampionshipsProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public LiveEventDetailedPresenter get() {
    // Java evaluates the arguments left to right, so the providers run in field order,
    // loadCurrentLoggedInStatus first and viewProvider eighteenth. If one of them throws, the
    // later ones are not called and no presenter is built. The module is invoked again on every
    // get, so two calls give two presenters unless the module itself reuses one. A null from
    // providePresenter makes checkNotNull throw NullPointerException with the given message
    // instead of returning null to the injector.
    return Preconditions.checkNotNull(
        module.providePresenter(loadCurrentLoggedInStatusProvider.get(), listeningAuthStatusChangesProvider.get(), loadCountriesProvider.get(), loadMarketsProvider.get(), loadSportsProvider.get(), loadVideoSourcesProvider.get(), loadLiveEventProvider.get(), loadVideoUrlProvider.get(), manageNeedMoreLiveLinesCommandProvider.get(), loadMarketBookProvider.get(), listeningNewLiveDataReceivedProvider.get(), loadEventsForChampionshipProvider.get(), saveBetProvider.get(), changeEventFavouritedStatusProvider.get(), loadFavoritedDataProvider.get(), loadSpecialBetsForEventProvider.get(), loadAllChampionshipsProvider.get(), viewProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor: the module comes first, then the same eighteen providers
   * in the same order.
   */
  public static LiveEventDetailedModule_ProvidePresenterFactory create(
      LiveEventDetailedModule module, 
      Provider<LoadCurrentLoggedInStatus> loadCurrentLoggedInStatusProvider, 
      Provider<ListeningAuthStatusChanges> listeningAuthStatusChangesProvider, 
      Provider<LoadCountries> loadCountriesProvider, 
      Provider<LoadMarkets> loadMarketsProvider, 
      Provider<LoadSports> loadSportsProvider, 
      Provider<LoadVideoSources> loadVideoSourcesProvider, 
      Provider<LoadLiveEvent> loadLiveEventProvider, 
      Provider<LoadVideoUrl> loadVideoUrlProvider, 
      Provider<ManageNeedMoreLiveLinesCommand> manageNeedMoreLiveLinesCommandProvider, 
      Provider<LoadMarketBook> loadMarketBookProvider, 
      Provider<ListeningNewLiveDataReceived> listeningNewLiveDataReceivedProvider, 
      Provider<LoadEventsForChampionship> loadEventsForChampionshipProvider, 
      Provider<SaveBet> saveBetProvider, 
      Provider<ChangeEventFavouritedStatus> changeEventFavouritedStatusProvider, 
      Provider<LoadFavoritedData> loadFavoritedDataProvider, 
      Provider<LoadSpecialBetsForEvent> loadSpecialBetsForEventProvider, 
      Provider<LoadAllChampionships> loadAllChampionshipsProvider, 
      Provider<EventDetailedPresenter.View> viewProvider) {
    return new LiveEventDetailedModule_ProvidePresenterFactory(module, loadCurrentLoggedInStatusProvider, listeningAuthStatusChangesProvider, loadCountriesProvider, loadMarketsProvider, loadSportsProvider, loadVideoSourcesProvider, loadLiveEventProvider, loadVideoUrlProvider, manageNeedMoreLiveLinesCommandProvider, loadMarketBookProvider, listeningNewLiveDataReceivedProvider, loadEventsForChampionshipProvider, saveBetProvider, changeEventFavouritedStatusProvider, loadFavoritedDataProvider, loadSpecialBetsForEventProvider, loadAllChampionshipsProvider, viewProvider);
  }

  /**
   * Calls providePresenter with values the caller has already resolved, so no provider runs and
   * the caller controls the order of resolution. The null check matches get, so both paths fail
   * the same way on a null presenter.
   */
  public static LiveEventDetailedPresenter proxyProvidePresenter(LiveEventDetailedModule instance, LoadCurrentLoggedInStatus loadCurrentLoggedInStatus, ListeningAuthStatusChanges listeningAuthStatusChanges, LoadCountries loadCountries, LoadMarkets loadMarkets, LoadSports loadSports, LoadVideoSources loadVideoSources, LoadLiveEvent loadLiveEvent, LoadVideoUrl loadVideoUrl, ManageNeedMoreLiveLinesCommand manageNeedMoreLiveLinesCommand, LoadMarketBook loadMarketBook, ListeningNewLiveDataReceived listeningNewLiveDataReceived, LoadEventsForChampionship loadEventsForChampionship, SaveBet saveBet, ChangeEventFavouritedStatus changeEventFavouritedStatus, LoadFavoritedData loadFavoritedData, LoadSpecialBetsForEvent loadSpecialBetsForEvent, LoadAllChampionships loadAllChampionships, EventDetailedPresenter.View view) {
    return Preconditions.checkNotNull(
        instance.providePresenter(loadCurrentLoggedInStatus, listeningAuthStatusChanges, loadCountries, loadMarkets, loadSports, loadVideoSources, loadLiveEvent, loadVideoUrl, manageNeedMoreLiveLinesCommand, loadMarketBook, listeningNewLiveDataReceived, loadEventsForChampionship, saveBet, changeEventFavouritedStatus, loadFavoritedData, loadSpecialBetsForEvent, loadAllChampionships, view), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
