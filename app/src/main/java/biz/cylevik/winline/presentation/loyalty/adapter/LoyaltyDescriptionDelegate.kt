/*
 * Shows a loyalty list row made of a text and an icon, both held in Item as resource ids and
 * resolved only at bind time. The delegate claims any list element that is an Item, inflates the
 * row with the inflater built once from the constructor's context, and hands the item to
 * Holder.bind while ignoring payloads.
 */
package biz.cylevik.winline.presentation.loyalty.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.databinding.ItemLoyaltyDescriptionBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

internal class LoyaltyDescriptionDelegate(
        context: Context
) : AbsListItemAdapterDelegate<LoyaltyDescriptionDelegate.Item, Any, LoyaltyDescriptionDelegate.Holder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item
    override fun onCreateViewHolder(parent: ViewGroup): Holder = Holder(ItemLoyaltyDescriptionBinding.inflate(inflater, parent, false))
    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: List<Any>) = viewHolder.bind(item)

    internal class Holder(val binding: ItemLoyaltyDescriptionBinding) : RecyclerView.ViewHolder(binding.root) {

        // Both ids are resolved against the row's own context on every bind, so a recycled holder
        // always shows the new item's text and icon.
        fun bind(item: Item) {
            with(binding) {
                tvText.text = itemView.context.getString(item.titleRes)
                ivIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, item.iconRes))
            }
        }

    }

    internal class Item(@StringRes val titleRes: Int, @DrawableRes val iconRes: Int)
}
