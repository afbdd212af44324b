/*
 * Debounced accept button listener: the first click sets RESULT_OK on the activity and finishes
 * it, and later clicks within delayMs are ignored until the posted reset runs.
 */
package biz.cylevik.winline.presentation.vip_bonus_club_2.activity

import android.app.Activity
import android.view.View

class VipLevelUpActivityAcceptClickListener(
    private val delayMs: Long,
    private val activity: VipLevelUpActivity
): View.OnClickListener{

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
            v.postDelayed({notClicked = true}, delayMs)
        }
    }

}
