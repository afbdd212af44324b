/*
 * Debounced click listener that runs the fragment's back handling, gives a haptic pulse if a
 * vibrator service exists, and then ignores clicks until delayMs has passed.
 */
package biz.cylevik.winline.presentation.battle_pass.main

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils

class BattlePassMainFragmentSetupToolbarLambdaInlinedOnClickDebounceWithHapticDefaultClosure20x1(
    view: View,
    private val delayMs: Long,
    private val fragment: BattlePassMainFragment
) : View.OnClickListener {

    /**
     * Looked up once from the constructor view's context, and null when the service is missing, so
     * haptics are then skipped.
     */
    val vibrator = ContextCompat.getSystemService(view.context, Vibrator::class.java)
    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false

            fragment.onBackPressed()

            vibrator?.let { ViewCompatUtils.vibrate(it) }
            // With delayMs = 500, a click at 0 ms runs, one at 300 ms is dropped, and one at 600
            // ms runs again.
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
