package biz.cylevik.winline.presentation.vip_bonus_club_2.activity

import biz.cylevik.base.DisposablesPresenter
import org.koin.core.Koin

/**
 * Presenter of the VIP level-up popup: the popup shows the level its intent carries, so it loads
 * nothing; the contract gives the popup's close action.
 */
class VipLevelUpPresenter(
    private val di: Koin,
    private val view: View
) : DisposablesPresenter() {

    interface View {
        fun closePopUp()
    }
}
