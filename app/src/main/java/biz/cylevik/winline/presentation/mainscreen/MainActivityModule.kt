/*
 * Dagger module that wires the main screen's presentation layer. It binds MainActivity as the view
 * for MainPresenter and for BetsInCouponPresenter. It builds each presenter from use cases that
 * Dagger resolves elsewhere in the graph. Two dependencies come from the Injection locator rather
 * than from Dagger: ReAuthManager and the event-by-id loader. No provider here has a scope
 * annotation, so Dagger runs the method again for each injection site instead of caching one
 * result. The component that installs this module must already supply MainActivity and Context,
 * because providers here take them as parameters without providing them.
 */
package biz.cylevik.winline.presentation.mainscreen

import android.content.Context

import biz.cylevik.winline.data.network.ReAuthManager
import biz.cylevik.winline.di.Injection
import biz.cylevik.winline.domain.auth.CloudMessagingInteractor
import biz.cylevik.winline.domain.auth.ListeningAuthStatusChanges
import biz.cylevik.winline.domain.auth.ListeningBalance
import biz.cylevik.winline.domain.auth.ListeningDeAuthError
import biz.cylevik.winline.domain.auth.LoadCurrentLoggedInStatus
import biz.cylevik.winline.domain.auth.MakeLogout
import biz.cylevik.winline.domain.auth.SendUpdateBalanceRequest
import biz.cylevik.winline.domain.coupon.usecases.ListeningCouponBadgesData
import biz.cylevik.winline.domain.coupon.usecases.LoadBets
import biz.cylevik.winline.domain.coupon.usecases.LoadBetsInGameCount
import biz.cylevik.winline.domain.coupon.usecases.MainListeningCouponResult
import biz.cylevik.winline.domain.coupon.usecases.RemoveBet
import biz.cylevik.winline.domain.coupon.usecases.RemoveBets
import biz.cylevik.winline.domain.coupon.usecases.SaveBet
import biz.cylevik.winline.domain.coupon.usecases.SaveBets
import biz.cylevik.winline.domain.docs.GetRequestedDocs
import biz.cylevik.winline.domain.docs.ListeningAdditionalDocsTypes
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.live.usecases.LoadLiveEvent
import biz.cylevik.winline.domain.events.prematch.usecases.LoadPrematchEvent
import biz.cylevik.winline.domain.events.prematch.usecases.ManageNeedMorePrematchLinesCommand
import biz.cylevik.winline.domain.events.prematch.usecases.PropsLinesForEvent
import biz.cylevik.winline.domain.events.usecases.LoadAllChampionships
import biz.cylevik.winline.domain.favourite.usecases.ChangeChampionshipFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.ListeningChampionshipsFavoriteStatusChanging
import biz.cylevik.winline.domain.favourite.usecases.ListeningFavouriteEventsCountUpdates
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.domain.favourite.usecases.LoadFavouritedChampionships
import biz.cylevik.winline.domain.freebet.CheckNeedShowStartFreeBetOverlay
import biz.cylevik.winline.domain.freebet.ClearFreeBets
import biz.cylevik.winline.domain.freebet.GetFreeBets
import biz.cylevik.winline.domain.freebet.GetX5FreeBets
import biz.cylevik.winline.domain.freebet.ListeningFreeBets
import biz.cylevik.winline.domain.freebet.ListeningFreeBetsTotalCountChanges
import biz.cylevik.winline.domain.freebet.SetStartFreeBetOverlayShowed
import biz.cylevik.winline.domain.loyalty.CheckIsLoyaltyLevelUp
import biz.cylevik.winline.domain.menu.LoadCountries
import biz.cylevik.winline.domain.menu.LoadSports
import biz.cylevik.winline.domain.profile.ClearShortProfile
import biz.cylevik.winline.domain.profile.ConfirmBonus
import biz.cylevik.winline.domain.profile.DeclineBonus
import biz.cylevik.winline.domain.profile.ListeningBalanceChanging
import biz.cylevik.winline.domain.profile.LoadBalance
import biz.cylevik.winline.domain.profile.LoadExtendedProfile
import biz.cylevik.winline.domain.profile.SaveBalance
import biz.cylevik.winline.domain.profile.usecases.ListeningExtendedProfile
import biz.cylevik.winline.domain.push.ScheduleInternalRegPushes
import biz.cylevik.winline.domain.registration.GetRegistrationType
import biz.cylevik.winline.domain.x5.GetWonX5Bet
import biz.cylevik.winline.domain.x5.GetX5Tours
import biz.cylevik.winline.domain.x5.ListeningX5Update
import biz.cylevik.winline.domain.x5.history.GetMyX5History
import biz.cylevik.winline.domain.x5.history.GetX5AllHistoryTours
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter

import dagger.Module
import dagger.Provides

/**
 * The providers below depend on MainActivity and Context bindings that this module never creates.
 * A graph that installs the module without those bindings fails at Dagger's compile-time
 * validation, not at runtime.
 */
@Module
class MainActivityModule {

    /**
     * Returns the activity itself, typed as the presenter's View. The MainPresenter built below
     * therefore reports back to the same MainActivity instance that is being injected, not to a
     * separate view object.
     */
    @Provides
    fun provideView(activity: MainActivity): MainPresenter.View = activity

    /**
     * Delegates to the Injection locator, passing the graph's Context. Whether repeated calls
     * share one ReAuthManager is decided inside Injection, not by Dagger, because this method
     * carries no scope.
     */
    @Provides
    fun provideReauthManager(context: Context): ReAuthManager = Injection.provideReAuthManager(context)

    /**
     * Dagger matches parameters by type, so their order here is free, but MainPresenter receives
     * its arguments by position. The call follows its own order, not this list: loadBalance and
     * cloudMessagingInteractor swap places, sendUpdateBalanceRequest moves up after loadBalance,
     * and view goes last. For a new dependency, place it by the call's order, not by copying the
     * parameter list. The event-by-id loader is fetched from Injection inline, between
     * clearShortProfile and listeningAdditionalDocsTypes, so it cannot be replaced through Dagger
     * bindings.
     */
    @Provides
    fun providePresenter(
        loadSports: LoadSports,
        loadCountries: LoadCountries,
        loadAllChampionships: LoadAllChampionships,
        loadCurrentLoggedInStatus: LoadCurrentLoggedInStatus,
        listeningAuthStatusChanges: ListeningAuthStatusChanges,
        changeChampionshipFavouritedStatus: ChangeChampionshipFavouritedStatus,
        listeningChampionshipsFavoriteStatusChanging: ListeningChampionshipsFavoriteStatusChanging,
        loadFavoritedData: LoadFavoritedData,
        getX5Tours: GetX5Tours,
        listeningCouponResult: MainListeningCouponResult,
        listeningBalanceChanging: ListeningBalanceChanging,
        loadBalance: LoadBalance,
        cloudMessagingInteractor: CloudMessagingInteractor,
        saveBalance: SaveBalance,
        listeningExtendedProfile: ListeningExtendedProfile,
        loadExtendedProfile: LoadExtendedProfile,
        view: MainPresenter.View,
        listeningBalance: ListeningBalance,
        sendUpdateBalanceRequest: SendUpdateBalanceRequest,
        listeningCouponBadgesData: ListeningCouponBadgesData,
        loadBetsInGameCount: LoadBetsInGameCount,
        listeningDeAuthError: ListeningDeAuthError,
        declineBonus: DeclineBonus,
        confirmBonus: ConfirmBonus,
        listeningFreebets: ListeningFreeBets,
        getFreebets: GetFreeBets,
        getX5FreeBets: GetX5FreeBets,
        clearFreebets: ClearFreeBets,
        checkNeedShowStartFreebetOverlay: CheckNeedShowStartFreeBetOverlay,
        setStartFreebetOverlayShowed: SetStartFreeBetOverlayShowed,
        loadFavouritedChampionships: LoadFavouritedChampionships,
        listeningFavouriteEventsCountUpdates: ListeningFavouriteEventsCountUpdates,
        listeningNewLiveDataReceived: ListeningNewLiveDataReceived,
        changeEventFavouritedStatus: ChangeEventFavouritedStatus,
        makeLogout: MakeLogout,
        clearShortProfile: ClearShortProfile,
        listeningAdditionalDocsTypes: ListeningAdditionalDocsTypes,
        scheduleInternalRegPushes: ScheduleInternalRegPushes,
        getRegistrationType: GetRegistrationType,
        getRequestedDocs: GetRequestedDocs,
        getMyX5History: GetMyX5History,
        checkLoyaltyLevelUp: CheckIsLoyaltyLevelUp,
        listeningFreebetActionUpdates: ListeningFreeBetsTotalCountChanges,
        listeningX5Update: ListeningX5Update,
        getWonX5Bet: GetWonX5Bet,
        getX5AllHistoryTours : GetX5AllHistoryTours
    ): MainPresenter = MainPresenter(
        loadSports,
        loadCountries,
        loadAllChampionships,
        loadCurrentLoggedInStatus,
        listeningAuthStatusChanges,
        changeChampionshipFavouritedStatus,
        listeningChampionshipsFavoriteStatusChanging,
        loadFavoritedData,
        getX5Tours,
        listeningCouponResult,
        listeningBalanceChanging,
        cloudMessagingInteractor,
        loadBalance,
        sendUpdateBalanceRequest,
        saveBalance,
        listeningCouponBadgesData,
        loadBetsInGameCount,
        listeningBalance,
        listeningExtendedProfile,
        loadExtendedProfile,
        listeningDeAuthError,
        declineBonus,
        confirmBonus,
        listeningFreebets,
        getFreebets,
        getX5FreeBets,
        clearFreebets,
        checkNeedShowStartFreebetOverlay,
        setStartFreebetOverlayShowed,
        loadFavouritedChampionships,
        listeningFavouriteEventsCountUpdates,
        listeningNewLiveDataReceived,
        changeEventFavouritedStatus,
        makeLogout,
        clearShortProfile,
        Injection.provideLoadEventById(),
        listeningAdditionalDocsTypes,
        scheduleInternalRegPushes,
        getRegistrationType,
        getRequestedDocs,
        getMyX5History,
        checkLoyaltyLevelUp,
        listeningFreebetActionUpdates,
        listeningX5Update,
        getWonX5Bet,
        getX5AllHistoryTours,
        view
    )

    // betsInCoupon

    @Provides
    fun provideBetsInCouponPresenterView(activity: MainActivity): BetsInCouponPresenter.View = activity

    /**
     * The same positional rule applies here. The call passes manageNeedMorePrematchLinesCommand
     * and propsLinesForEvent right after loadPrematchEvent, ahead of the remove and save use
     * cases. That call order, not this parameter list, is what BetsInCouponPresenter receives. No
     * View goes into this constructor, although a View binding for this presenter is provided from
     * the activity just above.
     */
    @Provides
    fun provideBetsInCouponPresenter(
        loadBets: LoadBets,
        loadLiveEvent: LoadLiveEvent,
        loadPrematchEvent: LoadPrematchEvent,
        removeBet: RemoveBet,
        removeBets: RemoveBets,
        saveBet: SaveBet,
        saveBets: SaveBets,
        manageNeedMorePrematchLinesCommand: ManageNeedMorePrematchLinesCommand,
        propsLinesForEvent: PropsLinesForEvent
    ): BetsInCouponPresenter = BetsInCouponPresenter(
        loadBets,
        loadLiveEvent,
        loadPrematchEvent,
        manageNeedMorePrematchLinesCommand,
        propsLinesForEvent,
        removeBet,
        removeBets,
        saveBet,
        saveBets
    )
}
