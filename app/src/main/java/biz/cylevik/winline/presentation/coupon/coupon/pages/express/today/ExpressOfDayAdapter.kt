/*
 * Applies incremental prematch and live feed updates to the bet rows of an express-of-day coupon
 * list and reports the result to a host through Callback. Each update method walks the adapter's
 * items and skips anything that is not an ExpressOfDayBetDelegate.Item. For each bet it applies,
 * in order, removed events, event updates, removed lines and line updates, rebuilding the item
 * with copies. The rebuilt item is then passed to replace at the same index. For every bet it
 * calls showConfirmState, and it also calls onKoefChanged when that bet's koef moved.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express.today

import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.LiveEventUpdated
import biz.cylevik.winline.domain.events.PrematchEventUpdated
import biz.cylevik.winline.domain.events.RemovedLine
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.today.delegates.ExpressOfDayBetDelegate
import biz.cylevik.winline.presentation.filter.list.filter.DarlingTeamHelper

class ExpressOfDayAdapter(private val callback: Callback) : DelegationAdapter() {

    /**
     * Filters by runtime class, so the result holds only bet rows, in list order, and is empty
     * when no bets are loaded.
     */
    fun getBets() = items.filterIsInstance(ExpressOfDayBetDelegate.Item::class.java)

    fun updatePrematchData(
        eventsToRemove: List<Int>, updatedEvents: List<PrematchEventUpdated>,
        linesToRemove: List<RemovedLine>, linesToUpdate: List<Line>
    ) {
        // Items are replaced by index while iterating, so the update methods rely on the list size
        // staying the same for the whole pass.
        for (i in items.indices) {
            var item = items[i] as? ExpressOfDayBetDelegate.Item ?: continue
            var changed = false
            var needConfirm = false
            // The event is blocked by mutating the existing object, and confirmation is not
            // requested here; only a later blocked event or line update sets needConfirm.
            if (item.bet.betInCoupon.eventId in eventsToRemove) {
                val event = item.bet.event
                if (event != null) {
                    event.isBlocked = true
                    item = item.copy(bet = item.bet.copy(event))
                    changed = true
                }
            }
            // If several updates share the bet's event id, each is applied in turn and the last
            // one decides startDate and isBlocked.
            for (updatedEvent in updatedEvents) {
                if (item.bet.betInCoupon.eventId == updatedEvent.id) {
                    val event = item.bet.event
                    if (event != null) {
                        val newEvent = event.copy(startDate = updatedEvent.date).apply {
                            isBlocked = updatedEvent.isBlocked
                        }
                        item = item.copy(bet = item.bet.copy(newEvent))
                        changed = true
                        // A blocked event raises needConfirm, but an unblocked one never lowers a
                        // flag set earlier for the same bet.
                        if (newEvent.isBlocked) {
                            needConfirm = true
                        }
                    }
                }
            }
            // Matches on the bet's lineId; any removed line with that id rebuilds the bet with
            // copy(true) and always asks for confirmation.
            val removedLine = linesToRemove.any { item.bet.betInCoupon.lineId == it.line.id }
            if (removedLine) {
                item = item.copy(bet = item.bet.copy(true))
                changed = true
                needConfirm = true
            }
            var changedKoef = false
            for (updatedLine in linesToUpdate) {
                if (item.bet.betInCoupon.lineId == updatedLine.id) {
                    val bet = item.bet
                    val numberOutcome = bet.betInCoupon.numberOutcome
                    // For example, numberOutcome 2 against koefs of size 2 gives null here, so
                    // rawKoef falls back to 1.0.
                    val rawKoef = updatedLine.koefs.getOrNull(numberOutcome.toInt()) ?: 1.0
                    // The shown koef comes from the darling helper, which takes the profile, the
                    // event, the whole koefs list and the darling market flag, so it can differ
                    // from rawKoef.
                    val koef =
                        DarlingTeamHelper.getDarlingKoefByNumberOutcomeWithProfile(
                            callback.profile, item.bet.event, updatedLine.koefs, numberOutcome.toInt(),
                            updatedLine.isDarlingMarketType()
                        )
                    // The previous bet.koef is passed next to the new koef, and the line counts as
                    // blocked when it is either blocked or disabled.
                    val model = bet.copy(
                        bet.koef, koef, rawKoef, updatedLine,
                        updatedLine.isBlocked || updatedLine.isDisabled
                    )
                    item = item.copy(bet = model)
                    // For example, a move from 1.85 to 1.90 sets both flags; an equal koef leaves
                    // them untouched.
                    if (bet.koef != koef) {
                        needConfirm = true
                        changedKoef = true
                    }
                    if (model.isLineBlocked) {
                        needConfirm = true
                    }
                    changed = true
                }
            }
            if (changed) {
                replace(item, i)
            }
            // This fires once per changed bet, so one update that moves three bets calls
            // onKoefChanged three times.
            if (changedKoef) {
                callback.onKoefChanged()
            }
            // Called once for every bet item on each update; the fragment latches a needed
            // confirmation, so a later call with false for another bet does not clear it.
            callback.showConfirmState(needConfirm)
        }
    }

    /**
     * Returns true as soon as one bet is sum-blocked, sits on a disabled line or has a koef under
     * minKoef; for example, minKoef 1.2 and a bet at 1.15 gives true, and an empty list gives
     * false.
     */
    fun betsHaveBlockedLine(minKoef: Double): Boolean =
        items.filterIsInstance(ExpressOfDayBetDelegate.Item::class.java).any {
            // A bet with no line counts as not disabled, because null == true is false.
            it.bet.isSumBlocked() || it.bet.betInCoupon.line?.isDisabled == true
                    || it.bet.koef < minKoef
        }

    /**
     * Follows the prematch steps, but event updates copy live score, set score and time, and line
     * updates use the raw koef without the darling helper.
     */
    fun updateLiveData(
        eventsToRemove: List<Int>, updatedEvents: List<Event>,
        liveEventUpdates: List<LiveEventUpdated>,
        linesToRemove: List<RemovedLine>, linesToUpdate: List<Line>
    ) {
        for (i in items.indices) {
            val removedItem = items[i] as? ExpressOfDayBetDelegate.Item ?: continue
            var changed = false
            var needConfirm = false
            if (removedItem.bet.betInCoupon.eventId in eventsToRemove) {
                val event = removedItem.bet.event
                if (event != null) {
                    event.isBlocked = true
                    // The copy is not kept: the event is blocked in place and the item is read again below
                    removedItem.copy(bet = removedItem.bet.copy(event))
                    changed = true
                }
            }
            var item = items[i] as? ExpressOfDayBetDelegate.Item ?: continue
            // Full events are applied first and liveEventUpdates second, so when both match the
            // same event the live update's values are kept.
            for (updatedEvent in updatedEvents) {
                if (item.bet.betInCoupon.eventId == updatedEvent.id) {
                    val event = item.bet.event
                    if (event != null) {
                        val newEvent = event.copy(
                            score = updatedEvent.score, setScore = updatedEvent.setScore,
                            time = updatedEvent.time, isLive = true
                        ).apply { isBlocked = updatedEvent.isBlocked }
                        item = item.copy(bet = item.bet.copy(newEvent))
                        changed = true
                        if (newEvent.isBlocked) {
                            needConfirm = true
                        }
                    }
                }
            }
            for (liveUpdate in liveEventUpdates) {
                if (item.bet.betInCoupon.eventId == liveUpdate.id) {
                    val event = item.bet.event
                    if (event != null) {
                        val newEvent = event.copy(
                            score = liveUpdate.score, setScore = liveUpdate.setScore,
                            time = liveUpdate.time, isLive = true
                        ).apply { isBlocked = liveUpdate.isBlocked }
                        item = item.copy(bet = item.bet.copy(newEvent))
                        changed = true
                        if (newEvent.isBlocked) {
                            needConfirm = true
                        }
                    }
                }
            }
            val removedLine = linesToRemove.any { item.bet.betInCoupon.lineId == it.line.id }
            if (removedLine) {
                item = item.copy(bet = item.bet.copy(true))
                changed = true
                needConfirm = true
            }
            var changedKoef = false
            for (updatedLine in linesToUpdate) {
                if (item.bet.betInCoupon.lineId == updatedLine.id) {
                    val bet = item.bet
                    val numberOutcome = bet.betInCoupon.numberOutcome
                    // Unlike the prematch path there is no 1.0 fallback; an outcome number past
                    // the end of koefs skips this line update.
                    val newKoef = updatedLine.koefs.getOrNull(numberOutcome.toInt())?.toDouble() ?: continue
                    // The new raw koef fills both koef arguments, so in the live path the
                    // displayed and raw values are always equal.
                    val model = bet.copy(
                        bet.koef, newKoef, newKoef, updatedLine,
                        updatedLine.isBlocked || updatedLine.isDisabled
                    )
                    item = item.copy(bet = model)
                    if (bet.koef != newKoef) {
                        needConfirm = true
                        changedKoef = true
                    }
                    if (model.isLineBlocked) {
                        needConfirm = true
                    }
                    changed = true
                }
            }
            if (changed) {
                replace(item, i)
            }
            if (changedKoef) {
                callback.onKoefChanged()
            }
            callback.showConfirmState(needConfirm)
        }
    }

    /**
     * Implemented by the host; showConfirmState is called once per bet on every update, and
     * profile is read on every prematch line update.
     */
    interface Callback {
        /**
         * May be null; it is handed to the darling helper as it is.
         */
        val profile: Profile?
        fun showConfirmState(needConfirm: Boolean)

        fun onKoefChanged()
    }
}
