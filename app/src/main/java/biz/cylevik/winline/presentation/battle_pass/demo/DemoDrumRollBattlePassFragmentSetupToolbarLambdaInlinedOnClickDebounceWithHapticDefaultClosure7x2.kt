/*
 * Debounced click listener that calls the fragment's closeScreen and vibrates, acting on only the
 * first click in each delayMs window.
 */
package biz.cylevik.winline.presentation.battle_pass.demo

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils

class DemoDrumRollBattlePassFragmentSetupToolbarLambdaInlinedOnClickDebounceWithHapticDefaultClosure7x2(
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
            // The unlock task is posted on the clicked view, which shadows the constructor's view.
            // With a delayMs of zero, clicks are accepted again on the next pass of the message
            // loop.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
