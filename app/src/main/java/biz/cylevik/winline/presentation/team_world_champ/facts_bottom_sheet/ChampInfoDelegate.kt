/*
 * Adapter delegate that renders Item entries, each with a header and a description, inside a list
 * of mixed Any items. Click listeners are attached once per created holder, not on every bind.
 * They call the constructor callbacks without saying which item was tapped: a tap on the whole row
 * calls onExpandClick, and a tap on ivClose calls onCloseClick.
 */
package biz.cylevik.winline.presentation.team_world_champ.facts_bottom_sheet

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.databinding.ItemChampInfoBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ChampInfoDelegate(
    context: Context,
    private val onExpandClick: () -> Unit,
    private val onCloseClick: () -> Unit

) : AbsListItemAdapterDelegate<ChampInfoDelegate.Item, Any, ChampInfoDelegate.Holder>() {

    /**
     * Built once from the constructor context and reused for every holder.
     */
    private val inflater = LayoutInflater.from(context)

    class Holder(val binding: ItemChampInfoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(ItemChampInfoBinding.inflate(inflater, parent, false))

        holder.itemView.onClickDebounce {
            onExpandClick()
        }
        holder.binding.ivClose.onClickDebounce {
            onCloseClick()
        }
        return holder
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        viewHolder.binding.run {
            tvHeader.text = item.header
            tvDescription.text = item.description
        }
    }

    data class Item(
        val header: String,
        val description: String
    )

}
