/*
 * Sealed root of the widget button states, each carrying an optional day.
 */
package biz.cylevik.winline.presentation.daily_free_bet

import biz.cylevik.winline.data.daily_free_bet.DailyFreeBetPromotion

sealed class DailyFreeBetWidgetButtonState(
    open val day: DailyFreeBetPromotion.Day?
)
