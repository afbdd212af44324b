/*
 * Debounced toolbar listener: a handled tap calls the fragment's onBackPressed, vibrates if the
 * device provides a Vibrator, and blocks further taps for delayMs.
 */
package biz.cylevik.winline.presentation.battle_pass.loot_box

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils

class LootBoxFragmentSetupToolbarLambdaInlinedOnClickDebounceWithHapticDefaultClosure3x2(view: View, private val delayMs: Long, val fragment: LootBoxFragment): View.OnClickListener {
    private var notClicked = true
    val vibrator = ContextCompat.getSystemService(view.context, Vibrator::class.java)

    override fun onClick(view: View) {
        // A second tap before the delayed reset is ignored, which keeps a quick double tap from
        // calling onBackPressed twice.
        if (notClicked) {
            notClicked = false
            fragment.onBackPressed()
            vibrator?.let {
                ViewCompatUtils.vibrate(
                    it
                )
            }
            view.postDelayed({ notClicked = true }, delayMs)
        }

    }

}
