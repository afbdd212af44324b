/*
 * Closes the ChangeRewardToFreebetActivity on click and vibrates, ignoring further clicks until
 * delayMs has passed.
 */
package biz.cylevik.winline.presentation.battle_pass.popup

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.vibrate

class ChangeRewardToFreebetActivitySetupViewLambdaInlinedOnClickDebounceWithHapticDefaultClosure11x4(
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
            activity.close()
            vibrator?.vibrate()
            // The reset is posted on the clicked view, so with delayMs of 500 a second click 200
            // ms later does nothing, while one at 600 ms runs the close path again.
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
