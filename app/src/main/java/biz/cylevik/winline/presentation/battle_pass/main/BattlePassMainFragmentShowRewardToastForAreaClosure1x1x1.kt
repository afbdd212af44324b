/*
 * Callable that shows the reward-area toast, clears the fragment's pending reward toast when the
 * toast is tapped, and hides the toast after 3000 ms.
 */
package biz.cylevik.winline.presentation.battle_pass.main

import biz.cylevik.winline.presentation.views.toast_notification.BattlePassToastType
import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification

internal class BattlePassMainFragmentShowRewardToastForAreaClosure1x1x1(
    private val notification: ToastNotification,
    private val fragment: BattlePassMainFragment
) : () -> Unit {

    override fun invoke() {
        notification.showBattlePassToast(
            BattlePassToastType.REWARD_AREA,
            {
                fragment.cleanRewardToast()
            },
            null
        )
        // The hide is scheduled even if the toast is never tapped.
        notification.hideWithDelay(3000L)
    }
}
