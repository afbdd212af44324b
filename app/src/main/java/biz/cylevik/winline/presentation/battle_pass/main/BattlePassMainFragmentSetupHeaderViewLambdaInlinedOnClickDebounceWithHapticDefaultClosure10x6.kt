/*
 * Debounced click handler that calls the fragment's scrollRecycler with 50, true and "6", followed
 * by a vibration. Repeat clicks are refused until a runnable posted on the clicked view restores
 * the flag after delayMs.
 */
package biz.cylevik.winline.presentation.battle_pass.main

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.vibrate

class BattlePassMainFragmentSetupHeaderViewLambdaInlinedOnClickDebounceWithHapticDefaultClosure10x6(
    view: View,
    private val delayMs: Long,
    private val fragment: BattlePassMainFragment,
) : View.OnClickListener {

    val vibrator = ContextCompat.getSystemService(view.context, Vibrator::class.java)

    /**
     * Starts true, so the very first click is always handled.
     */
    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.scrollRecycler(50, true,"6")
            vibrator?.vibrate()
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
