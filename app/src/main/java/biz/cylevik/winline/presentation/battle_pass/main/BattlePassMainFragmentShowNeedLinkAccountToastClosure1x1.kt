package biz.cylevik.winline.presentation.battle_pass.main

import biz.cylevik.winline.presentation.views.toast_notification.BattlePassToastType
import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification

import biz.cylevik.winline.presentation.utils.analytics.BattlePassProfileSourceScreen

/**
 * Callable that shows the linking-account toast and schedules it to hide after 3000 ms; tapping
 * the toast opens the profile screen with the toaster source and clears the pending toast.
 */
internal class BattlePassMainFragmentShowNeedLinkAccountToastClosure1x1(
    private val notification: ToastNotification,
    private val fragment: BattlePassMainFragment
) : () -> Unit {

    override fun invoke() {
        notification.showBattlePassToast(
            BattlePassToastType.LINKING_ACCOUNT,
            {
                fragment.router?.openBattlePassProfileFragment(
                    BattlePassProfileSourceScreen.TOASTER.source
                )
                // Runs after the router call even when the router is null, so the pending toast is
                // cleared either way.
                fragment.cleanNeedLinkAccountToast()
            },
            null
        )
        // The hide is scheduled whether or not the toast is tapped.
        notification.hideWithDelay(3000L)
    }
}
