/*
 * Click handler that sends the "WP_profile_change" analytics event with the presenter's current
 * level and then calls showBattlePassInfoPopup(true). It vibrates when possible and ignores repeat
 * clicks for delayMs.
 */
package biz.cylevik.winline.presentation.battle_pass.profile

import android.os.Vibrator
import android.view.View
import androidx.core.content.ContextCompat
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class BattlePassProfileFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure7x2(
    view: View,
    private val delayMs: Long,
    private val fragment: BattlePassProfileFragment
) : View.OnClickListener {
    /**
     * Looked up once from the constructor view's context; if it is null, clicks work without
     * haptics.
     */
    val vibrator: Vibrator? = ContextCompat.getSystemService(view.context, Vibrator::class.java)

    // Ignores further clicks until delayMs has passed
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // The level is read when the click happens, so for example level 3 is sent as wp_level
            // = "3".
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                "WP_profile_change",
                mapOf(Pair("wp_level", fragment.presenter.currentLevel.toString()))
            )
            // The true argument distinguishes this call from the "WP_profile_steam" handler, which
            // passes false.
            fragment.showBattlePassInfoPopup(true)
            vibrator?.let { ViewCompatUtils.vibrate(it) }
            // Until this runs, repeated taps neither log nor open the popup again.
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }

}
