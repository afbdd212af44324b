/*
 * Debounced tap handler that passes the owner's available last-level bonus to the callback's
 * takeLevelReward, ignoring repeat taps for delayMs.
 */
package biz.cylevik.winline.presentation.vip_bonus_club_2.vip_levels

import android.view.View

import biz.cylevik.base.extension.DEFAULT_DELAY_MS

/**
 * Click listeners
 */

class CurrentVipBonusClubLevelViewTakeLevelRewardClickListener(
    private val delayMs: Long = DEFAULT_DELAY_MS,
    private val owner: CurrentVipBonusClubLevelView
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // If the owner has no main data or no available bonus, nothing is sent, yet the
            // lockout below still applies.
            owner.vipBonusClubMainData?.getAvailableLastLevelBonus()?.let {
                owner.callback?.takeLevelReward(it)
            }
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
