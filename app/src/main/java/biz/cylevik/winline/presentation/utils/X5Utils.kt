/*
 * Checks a user's X5 picks against the result odds. A pick counts as guessed when its event is
 * canceled or when the event's result line is among the lines the user picked.
 */
package biz.cylevik.winline.presentation.utils

import biz.cylevik.winline.domain.x5.X5Tour

object X5Utils {

    fun isUserGuessedResult(
        oddsList: List<X5Tour.OddsResult>,
        userSelectedEvents: List<X5Tour.UserSelectedEvents>
    ): Boolean {
        // Empty picks return true. A pick whose event has no result returns false at once.
        for (userSelectedEvent in userSelectedEvents) {
            val event =
                oddsList.firstOrNull { it.eventOrdinal == userSelectedEvent.eventOrdinal }
                    ?: return false
            val userGuessed =
                event.isEventCanceled || userSelectedEvent.linesOrdinal.contains(event.lineOrdinal)
            if (!userGuessed) return false
        }
        return true
    }

    fun userGuessedCount(
        oddsList: List<X5Tour.OddsResult>,
        userResults: List<X5Tour.UserSelectedEvents>
    ): Int {
        var count = 0
        for (result in userResults) {
            // Picks with no result are skipped, not failed. For picks on events 1, 2 and 3, where
            // 1 matches, 2 has no result and 3 is canceled, the count is 2.
            val event = oddsList.firstOrNull { it.eventOrdinal == result.eventOrdinal } ?: continue
            val userGuessed =
                result.linesOrdinal.contains(event.lineOrdinal) || event.isEventCanceled
            if (userGuessed) {
                ++count
            }
        }
        return count
    }
}
