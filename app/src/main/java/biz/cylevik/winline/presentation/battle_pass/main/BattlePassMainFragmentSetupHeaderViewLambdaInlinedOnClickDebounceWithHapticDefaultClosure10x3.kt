/*
 * Debounced click handler that calls the fragment's scrollRecycler with 20, true and "3", then
 * vibrates. While the flag is false, clicks are ignored, and a runnable posted delayMs later on
 * the clicked view clears the block.
 */
package biz.cylevik.winline.presentation.battle_pass.main

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.vibrate

class BattlePassMainFragmentSetupHeaderViewLambdaInlinedOnClickDebounceWithHapticDefaultClosure10x3(
    view: View,
    private val delayMs: Long,
    private val fragment: BattlePassMainFragment,
) : View.OnClickListener {

    /**
     * The constructor view is used only to get the context for this lookup.
     */
    val vibrator = ContextCompat.getSystemService(view.context, Vibrator::class.java)

    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.scrollRecycler(20, true,"3")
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
