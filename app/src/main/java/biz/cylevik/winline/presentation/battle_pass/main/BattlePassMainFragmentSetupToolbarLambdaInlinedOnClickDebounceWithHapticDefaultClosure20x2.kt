/*
 * Back-press listener with haptic feedback that shuts its own gate on the first click and reopens
 * it after delayMs, so rapid taps trigger navigation back once.
 */
package biz.cylevik.winline.presentation.battle_pass.main

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils

class BattlePassMainFragmentSetupToolbarLambdaInlinedOnClickDebounceWithHapticDefaultClosure20x2(
    view: View,
    private val delayMs: Long,
    private val fragment: BattlePassMainFragment
) : View.OnClickListener {

    val vibrator = ContextCompat.getSystemService(view.context, Vibrator::class.java)
    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            // The flag closes before the fragment call, so a second tap during the back handling
            // is dropped.
            notClicked = false

            fragment.onBackPressed()

            vibrator?.let { ViewCompatUtils.vibrate(it) }
            // The reopening is posted to the clicked view, not the constructor view.
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
