package biz.cylevik.winline.presentation.main

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.network.responses.special.SpecialMainData
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.custom.SportEventVisibilityData
import biz.cylevik.winline.domain.events.usecases.LoadEventById
import biz.cylevik.winline.domain.freebet.GetFreeBets
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter.NavigationFrom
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

class MainFragmentPresenter(
    private val loadFreebets: GetFreeBets,
    private val loadEventById: LoadEventById,
    private val x5Repository: X5Repository,
    private val betsInCouponPresenter: BetsInCouponPresenter,
    private val view: View,
    private val dataMapperStore: DataMapperStore
) : DisposablesPresenter() {

    fun saveBet(item: MainOutrightItem,
                adapterPosition: Int,
                specialLine: SpecialMainData.Line,
                numberOutcome: Int) {
        // Decides add versus remove. For a yes/no item, tapping the outcome that is already
        // selected removes it, and tapping a different outcome adds. Any other item type is
        // treated as a remove.
        val isNeedToAdd = when(item){
            is MainOutrightDelegate.Item -> !item.isInCoupon
            is MainYesNoOutrightDelegate.Item -> item.selectedOddPosition != numberOutcome
            else -> false
        }

        // The button text holds the description on its first line and the play title on its
        // second; with a single line the title falls back to "Да" and the description is that
        // line.
        val playTitle = specialLine.buttonText.lines()
        // Only the first coefficient of the special line is used; an empty list gives 0.0.
        val koef = specialLine.koefs.getOrNull(0) ?: 0.0
        val betInCoupon = BetInCoupon.createForSpecial(id = specialLine.id,
            eventId = specialLine.eventId,
            champId = specialLine.champId,
            champName = item.champTitle,
            playTitle= playTitle.getOrNull(1) ?: "Да",
            playDesc= playTitle.getOrNull(0) ?: "",
            koef = koef,
            sport = item.sport,
            isLive = false,
            numberOutcome = numberOutcome.toByte(),
            country = item.country)
        val betsFromChamp = betsInCouponPresenter
            .loadedBets
            .filter { it.champId == betInCoupon.champId }

        // The limit blocks an add only when the event is not already in the coupon and nothing
        // from its championship would be replaced; a replacement keeps the count unchanged, so it
        // goes through.
        if (betsInCouponPresenter.isExceedMaxBetsCount
            && isNeedToAdd
            && !betsInCouponPresenter.loadedBets.any { it.eventId == specialLine.eventId }){
            if (betsFromChamp.isEmpty()) {
                view.maxBetsInCouponExceed()
                return
            }
        }

        // The selection is toggled on screen before the coupon changes, so it reflects the tap at
        // once even though the save itself is delayed.
        when(item){
            is MainOutrightDelegate.Item -> view.toggleSelectedLineOutright(item, adapterPosition, isNeedToAdd)
            is MainYesNoOutrightDelegate.Item -> item.selectedOddPosition = if (isNeedToAdd) numberOutcome else null
        }

        dataMapperStore.setSelected(betInCoupon, isNeedToAdd)
        val params = BetsInCouponPresenter.SaveOrRemoveParams(
            coupon = betInCoupon,
            source = NavigationFrom.MATCHES_LIST,
            isNeedToAdd = isNeedToAdd)

        if (isNeedToAdd) {
            if (betsFromChamp.isEmpty())
                betsInCouponPresenter.saveOrRemoveBetWithDelay(params)
            else {
                // Bets of the same championship are removed first and the new bet is saved only in
                // the callback, so the coupon never holds both at once.
                betsInCouponPresenter.removeBets(betsFromChamp.map { it.eventId }) {
                    betsInCouponPresenter.saveOrRemoveBetWithDelay(params)
                }
            }
        } else {
            betsInCouponPresenter.saveOrRemoveBetWithDelay(params)
        }
        // Re-checked after the save is queued: if this add brings the coupon to the limit, the
        // user is warned even though the bet was accepted. Skipped when bets of the same
        // championship were removed, since the count did not grow.
        if (betsInCouponPresenter.isMaxBetsCountNext
            && isNeedToAdd && !betsInCouponPresenter.loadedBets.any { it.eventId == specialLine.eventId } &&
            betsFromChamp.isEmpty()){
            view.maxBetsInCouponExceed()
        }
        val saveOrRemoveKoefs = BetsInCouponPresenter.SaveOrRemoveKoefs(
            eventId = specialLine.eventId,
            source = NavigationFrom.MAINTOP,
            isNeedToAdd = isNeedToAdd)
        betsInCouponPresenter.saveOrRemoveKoefs(saveOrRemoveKoefs)
        betsInCouponPresenter.saveFilterForMyTracker(betInCoupon.eventId, item.visibilityData?.listId
            ?: listOf(), isNeedToAdd)
        // Outright analytics are sent only on add and only for bets that carry special data.
        if (betInCoupon.special!=null && isNeedToAdd){
            sendMyTrackerOutright(betInCoupon.eventId, specialLine.id, item.visibilityData)
        }
        sendKoefAddEvent(betInCoupon, item.visibilityData,  isNeedToAdd, false, false)
    }

    private fun sendMyTrackerOutright(eventId: Int, lineId: Int, visibilityData: SportEventVisibilityData?){
        val pattern = visibilityData?.listId?.joinToString(",")?:""
        val isMatchPattern = visibilityData?.backgroundDetailed != null || visibilityData?.iconUrl != null
        // Same source priority as getSourceScreen, but the match day is looked up by event id
        // because only the id is available here.
        val source = if (UiSettingsRepository.isMatchDay(eventId)){
            NavigationFrom.MAIN_DAY_MATCH
        } else if (isMatchPattern) NavigationFrom.MAINTOP_PATTERN else NavigationFrom.MAINTOP
        val attrs = mapOf("Odd source ob" to source.screen,
            "Pattern" to pattern,
            "Line ID" to lineId.toString())
        AnalyticsUtils.sendGlobalMyTrackerEvent("ODD_ON_OB", attrs)
    }

    private fun sendKoefAddEvent(betInCoupon: BetInCoupon,
                                 visibilityData: SportEventVisibilityData?,
                                 isNeedToAdd: Boolean,
                                 eqKoefs : Boolean,
                                 isMatchDay: Boolean){
        // The full event is loaded so the analytics carry event details; a load failure is only
        // logged and does not affect the coupon.
        disposables += loadEventById.execute(betInCoupon.eventId)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                sendKoefAddAnalytics(event, isNeedToAdd, visibilityData, isMatchDay, betInCoupon, eqKoefs)
            }, { Timber.e(it) })
    }

    /**
     * Only a SportEvent or a prematch outright item can be saved; anything else returns with no
     * change.
     */
    private fun saveOrRemoveBet(item: Any?, line: LineWithMarket, adapterPosition: Int, numberOutcome: Int, isNeedToAdd: Boolean) {
        val event = when(item){
            is SportEvent -> item
            is MainPrematchOutrightDelegate.Item -> item.event
            else -> return
        }
        val betInCoupon = createBetInCoupon(event, line, numberOutcome)
        // Bets of the same championship that can't stay in the coupon together with this one
        val betsFromChamp = betsInCouponPresenter
            .loadedBets
            .filter { (it.special != null && it.champId == betInCoupon.champId)
                    || (it.line?.isLiveOutright == true && it.champId == betInCoupon.champId
                    && it.eventId != betInCoupon.eventId) }
        if (betsInCouponPresenter.isExceedMaxBetsCount
            && isNeedToAdd
            && !betsInCouponPresenter.loadedBets.any { it.eventId == event.id }
        ) {
            if (betsFromChamp.isEmpty()) {
                view.maxBetsInCouponExceed()
                return
            }
        }

        when(item){
            is SportEvent -> view.toggleSelectedLineOdd(item, line, adapterPosition)
            is MainPrematchOutrightDelegate.Item -> view.toggleSelectedLineOutrightPrematch(item, item.specialLine, adapterPosition)
            else -> return
        }
        needSkipData()
        dataMapperStore.setSelected(betInCoupon, isNeedToAdd)
        val params = BetsInCouponPresenter.SaveOrRemoveParams(betInCoupon, NavigationFrom.MATCHES_LIST, isNeedToAdd)
        if (isNeedToAdd) {
            if (betsFromChamp.isEmpty())
                betsInCouponPresenter.saveOrRemoveBetWithDelay(params)
            else {
                // The outright selection for the championship is cleared on screen before its bets
                // are removed, so it does not stay highlighted.
                view.removeSelectionFromOutright(betInCoupon.champId)
                betsInCouponPresenter.removeBets(betsFromChamp.map { it.eventId }) {
                    betsInCouponPresenter.saveOrRemoveBetWithDelay(params)
                }
            }
        } else {
            betsInCouponPresenter.saveOrRemoveBetWithDelay(params)
        }
        if (betsInCouponPresenter.isMaxBetsCountNext && isNeedToAdd && !betsInCouponPresenter
                .loadedBets.any { it.eventId == event.id } && betsFromChamp.isEmpty()) {
            view.maxBetsInCouponExceed()
        }

        // The source screen is derived from the event: a match day wins, then a pattern (a
        // detailed background or an icon), otherwise the main top.
        val saveOrRemoveKoefs = BetsInCouponPresenter.SaveOrRemoveKoefs(event.id, getSourceScreen(event), isNeedToAdd)
        betsInCouponPresenter.saveOrRemoveKoefs(saveOrRemoveKoefs)
        // True when the coefficient stored in the bet is higher than the current line coefficient
        // for this outcome. For example, a stored 2.10 against a current 1.95 gives true.
        val eqKoefs = betInCoupon.koef > line.lineKoefs[numberOutcome]
        sendKoefAddEvent(betInCoupon, event.visibilityData, isNeedToAdd, eqKoefs, event.isMatchDay)
    }

    private fun getSourceScreen(event: SportEvent): NavigationFrom {
        val isMatchPattern = event.visibilityData?.backgroundDetailed != null || event.visibilityData?.iconUrl != null
        return if (event.isMatchDay){
            NavigationFrom.MAIN_DAY_MATCH
        } else if (isMatchPattern) NavigationFrom.MAINTOP_PATTERN else NavigationFrom.MAINTOP
    }

    private fun loadFreebetsTotalSum() {
        disposables +=
            loadFreebets
                .execute()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The tutorial banner is hidden only when the user has no freebets; otherwise
                    // the view is left as it is.
                    if (it.isEmpty()) {
                        view.hideFreebetsTutorialBanner()
                    }
                }, { Timber.e(it) })
    }

    private fun createBetInCoupon(event: SportEvent, line: LineWithMarket, numberOutcome: Int): BetInCoupon {
        return BetInCoupon.create(
            line.line,
            event,
            line.type.toShort(),
            numberOutcome.toByte(),
            event.sport,
            event.country,
            line.market
        )
    }

    private fun processError(e: Throwable) {
        Timber.e(e)
    }

    fun showX5TourByCondition() {
        disposables += x5Repository.getX5Tours()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ x5Tours ->
                showX5TourByCondition(x5Tours)
            }, { Timber.e(it) })
    }

    companion object
}
