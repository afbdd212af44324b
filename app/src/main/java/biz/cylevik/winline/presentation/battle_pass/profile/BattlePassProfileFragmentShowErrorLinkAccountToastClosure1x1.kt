/*
 * Deferred action that shows an ERROR_LINK_ACCOUNT battle pass toast carrying errorText and
 * schedules that toast to hide.
 */
package biz.cylevik.winline.presentation.battle_pass.profile

import biz.cylevik.winline.presentation.views.toast_notification.BattlePassToastType
import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification

class BattlePassProfileFragmentShowErrorLinkAccountToastClosure1x1(
    private val notification: ToastNotification,
    private val errorText: String,
    private val fragment: BattlePassProfileFragment
) : () -> Unit {

    override fun invoke() {
        notification.showBattlePassToast(
            type = BattlePassToastType.ERROR_LINK_ACCOUNT,
            action = {
                fragment.cleanErrorLinkAccountToast()
            },
            errorText = errorText
        )
        // Hiding is scheduled right after showing, with 3000 passed as the delay. The toast's
        // action, when triggered, calls the fragment's cleanErrorLinkAccountToast.
        notification.hideWithDelay(3000)
    }
}
