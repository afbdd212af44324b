/*
 * Click listener that calls the fragment's closeScreen, then vibrates, and then ignores further
 * clicks until delayMs has passed, when a posted task accepts clicks again.
 */
package biz.cylevik.winline.presentation.battle_pass.demo

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils

class DemoDrumRollBattlePassFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure3x1(
    view: View,
    private val delayMs: Long,
    private val fragment: DemoDrumRollBattlePassFragment
) : View.OnClickListener {

    val vibrator = ContextCompat.getSystemService(view.context, Vibrator::class.java)
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.closeScreen()
            vibrator?.let { ViewCompatUtils.vibrate(it) }
            // With delayMs of 500, a second tap 200 ms later is dropped, and one at 600 ms runs
            // closeScreen again.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
