/*
 * Debounced click handler that logs a registration tap and opens registration with WP as both
 * source and source2, then vibrates. Clicks made before a runnable posted on the clicked view
 * restores the flag after delayMs are ignored, so one burst of taps yields one event and one
 * navigation.
 */
package biz.cylevik.winline.presentation.battle_pass.main

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.vibrate
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BattlePassRegSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.RegistrationSource
import biz.cylevik.winline.presentation.utils.analytics.RegistrationSource2

class BattlePassMainFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure17x3(
    view: View,
    private val delayMs: Long,
    private val fragment: BattlePassMainFragment,
) : View.OnClickListener {

    val vibrator = ContextCompat.getSystemService(view.context, Vibrator::class.java)

    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // The event goes out before navigation, so it is logged even when the router is null.
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                "WP_reg_tap",
                mapOf("reg_source" to BattlePassRegSourceScreen.WP_MAIN.source)
            )
            // Both source arguments carry the WP value; the call is skipped entirely when the
            // router is null.
            fragment.router?.openRegistration(
                source = RegistrationSource.WP,
                source2 = RegistrationSource2.WP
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
