/*
 * Debounced tap handler that asks the owner view's callback to take the daily reward, ignoring
 * repeat taps for delayMs.
 */
package biz.cylevik.winline.presentation.vip_bonus_club_2.vip_levels

import android.view.View

import biz.cylevik.base.extension.DEFAULT_DELAY_MS

class CurrentVipBonusClubLevelViewTakeDailyRewardClickListener(
    private val delayMs: Long = DEFAULT_DELAY_MS,
    private val owner: CurrentVipBonusClubLevelView
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            owner.callback?.takeDailyReward()
            // Posted to the view's message queue, so re-arming happens on the UI thread once
            // delayMs has elapsed.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
