/*
 * Debounced click listener that calls the fragment's closeScreen, vibrates, and locks itself for
 * delayMs before the next click can act.
 */
package biz.cylevik.winline.presentation.battle_pass.demo

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils

class DemoDrumRollBattlePassFragmentSetupToolbarLambdaInlinedOnClickDebounceWithHapticDefaultClosure7x1(
    view: View,
    private val delayMs: Long,
    private val fragment: DemoDrumRollBattlePassFragment
) : View.OnClickListener {

    /**
     * Looked up once, at construction, from the given view's context. It is null when the service
     * is unavailable, and clicks then still act but skip vibration.
     */
    val vibrator = ContextCompat.getSystemService(view.context, Vibrator::class.java)
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.closeScreen()
            vibrator?.let { ViewCompatUtils.vibrate(it) }
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
