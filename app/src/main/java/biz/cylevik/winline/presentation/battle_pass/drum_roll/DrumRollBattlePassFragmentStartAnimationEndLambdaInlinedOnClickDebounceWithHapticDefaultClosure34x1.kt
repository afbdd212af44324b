/*
 * Click listener that asks the presenter to credit a freebet for the fragment's current
 * userRewardId, gives a short vibration, and drops repeat clicks until delayMs has passed on the
 * clicked view.
 */
package biz.cylevik.winline.presentation.battle_pass.drum_roll

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils

class DrumRollBattlePassFragmentStartAnimationEndLambdaInlinedOnClickDebounceWithHapticDefaultClosure34x1(
    view: View,
    private val delayMs: Long,
    private val fragment: DrumRollBattlePassFragment
) : View.OnClickListener {

    private var notClicked = true

    val vibrator = ContextCompat.getSystemService(view.context, Vibrator::class.java)

    override fun onClick(view: View) {
        if (notClicked) {
            // Cleared before the presenter call, so taps that arrive within delayMs cannot send a
            // second accrual request.
            notClicked = false

            fragment.presenter.accrualFreebet(fragment.userRewardId)
            vibrator?.let { ViewCompatUtils.vibrate(it) }

            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
