package biz.cylevik.winline.presentation.cyber

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.network.responses.special.SpecialMainData
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.events.usecases.LoadEventById
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.filter.list.filter.DarlingTeamHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.MainOutrightItem
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.utils.DataMapperStore
import biz.cylevik.winline.presentation.main.delegates.events.MainOutrightDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainPrematchOutrightDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainYesNoOutrightDelegate
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class CyberMainFragmentPresenter : DisposablesPresenter() {

    private lateinit var loadEventById: LoadEventById
    private lateinit var betsInCouponPresenter: BetsInCouponPresenter
    private lateinit var view: View
    internal lateinit var dataMapperStore: DataMapperStore

    var profile: Profile? = null

    fun saveBet(
        item: MainOutrightItem,
        adapterPosition: Int,
        specialLine: SpecialMainData.Line,
        numberOutcome: Int
    ) {
        // A plain outright adds when it is not yet in the coupon; a yes/no outright adds unless
        // the tapped outcome is already the selected one, so tapping it again removes it. Any
        // other item type is treated as a removal.
        val isNeedToAdd = when (item) {
            is MainOutrightDelegate.Item -> !item.isInCoupon
            is MainYesNoOutrightDelegate.Item -> item.selectedOddPosition != numberOutcome
            else -> false
        }

        // The button text holds the outcome on its first line and the short name on its second; a
        // single-line text falls back to "Да" for the short name, and empty text gives an empty
        // outcome name.
        val shortName = specialLine.buttonText.lines()

        val betInCoupon = BetInCoupon.createForSpecial(
            specialLine.id,
            specialLine.eventId,
            specialLine.champId,
            item.champTitle,
            shortName.getOrNull(1) ?: "Да",
            shortName.getOrNull(0) ?: "",
            specialLine.koefs.getOrNull(0) ?: 0.0,
            item.sport,
            false,
            numberOutcome.toByte(),
            item.country
        )

        val currentChamps = betsInCouponPresenter
            .loadedBets
            .filter { it.champId == betInCoupon.champId }

        //максимум ставок
        if (betsInCouponPresenter.isExceedMaxBetsCount && isNeedToAdd
            && betsInCouponPresenter.loadedBets.none { it.eventId == specialLine.eventId } && currentChamps.isEmpty()
        ) {
            view.maxBetsInCouponExceed()
            return
        }

        when (item) {
            is MainOutrightDelegate.Item -> {
                view.toggleSelectedLineOutright(item, adapterPosition, isNeedToAdd)
            }
            is MainYesNoOutrightDelegate.Item -> {
                // Tapping the selected outcome clears the selection; tapping another outcome moves
                // it there.
                item.selectedOddPosition = if (isNeedToAdd) numberOutcome else null
            }
        }
        // The mapper store is updated before the coupon call so lists rebuilt meanwhile show the
        // new selection state.
        dataMapperStore.setSelected(betInCoupon, isNeedToAdd)

        val params = BetsInCouponPresenter.SaveOrRemoveParams(
            coupon = betInCoupon,
            navigationFrom = BetsInCouponPresenter.NavigationFrom.MATCHES_LIST,
            savedFromView = isNeedToAdd
        )
        if (isNeedToAdd){
            if (currentChamps.isEmpty()){
                betsInCouponPresenter.saveOrRemoveBetWithDelay(
                    params
                )
            }
            else{
                // Bets from the same champ are removed first and the new bet is saved only in the
                // callback, so the coupon never holds two outright bets of one champ at once.
                betsInCouponPresenter.removeBets(currentChamps.map { it.eventId }){
                    betsInCouponPresenter
                        .saveOrRemoveBetWithDelay(
                            params
                        )
                }
            }
        }
        else{
            betsInCouponPresenter.saveOrRemoveBetWithDelay(
                params
            )
        }
        //максимум ставок
        if (betsInCouponPresenter.isMaxBetsCountNext && isNeedToAdd
            && betsInCouponPresenter.loadedBets.none { it.eventId == specialLine.eventId }
            && currentChamps.isEmpty()) {
            view.maxBetsInCouponExceed()
        }

        // Coefficient tracking is sent for both adding and removing; isAdded tells them apart.
        val saveOrRemoveKoefs = BetsInCouponPresenter.SaveOrRemoveKoefs(
            eventId = specialLine.eventId,
            navigationFrom = BetsInCouponPresenter.NavigationFrom.MAINTOP,
            isAdded = isNeedToAdd,
            cyberFilter = view.selectedItemName
        )
        betsInCouponPresenter.saveOrRemoveKoefs(
            saveOrRemoveKoefs
        )

        betsInCouponPresenter.saveFilterForMyTracker(
            betInCoupon.eventId, item.visibilityData?.listId.orEmpty(), isNeedToAdd
        )

        // True when the event involves the profile's favourite club or the latest favourite
        // national team; with no profile the empty names and zero sport ids are passed.
        val favTeamInEvent = DarlingTeamHelper.getDarlingTeam(
            betInCoupon.eventId,
            betInCoupon.sport.id,
            betInCoupon.special?.event?.name.orEmpty(),
            betInCoupon.special?.event?.altName.orEmpty(),
            profile?.favoriteTeam.orEmpty(),
            profile?.favouriteTeamSportId ?: 0,
            profile?.favoriteNationalTeamNames?.lastOrNull().orEmpty(),
            profile?.favoriteNationalTeamSportIds?.lastOrNull() ?: 0,
            betInCoupon.special?.event?.isEuro2024 ?: false
        ) != SportEvent.DarlingTeam.NO_DARLING_TEAM

        sendKoefAddEvent(
            betInCoupon,
            isNeedToAdd,
            view.selectedItemName,
            BetsInCouponPresenter.NavigationFrom.OUTRIGHT_DETAILED.screen,
            favTeamInEvent
        )
    }

    /**
     * Shared by live events and prematch outrights; isNeedToAdd is computed by onBetClick, which
     * has already updated the stored selection.
     */
    private fun saveOrRemoveBet(
        item: Any,
        line: LineWithMarket,
        adapterPosition: Int,
        numberOutcome: Int,
        isNeedToAdd: Boolean
    ) {

        // Items of any other type are ignored without touching the coupon.
        val event = when (item) {
            is SportEvent -> item
            is MainPrematchOutrightDelegate.Item -> item.event
            else -> null
        } ?: return

        val betInCoupon = createBetInCoupon(
            event,
            line,
            numberOutcome
        )
        // A saved bet conflicts when it is a special of the same champ, or a live outright of the
        // same champ on a different event; these are removed before the new bet is saved.
        val currentChamps = betsInCouponPresenter
            .loadedBets
            .filter { savedBet ->
                (
                        savedBet.special != null &&
                                savedBet.champId == betInCoupon.champId
                        ) ||
                        (
                                savedBet.line?.isLiveOutright == true &&
                                        savedBet.champId == betInCoupon.champId &&
                                        savedBet.eventId != betInCoupon.eventId
                                )
            }

        //максимум ставок
        if (betsInCouponPresenter.isExceedMaxBetsCount && isNeedToAdd
            && betsInCouponPresenter.loadedBets.none { it.eventId == event.id } && currentChamps.isEmpty()
        ) {
            view.maxBetsInCouponExceed()
            return
        }

        when (item) {
            is SportEvent -> view.toggleSelectedLineOdd(item, line, adapterPosition)
            is MainPrematchOutrightDelegate.Item -> view.toggleSelectedLineOutrightPrematch(item, item.specialLine, adapterPosition)
            else -> return
        }

        needSkipData()

        dataMapperStore.setSelected(betInCoupon, isNeedToAdd)

        val params = BetsInCouponPresenter.SaveOrRemoveParams(
            coupon = betInCoupon,
            navigationFrom = BetsInCouponPresenter.NavigationFrom.MATCHES_LIST,
            savedFromView = isNeedToAdd
        )
        var cyberFilter = view.selectedItemName
        val favTeamInEvent = DarlingTeamHelper.getDarlingTeam(
            event.id,
            event.sport.id,
            event.firstPlayer,
            event.secondPlayer,
            profile?.favoriteTeam.orEmpty(),
            profile?.favouriteTeamSportId ?: 0,
            profile?.favoriteNationalTeamNames?.lastOrNull().orEmpty(),
            profile?.favoriteNationalTeamSportIds?.lastOrNull() ?: 0,
            event.isEuro2024
        ) != SportEvent.DarlingTeam.NO_DARLING_TEAM
        // For a match of the day the filter label gets a "_cyber_daymatch" suffix and a separate
        // tap event is sent, once per tap, whether adding or removing.
        val navigationFrom =
            if (UiSettingsRepository.isMatchDay(event.id)) {
            cyberFilter += "_cyber_daymatch"
            sendMyTrackerDayMatch(favTeamInEvent)
            BetsInCouponPresenter.NavigationFrom.CYBER_DAYMATCH.screen
        } else BetsInCouponPresenter.NavigationFrom.CYBER_MAIN.screen

        if (isNeedToAdd){
            if (currentChamps.isEmpty()){
                betsInCouponPresenter.saveOrRemoveBetWithDelay(
                    params
                )
            }
            else{
                // The outright selection of this champ is cleared in the view before its bets are
                // removed from the coupon.
                view.removeSelectionFromOutright(betInCoupon.champId)
                betsInCouponPresenter.removeBets(currentChamps.map { it.eventId }){
                    betsInCouponPresenter
                        .saveOrRemoveBetWithDelay(
                            params
                        )
                }
            }
            // Only additions report the coefficient event here; removals send nothing.
            sendKoefAddEvent(
                betInCoupon,
                isNeedToAdd,
                cyberFilter,
                navigationFrom,
                favTeamInEvent
            )
        } else {
            betsInCouponPresenter
                .saveOrRemoveBetWithDelay(
                    params
                )
        }

        //максимум ставок
        if (betsInCouponPresenter.isMaxBetsCountNext && isNeedToAdd
            && betsInCouponPresenter.loadedBets.none { it.eventId == event.id }
            && currentChamps.isEmpty()) {
            view.maxBetsInCouponExceed()
        }

        val saveOrRemoveKoefs = BetsInCouponPresenter.SaveOrRemoveKoefs(
            eventId = event.id,
            navigationFrom = event.getSourceScreen(),
            isAdded = isNeedToAdd,
            cyberFilter = cyberFilter
        )
        betsInCouponPresenter.saveOrRemoveKoefs(
            saveOrRemoveKoefs
        )
    }

    private fun sendKoefAddEvent(
        betInCoupon: BetInCoupon,
        isNeedToAdd: Boolean,
        cyberFilter: String?,
        sourceScreen: String,
        favTeamInEvent: Boolean = false
    ) {
        // The event is loaded on the io scheduler and the analytics event is sent on the main
        // thread; the subscription is held in disposables so it is disposed with the presenter.
        disposables += loadEventById
            .execute(betInCoupon.eventId)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                KoefAddEventConsumer(
                    isNeedToAdd,
                    betInCoupon,
                    sourceScreen,
                    favTeamInEvent,
                    this,
                    cyberFilter
                ),
                KoefAddErrorConsumer
            )
    }

    private fun sendMyTrackerDayMatch(favTeamInEvent: Boolean) {
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            eventName = "Tap_daymatch",
            eventParams = mapOf(
                "FT" to favTeamInEvent.toString(),
                "daymatch_place" to "cyber_main"
            )
        )
    }

    private fun SportEvent.getSourceScreen(): BetsInCouponPresenter.NavigationFrom {
        return if (isMatchDay) BetsInCouponPresenter.NavigationFrom.CYBER_DAYMATCH
        else BetsInCouponPresenter.NavigationFrom.CYBER_MAIN
    }

    /**
     * pos is narrowed to a Byte, so outcome positions must fit in -128..127.
     */
    private fun createBetInCoupon(
        event: SportEvent,
        cyberLine: LineWithMarket,
        pos: Int
    ) = BetInCoupon.create(
        cyberLine.line,
        event,
        cyberLine.type.toShort(),
        pos.toByte(),
        event.sport,
        event.country,
        cyberLine.market
    )

    private fun processError(e: Throwable) {
        Timber.e(e)
    }

    fun onBetClick(
        item: Any,
        adapterPosition: Int,
        line: LineWithMarket,
        numberOutcome: Int
    ) {
        val isNeedToAdd: Boolean
        when (item) {
            is SportEvent -> {
                // Same toggle rule as saveBet: the tapped outcome of a line is either selected or,
                // if it was already selected, cleared.
                isNeedToAdd = line.selectedOddPosition != numberOutcome
                line.selectedOddPosition = if (isNeedToAdd) numberOutcome else null
            }
            is MainPrematchOutrightDelegate.Item -> {
                isNeedToAdd = item.specialLine.selectedOddPosition != numberOutcome
                item.specialLine.selectedOddPosition = if (isNeedToAdd) numberOutcome else null
            }
            else -> return
        }
        saveOrRemoveBet(item, line, adapterPosition, numberOutcome, isNeedToAdd)
    }

}
