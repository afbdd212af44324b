/*
 * Debounced click handler that sends 51, true and "7" to the fragment's scrollRecycler and then
 * vibrates. A flag blocks further clicks until a runnable posted on the clicked view clears it
 * delayMs later.
 */
package biz.cylevik.winline.presentation.battle_pass.main

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.vibrate

class BattlePassMainFragmentSetupHeaderViewLambdaInlinedOnClickDebounceWithHapticDefaultClosure10x7(
    view: View,
    private val delayMs: Long,
    private val fragment: BattlePassMainFragment,
) : View.OnClickListener {

    val vibrator = ContextCompat.getSystemService(view.context, Vibrator::class.java)

    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.scrollRecycler(51, true,"7")
            vibrator?.vibrate()
            view.apply {
                postDelayed(object : Runnable {
                    override fun run() {
                        // Runs on the UI thread through the view's handler, the same thread that
                        // handles clicks.
                        notClicked = true
                    }

                }, delayMs)
            }
        }
    }
}
