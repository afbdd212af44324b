/*
 * Debounced click listener that asks the fragment's presenter to accrue a freebet for
 * userRewardId, then vibrates and ignores further taps for delayMs.
 */
package biz.cylevik.winline.presentation.battle_pass.reward

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils

class BattlePassRewardFragmentSetupConditionalLambdaInlinedOnClickDebounceWithHapticDefaultClosure9x1(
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
            // The flag is cleared before the presenter call, so a fast second tap on this listener
            // cannot request the same accrual again within the delay window.
            notClicked = false
            fragment.presenter.accrualFreebet(fragment.userRewardId)

            vibrator?.let { ViewCompatUtils.vibrate(it) }
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
