/*
 * Sends a tap on the toolbar title back through the FAQ fragment's onBackPressed, then ignores
 * further taps until a delayed reset runs.
 */
package biz.cylevik.winline.presentation.vip_bonus_club_2.faq

import android.view.View

// Ignores repeated clicks until delayMs has passed
class ToolbarBackClickListener(
    private val delayMs: Long,
    private val fragment: VipBonusClubFaqFragment
) : View.OnClickListener {

    var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            fragment.onBackPressed()
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
