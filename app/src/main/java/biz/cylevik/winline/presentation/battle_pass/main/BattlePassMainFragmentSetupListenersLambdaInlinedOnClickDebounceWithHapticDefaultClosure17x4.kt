/*
 * Debounced click handler that logs a season tap only on the fragment's first such click, asks the
 * fragment to show its season-loading registration state, and routes a WinPass registration
 * deeplink from the main source screen through the hosting MainActivity, then vibrates. Repeat
 * clicks are blocked until a runnable posted on the clicked view resets the flag after delayMs.
 */
package biz.cylevik.winline.presentation.battle_pass.main

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.vibrate
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BattlePassSourceScreen

class BattlePassMainFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure17x4(
    view: View,
    private val delayMs: Long,
    private val fragment: BattlePassMainFragment,
) : View.OnClickListener {

    val vibrator = ContextCompat.getSystemService(view.context, Vibrator::class.java)

    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // The first-click flag lives on the fragment, so the event is sent once per fragment
            // instance, not once per debounce window.
            if (fragment.isFirstClicked) {
                AnalyticsUtils.sendGlobalMyTrackerEvent("WP_season_tap")
                fragment.isFirstClicked = false
            }
            // Runs before the deeplink; if the activity is null or not a MainActivity, the safe
            // cast skips the deeplink while this call and the vibration still happen.
            fragment.showRegistrationOnSeasonLoading()
            (fragment.activity as? MainActivity)?.processDeeplink(
                DeeplinkProcessor.Deeplink.WinPassRegistration(
                    sourceScreen = BattlePassSourceScreen.MAIN
                )
            )
            vibrator?.vibrate()
            view.apply {
                postDelayed(object : Runnable {
                    override fun run() {
                        notClicked = true
                    }

                }, delayMs)
            }
        }
    }
}
