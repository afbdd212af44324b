/*
 * Debounced click handler for the loot box action. An overtime box with a reward id opens the drum
 * roll through the presenter. Otherwise it logs WP_box_task and either loads the level's tasks for
 * an authorised user or shows the registration sheet.
 */
package biz.cylevik.winline.presentation.battle_pass.loot_box

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BattlePassRegSourceScreen

class LootBoxFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure9x1(view: View, private val delayMs: Long, val fragment: LootBoxFragment): View.OnClickListener {
    private var notClicked = true
    val vibrator = ContextCompat.getSystemService(view.context, Vibrator::class.java)

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // Both parts must hold: with userRewardId -1, the task path runs even when
            // isOverTimeBox is true.
            if(fragment.userRewardId != -1 && fragment.isOverTimeBox)
                fragment.presenter.openDrumRollFragment(fragment.order, fragment.userRewardId,fragment.lootBoxImageUrl)
            else {
                AnalyticsUtils.sendGlobalMyTrackerEvent("WP_box_task")
                if (fragment.presenter.isAuth()) {
                    fragment.presenter.getTasksForLevel()
                } else fragment.showRegistrationBottomSheet(BattlePassRegSourceScreen.WP_TASK.source)
            }
            // Runs after either branch, so haptic feedback and the delayMs re-arm apply to every
            // handled tap.
            vibrator?.let {
                ViewCompatUtils.vibrate(
                    it
                )
            }
            view.postDelayed({ notClicked = true }, delayMs)
        }

    }
}
