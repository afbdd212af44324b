/*
 * Debounced click handler that logs a FAQ tap and opens the pass FAQ for the presenter's season
 * and the level shown in the top player view, then vibrates. Repeat clicks are dropped until a
 * runnable posted delayMs later on the clicked view resets the flag.
 */
package biz.cylevik.winline.presentation.battle_pass.main

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.vibrate
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class BattlePassMainFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure17x1(
    view: View,
    private val delayMs: Long,
    private val fragment: BattlePassMainFragment
) : View.OnClickListener {

    val vibrator = ContextCompat.getSystemService(view.context, Vibrator::class.java)

    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            AnalyticsUtils.sendGlobalMyTrackerEvent("WP_main_faq_tap")
            val seasonId = fragment.presenter.seasonId
            // Falls back to "1" when the binding, the level view or its text is null; an empty
            // text still yields an empty string, not "1".
            val level = fragment.binding?.vPlayerLevelTop?.tvLevel?.text?.toString() ?: "1"
            // With a null router nothing opens, yet the event, the vibration and the debounce
            // window all still happen.
            fragment.router?.openBattlePassFaq(seasonId, level)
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
