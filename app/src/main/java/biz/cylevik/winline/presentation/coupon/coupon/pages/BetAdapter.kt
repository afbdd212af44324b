/*
 * Holds the coupon's rows in a delegation adapter and patches them in place: bet view models mixed
 * with other rows such as a free bet title and free bets. Presenter updates replace the matching
 * bet rows, redraw them with the UPDATE payload and pass their flags to Callback. Removal,
 * restoring typed sums and the free bet animation or removal all work on indexes found by scanning
 * items. The host learns of batch ends and restored rows only through Callback.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages

import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.coupon.coupon.CouponPresenter
import biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar.FreeBetDelegate
import biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar.OrdinarBetsViewState

class BetAdapter(private val callback: Callback) : DelegationAdapter() {

    fun getBets(): List<BetInCouponViewModel> =
        items.filterIsInstance<BetInCouponViewModel>()

    /** The same list as [getBets], for callers that read it as a property. */
    @get:JvmName("betsList")
    val bets: List<BetInCouponViewModel>
        get() = getBets()

    // A bet counts as blocked unless its line is open, its event is open (or it is special)
    // and its koef is at least 1.01
    val hasBlockedLine: Boolean
        get() = getBets().any {
            // A bet with no event and no special event also counts as blocked, because null ==
            // false is false.
            it.isLineBlocked ||
                    !((it.event?.isBlocked == false || it.specialEvent != null)
                            && !(it.koef < 1.01))
        }

    fun updateData(data: List<CouponPresenter.CouponUpdatedData>) {
        for (couponUpdate in data) {
            // Rows are matched by event id, or by the special event's id when the row has no
            // event.
            val index = items.indexOfFirst {
                if (it is BetInCouponViewModel) {
                    val eventId = it.event?.id
                    if (eventId != null) {
                        eventId == couponUpdate.updatedBet.event?.id
                    } else {
                        it.betInCoupon.special?.event?.eventId ==
                                couponUpdate.updatedBet.betInCoupon.special?.event?.eventId
                    }
                } else {
                    false
                }
            }
            if (index != -1) {
                items[index] = couponUpdate.updatedBet
                notifyItemChanged(index, BaseBetDelegate.Payload.UPDATE)
            }
            // Callbacks run even when no row matched the update.
            runCallback(couponUpdate)
        }
        // Called once per batch, after every row has been replaced.
        callback.onItemsUpdated()
    }

    private fun runCallback(data: CouponPresenter.CouponUpdatedData) {
        if (data.couponBetCallbacks.isEmpty()) return
        for (event in data.couponBetCallbacks) {
            when (event) {
                CouponPresenter.CouponBetCallback.LINE_REMOVED ->
                    callback.onLineRemoved()
                CouponPresenter.CouponBetCallback.COEFS_CHANGED ->
                    callback.onKoefsChanged(true)
                CouponPresenter.CouponBetCallback.LINE_STATE_CHANGED ->
                    callback.onLineStateChanged(data.updatedBet)
                CouponPresenter.CouponBetCallback.EVENT_IS_BLOCKED ->
                    callback.onEventIsBlocked(data.updatedBet)
                else -> {
                }
            }
        }
    }

    fun removeEventsByIds(ids: List<Int>) {
        for (id in ids) {
            var index = findBetIndexByEventId(id)
            // Read before removal: true when the next row is not a bet or there is none. For
            // example, with [bet, bet, title], removing index 1 sees the title there.
            val isLastBet = items.getOrNull(index + 1) !is BetInCouponViewModel
            if (index != -1) {
                remove(index)
                if (isLastBet) {
                    // The bet before the removed one is now last in its run and is redrawn. When
                    // index 0 was removed this gives -1, and nothing is redrawn.
                    index -= 1
                    if (index != -1) {
                        notifyItemChanged(index, BaseBetDelegate.Payload.UPDATE)
                    }
                }
            }
        }
    }

    fun restoreBets(bets: Map<Int, OrdinarBetsViewState.Bet>) {
        val restoredData = bets.mapNotNull {
            val position = findBetIndexByEventId(it.key)
            val item = items.getOrNull(position) as? BetInCouponViewModel
            // Only rows that are still present and have a positive typed sum are restored. The sum
            // is written into the model, but no redraw is sent here; the callback gets each
            // position and item.
            if (item != null && it.value.inputSum > 0) {
                item.sum = it.value.inputSum
                RestoringItem(
                    position,
                    item
                )
            } else {
                null
            }
        }
        callback.betsRestored(restoredData)
    }

    private fun findBetIndexByEventId(id: Int): Int {
        // Matches on betInCoupon.eventId, not event?.id as updateData does.
        return items.indexOfFirst { it is BetInCouponViewModel && it.betInCoupon.eventId == id }
    }

    private fun findBetIndexBy(predicate: (coupon: BetInCouponViewModel) -> Boolean): Int {
        return items.indexOfFirst {
            if (it is BetInCouponViewModel) {
                predicate(it)
            } else {
                false
            }
        }
    }

    fun shakeFreeBets() {
        val first = items.indexOfFirst { it is FreeBet }
        val last = items.indexOfLast { it is FreeBet }
        // The range runs from the first free bet to the last. Free bets at 4..6 give start 4 and
        // count 3.
        notifyItemRangeChanged(first, (last - first) + 1, FreeBetDelegate.Payload.SHAKE_ANIMATION)
    }

    fun removeFreeBetData() {
        val firstIndex = items.indexOfFirst { it is CouponFreeBetTitleDelegate.Item }
        if (firstIndex == -1) return
        val lastIndex = items.indexOfLast { it is FreeBet }
        // Title at 3 and last free bet at 6 give 4 rows.
        val totalElements = (lastIndex - firstIndex) + 1
        // Rows are dropped from the end of the list, so this matches the title-to-last-free-bet
        // range only when that block is at the tail.
        repeat(totalElements) {
            items.removeLastOrNull()
        }
        notifyItemRangeRemoved(firstIndex, totalElements)
    }

    /**
     * Implemented by the host screen and invoked synchronously from the adapter's update methods.
     */
    interface Callback {
        fun onKoefsChanged(lockMakeBet: Boolean)
        fun onLineRemoved()
        fun onLineStateChanged(bet: BetInCouponViewModel)
        fun onEventIsBlocked(bet: BetInCouponViewModel)
        fun onItemsUpdated()
        fun betsRestored(data: List<RestoringItem>)
    }

    /**
     * position is the row's index at the moment restoreBets ran.
     */
    class RestoringItem(val position: Int, val item: BetInCouponViewModel)
}
