/*
 * Handles a toolbar tap by calling the fragment's onBackPressed and then vibrating. The notClicked
 * flag blocks further taps until a callback posted delayMs later clears the block, so a double tap
 * asks for back navigation only once.
 */
package biz.cylevik.winline.presentation.battle_pass.faq

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils

class BattlePassFaqFragmentSetupToolbarLambdaInlinedOnClickDebounceWithHapticDefaultClosure6x1(view: View, private val delayMs: Long, private val fragment: BattlePassFaqFragment) : View.OnClickListener {
    val vibrator: Vibrator? = ContextCompat.getSystemService(view.context, Vibrator::class.java)
    private var notClicked = true

    override fun onClick(view: View) {
        // Further clicks are ignored until delayMs has passed
        if (notClicked) {
            notClicked = false
            // Back navigation comes before the haptic call and the re-enable post, so both still
            // run after the fragment has handled back.
            fragment.onBackPressed()

            vibrator?.let { ViewCompatUtils.vibrate(it) }
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
