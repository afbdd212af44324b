/*
 * Holds everything one event row of an X5 tour needs to draw itself, and derives the row's display
 * states from that data. The companion create picks this event's result record and the user's
 * picks out of tour-wide lists by event ordinal. Each instance builds its own X5BindHelper around
 * itself. The predicates compare the result's line ordinal with the user's selected line ordinals,
 * gated by tour state, bet id and a cancelled flag, so binding code can mark each outcome as won,
 * missed or lost.
 */
package biz.cylevik.winline.presentation.x5.adapter

import biz.cylevik.winline.domain.app.SportEventIcons
import biz.cylevik.winline.domain.x5.X5Event
import biz.cylevik.winline.domain.x5.X5Line
import biz.cylevik.winline.domain.x5.X5Tour.OddsResult
import biz.cylevik.winline.domain.x5.X5Tour.State
import biz.cylevik.winline.domain.x5.X5Tour.UserSelectedEvents
import biz.cylevik.winline.presentation.x5.X5BindHelper

class X5BaseItem internal constructor(
    val tourId: Int,
    val tourState: State,
    val oddsResult: OddsResult,
    val event: X5Event,
    val userSelectedEvents: UserSelectedEvents,
    val champTitle: String,
    val sortedPosition: Int,
    val betId: Int,
    val tourEventsCount: Int
) {
    /**
     * Built in a property initializer, so every constructor property is already assigned when the
     * helper receives this.
     */
    val x5BindHelper: X5BindHelper = X5BindHelper(this)


    /**
     * Mirrors a data class copy: omitted arguments default to this instance's values, and the
     * result is a new instance with a fresh X5BindHelper bound to it.
     */
    fun copy(
        tourId: Int = this.tourId,
        tourState: State = this.tourState,
        oddsResult: OddsResult = this.oddsResult,
        event: X5Event = this.event,
        userSelectedEvents: UserSelectedEvents = this.userSelectedEvents,
        champTitle: String = this.champTitle,
        sortedPosition: Int = this.sortedPosition,
        betId: Int = this.betId,
        tourEventsCount: Int = this.tourEventsCount
    ): X5BaseItem = X5BaseItem(
        tourId = tourId,
        tourState = tourState,
        oddsResult = oddsResult,
        event = event,
        userSelectedEvents = userSelectedEvents,
        champTitle = champTitle,
        sortedPosition = sortedPosition,
        betId = betId,
        tourEventsCount = tourEventsCount
    )

    /**
     * Looks up the result's line ordinal among the user's picks. An empty selection list answers
     * false at once.
     */
    fun isUserGuessedResult(): Boolean {
        if (userSelectedEvents.linesOrdinal.isEmpty()) return false

        return -1 != userSelectedEvents.linesOrdinal.indexOf(oddsResult.lineOrdinal)
    }

    /**
     * True only while the tour is open and no bet is recorded (betId at or below -1), so odds can
     * still be picked.
     */
    fun isSelectionKoefs(): Boolean {
        return tourState == State.OPEN && !isOpenTourHistory()
    }

    fun isWin(lineOrdinal: Int): Boolean {
        return (tourState == State.COMPLETED || isEventHasResult())
                && lineOrdinal == oddsResult.lineOrdinal
                && (userSelectedEvents.linesOrdinal.contains(lineOrdinal)
                || userSelectedEvents.linesOrdinal.isEmpty())
                || oddsResult.isEventCanceled
    }

    /** верный исход, который пользователь не выбрал, при завершённом туре или известном результате события **/
    fun isActualWin(lineOrdinal: Int): Boolean {
        return (tourState == State.COMPLETED || isEventHasResult())
                && lineOrdinal == oddsResult.lineOrdinal
                && userSelectedEvents.linesOrdinal.isNotEmpty()
                && !userSelectedEvents.linesOrdinal.contains(lineOrdinal)
                && !oddsResult.isEventCanceled
    }

    /**
     * Flags a user-picked line that differs from the known result of a non-cancelled event.
     * Example: with result 2 and picks [0, 2], isFail(0) is true and isFail(2) is false.
     */
    fun isFail(lineOrdinal: Int): Boolean {
        return (tourState == State.COMPLETED || isEventHasResult())
                && lineOrdinal != oddsResult.lineOrdinal
                && !oddsResult.isEventCanceled
                && userSelectedEvents.linesOrdinal.contains(lineOrdinal)
    }

    /**
     * A result line ordinal of -1 or lower means the event is not resolved yet.
     */
    fun isEventHasResult(): Boolean = oddsResult.lineOrdinal > -1

    fun isUserSelectedLine(line: X5Line): Boolean {
        return userSelectedEvents.linesOrdinal.contains(line.ordinal)
    }

    /**
     * Within an open tour this is the complement of isSelectionKoefs: a bet id of 0 or more means
     * a bet already exists.
     */
    fun isOpenTourHistory(): Boolean {
        return betId > -1 && tourState == State.OPEN
    }

    /**
     * Team 1 selects the first team and any other number selects the second. A logo id of zero or
     * below yields null; otherwise a SportEventIcons with only that team's side filled builds the
     * URL.
     */
    fun teamLogoOrNull(team: Int): String? {
        return when (team) {
            1 -> if (event.firstLogoId > 0) SportEventIcons(
                iconTeam1 = event.firstLogoId,
                iconTeam2 = 0,
                firstTeamHasCustomLogo = event.firstTeamHasCustomLogo,
                secondTeamHasCustomLogo = false
            ).getIconTeam1Url() else null
            else -> if (event.secondLogoId > 0) SportEventIcons(
                iconTeam1 = 0,
                iconTeam2 = event.secondLogoId,
                firstTeamHasCustomLogo = false,
                secondTeamHasCustomLogo = event.secondTeamHasCustomLogo
            ).getIconTeam2Url() else null
        }
    }

    companion object {

        /**
         * Returns the first entry whose event ordinal matches this event, so later duplicates are
         * ignored. No match or an empty list yields a default UserSelectedEvents.
         */
        private fun userOddsResultOrEmpty(
            oddsResult: List<UserSelectedEvents>,
            event: X5Event
        ): UserSelectedEvents {
            if (oddsResult.isEmpty()) return UserSelectedEvents()

            return oddsResult.firstOrNull { it.eventOrdinal == event.ordinal }
                ?: UserSelectedEvents()
        }

        /**
         * Same lookup for tour results: the first match by event ordinal, otherwise a default
         * OddsResult.
         */
        private fun oddsResultOrEmpty(
            oddsResult: List<OddsResult>,
            event: X5Event
        ): OddsResult {
            if (oddsResult.isEmpty()) return OddsResult()

            return oddsResult.firstOrNull { it.eventOrdinal == event.ordinal }
                ?: OddsResult()
        }

        /** для открытого тура без ставки берём выбор пользователя из кэша **/
        fun create(
            tourId: Int,
            tourOddsList: List<OddsResult>,
            tourState: State,
            event: X5Event,
            userOdds: List<UserSelectedEvents>,
            userCacheOdds: List<UserSelectedEvents>,
            champTitle: String,
            sortedPosition: Int,
            betId: Int,
            tourEventsCount: Int
        ): X5BaseItem = if (tourState == State.OPEN && betId < 0) {
            // For an Int, betId < 0 is the same test isSelectionKoefs makes with betId > -1, so
            // rows that still accept picks show the cached selections.
            X5BaseItem(
                tourId = tourId,
                tourState = tourState,
                oddsResult = oddsResultOrEmpty(tourOddsList, event),
                event = event,
                userSelectedEvents = userOddsResultOrEmpty(userCacheOdds, event),
                champTitle = champTitle,
                sortedPosition = sortedPosition,
                betId = betId,
                tourEventsCount = tourEventsCount
            )
        } else {
            // Any other state, or any recorded bet, takes the picks from userOdds. The result
            // lookup is identical in both branches.
            X5BaseItem(
                tourId = tourId,
                tourState = tourState,
                oddsResult = oddsResultOrEmpty(tourOddsList, event),
                event = event,
                userSelectedEvents = userOddsResultOrEmpty(userOdds, event),
                champTitle = champTitle,
                sortedPosition = sortedPosition,
                betId = betId,
                tourEventsCount = tourEventsCount
            )
        }
    }
}
