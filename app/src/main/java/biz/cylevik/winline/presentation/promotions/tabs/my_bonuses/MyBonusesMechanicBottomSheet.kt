package biz.cylevik.winline.presentation.promotions.tabs.my_bonuses

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import biz.cylevik.winline.databinding.BonusesMechanicBottomSheetBinding

/**
 * Bottom panel with a bonus mechanic's details: title, description, its info points and the
 * action button, over a dimmed background. The button passes the mechanic's deeplink on and closes
 * the panel; a tap on the background closes it.
 */
class MyBonusesMechanicBottomSheet(
    private val onButtonClick: (deeplink: String) -> Unit,
) {

    private var binding: BonusesMechanicBottomSheetBinding? = null
    private var background: View? = null

    val isShowing: Boolean
        get() = binding?.root?.isVisible == true

    fun show(
        context: Context,
        binding: BonusesMechanicBottomSheetBinding,
        background: View,
        mechanicItem: MyBonusesDelegate.Item.Mechanic,
    ) {
        this.binding = binding
        this.background = background
        with(binding) {
            tvTitle.text = mechanicItem.title
            tvSubTitle.text = mechanicItem.description
            val hasInfo = mechanicItem.texts.isNotEmpty()
            tvInfoTitle.isVisible = hasInfo
            vgInfo.isVisible = hasInfo
            vLine.isVisible = hasInfo
            vgInfoList.removeAllViews()
            mechanicItem.texts.forEach { text ->
                vgInfoList.addView(MyBonusesMechanicInfoView(context).apply { bind(text) })
            }
            tvBtn.text = mechanicItem.btnText
            tvBtn.isVisible = mechanicItem.btnText.isNotBlank()
            tvBtn.setOnClickListener {
                hide()
                onButtonClick(mechanicItem.btnDeeplink)
            }
            root.isVisible = true
        }
        background.setOnClickListener { hide() }
        background.isVisible = true
    }

    fun hide() {
        binding?.root?.isVisible = false
        binding?.tvBtn?.setOnClickListener(null)
        background?.setOnClickListener(null)
        background?.isVisible = false
        binding = null
        background = null
    }
}
