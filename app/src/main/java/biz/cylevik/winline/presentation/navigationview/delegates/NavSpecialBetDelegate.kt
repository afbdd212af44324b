/*
 * Shows a special-bet championship row in the navigation list. Each Item carries championship and
 * sport ids plus a title, and binding writes only the title. Taps reach the constructor lambda
 * with the holder's current position, so the receiver must look up the Item itself.
 */
package biz.cylevik.winline.presentation.navigationview.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.databinding.ItemNavSpecialBetBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class NavSpecialBetDelegate(context: Context, private val callback: (position: Int) -> Unit) :
    AbsListItemAdapterDelegate<NavSpecialBetDelegate.Item, Any, NavSpecialBetDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(ItemNavSpecialBetBinding.inflate(inflater, parent, false)).apply {
            itemView.onClickDebounce { callback(bindingAdapterPosition) }
        }
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        viewHolder.binding.tvTitle.text = item.champTitle
    }

    class Holder(val binding: ItemNavSpecialBetBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Only champTitle is displayed; champId and sportId stay available to code that maps a clicked
     * position back to this Item.
     */
    class Item(val champId: Int, val sportId: Int, val champTitle: String)
}
