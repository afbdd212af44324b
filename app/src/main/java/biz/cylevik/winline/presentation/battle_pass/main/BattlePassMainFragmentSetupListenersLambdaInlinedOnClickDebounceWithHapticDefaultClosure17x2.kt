/*
 * Debounced click handler that logs an auth tap tagged with the main-screen registration source
 * and opens the auth screen with the WP source, then vibrates. The flag keeps repeated taps from
 * sending duplicate events or opening the screen twice until the reset posted on the clicked view
 * runs after delayMs.
 */
package biz.cylevik.winline.presentation.battle_pass.main

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.vibrate
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.AuthSource
import biz.cylevik.winline.presentation.utils.analytics.BattlePassRegSourceScreen

class BattlePassMainFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure17x2(
    view: View,
    private val delayMs: Long,
    private val fragment: BattlePassMainFragment,
) : View.OnClickListener {

    val vibrator = ContextCompat.getSystemService(view.context, Vibrator::class.java)

    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // The reg_source value comes from the WP_MAIN entry, which ties the event to this
            // screen.
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                "WP_auth_tap",
                mapOf("reg_source" to BattlePassRegSourceScreen.WP_MAIN.source)
            )
            // If the router is null, the event has already been sent but no screen opens.
            fragment.router?.openAuthScreen(source = AuthSource.WP)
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
