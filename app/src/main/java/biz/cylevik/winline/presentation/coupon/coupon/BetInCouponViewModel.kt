/*
 * Wraps one coupon bet with its event or special event, its display strings and odds, and the
 * stake state that the UI edits: sum, max flag, max-sum error, multipliers and preset flag.
 * Constructor values never change after creation. Each change of odds, line, block state, free
 * bet, event or the bet itself therefore goes through a copy overload. Each overload builds a new
 * instance and then carries the mutable stake state across with internalSetCopyProperties. The
 * remaining methods derive error-dialog text, whether the stake input is blocked, and whether the
 * bet involves a favourite team.
 */
package biz.cylevik.winline.presentation.coupon.coupon

import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.special.SpecialBetEvent

class BetInCouponViewModel(
    val betInCoupon: BetInCoupon,
    val event: Event?,
    val specialEvent: SpecialBetEvent?,
    val title: String,
    val outcomeTitle: String,
    val outcomeDescription: String,
    val koef: Double,
    val originalKoef: Double,
    val prevKoef: Double?,
    val isLineBlocked: Boolean,
    val champTitleFull: String,
    val freeBet: FreeBet?
) {
    /**
     * The stake fields are not constructor parameters, so a fresh instance starts at these
     * defaults until a copy overload overwrites them from its source.
     */
    var sum: Double = 0.0
    var isMaxOn: Boolean = false //"МАКС
    var isMaxSumError: Boolean = false
    var multipliers: Int = 0
    var isSumFromPreset: Boolean = false

    /**
     * Empty string when there is no event, as for a special bet, so the team-name comparisons
     * below yield false instead of comparing against null.
     */
    val firstTeam: String = event?.firstPlayer.orEmpty()
    val secondTeam: String = event?.secondPlayer.orEmpty()

    /**
     * Blocked if the line is blocked, the event is blocked, or the odds are below 1.01; for
     * example koef 1.0 blocks even on an open line. A null event counts as not blocked.
     */
    fun isSumBlocked(): Boolean = isLineBlocked || (event?.isBlocked ?: false) || (koef < 1.01)

    /**
     * Branch order matters: a special event wins over the fake flag and over the event, and the
     * empty result appears only when both event and special event are null. Fake bets take the
     * coupon item's team titles, live outrights the championship title, and all others "first -
     * second". Every non-empty result starts with two newlines.
     */
    fun getErrorDialogSubMessage(): String {
        return when {
            specialEvent == null && event == null -> ""
            specialEvent != null -> "\n\n$title\n$outcomeTitle\n$outcomeDescription"
            betInCoupon.isFake -> "\n\n${betInCoupon.couponItem.teamTitles}\n$outcomeTitle\n$outcomeDescription"
            else -> {
                when {
                    event?.outrightData?.isLiveOutright == true -> "\n\n${event?.champTitle}\n$outcomeTitle\n$outcomeDescription"
                    else -> "\n\n${event?.firstPlayer} - ${event?.secondPlayer}\n$outcomeTitle\n$outcomeDescription"
                }
            }
        }
    }

    /**
     * Differs from getErrorDialogSubMessage in two ways: the special-event text starts with a
     * single newline, and there is no live-outright branch, so live outrights also get "first -
     * second" here.
     */
    fun getErrorDialogSubMessages(): String {
        return when {
            specialEvent == null && event == null -> ""
            specialEvent != null -> "\n$title\n$outcomeTitle\n$outcomeDescription"
            betInCoupon.isFake ->  "\n\n${betInCoupon.couponItem.teamTitles}\n$outcomeTitle\n$outcomeDescription"
            else -> "\n\n${event?.firstPlayer} - ${event?.secondPlayer}\n$outcomeTitle\n$outcomeDescription"
        }
    }

    /**
     * Recomputes eventType from the new event's live flag, source type and live-outright flag,
     * plus this instance's special event; a null event passes nulls for the event-derived
     * arguments.
     */
    fun copy(event: Event?): BetInCouponViewModel {
        val coupon = betInCoupon.copy(
            eventType = CouponHelper.getEventType(
                event?.isLive,
                event?.sourceType,
                specialEvent,
                isLiveOutright = event?.outrightData?.isLiveOutright
            )
        )
        val betInCouponViewModel = BetInCouponViewModel(
            coupon,
            event,
            specialEvent,
            title,
            outcomeTitle,
            outcomeDescription,
            koef,
            originalKoef,
            prevKoef,
            isLineBlocked,
            champTitleFull,
            freeBet
        )

        internalSetCopyProperties(betInCouponViewModel, sum, isMaxOn, isMaxSumError, multipliers, isSumFromPreset)

        return betInCouponViewModel
    }

    /**
     * Only the odds change; betInCoupon, including its line and eventType, is reused unchanged.
     */
    fun copy(prevKoef: Double?, koef: Double): BetInCouponViewModel {
        val betInCouponViewModel = BetInCouponViewModel(
            betInCoupon,
            event,
            specialEvent,
            title,
            outcomeTitle,
            outcomeDescription,
            koef,
            originalKoef,
            prevKoef,
            isLineBlocked,
            champTitleFull,
            freeBet
        )

        internalSetCopyProperties(betInCouponViewModel, sum, isMaxOn, isMaxSumError, multipliers, isSumFromPreset)

        return betInCouponViewModel
    }

    /**
     * Moves the bet to a new line: the line id, the line object and the type narrowed to Short all
     * come from line. eventType is recomputed from the current event, which this overload does not
     * replace.
     */
    fun copy(
        prevKoef: Double?,
        koef: Double,
        originalKoef: Double,
        line: Line,
        isLineBlocked: Boolean
    ): BetInCouponViewModel {
        val coupon = betInCoupon.copy(
            lineId = line.id,
            line = line,
            lineType = line.type.toShort(),
            eventType = CouponHelper.getEventType(
                event?.isLive,
                event?.sourceType,
                specialEvent,
                isLiveOutright = event?.outrightData?.isLiveOutright
            )
        )


        val betInCouponViewModel = BetInCouponViewModel(
            coupon,
            event,
            specialEvent,
            title,
            outcomeTitle,
            outcomeDescription,
            koef,
            originalKoef,
            prevKoef,
            isLineBlocked,
            champTitleFull,
            freeBet
        )

        internalSetCopyProperties(betInCouponViewModel, sum, isMaxOn, isMaxSumError, multipliers, isSumFromPreset)

        return betInCouponViewModel
    }

    /**
     * Only the block flag changes; since isSumBlocked reads it, the copy may flip the stake input
     * between enabled and blocked.
     */
    fun copy(isLineBlocked: Boolean): BetInCouponViewModel {
        val betInCouponViewModel = BetInCouponViewModel(
            betInCoupon,
            event,
            specialEvent,
            title,
            outcomeTitle,
            outcomeDescription,
            koef,
            originalKoef,
            prevKoef,
            isLineBlocked,
            champTitleFull,
            freeBet
        )

        internalSetCopyProperties(betInCouponViewModel, sum, isMaxOn, isMaxSumError, multipliers, isSumFromPreset)

        return betInCouponViewModel
    }

    /**
     * With a free bet, the copy's stake becomes the free bet's sum. With null, the free bet is
     * cleared but the current sum is kept.
     */
    fun copy(freeBet: FreeBet?): BetInCouponViewModel {
        val betInCouponViewModel = BetInCouponViewModel(
            betInCoupon,
            event,
            specialEvent,
            title,
            outcomeTitle,
            outcomeDescription,
            koef,
            originalKoef,
            prevKoef,
            isLineBlocked,
            champTitleFull,
            freeBet
        )

        internalSetCopyProperties(betInCouponViewModel, sum = freeBet?.sum ?: sum, isMaxOn, isMaxSumError, multipliers, isSumFromPreset)

        return betInCouponViewModel
    }

    /**
     * Swaps the bet wholesale without recomputing eventType, unlike the event and line overloads.
     */
    fun copy(betInCoupon: BetInCoupon): BetInCouponViewModel {
        val betInCouponViewModel = BetInCouponViewModel(
            betInCoupon,
            event,
            specialEvent,
            title,
            outcomeTitle,
            outcomeDescription,
            koef,
            originalKoef,
            prevKoef,
            isLineBlocked,
            champTitleFull,
            freeBet
        )
        internalSetCopyProperties(betInCouponViewModel, sum, isMaxOn, isMaxSumError, multipliers, isSumFromPreset)
        return betInCouponViewModel
    }

    /**
     * Same as the bet-only overload, but also replaces both odds; here prevKoef cannot be null.
     */
    fun copy(betInCoupon: BetInCoupon, prevKoef: Double, koef: Double): BetInCouponViewModel {
        val betInCouponViewModel = BetInCouponViewModel(
            betInCoupon,
            event,
            specialEvent,
            title,
            outcomeTitle,
            outcomeDescription,
            koef,
            originalKoef,
            prevKoef,
            isLineBlocked,
            champTitleFull,
            freeBet
        )
        internalSetCopyProperties(betInCouponViewModel, sum, isMaxOn, isMaxSumError, multipliers, isSumFromPreset)
        return betInCouponViewModel
    }

    /**
     * Inside with(item), the this-qualified names refer to item's fields, while the plain names
     * are the parameters. The values written are therefore the ones passed in, and callers may
     * substitute some of them, as the free-bet overload does for sum.
     */
    private fun internalSetCopyProperties(
        item: BetInCouponViewModel,
        sum: Double,
        isMaxOn: Boolean,
        isMaxSumError: Boolean,
        multipliers: Int,
        isSumFromPreset: Boolean,
    ) {
        with(item) {
            this.sum = sum
            this.isMaxOn = isMaxOn
            this.isMaxSumError = isMaxSumError
            this.multipliers = multipliers
            this.isSumFromPreset = isSumFromPreset
        }
    }

    /**
     * Prints only the bet, the event id and source type, and the block flag; odds and stake are
     * omitted.
     */
    override fun toString(): String {
        return "BetInCouponViewModel(betInCoupon=$betInCoupon, eventId=${event?.id}, sourceType = ${event?.sourceType}," +
                " isLineBlocked = $isLineBlocked)"
    }

    /**
     * The event takes precedence: when one exists, only its sport id and an exact match on either
     * team name decide, and any special-event data is ignored. Without an event, a special event
     * matches on the bet's sport id and the special line's player name. With neither, the result
     * is false.
     */
    fun checkBetWithFavTeam(favoriteTeamSportId: Int, favoriteTeamName: String): Boolean {

        val noFavBetInCouponEvent = event == null
        if (!noFavBetInCouponEvent) {
            return event!!.sportId == favoriteTeamSportId && (firstTeam == favoriteTeamName || secondTeam == favoriteTeamName)
        }

        val noFavBetInCouponSpecialEvent = specialEvent == null
        if (!noFavBetInCouponSpecialEvent) {
            val noFavBetInCouponSpecialEventSport =
                betInCoupon.sport.id == favoriteTeamSportId
            val specialEventPlayerNameIsSame = betInCoupon.special
                ?.line
                ?.playerName == favoriteTeamName
            return noFavBetInCouponSpecialEventSport && specialEventPlayerNameIsSame
        }

        return false
    }

    /**
     * False for a null event or when isEuro2024 is not true; otherwise either team name must equal
     * nationalTeamName exactly.
     */
    fun checkBetWithFavNationalTeam(nationalTeamName: String): Boolean = event?.isEuro2024() == true
            && (firstTeam == nationalTeamName || secondTeam == nationalTeamName)
}
