/*
 * Widget button state with no fields of its own beyond the inherited, possibly null day.
 */
package biz.cylevik.winline.presentation.daily_free_bet

import biz.cylevik.winline.data.daily_free_bet.DailyFreeBetPromotion

class DailyFreeBetNeedIdentificationState(override val day: DailyFreeBetPromotion.Day?) :
    DailyFreeBetWidgetButtonState(day)
