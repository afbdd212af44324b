/*
 * Debounced toolbar listener that, on an accepted tap, calls the fragment's onBackPressed before
 * vibrating and scheduling its own re-enable after delayMs.
 */
package biz.cylevik.winline.presentation.battle_pass.reward

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils

class BattlePassRewardFragmentSetupToolbarLambdaInlinedOnClickDebounceWithHapticDefaultClosure17x2(
    view: View,
    private val delayMs: Long,
    private val fragment: BattlePassRewardFragment
) : View.OnClickListener {

    private var notClicked = true
    val vibrator: Vibrator? = ContextCompat.getSystemService(
        /* context = */ view.context,
        /* serviceClass = */ Vibrator::class.java
    )

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.onBackPressed()

            // Vibration is skipped when no Vibrator service was found at construction, and the
            // debounce still applies either way.
            vibrator?.let { ViewCompatUtils.vibrate(it) }
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
