/*
 * Debounced tap handler that toggles the owner description view between expanded and collapsed,
 * reading its isExpand flag on each tap.
 */
package biz.cylevik.winline.presentation.vip_bonus_club_2.vip_levels

import android.view.View

import biz.cylevik.base.extension.DEFAULT_DELAY_MS

class VipBonusClubLevelsDescriptionViewClickListener(
    private val delayMs: Long = DEFAULT_DELAY_MS,
    private val owner: VipBonusClubLevelsDescriptionView
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            if (owner.isExpand) {
                owner.collapse(owner.binding)
            } else {
                owner.expand(owner.binding)
                // The callback hears only expansions; collapsing reports nothing.
                owner.callback?.onExpand()
            }
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
