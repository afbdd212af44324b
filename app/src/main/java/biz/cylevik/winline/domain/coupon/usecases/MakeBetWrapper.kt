/*
 * Places ordinary coupon bets through the MakeBet use case and turns each outcome into calls on
 * the coupon view. makeBet resets the per-attempt state and fetches the short profile, then
 * internalMakeBet sends the bets still remaining. Accepted or controlled results record their
 * bet-in-game entry and event id. Certain sum or exclusion errors drop the named bet and resend
 * the rest. Each result or error then passes through ProcessedBetResult before
 * processCompletedMakeBet picks the dialog, counts failures and removes recorded bets.
 * Subscriptions run on the io scheduler, deliver on the Android main thread and join the shared
 * CompositeDisposable.
 */
package biz.cylevik.winline.domain.coupon.usecases

import biz.cylevik.winline.data.network.responses.ApiException
import biz.cylevik.winline.data.network.responses.BettingSumLessThenMin
import biz.cylevik.winline.data.network.responses.BettingSumMoreThanBalanceButLessThenMax
import biz.cylevik.winline.data.network.responses.BettingSumMoreThanMax
import biz.cylevik.winline.data.network.responses.ExcludeOrdinarFromBetList
import biz.cylevik.winline.data.network.responses.SendBetException
import biz.cylevik.winline.data.network.responses.coupon.BetHistory
import biz.cylevik.winline.data.network.responses.coupon.MakeBetResult
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.freebet.RemoveFreeBet
import biz.cylevik.winline.domain.profile.GetShortProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.coupon.coupon.pages.BaseCouponPresenter
import biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar.CouponOrdinarPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

@Deprecated(message = "need rework to use case")
class MakeBetWrapper(private val view: CouponOrdinarPresenter.View,
                     private val disposables: CompositeDisposable,
                     private val makeBet: MakeBet,
                     private val removeFreeBet: RemoveFreeBet,
                     private val processedBetResult: ProcessedBetResult,
                     private val getShortProfile: GetShortProfile) {

    /**
     * These callbacks are lateinit, so reading one before it is assigned throws
     * UninitializedPropertyAccessException; they must be set before results or free-bet removals
     * arrive.
     */
    lateinit var processError: (Throwable) -> Unit
    lateinit var refreshFreeBets: () -> Unit
    lateinit var removeBetByEventId: (eventId: Int) -> Unit

    /**
     * Holds the full list from the last makeBet call; it is used to match results back to coupon
     * entries and as the total when counting failures.
     */
    private val bets = mutableListOf<BetInCouponViewModel>()
    /**
     * Holds the bets still to be sent; it shrinks when a sum-limit or exclusion error names one of
     * them.
     */
    private val remainingBets = mutableListOf<BetInCouponViewModel>()
    private val betsInGame = mutableListOf<BetHistory>()
    /**
     * Holds event ids of accepted or controlled bets, handed to the view so those bets leave the
     * coupon.
     */
    private val eventIds = mutableSetOf<Int>()
    private var errorsCount = 0

    fun makeBet(bets: List<BetInCouponViewModel>) {
        // Resetting all per-attempt state keeps a new coupon from inheriting counts or event ids
        // from the previous one.
        errorsCount = 0
        this.bets.clear()
        this.bets.addAll(bets)
        this.remainingBets.clear()
        this.remainingBets.addAll(bets)
        betsInGame.clear()
        eventIds.clear()
        getProfileAndMakeBet()
    }

    private fun getProfileAndMakeBet() {
        plusAssign(disposables, getShortProfile.execute(null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A profile error is only logged, so no view method is called and the overlay
                // dialog stays shown.
                internalMakeBet(it.data)
            }, { Timber.e(it) }))
    }

    private fun internalMakeBet(profile: Profile) {
        plusAssign(disposables, makeBet.execute(MakeBet.Params.ofOrdinar(remainingBets, profile))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.hideBetOverlayDialog()

                val makeBet = it.makeBetResult
                val bet = makeBet.items.firstOrNull()
                // A control status counts as placed even when isError is true, so that bet is
                // recorded and removed from the coupon like a success.
                if (!makeBet.isError() || makeBet.isControl()) {
                    addMissingDataForBets(it, bets)
                    betsInGame.add(it.betInGameItem)
                    bet?.let {
                        eventIds.add(it.eventId)
                        removeBetByEventId(it.eventId)
                    }
                }

                // Finds the coupon entry whose lineId equals the first returned item's; its free
                // bet is spent only when the result is not an error.
                val bet_ = bets.firstOrNull { bet != null && it.betInCoupon.lineId == bet.lineId }
                bet_?.freeBet?.let {
                    if (!makeBet.isError()) {
                        removeFreeBet(it.id)
                    }
                }

                processOrdinarBetResult(makeBet)
            }, {
                view.hideBetOverlayDialog()
                // For these four errors the named bet leaves remainingBets and, if any bets are
                // left, the whole send repeats without it; the error is still reported below.
                if (it is BettingSumMoreThanMax || it is BettingSumLessThenMin || it is BettingSumMoreThanBalanceButLessThenMax || it is ExcludeOrdinarFromBetList) {
                    val bet = (it as SendBetException).bet?.betInCoupon ?: return@subscribe
                    val i = this.remainingBets.indexOfFirst { it.betInCoupon.lineId == bet.lineId }
                    if (i > -1) {
                        remainingBets.removeAt(i)
                        if (remainingBets.isNotEmpty()) {
                            getProfileAndMakeBet()
                        }
                    }
                }
                processOrdinarBetResult(error = it)
            })
        )
    }

    private fun processOrdinarBetResult(item: MakeBetResult? = null, error: Throwable? = null) {
        // Builds the parameters from a new MakeBetResult plus the accumulated betsInGame;
        // ignoreElements discards emitted items, so only completion matters.
        val params = ProcessedBetResult.Params.forOrdinar(MakeBetResult(), betsInGame)
        plusAssign(disposables, processedBetResult.execute(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .ignoreElements()
            .subscribe({
                // Passes a copy of eventIds, so later changes to the set do not affect this call.
                processCompletedMakeBet(item, error, eventIds.toList())
            }, { Timber.e(it) }))
    }

    private fun processCompletedMakeBet(item: MakeBetResult?, error: Throwable?, eventIds: List<Int>) {
        var bet: BetInCouponViewModel? = null
        if (item == null) {
            if (error is ApiException) {
                when (error) {
                    is BettingSumLessThenMin -> {
                        view.showBetSumLessThanMinError(error.minSum, error.bet)
                    }
                    is BettingSumMoreThanMax -> {
                        view.showBetSumMoreThanMaxError(error.maxSum, error.bet?.betInCoupon?.lineId, error.bet)
                    }
                    is BettingSumMoreThanBalanceButLessThenMax -> {
                        view.showNeedCashIn(error.bet)
                    }
                    else -> {
                        if (error is SendBetException) {
                            bet = error.bet
                        }
                        view.showError(error, bet)
                    }
                }
            }
        } else {
            val messageNo = item.status
            if (item.isControl()) {
                view.showBetInControl()
            } else if (item.isError()) {
                // When the result has no items, the lineId lookup compares against -1.
                val id = -1
                val bet = bets.firstOrNull { it.betInCoupon.lineId == (item.items.firstOrNull()?.lineId ?: id) }

                if (BaseCouponPresenter.ERRORS_KOEFS_CHANGED.contains(messageNo)) {
                    view.showKoefsChangingDialog(bet)
                    // Returning here skips the failure count, removeSuccessBets and navigation for
                    // a changed-odds result.
                    return
                } else if (messageNo == BaseCouponPresenter.MIN_OR_MAX_FREE_BET_KOEF_ERROR) {
                    val freeBet = bet?.freeBet
                    if (freeBet == null) {
                        view.showBetError(messageNo, bet)
                    } else if (freeBet.type == FreeBet.Type.REGISRATION_1000) {
                        view.showBigFreeBetCoefError(freeBet)
                    } else {
                        view.showBetError(messageNo, bet)
                    }
                } else if (messageNo == BaseCouponPresenter.NEED_CASH_IN) {
                    view.showNeedCashIn(bet)
                } else if (BaseCouponPresenter.NEED_IDENTIFY.contains(messageNo)) {
                    view.showNeedIdentify(messageNo)
                } else if (BaseCouponPresenter.CUPIS_ERROR.contains(messageNo)) {
                    view.showNeedIdentify(messageNo)
                } else {
                    view.showBetError(messageNo, bet)
                }
            } else {
                view.showBetSuccess()
            }
        }

        // the overlay is hidden once every bet of the coupon has failed
        if ((item != null && item.isError()) || error != null) {
            errorsCount++
            if (errorsCount == bets.size) {
                view.hideBetOverlay()
            }
        }
        view.removeSuccessBets(eventIds)
        // Navigation follows any non-error or control result, the same condition used to record
        // the bet.
        if ((item != null && !item.isError()) || (item != null && item.isControl())) {
            view.navigateToBetsInGame()
        }
    }

    /**
     * On success the refreshFreeBets callback runs; failures go to processError.
     */
    private fun removeFreeBet(freeBetId: Int) {
        plusAssign(disposables, removeFreeBet.execute(freeBetId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(refreshFreeBets::invoke, processError)
        )
    }

    private fun plusAssign(disposables: CompositeDisposable, subscription: Disposable) {
        disposables.add(subscription)
    }

    /**
     * Copies start date, country, sport and championship title from the coupon event with the same
     * event id onto each line; lines with no matching bet or event stay unchanged, and a null
     * champTitle becomes an empty string.
     */
    private fun addMissingDataForBets(makeBetResult: MakeBet.Result, bets: List<BetInCouponViewModel>) {
        for (line in makeBetResult.betInGameItem.lines) {
            val bet: BetInCouponViewModel? = bets.firstOrNull { it.event?.id == line.eventId }
            val event = bet?.event ?: continue
            line.dateEvent = event.startDate
            line.countryId = event.countryId
            line.sportId = event.sportId
            line.championshipTitle = event.champTitle ?: ""
        }
    }
}
