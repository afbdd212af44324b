/*
 * Toolbar click listener that forwards a tap to the fragment's onBackPressed with haptic feedback,
 * accepting at most one tap per delayMs window.
 */
package biz.cylevik.winline.presentation.battle_pass.loot_box

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils

class LootBoxFragmentSetupToolbarLambdaInlinedOnClickDebounceWithHapticDefaultClosure3x1 (view: View, private val delayMs: Long, val fragment: LootBoxFragment) : View.OnClickListener {
    private var notClicked = true
    val vibrator = ContextCompat.getSystemService(view.context, Vibrator::class.java)

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.onBackPressed()
            vibrator?.let {
                ViewCompatUtils.vibrate(
                    it
                )
            }
            // Resets the flag through the view's message queue after delayMs, so a double tap
            // cannot trigger two back navigations.
            view.postDelayed({ notClicked = true }, delayMs)
        }

    }

}
