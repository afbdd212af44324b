/*
 * Click handler that hides the popup's root view, vibrates when a vibrator is available, and then
 * drops clicks until delayMs has passed.
 */
package biz.cylevik.winline.presentation.battle_pass.profile

import android.os.Vibrator
import android.view.View
import androidx.core.content.ContextCompat
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.databinding.LayoutBattlePassChangesSavedPopupBinding

class BattlePassProfileFragmentInternalShowChangesSavedPopupLambdaInlinedOnClickDebounceWithHapticDefaultClosure31x1(
    view: View,
    private val delayMs: Long,
    private val binding: LayoutBattlePassChangesSavedPopupBinding
) : View.OnClickListener {
    /**
     * Looked up once, from the constructor view's context. If it is null, clicks still hide the
     * popup but give no haptic feedback.
     */
    val vibrator: Vibrator? = ContextCompat.getSystemService(view.context, Vibrator::class.java)

    // Ignores further clicks until delayMs has passed
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            binding.root.visibility = View.GONE
            vibrator?.let { ViewCompatUtils.vibrate(it) }
            // Re-arms on the clicked view's queue. With delayMs of 500, a tap at 300 ms is dropped
            // and a tap at 600 ms is handled.
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
