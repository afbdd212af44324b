package biz.cylevik.winline.presentation.vip_bonus_club_2

import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification

/**
 * Действие для тоста при нажатии на него (закрытие).
 */
internal class VipBonusClubFragment2ShowToastVipBonusClubClosure2x1(
    private val toast: ToastNotification
): (() -> Unit) {
    /**
     * Hides the toast this action was created with.
     */
    override fun invoke() {
        toast.hide()
    }
}
