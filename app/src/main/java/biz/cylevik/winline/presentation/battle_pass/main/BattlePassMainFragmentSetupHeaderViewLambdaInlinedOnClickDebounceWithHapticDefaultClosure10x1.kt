/*
 * Debounced click handler that logs a timeline tap with timeline_object "1", smooth-scrolls the
 * item list back to position 0, then gives a haptic pulse. After one click, further clicks do
 * nothing until a runnable posted on the clicked view restores the flag delayMs later.
 */
package biz.cylevik.winline.presentation.battle_pass.main

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.vibrate
import biz.cylevik.winline.databinding.FragmentBattlePassMainBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class BattlePassMainFragmentSetupHeaderViewLambdaInlinedOnClickDebounceWithHapticDefaultClosure10x1(
    view: View,
    private val delayMs: Long,
    private val binding: FragmentBattlePassMainBinding,
) : View.OnClickListener {

    /**
     * Can be null when the device offers no vibrator service; the safe call in onClick then skips
     * the haptic step.
     */
    val vibrator = ContextCompat.getSystemService(view.context, Vibrator::class.java)

    /**
     * Cleared on an accepted click and set back only by the delayed runnable.
     */
    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            AnalyticsUtils.sendGlobalMyTrackerEvent("WP_main_timeline_tap", mapOf("timeline_object" to "1"))
            binding.rvItems.smoothScrollToPosition(0)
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
