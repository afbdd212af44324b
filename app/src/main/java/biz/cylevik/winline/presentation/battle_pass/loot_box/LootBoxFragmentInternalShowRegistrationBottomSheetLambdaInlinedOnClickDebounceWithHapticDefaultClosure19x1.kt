/*
 * Click listener that closes the registration bottom sheet with a haptic tap, ignoring repeat
 * clicks until delayMs after the handled one.
 */
package biz.cylevik.winline.presentation.battle_pass.loot_box

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils

class LootBoxFragmentInternalShowRegistrationBottomSheetLambdaInlinedOnClickDebounceWithHapticDefaultClosure19x1(view: View, private val delayMs: Long, val fragment: LootBoxFragment) : View.OnClickListener {
    private var notClicked = true
    /**
     * Looked up once from the constructor view's context and may be null; in that case clicks
     * still work, just without vibration.
     */
    val vibrator = ContextCompat.getSystemService(view.context, Vibrator::class.java)

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.closeRegistrationBottomSheet()
            vibrator?.let {
                ViewCompatUtils.vibrate(
                    it
                )
            }
            view.postDelayed({ notClicked = true }, delayMs)
        }

    }

}
