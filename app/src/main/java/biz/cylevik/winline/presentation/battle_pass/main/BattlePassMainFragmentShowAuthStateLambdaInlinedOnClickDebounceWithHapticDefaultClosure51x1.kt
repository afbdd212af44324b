/*
 * Debounced listener for the signed-in state that logs an analytics event, opens the battle pass
 * profile with the main-screen source, vibrates if possible, and blocks repeat clicks for delayMs.
 */
package biz.cylevik.winline.presentation.battle_pass.main

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BattlePassProfileSourceScreen

class BattlePassMainFragmentShowAuthStateLambdaInlinedOnClickDebounceWithHapticDefaultClosure51x1(
    view: View,
    private val delayMs: Long,
    private val fragment: BattlePassMainFragment
) : View.OnClickListener {

    val vibrator = ContextCompat.getSystemService(view.context, Vibrator::class.java)
    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false

            // The event is sent even when the router is null and no screen opens.
            AnalyticsUtils.sendGlobalMyTrackerEvent("WP_main_area51_tap")
            // A null router makes this a no-op, but the gate still closes and reopens after
            // delayMs.
            fragment.router?.openBattlePassProfileFragment(BattlePassProfileSourceScreen.MAIN.source)

            vibrator?.let { ViewCompatUtils.vibrate(it) }
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
