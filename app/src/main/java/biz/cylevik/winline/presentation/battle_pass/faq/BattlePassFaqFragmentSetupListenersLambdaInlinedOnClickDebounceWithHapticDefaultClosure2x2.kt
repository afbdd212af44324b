/*
 * Handles a tap on the guide entry. It sends the "WP_faq_guid" event only when the fragment's
 * seasonId is not -1. It then opens a story through the hosting MainActivity and vibrates.
 * notClicked blocks repeat taps until a callback posted after delayMs clears the block.
 */
package biz.cylevik.winline.presentation.battle_pass.faq

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class BattlePassFaqFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure2x2(view: View, private val delayMs: Long, private val fragment: BattlePassFaqFragment): View.OnClickListener {
    val vibrator: Vibrator? = ContextCompat.getSystemService(view.context, Vibrator::class.java)
    private var notClicked = true

    override fun onClick(view: View) {
        // Further clicks are ignored until delayMs has passed
        if (notClicked) {
            notClicked = false
            // This check gates only the event. The story below opens whatever seasonId holds.
            if (fragment.seasonId != -1) {
                AnalyticsUtils.sendGlobalMyTrackerEvent(
                        "WP_faq_guid",
                        mapOf("wp_level" to fragment.currentLevel))
            }

            (fragment.act as? MainActivity)?.openSdkStory("50218", false, false, false, false, emptyMap())

            // Haptics follow the navigation attempt, so they fire even when the cast above yields
            // null and no story opens.
            vibrator?.let { ViewCompatUtils.vibrate(it) }
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
