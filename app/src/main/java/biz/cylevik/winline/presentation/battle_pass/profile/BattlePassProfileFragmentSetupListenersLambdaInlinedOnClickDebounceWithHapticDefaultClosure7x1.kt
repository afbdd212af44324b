/*
 * Click handler that sends the "WP_profile_steam" analytics event with the presenter's current
 * level and then calls showBattlePassInfoPopup(false). It vibrates if a vibrator exists, and
 * further clicks are ignored until delayMs elapses.
 */
package biz.cylevik.winline.presentation.battle_pass.profile

import android.os.Vibrator
import android.view.View
import androidx.core.content.ContextCompat
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class BattlePassProfileFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure7x1(
    view: View,
    private val delayMs: Long,
    private val fragment: BattlePassProfileFragment
) : View.OnClickListener {
    /**
     * Resolved once at construction; a null value only skips vibration.
     */
    val vibrator: Vibrator? = ContextCompat.getSystemService(view.context, Vibrator::class.java)

    // Ignores further clicks until delayMs has passed
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // currentLevel is read at click time and sent as text, so level 7 goes out as wp_level
            // = "7".
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                "WP_profile_steam",
                mapOf(Pair("wp_level", fragment.presenter.currentLevel.toString()))
            )
            // Passes false, where the "WP_profile_change" handler passes true to the same method.
            fragment.showBattlePassInfoPopup(false)
            vibrator?.let { ViewCompatUtils.vibrate(it) }
            // Re-arms after delayMs, so only the first of several quick taps logs an event.
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
