package biz.cylevik.winline.presentation.vip_bonus_club_2

import biz.cylevik.winline.presentation.vip_bonus_club_2.bottom_sheet.VipLevelsController

/**
 * Колбэки для попапа с уровнями Vip.
 */
class VipBonusClubFragment2InitVipBonusClubLevelsControllerClosure internal constructor(): VipLevelsController.Callback {
    // Закрытие контроллера здесь ничего не делает.
    override fun closeController() {
    }
}
