/*
 * Toolbar click handler that asks the fragment to close its screen and vibrates when a vibrator
 * exists. It ignores repeat taps until a reset posted for delayMs sets notClicked back to true.
 */
package biz.cylevik.winline.presentation.battle_pass.drum_roll

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils

class DrumRollBattlePassFragmentSetupToolbarLambdaInlinedOnClickDebounceWithHapticDefaultClosure38x1
    (
    view: View,
    private val delayMs: Long,
    private val fragment: DrumRollBattlePassFragment,
    ) : View.OnClickListener {
        val vibrator = ContextCompat.getSystemService(view.context, Vibrator::class.java)
        private var notClicked: Boolean = true

        override fun onClick(view: View) {
            if (notClicked) {
                notClicked = false
                // closeScreen runs before the reset is posted, so a second tap within delayMs
                // cannot call it again.
                fragment.closeScreen()

                vibrator?.apply { ViewCompatUtils.vibrate(this) }
                view.postDelayed({ notClicked = true }, delayMs)
            }
        }
    }
