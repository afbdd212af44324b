/*
 * Debounced listener for the signed-out state that opens the registration bottom sheet with the
 * area source, adds haptic feedback when a vibrator exists, and ignores taps until delayMs passes.
 */
package biz.cylevik.winline.presentation.battle_pass.main

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.presentation.utils.analytics.BattlePassRegSourceScreen

class BattlePassMainFragmentShowNotAuthStateLambdaInlinedOnClickDebounceWithHapticDefaultClosure53x1(
    view: View,
    private val delayMs: Long,
    private val fragment: BattlePassMainFragment
) : View.OnClickListener {

    val vibrator = ContextCompat.getSystemService(view.context, Vibrator::class.java)
    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false

            // The source value tells the bottom sheet which entry point opened it.
            fragment.showRegistrationBottomSheet(
                BattlePassRegSourceScreen.WP_AREA51.source
            )

            vibrator?.let { ViewCompatUtils.vibrate(it) }
            // Until this runnable runs, every click leaves the sheet and the vibrator untouched.
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
