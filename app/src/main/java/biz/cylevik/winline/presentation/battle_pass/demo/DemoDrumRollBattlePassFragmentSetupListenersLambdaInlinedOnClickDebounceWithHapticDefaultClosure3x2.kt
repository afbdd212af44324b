/*
 * Click listener that calls the fragment's startRoll, then vibrates, and then ignores clicks for
 * delayMs so that a quick double tap cannot start two rolls.
 */
package biz.cylevik.winline.presentation.battle_pass.demo

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils

class DemoDrumRollBattlePassFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure3x2(
    view: View,
    private val delayMs: Long,
    private val fragment: DemoDrumRollBattlePassFragment
) : View.OnClickListener {

    val vibrator = ContextCompat.getSystemService(view.context, Vibrator::class.java)
    /**
     * Set to false on each accepted click and back to true only by the delayed task, so startRoll
     * runs at most once per delayMs window.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.startRoll()
            vibrator?.let { ViewCompatUtils.vibrate(it) }
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
