/*
 * Supplies MainPresenter instances to a Dagger graph by gathering 46 use-case and view providers
 * and handing what they yield to MainActivityModule.providePresenter. The constructor and create
 * only store the module and the providers, and nothing is resolved until get() is called. get()
 * then asks each provider for one instance in a fixed order and passes the instances by position.
 * The result goes through Preconditions.checkNotNull, so a null from the module becomes a
 * NullPointerException instead of a null presenter. proxyProvidePresenter runs the same module
 * call and check with instances the caller already holds, bypassing the providers.
 */
package biz.cylevik.winline.presentation.mainscreen;

import biz.cylevik.winline.domain.auth.CloudMessagingInteractor;
import biz.cylevik.winline.domain.auth.ListeningAuthStatusChanges;
import biz.cylevik.winline.domain.auth.ListeningBalance;
import biz.cylevik.winline.domain.auth.ListeningDeAuthError;
import biz.cylevik.winline.domain.auth.LoadCurrentLoggedInStatus;
import biz.cylevik.winline.domain.auth.MakeLogout;
import biz.cylevik.winline.domain.auth.SendUpdateBalanceRequest;
import biz.cylevik.winline.domain.coupon.usecases.ListeningCouponBadgesData;
import biz.cylevik.winline.domain.coupon.usecases.LoadBetsInGameCount;
import biz.cylevik.winline.domain.coupon.usecases.MainListeningCouponResult;
import biz.cylevik.winline.domain.docs.GetRequestedDocs;
import biz.cylevik.winline.domain.docs.ListeningAdditionalDocsTypes;
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived;
import biz.cylevik.winline.domain.events.usecases.LoadAllChampionships;
import biz.cylevik.winline.domain.favourite.usecases.ChangeChampionshipFavouritedStatus;
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus;
import biz.cylevik.winline.domain.favourite.usecases.ListeningChampionshipsFavoriteStatusChanging;
import biz.cylevik.winline.domain.favourite.usecases.ListeningFavouriteEventsCountUpdates;
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData;
import biz.cylevik.winline.domain.favourite.usecases.LoadFavouritedChampionships;
import biz.cylevik.winline.domain.freebet.CheckNeedShowStartFreeBetOverlay;
import biz.cylevik.winline.domain.freebet.ClearFreeBets;
import biz.cylevik.winline.domain.freebet.GetFreeBets;
import biz.cylevik.winline.domain.freebet.GetX5FreeBets;
import biz.cylevik.winline.domain.freebet.ListeningFreeBets;
import biz.cylevik.winline.domain.freebet.ListeningFreeBetsTotalCountChanges;
import biz.cylevik.winline.domain.freebet.SetStartFreeBetOverlayShowed;
import biz.cylevik.winline.domain.loyalty.CheckIsLoyaltyLevelUp;
import biz.cylevik.winline.domain.menu.LoadCountries;
import biz.cylevik.winline.domain.menu.LoadSports;
import biz.cylevik.winline.domain.profile.ClearShortProfile;
import biz.cylevik.winline.domain.profile.ConfirmBonus;
import biz.cylevik.winline.domain.profile.DeclineBonus;
import biz.cylevik.winline.domain.profile.ListeningBalanceChanging;
import biz.cylevik.winline.domain.profile.LoadBalance;
import biz.cylevik.winline.domain.profile.LoadExtendedProfile;
import biz.cylevik.winline.domain.profile.SaveBalance;
import biz.cylevik.winline.domain.profile.usecases.ListeningExtendedProfile;
import biz.cylevik.winline.domain.push.ScheduleInternalRegPushes;
import biz.cylevik.winline.domain.registration.GetRegistrationType;
import biz.cylevik.winline.domain.x5.GetWonX5Bet;
import biz.cylevik.winline.domain.x5.GetX5Tours;
import biz.cylevik.winline.domain.x5.ListeningX5Update;
import biz.cylevik.winline.domain.x5.history.GetMyX5History;
import biz.cylevik.winline.domain.x5.history.GetX5AllHistoryTours;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no presenter of its own: every get() calls the module anew. Whether one presenter is
 * reused across injections therefore depends on how this factory is scoped where it is used, not
 * on anything in this class.
 */
public final class MainActivityModule_ProvidePresenterFactory implements Factory<MainPresenter> {
  /**
   * Module whose providePresenter builds the presenter. Every get() and every proxy call delegates
   * to a module instance, and the constructor does not check it, so a null here only fails when
   * get() first runs.
   */
  private final MainActivityModule module;

  /**
   * The 46 provider fields below are declared, assigned and read in one matching order, because
   * get() passes their results to providePresenter by position. Adding a dependency means
   * inserting it at the same position in the fields, in both the constructor and create parameter
   * lists, in the get() argument list, and in proxyProvidePresenter.
   */
  private final Provider<LoadSports> loadSportsProvider;

  private final Provider<LoadCountries> loadCountriesProvider;

  private final Provider<LoadAllChampionships> loadAllChampionshipsProvider;

  private final Provider<LoadCurrentLoggedInStatus> loadCurrentLoggedInStatusProvider;

  private final Provider<ListeningAuthStatusChanges> listeningAuthStatusChangesProvider;

  private final Provider<ChangeChampionshipFavouritedStatus> changeChampionshipFavouritedStatusProvider;

  private final Provider<ListeningChampionshipsFavoriteStatusChanging> listeningChampionshipsFavoriteStatusChangingProvider;

  private final Provider<LoadFavoritedData> loadFavoritedDataProvider;

  private final Provider<GetX5Tours> getX5ToursProvider;

  /**
   * The field name and its type differ. This holds a Provider of MainListeningCouponResult, and
   * that type is what fills the tenth argument of providePresenter.
   */
  private final Provider<MainListeningCouponResult> listeningCouponResultProvider;

  /**
   * ListeningBalanceChanging and ListeningBalance further down are separate types with separate
   * providers. Both are asked on each get(), at argument positions 11 and 18.
   */
  private final Provider<ListeningBalanceChanging> listeningBalanceChangingProvider;

  private final Provider<LoadBalance> loadBalanceProvider;

  private final Provider<CloudMessagingInteractor> cloudMessagingInteractorProvider;

  private final Provider<SaveBalance> saveBalanceProvider;

  private final Provider<ListeningExtendedProfile> listeningExtendedProfileProvider;

  private final Provider<LoadExtendedProfile> loadExtendedProfileProvider;

  /**
   * The view reaches the presenter by the same route as the use cases, so each get() asks this
   * provider for a view. It is the seventeenth argument, between loadExtendedProfile and
   * listeningBalance.
   */
  private final Provider<MainPresenter.View> viewProvider;

  private final Provider<ListeningBalance> listeningBalanceProvider;

  private final Provider<SendUpdateBalanceRequest> sendUpdateBalanceRequestProvider;

  private final Provider<ListeningCouponBadgesData> listeningCouponBadgesDataProvider;

  private final Provider<LoadBetsInGameCount> loadBetsInGameCountProvider;

  private final Provider<ListeningDeAuthError> listeningDeAuthErrorProvider;

  private final Provider<DeclineBonus> declineBonusProvider;

  private final Provider<ConfirmBonus> confirmBonusProvider;

  /**
   * These freebet field names spell Freebets with a lowercase b, while the types spell FreeBets.
   * When tracing a dependency, search by the type rather than the field name.
   */
  private final Provider<ListeningFreeBets> listeningFreebetsProvider;

  private final Provider<GetFreeBets> getFreebetsProvider;

  private final Provider<GetX5FreeBets> getX5FreeBetsProvider;

  private final Provider<ClearFreeBets> clearFreebetsProvider;

  private final Provider<CheckNeedShowStartFreeBetOverlay> checkNeedShowStartFreebetOverlayProvider;

  private final Provider<SetStartFreeBetOverlayShowed> setStartFreebetOverlayShowedProvider;

  private final Provider<LoadFavouritedChampionships> loadFavouritedChampionshipsProvider;

  private final Provider<ListeningFavouriteEventsCountUpdates> listeningFavouriteEventsCountUpdatesProvider;

  private final Provider<ListeningNewLiveDataReceived> listeningNewLiveDataReceivedProvider;

  private final Provider<ChangeEventFavouritedStatus> changeEventFavouritedStatusProvider;

  private final Provider<MakeLogout> makeLogoutProvider;

  private final Provider<ClearShortProfile> clearShortProfileProvider;

  private final Provider<ListeningAdditionalDocsTypes> listeningAdditionalDocsTypesProvider;

  private final Provider<ScheduleInternalRegPushes> scheduleInternalRegPushesProvider;

  private final Provider<GetRegistrationType> getRegistrationTypeProvider;

  private final Provider<GetRequestedDocs> getRequestedDocsProvider;

  private final Provider<GetMyX5History> getMyX5HistoryProvider;

  /**
   * The field name drops the Is of its type: this holds a Provider of CheckIsLoyaltyLevelUp,
   * passed as the 42nd argument.
   */
  private final Provider<CheckIsLoyaltyLevelUp> checkLoyaltyLevelUpProvider;

  /**
   * The field name does not match its type: this holds a Provider of
   * ListeningFreeBetsTotalCountChanges, which fills the 43rd argument. Go by the type when
   * following it.
   */
  private final Provider<ListeningFreeBetsTotalCountChanges> listeningFreebetActionUpdatesProvider;

  private final Provider<ListeningX5Update> listeningX5UpdateProvider;

  private final Provider<GetWonX5Bet> getWonX5BetProvider;

  /**
   * Last of the 46 providers, so it is also the last argument to providePresenter. A new
   * dependency appended after it must be appended in the same place in every list.
   */
  private final Provider<GetX5AllHistoryTours> getX5AllHistoryToursProvider;

  /**
   * Stores references only and calls no provider, so building the factory creates no use case and
   * no view. A null module or provider is not rejected here; it surfaces as a NullPointerException
   * on the first get().
   */
  public MainActivityModule_ProvidePresenterFactory(MainActivityModule module,
      Provider<LoadSports> loadSportsProvider,
      Provider<LoadCountries> loadCountriesProvider,
      Provider<LoadAllChampionships> loadAllChampionshipsProvider,
      Provider<LoadCurrentLoggedInStatus> loadCurrentLoggedInStatusProvider,
      Provider<ListeningAuthStatusChanges> listeningAuthStatusChangesProvider,
      Provider<ChangeChampionshipFavouritedStatus> changeChampionshipFavouritedStatusProvider,
      Provider<ListeningChampionshipsFavoriteStatusChanging> listeningChampionshipsFavoriteStatusChangingProvider,
      Provider<LoadFavoritedData> loadFavoritedDataProvider,
      Provider<GetX5Tours> getX5ToursProvider,
      Provider<MainListeningCouponResult> listeningCouponResultProvider,
      Provider<ListeningBalanceChanging> listeningBalanceChangingProvider,
      Provider<LoadBalance> loadBalanceProvider,
      Provider<CloudMessagingInteractor> cloudMessagingInteractorProvider,
      Provider<SaveBalance> saveBalanceProvider,
      Provider<ListeningExtendedProfile> listeningExtendedProfileProvider,
      Provider<LoadExtendedProfile> loadExtendedProfileProvider,
      Provider<MainPresenter.View> viewProvider,
      Provider<ListeningBalance> listeningBalanceProvider,
      Provider<SendUpdateBalanceRequest> sendUpdateBalanceRequestProvider,
      Provider<ListeningCouponBadgesData> listeningCouponBadgesDataProvider,
      Provider<LoadBetsInGameCount> loadBetsInGameCountProvider,
      Provider<ListeningDeAuthError> listeningDeAuthErrorProvider,
      Provider<DeclineBonus> declineBonusProvider,
      Provider<ConfirmBonus> confirmBonusProvider,
      Provider<ListeningFreeBets> listeningFreebetsProvider,
      Provider<GetFreeBets> getFreebetsProvider,
      Provider<GetX5FreeBets> getX5FreeBetsProvider,
      Provider<ClearFreeBets> clearFreebetsProvider,
      Provider<CheckNeedShowStartFreeBetOverlay> checkNeedShowStartFreebetOverlayProvider,
      Provider<SetStartFreeBetOverlayShowed> setStartFreebetOverlayShowedProvider,
      Provider<LoadFavouritedChampionships> loadFavouritedChampionshipsProvider,
      Provider<ListeningFavouriteEventsCountUpdates> listeningFavouriteEventsCountUpdatesProvider,
      Provider<ListeningNewLiveDataReceived> listeningNewLiveDataReceivedProvider,
      Provider<ChangeEventFavouritedStatus> changeEventFavouritedStatusProvider,
      Provider<MakeLogout> makeLogoutProvider,
      Provider<ClearShortProfile> clearShortProfileProvider,
      Provider<ListeningAdditionalDocsTypes> listeningAdditionalDocsTypesProvider,
      Provider<ScheduleInternalRegPushes> scheduleInternalRegPushesProvider,
      Provider<GetRegistrationType> getRegistrationTypeProvider,
      Provider<GetRequestedDocs> getRequestedDocsProvider,
      Provider<GetMyX5History> getMyX5HistoryProvider,
      Provider<CheckIsLoyaltyLevelUp> checkLoyaltyLevelUpProvider,
      Provider<ListeningFreeBetsTotalCountChanges> listeningFreebetActionUpdatesProvider,
      Provider<ListeningX5Update> listeningX5UpdateProvider,
      Provider<GetWonX5Bet> getWonX5BetProvider,
      Provider<GetX5AllHistoryTours> getX5AllHistoryToursProvider) {
    // Each parameter goes into the field of the same name. Putting one into the wrong field fails
    // to compile, because Provider is invariant in its type argument and no two fields share a
    // type argument.
    this.module = module;
    this.loadSportsProvider = loadSportsProvider;
    this.loadCountriesProvider = loadCountriesProvider;
    this.loadAllChampionshipsProvider = loadAllChampionshipsProvider;
    this.loadCurrentLoggedInStatusProvider = loadCurrentLoggedInStatusProvider;
    this.listeningAuthStatusChangesProvider = listeningAuthStatusChangesProvider;
    this.changeChampionshipFavouritedStatusProvider = changeChampionshipFavouritedStatusProvider;
    this.listeningChampionshipsFavoriteStatusChangingProvider = listeningChampionshipsFavoriteStatusChangingProvider;
    this.loadFavoritedDataProvider = loadFavoritedDataProvider;
    this.getX5ToursProvider = getX5ToursProvider;
    this.listeningCouponResultProvider = listeningCouponResultProvider;
    this.listeningBalanceChangingProvider = listeningBalanceChangingProvider;
    this.loadBalanceProvider = loadBalanceProvider;
    this.cloudMessagingInteractorProvider = cloudMessagingInteractorProvider;
    this.saveBalanceProvider = saveBalanceProvider;
    this.listeningExtendedProfileProvider = listeningExtendedProfileProvider;
    this.loadExtendedProfileProvider = loadExtendedProfileProvider;
    this.viewProvider = viewProvider;
    this.listeningBalanceProvider = listeningBalanceProvider;
    this.sendUpdateBalanceRequestProvider = sendUpdateBalanceRequestProvider;
    this.listeningCouponBadgesDataProvider = listeningCouponBadgesDataProvider;
    this.loadBetsInGameCountProvider = loadBetsInGameCountProvider;
    this.listeningDeAuthErrorProvider = listeningDeAuthErrorProvider;
    this.declineBonusProvider = declineBonusProvider;
    this.confirmBonusProvider = confirmBonusProvider;
    this.listeningFreebetsProvider = listeningFreebetsProvider;
    this.getFreebetsProvider = getFreebetsProvider;
    this.getX5FreeBetsProvider = getX5FreeBetsProvider;
    this.clearFreebetsProvider = clearFreebetsProvider;
    this.checkNeedShowStartFreebetOverlayProvider = checkNeedShowStartFreebetOverlayProvider;
    this.setStartFreebetOverlayShowedProvider = setStartFreebetOverlayShowedProvider;
    this.loadFavouritedChampionshipsProvider = loadFavouritedChampionshipsProvider;
    this.listeningFavouriteEventsCountUpdatesProvider = listeningFavouriteEventsCountUpdatesProvider;
    this.listeningNewLiveDataReceivedProvider = listeningNewLiveDataReceivedProvider;
    this.changeEventFavouritedStatusProvider = changeEventFavouritedStatusProvider;
    this.makeLogoutProvider = makeLogoutProvider;
    this.clearShortProfileProvider = clearShortProfileProvider;
    this.listeningAdditionalDocsTypesProvider = listeningAdditionalDocsTypesProvider;
    this.scheduleInternalRegPushesProvider = scheduleInternalRegPushesProvider;
    this.getRegistrationTypeProvider = getRegistrationTypeProvider;
    this.getRequestedDocsProvider = getRequestedDocsProvider;
    this.getMyX5HistoryProvider = getMyX5HistoryProvider;
    this.checkLoyaltyLevelUpProvider = checkLoyaltyLevelUpProvider;
    this.listeningFreebetActionUpdatesProvider = listeningFreebetActionUpdatesProvider;
    this.listeningX5UpdateProvider = listeningX5UpdateProvider;
    this.getWonX5BetProvider = getWonX5BetProvider;
    this.getX5AllHistoryToursProvider = getX5AllHistoryToursProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are called in the listed order:
   * loadSportsProvider first, getX5AllHistoryToursProvider last. If one of them throws, the
   * providers before it have already been asked and providePresenter never runs. A single get()
   * makes exactly 46 provider calls and one module call.
   */
  @Override
  public MainPresenter get() {
    // checkNotNull returns the presenter unchanged when it is non-null. It throws a
    // NullPointerException carrying the message below when providePresenter returns null, so
    // callers of get() never receive a null presenter.
    return Preconditions.checkNotNull(
        module.providePresenter(
            loadSportsProvider.get(),
            loadCountriesProvider.get(),
            loadAllChampionshipsProvider.get(),
            loadCurrentLoggedInStatusProvider.get(),
            listeningAuthStatusChangesProvider.get(),
            changeChampionshipFavouritedStatusProvider.get(),
            listeningChampionshipsFavoriteStatusChangingProvider.get(),
            loadFavoritedDataProvider.get(),
            getX5ToursProvider.get(),
            listeningCouponResultProvider.get(),
            listeningBalanceChangingProvider.get(),
            loadBalanceProvider.get(),
            cloudMessagingInteractorProvider.get(),
            saveBalanceProvider.get(),
            listeningExtendedProfileProvider.get(),
            loadExtendedProfileProvider.get(),
            viewProvider.get(),
            listeningBalanceProvider.get(),
            sendUpdateBalanceRequestProvider.get(),
            listeningCouponBadgesDataProvider.get(),
            loadBetsInGameCountProvider.get(),
            listeningDeAuthErrorProvider.get(),
            declineBonusProvider.get(),
            confirmBonusProvider.get(),
            listeningFreebetsProvider.get(),
            getFreebetsProvider.get(),
            getX5FreeBetsProvider.get(),
            clearFreebetsProvider.get(),
            checkNeedShowStartFreebetOverlayProvider.get(),
            setStartFreebetOverlayShowedProvider.get(),
            loadFavouritedChampionshipsProvider.get(),
            listeningFavouriteEventsCountUpdatesProvider.get(),
            listeningNewLiveDataReceivedProvider.get(),
            changeEventFavouritedStatusProvider.get(),
            makeLogoutProvider.get(),
            clearShortProfileProvider.get(),
            listeningAdditionalDocsTypesProvider.get(),
            scheduleInternalRegPushesProvider.get(),
            getRegistrationTypeProvider.get(),
            getRequestedDocsProvider.get(),
            getMyX5HistoryProvider.get(),
            checkLoyaltyLevelUpProvider.get(),
            listeningFreebetActionUpdatesProvider.get(),
            listeningX5UpdateProvider.get(),
            getWonX5BetProvider.get(),
            getX5AllHistoryToursProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static twin of the constructor with the identical parameter order. It does nothing beyond
   * calling new, so it has the same lack of null checks and the same deferred resolution until
   * get().
   */
  public static MainActivityModule_ProvidePresenterFactory create(
      MainActivityModule module,
      Provider<LoadSports> loadSportsProvider,
      Provider<LoadCountries> loadCountriesProvider,
      Provider<LoadAllChampionships> loadAllChampionshipsProvider,
      Provider<LoadCurrentLoggedInStatus> loadCurrentLoggedInStatusProvider,
      Provider<ListeningAuthStatusChanges> listeningAuthStatusChangesProvider,
      Provider<ChangeChampionshipFavouritedStatus> changeChampionshipFavouritedStatusProvider,
      Provider<ListeningChampionshipsFavoriteStatusChanging> listeningChampionshipsFavoriteStatusChangingProvider,
      Provider<LoadFavoritedData> loadFavoritedDataProvider,
      Provider<GetX5Tours> getX5ToursProvider,
      Provider<MainListeningCouponResult> listeningCouponResultProvider,
      Provider<ListeningBalanceChanging> listeningBalanceChangingProvider,
      Provider<LoadBalance> loadBalanceProvider,
      Provider<CloudMessagingInteractor> cloudMessagingInteractorProvider,
      Provider<SaveBalance> saveBalanceProvider,
      Provider<ListeningExtendedProfile> listeningExtendedProfileProvider,
      Provider<LoadExtendedProfile> loadExtendedProfileProvider,
      Provider<MainPresenter.View> viewProvider,
      Provider<ListeningBalance> listeningBalanceProvider,
      Provider<SendUpdateBalanceRequest> sendUpdateBalanceRequestProvider,
      Provider<ListeningCouponBadgesData> listeningCouponBadgesDataProvider,
      Provider<LoadBetsInGameCount> loadBetsInGameCountProvider,
      Provider<ListeningDeAuthError> listeningDeAuthErrorProvider,
      Provider<DeclineBonus> declineBonusProvider,
      Provider<ConfirmBonus> confirmBonusProvider,
      Provider<ListeningFreeBets> listeningFreebetsProvider,
      Provider<GetFreeBets> getFreebetsProvider,
      Provider<GetX5FreeBets> getX5FreeBetsProvider,
      Provider<ClearFreeBets> clearFreebetsProvider,
      Provider<CheckNeedShowStartFreeBetOverlay> checkNeedShowStartFreebetOverlayProvider,
      Provider<SetStartFreeBetOverlayShowed> setStartFreebetOverlayShowedProvider,
      Provider<LoadFavouritedChampionships> loadFavouritedChampionshipsProvider,
      Provider<ListeningFavouriteEventsCountUpdates> listeningFavouriteEventsCountUpdatesProvider,
      Provider<ListeningNewLiveDataReceived> listeningNewLiveDataReceivedProvider,
      Provider<ChangeEventFavouritedStatus> changeEventFavouritedStatusProvider,
      Provider<MakeLogout> makeLogoutProvider,
      Provider<ClearShortProfile> clearShortProfileProvider,
      Provider<ListeningAdditionalDocsTypes> listeningAdditionalDocsTypesProvider,
      Provider<ScheduleInternalRegPushes> scheduleInternalRegPushesProvider,
      Provider<GetRegistrationType> getRegistrationTypeProvider,
      Provider<GetRequestedDocs> getRequestedDocsProvider,
      Provider<GetMyX5History> getMyX5HistoryProvider,
      Provider<CheckIsLoyaltyLevelUp> checkLoyaltyLevelUpProvider,
      Provider<ListeningFreeBetsTotalCountChanges> listeningFreebetActionUpdatesProvider,
      Provider<ListeningX5Update> listeningX5UpdateProvider,
      Provider<GetWonX5Bet> getWonX5BetProvider,
      Provider<GetX5AllHistoryTours> getX5AllHistoryToursProvider) {
    // The argument order must match the constructor's parameter order exactly. Since every
    // provider type differs, a misplaced argument does not compile rather than silently wiring the
    // wrong dependency.
    return new MainActivityModule_ProvidePresenterFactory(module, loadSportsProvider, loadCountriesProvider, loadAllChampionshipsProvider, loadCurrentLoggedInStatusProvider, listeningAuthStatusChangesProvider, changeChampionshipFavouritedStatusProvider, listeningChampionshipsFavoriteStatusChangingProvider, loadFavoritedDataProvider, getX5ToursProvider, listeningCouponResultProvider, listeningBalanceChangingProvider, loadBalanceProvider, cloudMessagingInteractorProvider, saveBalanceProvider, listeningExtendedProfileProvider, loadExtendedProfileProvider, viewProvider, listeningBalanceProvider, sendUpdateBalanceRequestProvider, listeningCouponBadgesDataProvider, loadBetsInGameCountProvider, listeningDeAuthErrorProvider, declineBonusProvider, confirmBonusProvider, listeningFreebetsProvider, getFreebetsProvider, getX5FreeBetsProvider, clearFreebetsProvider, checkNeedShowStartFreebetOverlayProvider, setStartFreebetOverlayShowedProvider, loadFavouritedChampionshipsProvider, listeningFavouriteEventsCountUpdatesProvider, listeningNewLiveDataReceivedProvider, changeEventFavouritedStatusProvider, makeLogoutProvider, clearShortProfileProvider, listeningAdditionalDocsTypesProvider, scheduleInternalRegPushesProvider, getRegistrationTypeProvider, getRequestedDocsProvider, getMyX5HistoryProvider, checkLoyaltyLevelUpProvider, listeningFreebetActionUpdatesProvider, listeningX5UpdateProvider, getWonX5BetProvider, getX5AllHistoryToursProvider);
  }

  /**
   * For callers that already hold the module and all 46 instances, so no Provider is consulted and
   * the caller alone decides which instances are shared. It still goes through providePresenter
   * and the same null check, so a null return throws just as it does in get().
   */
  public static MainPresenter proxyProvidePresenter(MainActivityModule instance,
      LoadSports loadSports, LoadCountries loadCountries,
      LoadAllChampionships loadAllChampionships,
      LoadCurrentLoggedInStatus loadCurrentLoggedInStatus,
      ListeningAuthStatusChanges listeningAuthStatusChanges,
      ChangeChampionshipFavouritedStatus changeChampionshipFavouritedStatus,
      ListeningChampionshipsFavoriteStatusChanging listeningChampionshipsFavoriteStatusChanging,
      LoadFavoritedData loadFavoritedData, GetX5Tours getX5Tours,
      MainListeningCouponResult listeningCouponResult,
      ListeningBalanceChanging listeningBalanceChanging, LoadBalance loadBalance,
      CloudMessagingInteractor cloudMessagingInteractor, SaveBalance saveBalance,
      ListeningExtendedProfile listeningExtendedProfile,
      LoadExtendedProfile loadExtendedProfile, MainPresenter.View view,
      ListeningBalance listeningBalance, SendUpdateBalanceRequest sendUpdateBalanceRequest,
      ListeningCouponBadgesData listeningCouponBadgesData,
      LoadBetsInGameCount loadBetsInGameCount, ListeningDeAuthError listeningDeAuthError,
      DeclineBonus declineBonus, ConfirmBonus confirmBonus,
      ListeningFreeBets listeningFreebets, GetFreeBets getFreebets, GetX5FreeBets getX5FreeBets,
      ClearFreeBets clearFreebets,
      CheckNeedShowStartFreeBetOverlay checkNeedShowStartFreebetOverlay,
      SetStartFreeBetOverlayShowed setStartFreebetOverlayShowed,
      LoadFavouritedChampionships loadFavouritedChampionships,
      ListeningFavouriteEventsCountUpdates listeningFavouriteEventsCountUpdates,
      ListeningNewLiveDataReceived listeningNewLiveDataReceived,
      ChangeEventFavouritedStatus changeEventFavouritedStatus, MakeLogout makeLogout,
      ClearShortProfile clearShortProfile,
      ListeningAdditionalDocsTypes listeningAdditionalDocsTypes,
      ScheduleInternalRegPushes scheduleInternalRegPushes,
      GetRegistrationType getRegistrationType, GetRequestedDocs getRequestedDocs,
      GetMyX5History getMyX5History, CheckIsLoyaltyLevelUp checkLoyaltyLevelUp,
      ListeningFreeBetsTotalCountChanges listeningFreebetActionUpdates,
      ListeningX5Update listeningX5Update, GetWonX5Bet getWonX5Bet,
      GetX5AllHistoryTours getX5AllHistoryTours) {
    // Arguments are passed in the parameter order, which is the order providePresenter declares.
    // No argument is checked here, so a null instance reaches the module unchanged; only the
    // returned presenter is checked.
    return Preconditions.checkNotNull(
        instance.providePresenter(loadSports, loadCountries, loadAllChampionships, loadCurrentLoggedInStatus, listeningAuthStatusChanges, changeChampionshipFavouritedStatus, listeningChampionshipsFavoriteStatusChanging, loadFavoritedData, getX5Tours, listeningCouponResult, listeningBalanceChanging, loadBalance, cloudMessagingInteractor, saveBalance, listeningExtendedProfile, loadExtendedProfile, view, listeningBalance, sendUpdateBalanceRequest, listeningCouponBadgesData, loadBetsInGameCount, listeningDeAuthError, declineBonus, confirmBonus, listeningFreebets, getFreebets, getX5FreeBets, clearFreebets, checkNeedShowStartFreebetOverlay, setStartFreebetOverlayShowed, loadFavouritedChampionships, listeningFavouriteEventsCountUpdates, listeningNewLiveDataReceived, changeEventFavouritedStatus, makeLogout, clearShortProfile, listeningAdditionalDocsTypes, scheduleInternalRegPushes, getRegistrationType, getRequestedDocs, getMyX5History, checkLoyaltyLevelUp, listeningFreebetActionUpdates, listeningX5Update, getWonX5Bet, getX5AllHistoryTours), "Cannot return null from a non-@Nullable @Provides method");
  }
}
