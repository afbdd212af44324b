/*
 * Builds the row of short text tags shown for an X5 tour, picking which tags to show by the tour
 * state. create sends each state to its own builder. Each builder adds formatted resource strings
 * to a list in display order. The result carries that list plus the free bet type taken from the
 * history. Strings are resolved through the application instance, so every factory call needs
 * MainApp to be set up first. The delegates in this package then render the list as a horizontal
 * strip.
 */
package biz.cylevik.winline.presentation.x5.adapter.tags

import androidx.annotation.StringRes
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.domain.x5.history.X5History
import biz.cylevik.winline.presentation.app.MainApp
import org.threeten.bp.format.DateTimeFormatter

@Suppress("FoldInitializerAndIfToElvis", "DEPRECATION")
class TagsListItem(
    val items: List<CharSequence>,
    val freeBetType: FreeBet.Type?
) {
    companion object {
        /**
         * Date with time: the 5th of March at 14:30 renders as "05.03 14:30". Used for the
         * acceptance deadline of an open tour.
         */
        private val DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("dd.MM HH:mm")
        /**
         * Date only: the same example gives "05.03". Used for the start date of a completed tour.
         */
        private val DATE_FORMATTER = DateTimeFormatter.ofPattern("dd.MM")

        /**
         * The when is used as an expression with no else, so it must cover every tour state; a new
         * state needs a new branch here. The freeBetType argument only picks which applicant and
         * winner counts are read; the built item takes its type from history instead.
         */
        fun create(
            tour: X5Tour,
            isLoggedIn: Boolean,
            isUserCanSelect: Boolean,
            history: X5History,
            freeBetType: FreeBet.Type
        ) = when (tour.state) {
            X5Tour.State.COMPLETED -> createForCompleted(
                tour,
                isLoggedIn,
                isUserCanSelect,
                history,
                freeBetType
            )
            X5Tour.State.IN_GAME -> createForInGame(tour, isUserCanSelect, history, freeBetType)
            X5Tour.State.OPEN -> createForOpen(tour, isUserCanSelect, history, freeBetType)
        }

        /**
         * Tag pair for a coupon that has just been accepted, with no free bet type attached.
         */
        fun createCouponAccepted(betId: Int) = TagsListItem(
            listOf(
                getString(R.string.x5_info_coupon_number, betId),
                getString(R.string.x5_info_accepted)
            ), null
        )

        private fun createForCompleted(
            tour: X5Tour,
            isLoggedIn: Boolean,
            isUserCanSelect: Boolean,
            history: X5History,
            freeBetType: FreeBet.Type
        ): TagsListItem {
            val list = ArrayList<CharSequence>()
            // The guessed line appears only for a logged-in user whose history holds a bet id of
            // zero or more.
            if (isLoggedIn && history.betId >= 0) {
                val userGuessedCount = tour.userGuessedCount(history.betResults)
                // Any count of zero or less, for example -1, is shown as "0".
                val guessedCountStr = if (userGuessedCount <= 0) {
                    "0"
                } else {
                    userGuessedCount.toString()
                }
                list.add(getString(R.string.x5_info_guessed, guessedCountStr, tour.events.size))
            }
            list.add(
                getString(
                    R.string.x5_info_have_won,
                    tour.getWinnersCount(freeBetType),
                    tour.getApplicants(freeBetType)
                )
            )
            list.add(getString(R.string.x5_info_tour_number, tour.inTypeNumeration))
            tour.rawStartDate?.let {
                list.add(getString(R.string.x5_info_tour_date, it.format(DATE_FORMATTER)))
            }
            // The coupon number is shown only when selecting is not allowed and the history bet id
            // is zero or more.
            if (isUserCanSelect.not() && history.betId >= 0) {
                list.add(getString(R.string.x5_info_coupon_number, history.betId))
            }
            return TagsListItem(list, history.freeBetType)
        }

        private fun createForOpen(
            tour: X5Tour,
            isUserCanSelect: Boolean,
            history: X5History,
            freeBetType: FreeBet.Type
        ): TagsListItem {
            val list = arrayListOf<CharSequence>()
            list.add(getString(R.string.x5_info_applicants_count, tour.getApplicants(freeBetType)))
            list.add(getString(R.string.x5_info_tour_number, tour.inTypeNumeration))
            tour.rawStartDate?.let {
                list.add(getString(R.string.x5_info_reception_before, it.format(DATE_TIME_FORMATTER)))
            }
            // Same coupon rule as for completed tours, with an accepted marker added after the
            // number.
            if (isUserCanSelect.not() && history.betId >= 0) {
                list.add(getString(R.string.x5_info_coupon_number, history.betId))
                list.add(getString(R.string.x5_info_accepted))
            }
            return TagsListItem(list, history.freeBetType)
        }

        private fun createForInGame(
            tour: X5Tour,
            isUserCanSelect: Boolean,
            history: X5History,
            freeBetType: FreeBet.Type
        ): TagsListItem {
            val list = arrayListOf<CharSequence>()
            list.add(getString(R.string.x5_info_applicants_count, tour.getApplicants(freeBetType)))
            list.add(getString(R.string.x5_info_tour_number, tour.inTypeNumeration))
            // In-game tours get no date tag: only applicants, tour number and, under the same
            // condition, the coupon number.
            if (isUserCanSelect.not() && history.betId >= 0) {
                list.add(getString(R.string.x5_info_coupon_number, history.betId))
            }
            return TagsListItem(list, history.freeBetType)
        }

        /**
         * Resolves and formats through the application instance, spreading the varargs into the
         * format arguments.
         */
        private fun getString(@StringRes idRes: Int, vararg formatParams: Any) =
            MainApp.instance.getString(idRes, *formatParams)
    }
}
