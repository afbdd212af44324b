/*
 * Debounced listener for the close icon: it finishes the activity without setting a result and
 * ignores taps for delayMs after the first.
 */
package biz.cylevik.winline.presentation.vip_bonus_club_2.activity

import android.view.View

class VipLevelUpActivityCloseButtonClickListener(
    private val delayMs: Long,
    private val activity: VipLevelUpActivity
): View.OnClickListener{

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            activity.finish()
            v.postDelayed({notClicked = true}, delayMs)
        }
    }

}
