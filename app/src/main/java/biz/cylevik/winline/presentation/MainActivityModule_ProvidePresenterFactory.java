/*
 * Assembles the MainPresenter by resolving twenty-three providers and passing their instances, by
 * position, to MainActivityModule.providePresenter. The dependencies cover sports, country and
 * championship loading, login status and auth listeners, favourites, coupon results and badges,
 * balance loading, saving and listening, live and prematch event data, de-auth errors, bonus
 * confirm and decline, and the MainPresenter.View. The injector builds this object once through
 * create and then calls get whenever a MainPresenter is needed. Every get resolves all
 * twenty-three providers again before calling the module. A null return from the module becomes a
 * NullPointerException carrying a fixed message.
 */
package biz.cylevik.winline.presentation;

import biz.cylevik.winline.domain.auth.ListeningAuthStatusChanges;
import biz.cylevik.winline.domain.auth.ListeningBalance;
import biz.cylevik.winline.domain.auth.ListeningDeAuthError;
import biz.cylevik.winline.domain.auth.LoadCurrentLoggedInStatus;
import biz.cylevik.winline.domain.coupon.usecases.ListeningCouponBadgesData;
import biz.cylevik.winline.domain.coupon.usecases.ListeningCouponResult;
import biz.cylevik.winline.domain.coupon.usecases.LoadBetsInGameCount;
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived;
import biz.cylevik.winline.domain.events.live.usecases.LoadLiveEvent;
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived;
import biz.cylevik.winline.domain.events.prematch.usecases.LoadPrematchEvent;
import biz.cylevik.winline.domain.events.usecases.LoadAllChampionships;
import biz.cylevik.winline.domain.favourite.usecases.ChangeChampionshipFavouritedStatus;
import biz.cylevik.winline.domain.favourite.usecases.ListeningChampionshipsFavoriteStatusChanging;
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData;
import biz.cylevik.winline.domain.menu.LoadCountries;
import biz.cylevik.winline.domain.menu.LoadSports;
import biz.cylevik.winline.domain.profile.ConfirmBonus;
import biz.cylevik.winline.domain.profile.DeclineBonus;
import biz.cylevik.winline.domain.profile.ListeningBalanceChanging;
import biz.cylevik.winline.domain.profile.LoadBalance;
import biz.cylevik.winline.domain.profile.SaveBalance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvidePresenterFactory implements Factory<MainPresenter> {
  /**
   * Module whose providePresenter builds the presenter; any setup logic lives there, not in this
   * factory, which only collects arguments.
   */
  private final MainActivityModule module;

  /**
   * First of the twenty-three providers, declared in the same order providePresenter takes its
   * parameters: sports, countries, then all championships as arguments one to three.
   */
  private final Provider<LoadSports> loadSportsProvider;

  private final Provider<LoadCountries> loadCountriesProvider;

  private final Provider<LoadAllChampionships> loadAllChampionshipsProvider;

  /**
   * Auth group, arguments four and five: the current logged-in status loader, then the auth status
   * change listener.
   */
  private final Provider<LoadCurrentLoggedInStatus> loadCurrentLoggedInStatusProvider;

  private final Provider<ListeningAuthStatusChanges> listeningAuthStatusChangesProvider;

  /**
   * Favourites group, arguments six to eight: changing a championship's favourited status,
   * listening for those changes, then loading favourited data.
   */
  private final Provider<ChangeChampionshipFavouritedStatus> changeChampionshipFavouritedStatusProvider;

  private final Provider<ListeningChampionshipsFavoriteStatusChanging> listeningChampionshipsFavoriteStatusChangingProvider;

  private final Provider<LoadFavoritedData> loadFavoritedDataProvider;

  /**
   * Coupon result listener, argument nine; coupon badge data and the bets-in-game count come
   * later, as arguments fifteen and sixteen.
   */
  private final Provider<ListeningCouponResult> listeningCouponResultProvider;

  /**
   * Balance group, arguments ten to twelve: change listener, loader and saver; a separate
   * ListeningBalance provider sits at argument fourteen.
   */
  private final Provider<ListeningBalanceChanging> listeningBalanceChangingProvider;

  private final Provider<LoadBalance> loadBalanceProvider;

  private final Provider<SaveBalance> saveBalanceProvider;

  /**
   * Supplies the MainPresenter.View, the same type MainActivityModule_ProvideViewFactory yields
   * from a MainActivity; it is argument thirteen, placed between the balance dependencies rather
   * than first or last.
   */
  private final Provider<MainPresenter.View> viewProvider;

  private final Provider<ListeningBalance> listeningBalanceProvider;

  private final Provider<ListeningCouponBadgesData> listeningCouponBadgesDataProvider;

  private final Provider<LoadBetsInGameCount> loadBetsInGameCountProvider;

  /**
   * New-data listeners for live and prematch, arguments seventeen and eighteen.
   */
  private final Provider<ListeningNewLiveDataReceived> listeningNewLiveDataReceivedProvider;

  private final Provider<ListeningNewPrematchDataReceived> listeningNewPrematchDataReceivedProvider;

  /**
   * Live and prematch event loaders, arguments nineteen and twenty; the BetsInCouponPresenter
   * factory takes these same two types.
   */
  private final Provider<LoadLiveEvent> loadLiveEventProvider;

  private final Provider<LoadPrematchEvent> loadPrematchEventProvider;

  /**
   * De-auth error listener, argument twenty-one.
   */
  private final Provider<ListeningDeAuthError> listeningDeAuthErrorProvider;

  /**
   * Bonus use cases close the list, with decline as argument twenty-two before confirm as
   * twenty-three.
   */
  private final Provider<DeclineBonus> declineBonusProvider;

  private final Provider<ConfirmBonus> confirmBonusProvider;

  /**
   * Only stores the providers and resolves none of them, so a failing or costly dependency
   * surfaces at the first get rather than at construction.
   */
  public MainActivityModule_ProvidePresenterFactory(MainActivityModule module,
      Provider<LoadSports> loadSportsProvider, Provider<LoadCountries> loadCountriesProvider,
      Provider<LoadAllChampionships> loadAllChampionshipsProvider,
      Provider<LoadCurrentLoggedInStatus> loadCurrentLoggedInStatusProvider,
      Provider<ListeningAuthStatusChanges> listeningAuthStatusChangesProvider,
      Provider<ChangeChampionshipFavouritedStatus> changeChampionshipFavouritedStatusProvider,
      Provider<ListeningChampionshipsFavoriteStatusChanging> listeningChampionshipsFavoriteStatusChangingProvider,
      Provider<LoadFavoritedData> loadFavoritedDataProvider,
      Provider<ListeningCouponResult> listeningCouponResultProvider,
      Provider<ListeningBalanceChanging> listeningBalanceChangingProvider,
      Provider<LoadBalance> loadBalanceProvider, Provider<SaveBalance> saveBalanceProvider,
      Provider<MainPresenter.View> viewProvider,
      Provider<ListeningBalance> listeningBalanceProvider,
      Provider<ListeningCouponBadgesData> listeningCouponBadgesDataProvider,
      Provider<LoadBetsInGameCount> loadBetsInGameCountProvider,
      Provider<ListeningNewLiveDataReceived> listeningNewLiveDataReceivedProvider,
      Provider<ListeningNewPrematchDataReceived> listeningNewPrematchDataReceivedProvider,
      Provider<LoadLiveEvent> loadLiveEventProvider,
      Provider<LoadPrematchEvent> loadPrematchEventProvider,
      Provider<ListeningDeAuthError> listeningDeAuthErrorProvider,
      Provider<DeclineBonus> declineBonusProvider, Provider<ConfirmBonus> confirmBonusProvider) {
    // Assignments mirror the parameters one to one. Adding a dependency means adding a field, a
    // parameter here and in create, and an argument in both get and proxyProvidePresenter, each at
    // the same position that providePresenter expects.
    this.module = module;
    this.loadSportsProvider = loadSportsProvider;
    this.loadCountriesProvider = loadCountriesProvider;
    this.loadAllChampionshipsProvider = loadAllChampionshipsProvider;
    this.loadCurrentLoggedInStatusProvider = loadCurrentLoggedInStatusProvider;
    this.listeningAuthStatusChangesProvider = listeningAuthStatusChangesProvider;
    this.changeChampionshipFavouritedStatusProvider = changeChampionshipFavouritedStatusProvider;
    this.listeningChampionshipsFavoriteStatusChangingProvider = listeningChampionshipsFavoriteStatusChangingProvider;
    this.loadFavoritedDataProvider = loadFavoritedDataProvider;
    this.listeningCouponResultProvider = listeningCouponResultProvider;
    this.listeningBalanceChangingProvider = listeningBalanceChangingProvider;
    this.loadBalanceProvider = loadBalanceProvider;
    this.saveBalanceProvider = saveBalanceProvider;
    this.viewProvider = viewProvider;
    this.listeningBalanceProvider = listeningBalanceProvider;
    this.listeningCouponBadgesDataProvider = listeningCouponBadgesDataProvider;
    this.loadBetsInGameCountProvider = loadBetsInGameCountProvider;
    this.listeningNewLiveDataReceivedProvider = listeningNewLiveDataReceivedProvider;
    this.listeningNewPrematchDataReceivedProvider = listeningNewPrematchDataReceivedProvider;
    this.loadLiveEventProvider = loadLiveEventProvider;
    this.loadPrematchEventProvider = loadPrematchEventProvider;
    this.listeningDeAuthErrorProvider = listeningDeAuthErrorProvider;
    this.declineBonusProvider = declineBonusProvider;
    this.confirmBonusProvider = confirmBonusProvider;
  }

  @Override 
  public MainPresenter get() {
    // The providers are resolved left to right in argument order, so any provider with creation
    // side effects runs in that order, from loadSports to confirmBonus. The view provider is
    // resolved thirteenth, not first.
    return Preconditions.checkNotNull(module.providePresenter(loadSportsProvider.get(), loadCountriesProvider.get(), loadAllChampionshipsProvider.get(), loadCurrentLoggedInStatusProvider.get(), listeningAuthStatusChangesProvider.get(), changeChampionshipFavouritedStatusProvider.get(), listeningChampionshipsFavoriteStatusChangingProvider.get(), loadFavoritedDataProvider.get(), listeningCouponResultProvider.get(), listeningBalanceChangingProvider.get(), loadBalanceProvider.get(), saveBalanceProvider.get(), viewProvider.get(), listeningBalanceProvider.get(), listeningCouponBadgesDataProvider.get(), loadBetsInGameCountProvider.get(), listeningNewLiveDataReceivedProvider.get(), listeningNewPrematchDataReceivedProvider.get(), loadLiveEventProvider.get(), loadPrematchEventProvider.get(), listeningDeAuthErrorProvider.get(), declineBonusProvider.get(), confirmBonusProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point the injector uses for wiring; it is equivalent to the constructor and
   * likewise resolves nothing.
   */
  public static MainActivityModule_ProvidePresenterFactory create(MainActivityModule module, Provider<LoadSports> loadSportsProvider, Provider<LoadCountries> loadCountriesProvider, Provider<LoadAllChampionships> loadAllChampionshipsProvider, Provider<LoadCurrentLoggedInStatus> loadCurrentLoggedInStatusProvider, Provider<ListeningAuthStatusChanges> listeningAuthStatusChangesProvider, Provider<ChangeChampionshipFavouritedStatus> changeChampionshipFavouritedStatusProvider, Provider<ListeningChampionshipsFavoriteStatusChanging> listeningChampionshipsFavoriteStatusChangingProvider, Provider<LoadFavoritedData> loadFavoritedDataProvider, Provider<ListeningCouponResult> listeningCouponResultProvider, Provider<ListeningBalanceChanging> listeningBalanceChangingProvider, Provider<LoadBalance> loadBalanceProvider, Provider<SaveBalance> saveBalanceProvider, Provider<MainPresenter.View> viewProvider, Provider<ListeningBalance> listeningBalanceProvider, Provider<ListeningCouponBadgesData> listeningCouponBadgesDataProvider, Provider<LoadBetsInGameCount> loadBetsInGameCountProvider, Provider<ListeningNewLiveDataReceived> listeningNewLiveDataReceivedProvider, Provider<ListeningNewPrematchDataReceived> listeningNewPrematchDataReceivedProvider, Provider<LoadLiveEvent> loadLiveEventProvider, Provider<LoadPrematchEvent> loadPrematchEventProvider, Provider<ListeningDeAuthError> listeningDeAuthErrorProvider, Provider<DeclineBonus> declineBonusProvider, Provider<ConfirmBonus> confirmBonusProvider) {
    return new MainActivityModule_ProvidePresenterFactory(module, loadSportsProvider, loadCountriesProvider, loadAllChampionshipsProvider, loadCurrentLoggedInStatusProvider, listeningAuthStatusChangesProvider, changeChampionshipFavouritedStatusProvider, listeningChampionshipsFavoriteStatusChangingProvider, loadFavoritedDataProvider, listeningCouponResultProvider, listeningBalanceChangingProvider, loadBalanceProvider, saveBalanceProvider, viewProvider, listeningBalanceProvider, listeningCouponBadgesDataProvider, loadBetsInGameCountProvider, listeningNewLiveDataReceivedProvider, listeningNewPrematchDataReceivedProvider, loadLiveEventProvider, loadPrematchEventProvider, listeningDeAuthErrorProvider, declineBonusProvider, confirmBonusProvider);
  }

  /**
   * Calls providePresenter directly with already-built dependencies and bypasses the providers,
   * but keeps the same non-null check, so callers get a NullPointerException rather than a null
   * presenter.
   */
  public static MainPresenter proxyProvidePresenter(MainActivityModule instance, LoadSports loadSports, LoadCountries loadCountries, LoadAllChampionships loadAllChampionships, LoadCurrentLoggedInStatus loadCurrentLoggedInStatus, ListeningAuthStatusChanges listeningAuthStatusChanges, ChangeChampionshipFavouritedStatus changeChampionshipFavouritedStatus, ListeningChampionshipsFavoriteStatusChanging listeningChampionshipsFavoriteStatusChanging, LoadFavoritedData loadFavoritedData, ListeningCouponResult listeningCouponResult, ListeningBalanceChanging listeningBalanceChanging, LoadBalance loadBalance, SaveBalance saveBalance, MainPresenter.View view, ListeningBalance listeningBalance, ListeningCouponBadgesData listeningCouponBadgesData, LoadBetsInGameCount loadBetsInGameCount, ListeningNewLiveDataReceived listeningNewLiveDataReceived, ListeningNewPrematchDataReceived listeningNewPrematchDataReceived, LoadLiveEvent loadLiveEvent, LoadPrematchEvent loadPrematchEvent, ListeningDeAuthError listeningDeAuthError, DeclineBonus declineBonus, ConfirmBonus confirmBonus) {
    return Preconditions.checkNotNull(instance.providePresenter(loadSports, loadCountries, loadAllChampionships, loadCurrentLoggedInStatus, listeningAuthStatusChanges, changeChampionshipFavouritedStatus, listeningChampionshipsFavoriteStatusChanging, loadFavoritedData, listeningCouponResult, listeningBalanceChanging, loadBalance, saveBalance, view, listeningBalance, listeningCouponBadgesData, loadBetsInGameCount, listeningNewLiveDataReceived, listeningNewPrematchDataReceived, loadLiveEvent, loadPrematchEvent, listeningDeAuthError, declineBonus, confirmBonus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
