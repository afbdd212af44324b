/*
 * Click handler that logs the "WP_steam_connect" event with the current level and then asks the
 * presenter for a binding URL for its STEAM_PLATFORM constant. It vibrates when possible and
 * ignores clicks for delayMs afterwards.
 */
package biz.cylevik.winline.presentation.battle_pass.profile

import android.os.Vibrator
import android.view.View
import androidx.core.content.ContextCompat
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class BattlePassProfileFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure7x3(
    view: View,
    private val delayMs: Long,
    private val fragment: BattlePassProfileFragment,
) : View.OnClickListener {
    /**
     * Null when the device reports no vibrator service; only the vibration is skipped then.
     */
    val vibrator: Vibrator? = ContextCompat.getSystemService(view.context, Vibrator::class.java)

    // Ignores further clicks until delayMs has passed
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // The event is sent before the presenter call, so it is logged even if the URL request
            // fails.
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                "WP_steam_connect",
                mapOf(Pair("wp_level", fragment.presenter.currentLevel.toString()))
            )
            // The platform value comes from the presenter itself; this handler only picks which
            // constant to pass.
            fragment.presenter.getBindingUrl(fragment.presenter.STEAM_PLATFORM)
            vibrator?.let { ViewCompatUtils.vibrate(it) }
            // Until the flag is reset, extra taps send neither events nor URL requests.
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }

}
