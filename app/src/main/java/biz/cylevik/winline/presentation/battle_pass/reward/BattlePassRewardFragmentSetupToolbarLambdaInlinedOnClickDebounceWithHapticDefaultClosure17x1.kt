/*
 * Toolbar click listener: the first tap calls fragment.onBackPressed and vibrates, and later taps
 * are then ignored until a runnable posted delayMs later re-enables it.
 */
package biz.cylevik.winline.presentation.battle_pass.reward

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils

class BattlePassRewardFragmentSetupToolbarLambdaInlinedOnClickDebounceWithHapticDefaultClosure17x1(
    view: View,
    private val delayMs: Long,
    private val fragment: BattlePassRewardFragment
) : View.OnClickListener {

    /**
     * True while taps are accepted. Only onClick and the posted runnable change it, and both run
     * on the UI thread.
     */
    private var notClicked = true
    val vibrator: Vibrator? = ContextCompat.getSystemService(
        /* context = */ view.context,
        /* serviceClass = */ Vibrator::class.java
    )

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.onBackPressed()

            vibrator?.let { ViewCompatUtils.vibrate(it) }
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
