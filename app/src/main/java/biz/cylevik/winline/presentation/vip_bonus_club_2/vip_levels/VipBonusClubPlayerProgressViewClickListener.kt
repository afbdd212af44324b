/*
 * Debounced tap handler for the all-levels link that asks the progress view's callback to open the
 * levels list, ignoring repeat taps for delayMs.
 */
package biz.cylevik.winline.presentation.vip_bonus_club_2.vip_levels

import android.view.View

import biz.cylevik.base.extension.DEFAULT_DELAY_MS

class VipBonusClubPlayerProgressViewClickListener(
    private val delayMs: Long = DEFAULT_DELAY_MS,
    private val owner: VipBonusClubPlayerProgressView
) : View.OnClickListener {

    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            owner.callback?.openVipBonusClubLevels()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
