/*
 * Shows an error-type battle-pass toast with the given text and schedules it to hide after a 3000L
 * delay. Both the hide listener and the lambda passed to showBattlePassToast remove the toast
 * through the activity. That lambda first opens the battle-pass profile with the toaster source
 * screen.
 */
package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.winline.presentation.utils.analytics.BattlePassProfileSourceScreen
import biz.cylevik.winline.presentation.views.toast_notification.BattlePassToastType
import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification

internal class MainActivityShowBattlePassErrorToastClosure1x1(
    private val toast: ToastNotification,
    private val text: String,
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        toast.run {
            showBattlePassToast(
                BattlePassToastType.ERROR,
                {
                    activity.mainRouter.openBattlePassProfileFragment(BattlePassProfileSourceScreen.TOASTER.source)
                    activity.removeToastNotificationWithHelper(toast)
                },
                text
            )
            hideWithDelay(3000L)
            setOnHideListener {
                activity.removeToastNotificationWithHelper(toast)
            }
        }
    }
}
