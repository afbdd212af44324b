/*
 * Builds a PrematchEventDetailedPresenter by resolving twenty dependencies (nineteen collaborators
 * plus the PrematchView) from their providers and passing them to the module's providePresenter
 * method. The constructor and create only store the module and the providers, and nothing is
 * resolved until get() runs. Each get() resolves every provider again and calls the module again,
 * so the factory itself caches nothing. proxyProvidePresenter makes the same module call for
 * callers that already hold the instances. Both paths turn a null presenter from the module into a
 * NullPointerException instead of returning it.
 */
package biz.cylevik.winline.presentation.detailed.prematch;

import biz.cylevik.winline.domain.auth.ListeningAuthStatusChanges;
import biz.cylevik.winline.domain.auth.LoadCurrentLoggedInStatus;
import biz.cylevik.winline.domain.coupon.usecases.SaveBet;
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived;
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived;
import biz.cylevik.winline.domain.events.prematch.usecases.LoadPrematchEvent;
import biz.cylevik.winline.domain.events.prematch.usecases.ManageNeedMorePrematchLinesCommand;
import biz.cylevik.winline.domain.events.prematch.usecases.PropsLinesForEvent;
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
import biz.cylevik.winline.presentation.detailed.prematch.PrematchEventDetailedPresenter.PrematchView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrematchEventDetailedModule_ProvidePresenterFactory implements Factory<PrematchEventDetailedPresenter> {
  /**
   * This is the module whose providePresenter actually builds the presenter. It is kept for the
   * factory's lifetime and called once per get().
   */
  private final PrematchEventDetailedModule module;

  /**
   * Each provider field from here down feeds exactly one parameter of providePresenter, at the
   * same position it takes in the call inside get(). Adding or removing a presenter dependency
   * means changing a field, a constructor parameter, a create parameter and both call sites
   * together.
   */
  private final Provider<LoadCurrentLoggedInStatus> loadCurrentLoggedInStatusProvider;

  private final Provider<ListeningAuthStatusChanges> listeningAuthStatusChangesProvider;

  private final Provider<LoadCountries> loadCountriesProvider;

  private final Provider<LoadMarkets> loadMarketsProvider;

  private final Provider<LoadSports> loadSportsProvider;

  private final Provider<LoadVideoSources> loadVideoSourcesProvider;

  private final Provider<LoadPrematchEvent> loadPrematchEventProvider;

  private final Provider<LoadVideoUrl> loadVideoUrlProvider;

  private final Provider<ManageNeedMorePrematchLinesCommand> manageNeedMorePrematchLinesCommandProvider;

  private final Provider<LoadMarketBook> loadMarketBookProvider;

  private final Provider<ListeningNewPrematchDataReceived> listeningNewPrematchDataReceivedProvider;

  private final Provider<ListeningNewLiveDataReceived> listeningNewLiveDataReceivedProvider;

  private final Provider<LoadEventsForChampionship> loadEventsForChampionshipProvider;

  private final Provider<PropsLinesForEvent> propsLinesForEventProvider;

  private final Provider<ChangeEventFavouritedStatus> changeEventFavouritedStatusProvider;

  private final Provider<LoadFavoritedData> loadFavoritedDataProvider;

  private final Provider<LoadSpecialBetsForEvent> loadSpecialBetsForEventProvider;

  private final Provider<LoadAllChampionships> loadAllChampionshipsProvider;

  private final Provider<SaveBet> saveBetProvider;

  /**
   * Supplies the view the presenter talks to. As the last argument in get(), it is resolved only
   * after all nineteen other providers have returned.
   */
  private final Provider<PrematchView> viewProvider;

  /**
   * The constructor only stores references and calls no provider. A dependency that fails to build
   * therefore shows up only when get() is first called, not when the factory is created.
   */
  public PrematchEventDetailedModule_ProvidePresenterFactory(PrematchEventDetailedModule module,
      Provider<LoadCurrentLoggedInStatus> loadCurrentLoggedInStatusProvider,
      Provider<ListeningAuthStatusChanges> listeningAuthStatusChangesProvider,
      Provider<LoadCountries> loadCountriesProvider, Provider<LoadMarkets> loadMarketsProvider,
      Provider<LoadSports> loadSportsProvider,
      Provider<LoadVideoSources> loadVideoSourcesProvider,
      Provider<LoadPrematchEvent> loadPrematchEventProvider,
      Provider<LoadVideoUrl> loadVideoUrlProvider,
      Provider<ManageNeedMorePrematchLinesCommand> manageNeedMorePrematchLinesCommandProvider,
      Provider<LoadMarketBook> loadMarketBookProvider,
      Provider<ListeningNewPrematchDataReceived> listeningNewPrematchDataReceivedProvider,
      Provider<ListeningNewLiveDataReceived> listeningNewLiveDataReceivedProvider,
      Provider<LoadEventsForChampionship> loadEventsForChampionshipProvider,
      Provider<PropsLinesForEvent> propsLinesForEventProvider,
      Provider<ChangeEventFavouritedStatus> changeEventFavouritedStatusProvider,
      Provider<LoadFavoritedData> loadFavoritedDataProvider,
      Provider<LoadSpecialBetsForEvent> loadSpecialBetsForEventProvider,
      Provider<LoadAllChampionships> loadAllChampionshipsProvider,
      Provider<SaveBet> saveBetProvider, Provider<PrematchView> viewProvider) {
    this.module = module;
    this.loadCurrentLoggedInStatusProvider = loadCurrentLoggedInStatusProvider;
    this.listeningAuthStatusChangesProvider = listeningAuthStatusChangesProvider;
    this.loadCountriesProvider = loadCountriesProvider;
    this.loadMarketsProvider = loadMarketsProvider;
    this.loadSportsProvider = loadSportsProvider;
    this.loadVideoSourcesProvider = loadVideoSourcesProvider;
    this.loadPrematchEventProvider = loadPrematchEventProvider;
    this.loadVideoUrlProvider = loadVideoUrlProvider;
    this.manageNeedMorePrematchLinesCommandProvider = manageNeedMorePrematchLinesCommandProvider;
    this.loadMarketBookProvider = loadMarketBookProvider;
    this.listeningNewPrematchDataReceivedProvider = listeningNewPrematchDataReceivedProvider;
    this.listeningNewLiveDataReceivedProvider = listeningNewLiveDataReceivedProvider;
    this.loadEventsForChampionshipProvider = loadEventsForChampionshipProvider;
    this.propsLinesForEventProvider = propsLinesForEventProvider;
    this.changeEventFavouritedStatusProvider = changeEventFavouritedStatusProvider;
    this.loadFavoritedDataProvider = loadFavoritedDataProvider;
    this.loadSpecialBetsForEventProvider = loadSpecialBetsForEventProvider;
    this.loadAllChampionshipsProvider = loadAllChampionshipsProvider;
    this.saveBetProvider = saveBetProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Java evaluates call arguments left to right, so the providers are resolved in the order of
   * providePresenter's parameters. If one throws, the later ones are never asked and the module is
   * not called. For example, if the fifth provider, loadSportsProvider, throws, only the first
   * four have been resolved.
   */
  @Override
  public PrematchEventDetailedPresenter get() {
    // The module's result is checked before it is handed out. A null presenter raises a
    // NullPointerException carrying the message below, so callers of get() can rely on a non-null
    // value.
    return Preconditions.checkNotNull(
        module.providePresenter(loadCurrentLoggedInStatusProvider.get(), listeningAuthStatusChangesProvider.get(), loadCountriesProvider.get(), loadMarketsProvider.get(), loadSportsProvider.get(), loadVideoSourcesProvider.get(), loadPrematchEventProvider.get(), loadVideoUrlProvider.get(), manageNeedMorePrematchLinesCommandProvider.get(), loadMarketBookProvider.get(), listeningNewPrematchDataReceivedProvider.get(), listeningNewLiveDataReceivedProvider.get(), loadEventsForChampionshipProvider.get(), propsLinesForEventProvider.get(), changeEventFavouritedStatusProvider.get(), loadFavoritedDataProvider.get(), loadSpecialBetsForEventProvider.get(), loadAllChampionshipsProvider.get(), saveBetProvider.get(), viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, taking the same parameters in the same order. It does no
   * checks of its own, so a null provider is stored as given and fails only when get() calls it.
   */
  public static PrematchEventDetailedModule_ProvidePresenterFactory create(
      PrematchEventDetailedModule module,
      Provider<LoadCurrentLoggedInStatus> loadCurrentLoggedInStatusProvider,
      Provider<ListeningAuthStatusChanges> listeningAuthStatusChangesProvider,
      Provider<LoadCountries> loadCountriesProvider, Provider<LoadMarkets> loadMarketsProvider,
      Provider<LoadSports> loadSportsProvider,
      Provider<LoadVideoSources> loadVideoSourcesProvider,
      Provider<LoadPrematchEvent> loadPrematchEventProvider,
      Provider<LoadVideoUrl> loadVideoUrlProvider,
      Provider<ManageNeedMorePrematchLinesCommand> manageNeedMorePrematchLinesCommandProvider,
      Provider<LoadMarketBook> loadMarketBookProvider,
      Provider<ListeningNewPrematchDataReceived> listeningNewPrematchDataReceivedProvider,
      Provider<ListeningNewLiveDataReceived> listeningNewLiveDataReceivedProvider,
      Provider<LoadEventsForChampionship> loadEventsForChampionshipProvider,
      Provider<PropsLinesForEvent> propsLinesForEventProvider,
      Provider<ChangeEventFavouritedStatus> changeEventFavouritedStatusProvider,
      Provider<LoadFavoritedData> loadFavoritedDataProvider,
      Provider<LoadSpecialBetsForEvent> loadSpecialBetsForEventProvider,
      Provider<LoadAllChampionships> loadAllChampionshipsProvider,
      Provider<SaveBet> saveBetProvider, Provider<PrematchView> viewProvider) {
    // The arguments are passed positionally, so their order must stay in step with the
    // constructor's parameter list.
    return new PrematchEventDetailedModule_ProvidePresenterFactory(module, loadCurrentLoggedInStatusProvider, listeningAuthStatusChangesProvider, loadCountriesProvider, loadMarketsProvider, loadSportsProvider, loadVideoSourcesProvider, loadPrematchEventProvider, loadVideoUrlProvider, manageNeedMorePrematchLinesCommandProvider, loadMarketBookProvider, listeningNewPrematchDataReceivedProvider, listeningNewLiveDataReceivedProvider, loadEventsForChampionshipProvider, propsLinesForEventProvider, changeEventFavouritedStatusProvider, loadFavoritedDataProvider, loadSpecialBetsForEventProvider, loadAllChampionshipsProvider, saveBetProvider, viewProvider);
  }

  /**
   * Calls providePresenter on the given module with instances already in hand, consulting no
   * provider at all. Each argument reaches the module exactly as passed, and the result gets the
   * same null check as in get().
   */
  public static PrematchEventDetailedPresenter proxyProvidePresenter(
      PrematchEventDetailedModule instance,
      LoadCurrentLoggedInStatus loadCurrentLoggedInStatus,
      ListeningAuthStatusChanges listeningAuthStatusChanges, LoadCountries loadCountries,
      LoadMarkets loadMarkets, LoadSports loadSports, LoadVideoSources loadVideoSources,
      LoadPrematchEvent loadPrematchEvent, LoadVideoUrl loadVideoUrl,
      ManageNeedMorePrematchLinesCommand manageNeedMorePrematchLinesCommand,
      LoadMarketBook loadMarketBook,
      ListeningNewPrematchDataReceived listeningNewPrematchDataReceived,
      ListeningNewLiveDataReceived listeningNewLiveDataReceived,
      LoadEventsForChampionship loadEventsForChampionship, PropsLinesForEvent propsLinesForEvent,
      ChangeEventFavouritedStatus changeEventFavouritedStatus,
      LoadFavoritedData loadFavoritedData, LoadSpecialBetsForEvent loadSpecialBetsForEvent,
      LoadAllChampionships loadAllChampionships, SaveBet saveBet, PrematchView view) {
    // Because this path skips the providers, any scoping they apply plays no part here. The caller
    // decides whether instances are shared or fresh.
    return Preconditions.checkNotNull(instance.providePresenter(loadCurrentLoggedInStatus, listeningAuthStatusChanges, loadCountries, loadMarkets, loadSports, loadVideoSources, loadPrematchEvent, loadVideoUrl, manageNeedMorePrematchLinesCommand, loadMarketBook, listeningNewPrematchDataReceived, listeningNewLiveDataReceived, loadEventsForChampionship, propsLinesForEvent, changeEventFavouritedStatus, loadFavoritedData, loadSpecialBetsForEvent, loadAllChampionships, saveBet, view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
