/*
 * Adapter delegate for spacer rows in a list of mixed items: it claims any item that is an Item,
 * inflates the spacer layout and binds nothing, since Item carries no data.
 */
package biz.cylevik.winline.presentation.cashback.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.databinding.ItemCashBackSpaceBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class CashBackSpaceDelegate(context: Context) :
    AbsListItemAdapterDelegate<CashBackSpaceDelegate.Item, Any, CashBackSpaceDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(ItemCashBackSpaceBinding.inflate(inflater, parent, false))
    }

    /**
     * Nothing to bind: the spacer's appearance comes entirely from its layout.
     */
    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {}

    class Item
    class Holder(val binding: ItemCashBackSpaceBinding) : RecyclerView.ViewHolder(binding.root)
}
