/*
 * Toolbar click listener that calls the fragment's onBackPressed and then vibrates, ignoring
 * repeat taps until delayMs has passed after the last accepted one.
 */
package biz.cylevik.winline.presentation.battle_pass.profile

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils

class BattlePassProfileFragmentSetupToolbarLambdaInlinedOnClickDebounceWithHapticDefaultClosure13x1(
    view: View,
    private val delayMs: Long,
    private val fragment: BattlePassProfileFragment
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

            vibrator?.let { ViewCompatUtils.vibrate(it) }
            // The reset runs on the clicked view's UI thread. With delayMs 500, a tap 200 later is
            // ignored and one at 600 is handled.
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
