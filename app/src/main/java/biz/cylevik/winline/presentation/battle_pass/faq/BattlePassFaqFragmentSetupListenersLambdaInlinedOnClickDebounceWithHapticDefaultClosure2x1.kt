/*
 * Handles a tap on the support entry: it sends the "WP_faq_support" event with the fragment's
 * current level, asks the fragment's router to open the support screen, and vibrates. A tap sets
 * notClicked to false until a callback posted for delayMs later turns it back to true, so taps in
 * between do nothing.
 */
package biz.cylevik.winline.presentation.battle_pass.faq

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class BattlePassFaqFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure2x1(view: View, private val delayMs: Long, private val fragment: BattlePassFaqFragment): View.OnClickListener {
    val vibrator: Vibrator? = ContextCompat.getSystemService(view.context, Vibrator::class.java)
    private var notClicked = true

    override fun onClick(view: View) {
        // Further clicks are ignored until delayMs has passed
        if (notClicked) {
            notClicked = false
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                    "WP_faq_support",
                    mapOf("wp_level" to fragment.currentLevel))

            // If router is null, no screen opens, yet the event was already sent and the debounce
            // still runs.
            fragment.router?.openSupportScreen()

            vibrator?.let { ViewCompatUtils.vibrate(it) }
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
