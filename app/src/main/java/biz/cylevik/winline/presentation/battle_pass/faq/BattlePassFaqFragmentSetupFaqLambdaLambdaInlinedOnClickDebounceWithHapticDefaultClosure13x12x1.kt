/*
 * Handles a tap that sends the "WP_faq_rules" analytics event with the fragment's current level,
 * opens the FAQ's documentsLink, then vibrates. Repeat taps are blocked for delayMs. The only
 * state is the notClicked flag. It is cleared when a tap is accepted and set back by a callback
 * posted on the tapped view.
 */
package biz.cylevik.winline.presentation.battle_pass.faq

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.browse
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.data.network.responses.battle_pass.faq.BattlePassFaq
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class BattlePassFaqFragmentSetupFaqLambdaLambdaInlinedOnClickDebounceWithHapticDefaultClosure13x12x1(view: View, private val delayMs: Long, private val fragment: BattlePassFaqFragment, private val
faq: BattlePassFaq) : View.OnClickListener {
    /**
     * Looked up once from the constructor's view context. It is null when no Vibrator service is
     * returned, and taps then work without haptics.
     */
    val vibrator: Vibrator? = ContextCompat.getSystemService(view.context, Vibrator::class.java)
    private var notClicked = true

    override fun onClick(view: View) {
        // Further clicks are ignored until delayMs has passed
        if (notClicked) {
            // Cleared before any other work so that further taps in the window are dropped. With
            // delayMs 500, a tap at 0 ms runs, one at 300 ms is ignored and one at 600 ms runs.
            notClicked = false
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                    "WP_faq_rules",
                    mapOf("wp_level" to fragment.currentLevel))

            // A null documentsLink skips navigation only; the event, vibration and re-enable still
            // happen.
            faq.documentsLink?.let { fragment.requireContext().browse(it)}

            vibrator?.let { ViewCompatUtils.vibrate(it) }
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
