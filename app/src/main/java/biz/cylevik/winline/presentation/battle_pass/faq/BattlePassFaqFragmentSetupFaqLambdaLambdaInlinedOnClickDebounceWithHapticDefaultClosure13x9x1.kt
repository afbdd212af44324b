/*
 * Handles a tap that sends the "WP_faq_discord" analytics event tagged with the fragment's current
 * level, opens the FAQ's discordLink, and vibrates. The notClicked flag, reset by a callback
 * posted delayMs later, keeps repeat taps from sending duplicate events or opening the link twice.
 */
package biz.cylevik.winline.presentation.battle_pass.faq

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.browse
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.data.network.responses.battle_pass.faq.BattlePassFaq
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class BattlePassFaqFragmentSetupFaqLambdaLambdaInlinedOnClickDebounceWithHapticDefaultClosure13x9x1(view: View, private val delayMs: Long, private val fragment: BattlePassFaqFragment, private val
faq: BattlePassFaq) : View.OnClickListener {
    /**
     * Null when the context returns no Vibrator service; the haptic step below is then skipped.
     */
    val vibrator: Vibrator? = ContextCompat.getSystemService(view.context, Vibrator::class.java)
    private var notClicked = true

    override fun onClick(view: View) {
        // Further clicks are ignored until delayMs has passed
        if (notClicked) {
            notClicked = false
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                    "WP_faq_discord",
                    mapOf("wp_level" to fragment.currentLevel))

            // When discordLink is null, nothing is opened, but the tap still counts and still
            // starts the delay.
            faq.discordLink?.let { fragment.requireContext().browse(it)}

            vibrator?.let { ViewCompatUtils.vibrate(it) }
            // The reset is posted on the view passed to onClick, not on the constructor's view, so
            // it runs on that view's queue.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
