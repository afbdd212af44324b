/*
 * Handles the toolbar back button: it calls the fragment's onBackPressed, vibrates when a Vibrator
 * service exists, and ignores clicks for delayMs afterwards.
 */
package biz.cylevik.winline.presentation.battle_pass.onboarding

import android.os.Vibrator
import android.view.View
import androidx.core.content.ContextCompat
import biz.cylevik.base.extension.ViewCompatUtils

class ToolbarBackClickListener(
    view: View,
    private val delayMs: Long,
    private val fragment: OnboardingBattlePassFragment
) : View.OnClickListener {

    val vibrator = ContextCompat.getSystemService(
        view.context,
        Vibrator::class.java
    )

    // Ignores repeated clicks until delayMs has passed since the last accepted one
    private var notClicked = true

    override fun onClick(view: View) {

        if (notClicked) {
            notClicked = false

            fragment.onBackPressed()

            vibrator?.also { ViewCompatUtils.vibrate(it) }

            // The flag is cleared from a runnable posted on the clicked view, so repeat clicks
            // within delayMs are dropped.
            view.postDelayed(object : Runnable {
                override fun run() {
                    notClicked = true
                }
            }, delayMs)
        }
    }
}
