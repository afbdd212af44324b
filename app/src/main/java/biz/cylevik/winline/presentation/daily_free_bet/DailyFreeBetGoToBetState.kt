/*
 * Widget button state that carries a progress value and its full target, a prize flag and the
 * shared day.
 */
package biz.cylevik.winline.presentation.daily_free_bet

import biz.cylevik.winline.data.daily_free_bet.DailyFreeBetPromotion

class DailyFreeBetGoToBetState(
    val progress: Int,
    val fullProgress: Int,
    val isPrize: Boolean,
    override val day: DailyFreeBetPromotion.Day?,
) : DailyFreeBetWidgetButtonState(day)
