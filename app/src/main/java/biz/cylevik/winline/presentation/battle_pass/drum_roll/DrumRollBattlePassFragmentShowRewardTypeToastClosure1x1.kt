/*
 * Invokable callback that shows the reward-type choice toast, then schedules it to hide after a
 * fixed delay. The toast's callback asks the fragment to clear its reward-type toast.
 */
package biz.cylevik.winline.presentation.battle_pass.drum_roll

import biz.cylevik.winline.presentation.views.toast_notification.BattlePassToastType
import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification

internal class DrumRollBattlePassFragmentShowRewardTypeToastClosure1x1(
    private val notification: ToastNotification,
    private val fragment: DrumRollBattlePassFragment
) : () -> Unit {
    override fun invoke() {
        notification.showBattlePassToast(
            BattlePassToastType.CHOICE_REWARD_TYPE,
            {
                fragment.cleanRewardTypeToast()
            },
            null
        )
        notification.hideWithDelay(ANIMATION_DURATION)
    }

    companion object {
        /**
         * Passed to hideWithDelay, so the toast is hidden 3000 ms, or three seconds, after it is
         * shown.
         */
        private const val ANIMATION_DURATION = 3000L
    }
}
