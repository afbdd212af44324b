/*
 * Handles a click that changes a reward: it logs an analytics event, asks the activity's presenter
 * to accrue either a deposit or a freebet for the user reward, then vibrates. A flag shared
 * between clicks blocks repeats until delayMs after the first accepted click has passed.
 */
package biz.cylevik.winline.presentation.battle_pass.popup

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.vibrate
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class ChangeRewardToFreebetActivitySetupViewLambdaInlinedOnClickDebounceWithHapticDefaultClosure11x3(
    view: View,
    private val delayMs: Long,
    private val activity: ChangeRewardToFreebetActivity
) : View.OnClickListener {

    val vibrator =
        ContextCompat.getSystemService(view.context, Vibrator::class.java)
    private var notClicked = true

    override fun onClick(view: View) {
        // Further clicks are ignored until delayMs has passed
        if (notClicked) {
            notClicked = false
            AnalyticsUtils.sendGlobalMyTrackerEvent("WP_skin_freebet_change")
            // The isFromArea51 flag picks which presenter call runs, and both calls receive the
            // same userRewardId.
            if (activity.isFromArea51) {
                activity.presenter.accrualDeposit(activity.userRewardId)
            } else {
                activity.presenter.accrualFreebet(activity.userRewardId)
            }
            vibrator?.vibrate()
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
