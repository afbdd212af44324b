/*
 * Debounced tap handler that reports a bonus-received click to the owner view's callback, then
 * ignores further taps until delayMs has passed.
 */
package biz.cylevik.winline.presentation.vip_bonus_club_2.vip_levels

import android.view.View

import biz.cylevik.base.extension.DEFAULT_DELAY_MS

class CurrentVipBonusClubLevelViewBonusReceivedClickListener(
    private val delayMs: Long = DEFAULT_DELAY_MS,
    private val owner: CurrentVipBonusClubLevelView
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            owner.callback?.onBonusReceivedClick()
            // Re-arms the listener after the delay; a null callback still starts the lockout.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
