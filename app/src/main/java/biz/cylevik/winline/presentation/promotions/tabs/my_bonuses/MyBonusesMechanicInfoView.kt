package biz.cylevik.winline.presentation.promotions.tabs.my_bonuses

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import biz.cylevik.winline.databinding.ItemBonusesMechanicInfoBinding

/**
 * One point of a bonus mechanic's info list.
 */
class MyBonusesMechanicInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = ItemBonusesMechanicInfoBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(text: String) {
        binding.tvText.text = text
    }
}
