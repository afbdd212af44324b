/*
 * Holds a parsed step 1357 message and classifies it into a DailyReloadBonus state. The state
 * comes from combining the current-day sign with the next-bonus date. A zero date marks the cases
 * that need no date check. A nonzero date is compared against the current Moscow time.
 */
package biz.cylevik.winline.data.network.parser.reload.daily_bonus

import biz.cylevik.winline.data.network.parser.reload.utils.DailyReloadBonus
import biz.cylevik.winline.data.network.parser.reload.utils.SignBonusForCurrentDay
import biz.cylevik.winline.presentation.utils.DateTimeController

class ReloadDailyBonusResponse(
        val timeMsk: Int?,
        var signDailyBonus: SignBonusForCurrentDay,
        var dateNext: Int?,
        var bonusSum: Int?
    ) {

        companion object {

            /**
             * Branches are checked top to bottom, so UNAVAILABLE with dateNext 0 gives NOT_ALLOWED
             * before any date check runs.
             */
            fun getTypeDailyReloadBonus(signDailyBonus: SignBonusForCurrentDay, dateNext: Int?): DailyReloadBonus {
                return when {
                    signDailyBonus == SignBonusForCurrentDay.UNAVAILABLE && dateNext != null && dateNext == 0 ->
                        DailyReloadBonus.NOT_ALLOWED

                    // For example, UNAVAILABLE with a next date ten minutes ahead gives
                    // AVAILABLE_FOR_NEXT_DAY, while a date an hour past falls through to
                    // UNRECOGNIZED.
                    signDailyBonus == SignBonusForCurrentDay.UNAVAILABLE && isBonusAvailableOnNextDay(dateNext) ->
                        DailyReloadBonus.AVAILABLE_FOR_NEXT_DAY

                    // CAN_GET with any nonzero or null date gives UNRECOGNIZED, not AVAILABLE.
                    signDailyBonus == SignBonusForCurrentDay.CAN_GET && dateNext != null && dateNext == 0 ->
                        DailyReloadBonus.AVAILABLE

                    signDailyBonus == SignBonusForCurrentDay.NEXT_MONTH && dateNext != null && dateNext == 0 ->
                        DailyReloadBonus.AVAILABLE_FOR_NEXT_MONTH

                    else -> DailyReloadBonus.UNRECOGNIZED
                }
            }

            // the next bonus date still counts as upcoming until five minutes after it
            private fun isBonusAvailableOnNextDay(dateMsg: Int?) =
                if (dateMsg == null)
                    /**
                     * A missing date never counts as upcoming, so that case ends in UNRECOGNIZED.
                     */
                    false
                else
                    DateTimeController.currentMskDateTime() < DateTimeController.parseLocalWithMsk(dateMsg).plusMinutes(5)
        }

        /**
         * Uses the current values of the mutable fields, so the result changes if signDailyBonus
         * or dateNext is reassigned.
         */
        fun isReloadDailyBonusAvailable() = getTypeDailyReloadBonus(signDailyBonus, dateNext) ==
                DailyReloadBonus.AVAILABLE

    }
