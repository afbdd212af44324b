/*
 * Draws the landing list's heading row. The delegate claims Item entries, inflates the title
 * layout and copies the title and description into its two text views on each bind, with no state
 * or click handling of its own.
 */
package biz.cylevik.winline.presentation.vip_bonus_club_2.landing.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.databinding.ItemVipBonusClubLandingTitleBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class VipBonusClubLandingTitleDelegate : AbsListItemAdapterDelegate<VipBonusClubLandingTitleDelegate.Item, Any, VipBonusClubLandingTitleDelegate.Holder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder = Holder(
        ItemVipBonusClubLandingTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    /**
     * Both texts are set on every bind, so a recycled holder never shows the previous item's text.
     */
    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        with(viewHolder.binding) {
            tvTitle.text = item.titleText
            tvDescription.text = item.descriptionText
        }
    }

    class Item(val titleText: String, val descriptionText: String)
    class Holder(val binding: ItemVipBonusClubLandingTitleBinding) : RecyclerView.ViewHolder(binding.root)
}
