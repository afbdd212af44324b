/*
 * A Dagger module that wires the main screen: it exposes MainActivity under two view interfaces
 * and builds MainPresenter and BetsInCouponPresenter from use cases that Dagger resolves elsewhere
 * in the graph. Each provider only forwards its arguments to a constructor, so a change to either
 * presenter's constructor must be mirrored here. No method carries a scope annotation, so Dagger
 * calls a provider again on every request and creates a fresh presenter each time unless the
 * consumer keeps it. LoadLiveEvent and LoadPrematchEvent are requested by both presenter
 * providers.
 */
package biz.cylevik.winline.presentation

import biz.cylevik.winline.domain.auth.ListeningAuthStatusChanges
import biz.cylevik.winline.domain.auth.ListeningBalance
import biz.cylevik.winline.domain.auth.ListeningDeAuthError
import biz.cylevik.winline.domain.auth.LoadCurrentLoggedInStatus
import biz.cylevik.winline.domain.coupon.usecases.BetsInCouponPresenter
import biz.cylevik.winline.domain.coupon.usecases.ListeningCouponBadgesData
import biz.cylevik.winline.domain.coupon.usecases.ListeningCouponResult
import biz.cylevik.winline.domain.coupon.usecases.LoadBets
import biz.cylevik.winline.domain.coupon.usecases.LoadBetsInGameCount
import biz.cylevik.winline.domain.coupon.usecases.RemoveBet
import biz.cylevik.winline.domain.coupon.usecases.RemoveBets
import biz.cylevik.winline.domain.coupon.usecases.SaveBet
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.live.usecases.LoadLiveEvent
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.events.prematch.usecases.LoadPrematchEvent
import biz.cylevik.winline.domain.events.usecases.LoadAllChampionships
import biz.cylevik.winline.domain.favourite.usecases.ChangeChampionshipFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.ListeningChampionshipsFavoriteStatusChanging
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.domain.menu.LoadCountries
import biz.cylevik.winline.domain.menu.LoadMarkets
import biz.cylevik.winline.domain.menu.LoadSports
import biz.cylevik.winline.domain.profile.ConfirmBonus
import biz.cylevik.winline.domain.profile.DeclineBonus
import biz.cylevik.winline.domain.profile.ListeningBalanceChanging
import biz.cylevik.winline.domain.profile.LoadBalance
import biz.cylevik.winline.domain.profile.SaveBalance

import dagger.Module
import dagger.Provides

/**
 * Has no constructor parameters and no state, so Dagger can create the module instance itself when
 * the component is not handed one.
 */
@Module
class MainActivityModule {

    /**
     * Binds MainPresenter.View to the activity itself, so the presenter's view calls land on the
     * same MainActivity instance the graph holds. MainActivity must be bound in the graph and must
     * implement MainPresenter.View for this to compile.
     */
    @Provides
    fun provideView(activity: MainActivity): MainPresenter.View = activity

    /**
     * Arguments are passed by name, so their order here need not match the constructor. Several
     * names change on the way: listeningCouponResult becomes listeningSuccessfulCoupon,
     * listeningCouponBadgesData becomes listeningCouponBadges, loadBetsInGameCount becomes
     * loadLiveBetsInGameCount, and listeningNewLiveDataReceived and
     * listeningNewPrematchDataReceived become listeningNewLiveData and listeningNewPrematchData.
     * When a constructor parameter is renamed, only the left-hand name needs to change.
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
        listeningCouponResult: ListeningCouponResult,
        listeningBalanceChanging: ListeningBalanceChanging,
        loadBalance: LoadBalance,
        saveBalance: SaveBalance,
        view: MainPresenter.View,
        listeningBalance: ListeningBalance,
        listeningCouponBadgesData: ListeningCouponBadgesData,
        loadBetsInGameCount: LoadBetsInGameCount,
        listeningNewLiveDataReceived: ListeningNewLiveDataReceived,
        listeningNewPrematchDataReceived: ListeningNewPrematchDataReceived,
        loadLiveEvent: LoadLiveEvent,
        loadPrematchEvent: LoadPrematchEvent,
        listeningDeAuthError: ListeningDeAuthError,
        declineBonus: DeclineBonus,
        confirmBonus: ConfirmBonus
    ): MainPresenter =
        MainPresenter(
            loadSports = loadSports,
            loadCountries = loadCountries,
            loadAllChampionships = loadAllChampionships,
            loadCurrentLoggedInStatus = loadCurrentLoggedInStatus,
            listeningAuthStatusChanges = listeningAuthStatusChanges,
            changeChampionshipFavouritedStatus = changeChampionshipFavouritedStatus,
            listeningChampionshipsFavoriteStatusChanging = listeningChampionshipsFavoriteStatusChanging,
            loadFavoritedData = loadFavoritedData,
            listeningSuccessfulCoupon = listeningCouponResult,
            listeningBalanceChanging = listeningBalanceChanging,
            loadBalance = loadBalance,
            saveBalance = saveBalance,
            listeningCouponBadges = listeningCouponBadgesData,
            loadLiveBetsInGameCount = loadBetsInGameCount,
            listeningNewLiveData = listeningNewLiveDataReceived,
            listeningNewPrematchData = listeningNewPrematchDataReceived,
            loadLiveEvent = loadLiveEvent,
            loadPrematchEvent = loadPrematchEvent,
            listeningBalance = listeningBalance,
            listeningDeAuthError = listeningDeAuthError,
            declineBonus = declineBonus,
            confirmBonus = confirmBonus,
            view = view
        )

    /**
     * The same activity also serves as BetsInCouponPresenter.View, so MainActivity has to
     * implement both view interfaces and any request for either view resolves to that one
     * activity.
     */
    @Provides
    fun provideBetsInCouponPresenterView(activity: MainActivity): BetsInCouponPresenter.View =
        activity

    /**
     * Unlike providePresenter, this one passes no view to the BetsInCouponPresenter constructor,
     * and each use case goes to a parameter of the same name. Any use case added to that
     * constructor needs a matching parameter and argument here.
     */
    @Provides
    fun provideBetsInCouponPresenter(
        loadBets: LoadBets,
        loadLiveEvent: LoadLiveEvent,
        loadPrematchEvent: LoadPrematchEvent,
        loadMarkets: LoadMarkets,
        removeBet: RemoveBet,
        removeBets: RemoveBets,
        saveBet: SaveBet
    ): BetsInCouponPresenter =
        BetsInCouponPresenter(
            loadBets = loadBets,
            loadLiveEvent = loadLiveEvent,
            loadPrematchEvent = loadPrematchEvent,
            loadMarkets = loadMarkets,
            removeBet = removeBet,
            removeBets = removeBets,
            saveBet = saveBet
        )
}
