/*
 * Draws a single continue-button row in a delegate-based RecyclerView list. The delegate claims
 * Item entries, inflates the button layout, wires the button to the onClick callback once and sets
 * the row's top margin from the item's flag on every bind.
 */
package biz.cylevik.winline.presentation.vip_bonus_club_2.landing.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.databinding.ItemVipBonusClubLandingButtonBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class VipBonusClubLandingButtonDelegate(
    private val onClick: () -> Unit
) : AbsListItemAdapterDelegate<VipBonusClubLandingButtonDelegate.Item, Any, VipBonusClubLandingButtonDelegate.Holder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder = Holder(
        ItemVipBonusClubLandingButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ).apply {
        // The listener is attached once per holder at creation, not in onBindViewHolder, so a
        // recycled row keeps one listener. It calls the shared onClick without any item data.
        binding.btnContinue.onClickDebounce {
            onClick()
        }
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        // When isRatRacing is true the top margin is 10f.dp, otherwise 32f.dp. It is set on every
        // bind because a recycled holder may still carry the other value.
        val topMargin = if (item.isRatRacing) {
            10f.dp
        } else {
            32f.dp
        }
        holder.binding.root.updateMargin(top = topMargin)
    }

    class Item(val isRatRacing: Boolean)
    class Holder(val binding: ItemVipBonusClubLandingButtonBinding) : RecyclerView.ViewHolder(binding.root)
}
