/*
 * Flattens special-bet events into one mixed list for display, putting each expanded event's lines
 * right after it and marking a line as in the coupon when any loaded coupon bet has the same line
 * id. expand takes its expansion state from a SparseBooleanArray keyed by eventId, which it may
 * also write to; expandForEventDetailed wraps items in view models bound to a championship and can
 * open only the first event.
 */
package biz.cylevik.winline.presentation.utils.helper

import android.util.SparseBooleanArray

import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.special.SpecialBetEvent
import biz.cylevik.winline.domain.special.SpecialBetLine
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.detailed.tabs.special.SpecialBetEventViewModel
import biz.cylevik.winline.presentation.detailed.tabs.special.SpecialBetLineViewModel

object SpecialBetsExpandHelper {
    fun expand(
        specialBets: List<SpecialBetEvent>,
        betsInCouponPresenter: BetsInCouponPresenter?,
        isNeedExpandOnlyFirstItem: Boolean = false,
        eventsExpandedStates: SparseBooleanArray? = null
    ): List<Any> {
        val result = mutableListOf<Any>()
        var expandOnlyFirst = isNeedExpandOnlyFirstItem
        // When stored states are given, the first event is opened unless it was stored as
        // collapsed, because an absent key reads as true. The flag is then cleared, so every
        // event, the first included, follows the array alone.
        if (expandOnlyFirst && eventsExpandedStates != null) {
            specialBets.firstOrNull()?.let {
                if (eventsExpandedStates.get(it.eventId, true)) {
                    eventsExpandedStates.put(it.eventId, true)
                }
            }
            expandOnlyFirst = false
        }

        specialBets.forEach { event ->
            result.add(event)
            if (expandOnlyFirst || eventsExpandedStates?.get(event.eventId, false) == true) {
                if (event.lines.size > 2) {
                    event.lines.forEach { line ->
                        val isInCoupon =
                            betsInCouponPresenter?.loadedBets
                                ?.firstOrNull { bet -> bet.special?.line?.idLine == line.idLine } != null

                        // Adds the line with isInCoupon set to true only when some loaded bet's
                        // special line has this idLine. A null presenter, null loadedBets or no
                        // match gives false.
                        result.add(line.copy(isInCoupon = isInCoupon))
                    }
                } else {
                    event.lines.forEach { line ->
                        val isInCoupon =
                            betsInCouponPresenter?.loadedBets
                                ?.firstOrNull { bet -> bet.special?.line?.idLine == line.idLine } != null

                        result.add(line.copy(isInCoupon = isInCoupon))
                    }
                }

                // Only reached when this event was opened. Clearing the flag here means that with
                // no stored states, for example three events with the flag on, only the first
                // event gets its lines and the other two stay headers.
                expandOnlyFirst = false
            }
        }

        return result
    }

    fun expandForEventDetailed(
        specialBets: List<SpecialBetEvent>,
        champ: Championship,
        betsInCouponPresenter: BetsInCouponPresenter?,
        isNeedExpandOnlyFirstItem: Boolean = false
    ): List<Any> {
        val result = mutableListOf<Any>()
        var expandOnlyFirst = isNeedExpandOnlyFirstItem
        specialBets.forEach { event ->
            result.add(SpecialBetEventViewModel(event, champ))

            if (expandOnlyFirst) {
                event.lines.forEach { line ->
                    val isInCoupon =
                        betsInCouponPresenter?.loadedBets
                            ?.firstOrNull { it.special?.line?.idLine == line.idLine } != null
                    val specialLine = line.copy(isInCoupon = isInCoupon)
                    result.add(SpecialBetLineViewModel(specialLine, event, champ))
                }
                expandOnlyFirst = false
            }
        }
        return result
    }
}
