/*
 * Debounced toolbar click listener: an accepted tap calls fragment.onBackPressed and vibrates, and
 * further taps are blocked for delayMs.
 */
package biz.cylevik.winline.presentation.battle_pass.profile

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils

class BattlePassProfileFragmentSetupToolbarLambdaInlinedOnClickDebounceWithHapticDefaultClosure13x2(
    view: View,
    private val delayMs: Long,
    private val fragment: BattlePassProfileFragment
) : View.OnClickListener {

    private var notClicked = true
    /**
     * Looked up once from the constructor view's context. It is null when no Vibrator service is
     * available, and clicks then still work without haptics.
     */
    val vibrator: Vibrator? = ContextCompat.getSystemService(
        /* context = */ view.context,
        /* serviceClass = */ Vibrator::class.java
    )

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.onBackPressed()

            vibrator?.let { ViewCompatUtils.vibrate(it) }
            // Until this runnable fires delayMs later, notClicked stays false and onClick does
            // nothing.
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
