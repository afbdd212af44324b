/*
 * Debounced click handler that hands 30, true and "4" to the fragment's scrollRecycler and then
 * vibrates. A flag shuts out repeat clicks until a runnable, posted on the clicked view, sets it
 * back after delayMs.
 */
package biz.cylevik.winline.presentation.battle_pass.main

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.vibrate

class BattlePassMainFragmentSetupHeaderViewLambdaInlinedOnClickDebounceWithHapticDefaultClosure10x4(
    view: View,
    private val delayMs: Long,
    private val fragment: BattlePassMainFragment,
) : View.OnClickListener {

    val vibrator = ContextCompat.getSystemService(view.context, Vibrator::class.java)

    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.scrollRecycler(30, true,"4")
            vibrator?.vibrate()
            // The reset is posted only after the scroll and the vibration return, so the window is
            // counted from the end of the handler.
            view.apply {
                postDelayed(object : Runnable {
                    override fun run() {
                        notClicked = true
                    }

                }, delayMs)
            }
        }
    }
}
