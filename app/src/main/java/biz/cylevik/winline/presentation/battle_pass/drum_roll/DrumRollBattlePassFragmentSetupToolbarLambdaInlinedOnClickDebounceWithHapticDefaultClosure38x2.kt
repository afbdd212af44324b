/*
 * Click listener that closes the drum-roll screen through the fragment, gives a short vibration,
 * and then ignores further clicks until delayMs has passed on the clicked view.
 */
package biz.cylevik.winline.presentation.battle_pass.drum_roll

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils

class DrumRollBattlePassFragmentSetupToolbarLambdaInlinedOnClickDebounceWithHapticDefaultClosure38x2(
    view: View,
    private val delayMs: Long,
    private val fragment: DrumRollBattlePassFragment
) : View.OnClickListener {

    /**
     * Debounce gate: it stays false from an accepted click until the delayed reset runs, so a
     * double tap within delayMs calls closeScreen only once.
     */
    private var notClicked = true

    val vibrator = ContextCompat.getSystemService(view.context, Vibrator::class.java)

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.closeScreen()
            vibrator?.let { ViewCompatUtils.vibrate(it) }

            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
