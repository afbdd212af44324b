package biz.cylevik.winline.presentation.vip_bonus_club_2.bottom_sheet

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubLevelsResponse
import biz.cylevik.winline.data.vip_bonus_club.VipBonusLevel
import biz.cylevik.winline.databinding.VipClubLevelsBottomSheetBinding

/**
 * Sheet with all VIP categories (bronze to diamond) over the VIP club screen; a tap on the
 * overlay closes it.
 */
class VipLevelsController(
    private val callback: Callback
) {

    interface Callback {
        fun closeController()
    }

    private var sheet: View? = null
    private var overlay: View? = null

    fun show(
        rootView: FrameLayout,
        overlay: View,
        context: Context,
        currentLevel: VipBonusLevel,
        vipBonusClubLevelsResponse: VipBonusClubLevelsResponse
    ) {
        val binding = VipClubLevelsBottomSheetBinding.bind(rootView)
        binding.vgLevelBronze.bindBronze(vipBonusClubLevelsResponse)
        binding.vgLevelSilver.bindSilver(vipBonusClubLevelsResponse)
        binding.vgLevelGold.bindGold(vipBonusClubLevelsResponse)
        binding.vgLevelPlatinum.bindPlatinum(vipBonusClubLevelsResponse)
        binding.vgLevelDiamond.bindDiamond(currentLevel, vipBonusClubLevelsResponse)
        binding.vgScrollLevels.scrollTo(0, 0)

        sheet = rootView
        this.overlay = overlay
        overlay.onClickDebounce { hide() }
        overlay.isVisible = true
        rootView.isVisible = true
    }

    fun isShowing(): Boolean = sheet?.isVisible == true

    fun hide() {
        if (!isShowing()) return
        sheet?.isVisible = false
        overlay?.isVisible = false
        callback.closeController()
    }
}
