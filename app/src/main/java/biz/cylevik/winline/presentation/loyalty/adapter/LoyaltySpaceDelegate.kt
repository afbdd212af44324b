/*
 * Adds an empty spacer row to the loyalty list. The delegate claims any Item and inflates the row
 * with the inflater built once from the constructor's context.
 */
package biz.cylevik.winline.presentation.loyalty.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.databinding.ItemLoyaltySpaceBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Элемент для отступа
 */
internal class LoyaltySpaceDelegate(
        context: Context
) : AbsListItemAdapterDelegate<LoyaltySpaceDelegate.Item, Any, LoyaltySpaceDelegate.Holder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item
    override fun onCreateViewHolder(parent: ViewGroup): Holder = Holder(ItemLoyaltySpaceBinding.inflate(inflater, parent, false))
    /**
     * Binding does nothing because the spacer shows no item data.
     */
    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: List<Any>) = Unit

    internal class Holder(val binding: ItemLoyaltySpaceBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Item has no fields, and each instance only marks where a spacer goes in the list.
     */
    internal class Item
}
