/*
 * Handles taps on the daily free bet widget by branching on the widget's last button state. The
 * game state sends an analytics event with the day name, starts the hiding animation and opens the
 * game. The bet state sends an event and opens the main screen, and the auth and identification
 * states open their own screens. Each accepted tap blocks further taps for delayMs.
 */
package biz.cylevik.winline.presentation.daily_free_bet.view.widget

import android.view.View

import biz.cylevik.winline.presentation.daily_free_bet.DailyFreeBetGoToBetState
import biz.cylevik.winline.presentation.daily_free_bet.DailyFreeBetGoToGameState
import biz.cylevik.winline.presentation.daily_free_bet.DailyFreeBetNeedIdentificationState
import biz.cylevik.winline.presentation.daily_free_bet.DailyFreeBetNotAuthState
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class DailyFreeBetWidgetViewSetupListenersLambdaInlinedOnClickDebounceDefaultClosure4x2(
    private val delayMs: Long,
    private val widget: DailyFreeBetWidgetView
) : View.OnClickListener {

    /**
     * Per-listener lock, cleared before dispatch so a second tap during navigation is ignored; it
     * is cleared even when no state matches or callback is null.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // Read once so every branch tests the same value.
            val lastButtonState = widget.lastButtonState
            if (lastButtonState is DailyFreeBetGoToGameState) {
                AnalyticsUtils.sendGlobalMyTrackerEvent("play_fb_everyday", mapOf(Pair("day", widget.lastButtonState?.day?.name ?: "")))
                widget.startHidingAnimation()
                widget.callback?.openGame()
            } else if (lastButtonState is DailyFreeBetGoToBetState) {
                AnalyticsUtils.sendGlobalMyTrackerEvent("to_bets_fb_everyday")
                widget.callback?.openMain()
            } else if (lastButtonState is DailyFreeBetNotAuthState) {
                widget.callback?.openAuthScreen()
            } else if (lastButtonState is DailyFreeBetNeedIdentificationState) {
                widget.callback?.openIdentification()
            }
            // Re-enable clicks once the debounce delay has passed
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
