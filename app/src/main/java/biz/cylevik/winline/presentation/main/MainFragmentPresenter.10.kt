package biz.cylevik.winline.presentation.main

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.data.file.FileVersionRepository
import biz.cylevik.winline.data.loyalty.LoyaltyRepository
import biz.cylevik.winline.data.loyalty.NotificationType
import biz.cylevik.winline.domain.cashback.GetUnviewedCashbackAccruals
import biz.cylevik.winline.domain.cashback.IsNeedShowCashBackBanner
import biz.cylevik.winline.domain.cashback.SetCashBackToastIsShown
import biz.cylevik.winline.domain.cashback.up.IsNeedShowCashBackUpToast
import biz.cylevik.winline.domain.events.usecases.GetChampionshipByChampId
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.main.delegates.events.MainPrematchOutrightDelegate
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.BetAnalyticsHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import java.util.concurrent.TimeUnit

class MainFragmentPresenter(
    private val authRepository: AuthRepository,
    private val getUnViewedCashBackAccruals: GetUnviewedCashbackAccruals,
    private val isNeedShowCashBackBanner: IsNeedShowCashBackBanner,
    private val isNeedShowCashBackUpToast: IsNeedShowCashBackUpToast,
    private val setCashBackToastIsShown: SetCashBackToastIsShown,
    private val cashBackRepository: CashBackRepository,
    private val getChampionshipByChampId: GetChampionshipByChampId,
    internal val favoriteRepository: FavouriteRepository,
    internal val appRepository: AppRepository,
    private val fileVersionRepository: FileVersionRepository,
    private val loyaltyRepository: LoyaltyRepository,
    internal val view: View
) : DisposablesPresenter() {

    internal lateinit var additionalData: AdditionalData

    private var hiddenAuthStatus = false

    internal var isLoggedIn: Boolean = false

    private class CashBackBannerData(val isNeedShow: Boolean, val percent: Int)

    // Prefers an open sport tour, then one in game, then the latest completed one.
    private fun showX5TourByCondition(x5Tours: List<X5Tour>) {
        val type = X5Tour.Type.SPORT
        if (x5Tours.any { it.state == X5Tour.State.OPEN && it.tourType == type }) {
            // Among several open sport tours, the one with the earliest endFinish wins.
            x5Tours.sortedBy { it.endFinish }
                .firstOrNull { it.state == X5Tour.State.OPEN && it.tourType == type }
                ?.let { view.showX50Tour(it) }
            return
        }
        if (x5Tours.any { it.state == X5Tour.State.IN_GAME && it.tourType == type }) {
            // Unlike the open case, in-game tours are not sorted: the first matching one in list
            // order is shown.
            x5Tours.firstOrNull { it.state == X5Tour.State.IN_GAME && it.tourType == type }
                ?.let {
                    Timber.d("User has not open tours. Show in game tour with category player")
                    view.showX50Tour(it)
                }
            return
        }
        if (x5Tours.any { it.state == X5Tour.State.COMPLETED && it.tourType == type }) {
            val completedTours = x5Tours
                .filter { it.state == X5Tour.State.COMPLETED && it.tourType == type }
                .sortedBy { it.startFinish }
            Timber.d("User has not open or inGame tours. Show completed tour with category player")
            // Sorted ascending by startFinish, so last() is the completed tour with the greatest
            // startFinish; the any() check above keeps the list non-empty, so last() cannot throw.
            view.showX50Tour(completedTours.last())
        }
    }

    private fun showCashBackBannerIfNeed() {
        // Both sources must emit before the banner decision; if either fails, the whole zip goes
        // to processError and nothing is shown.
        disposables += Single
            .zip(
                isNeedShowCashBackBanner.execute(),
                getUnViewedCashBackAccruals.execute(),
                BiFunction { isNeedShow, accruals -> CashBackBannerData(isNeedShow, accruals.maxPercent) }
            )
            .subscribeOn(WinSchedulers.io)
            .delaySubscription(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it.isNeedShow) {
                        view.showCashBackBanner(it.percent)
                    } else {
                        // When the primary check says no, the stored "show again" flag can still
                        // bring the banner back with the same percent.
                        checkNeedShowCashBackBannerAgain(it.percent)
                    }
                },
                ::processError
            )
    }

    private fun showCashBackUpToastIfNeed() {
        disposables += isNeedShowCashBackUpToast.execute()
            .subscribeOn(WinSchedulers.io)
            .delaySubscription(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it.isNeedShow) {
                        view.showCashBackUpToast(it.title, it.description)
                    }
                },
                ::processError
            )
    }

    private fun checkNeedShowCashBackBannerAgain(percent: Int) {
        disposables += cashBackRepository.isNeedShowCashBackBannerAgain()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it) {
                        view.showCashBackBanner(percent)
                    }
                },
                ::processError
            )
    }

    fun setNeedShowCashBackBannerAgain(isNeedShowAgain: Boolean) {
        disposables += cashBackRepository.setNeedShowCashBackBannerAgain(isNeedShowAgain)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, ::processError)
    }

    fun setCashBackToastIsShown() {
        disposables += setCashBackToastIsShown.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, ::processError)
    }

    fun sendOutComeEvent(line: LineWithMarket, numberOutcome: Int, isSelect: Boolean) {
        // The action label is "TAP" when the outcome is selected and "DEL" when it is deselected.
        val betActionType = if (isSelect) {
            "TAP"
        } else {
            "DEL"
        }
        BetAnalyticsHelper.sendOutcomeEvent(line, numberOutcome, "MAIN", betActionType)
    }

    fun onBetClick(item: Any, adapterPosition: Int, line: LineWithMarket, numberOutcome: Int) {
        // Only sport events and outright items are bettable here; any other item type returns with
        // no state change and no analytics event.
        val betOutCome: LineWithMarket = when (item) {
            is SportEvent -> line
            is MainPrematchOutrightDelegate.Item -> item.specialLine
            else -> return
        }
        // Tapping the already selected outcome clears the selection and removes the bet; any other
        // outcome replaces the selection and adds it.
        val isNeedToAdd = if (betOutCome.selectedOddPosition == numberOutcome) {
            betOutCome.selectedOddPosition = null
            false
        } else {
            betOutCome.selectedOddPosition = numberOutcome
            true
        }
        saveOrRemoveBet(item, line, adapterPosition, numberOutcome, isNeedToAdd)
        // The analytics event is sent with the original line even for outright items, whose
        // selection lives on specialLine.
        sendOutComeEvent(line, numberOutcome, isNeedToAdd)
    }

    fun getIsInFavorite(eventId: Int): Boolean {
        // Requires additionalData to be initialised first; reading it earlier throws
        // UninitializedPropertyAccessException.
        return additionalData.favoritedData.favEventIds
            .any { event -> event.eventId == eventId }
    }

    fun showFavoritesOnBoarding() {
        disposables += authRepository.isAuth()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it && favoriteRepository.isNeedShowOnBoarding()) {
                        view.openFavoritesOnBoarding()
                    }
                },
                ::processError
            )
    }

    fun setFavouriteOnboardingShown() {
        // Passing false records that the favourites onboarding no longer needs to be shown.
        favoriteRepository.changeOnBoardingShownState(false)
    }

    fun saveCurrentAuthStatus() {
        hiddenAuthStatus = isLoggedIn
    }

    fun checkCurrentAuthStatusIsUpdated() {
        // Onboarding is re-checked only when the login state differs from the value captured by
        // saveCurrentAuthStatus.
        if (hiddenAuthStatus != isLoggedIn) {
            showFavouriteTeamOnBoardingIfNeed()
        }
    }

    fun showTournamentPopup() {
        // The popup needs both a view able to host it and a logged-in user; otherwise no settings
        // request is made.
        if (!view.canShowTournamentPopup() || !isLoggedIn) return
        disposables += appRepository.getAppSettings()
            .subscribeOn(WinSchedulers.io)
            .flatMap {
                // Both bet-race flags must be on; otherwise an empty Optional flows through and
                // the subscriber does nothing.
                if (it.isBetRaceAvailable && it.isBetRacePopupAvailable) {
                    fileVersionRepository.getTournamentPopup()
                } else {
                    Single.just(Optional(null))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it.data != null) {
                        // Cached tournaments are marked as shown before display, so the same popup
                        // is not offered again.
                        fileVersionRepository.markAllCachedTournamentsAsShown()
                        view.showTournamentPopup(it.data)
                    }
                },
                ::processError
            )
    }

    private fun navigateToChampionshipEvents(id: Int) {
        disposables += getChampionshipByChampId.execute(id)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // A missing championship still opens the events screen, with a null country
                    // id.
                    val countryId = it.data?.countryId
                    view.openChampionshipEvents(
                        id,
                        countryId,
                    )
                },
                { }
            )
    }

    fun showReloadDailyBonus() {
        disposables += appRepository.getAppSettings()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                   with(loyaltyRepository) {
                       val isNotificationShown = isReloadDailyBonusNotificationShown(NotificationType.TOAST)
                       val isReloadDailyBonusAvailable = isReloadDailyBonusAvailable()
                       // The toast counts as already handled when it was shown before or when the
                       // bonus is unavailable.
                       val isToastShown = isNotificationShown.or(!isReloadDailyBonusAvailable)

                       // The toast appears only when it is not yet handled and the reload bonus
                       // club is active.
                       if (!isToastShown && AppRepository.isReloadBonusClubActive()) view.showReloadDailyBonus()
                   }
            }, { })
    }

    companion object
}
