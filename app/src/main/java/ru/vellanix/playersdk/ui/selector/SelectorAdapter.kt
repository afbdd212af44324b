/*
 * Turns a list of SelectorItem values into SelectorViewHolder rows and maps a row tap back to its
 * item through onItemClick. Every holder gets the same click lambda on bind, and the holder drops
 * it again when it is recycled.
 */
package ru.vellanix.playersdk.ui.selector

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.vellanix.playersdk.widget.recyclerview.SimpleListAdapter

internal class SelectorAdapter : SimpleListAdapter<SelectorItem, SelectorViewHolder>() {

    private val holderClickListener: (RecyclerView.ViewHolder) -> Unit = { holder ->
        val position = holder.bindingAdapterPosition
        if (position > RecyclerView.NO_POSITION && position < itemCount) {
            onItemClick?.invoke(getItem(position))
        }
    }

    internal var onItemClick: ((SelectorItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectorViewHolder {
        return SelectorViewHolder(parent)
    }

    override fun onBindViewHolder(holder: SelectorViewHolder, item: SelectorItem, position: Int) {
        holder.bind(item, holderClickListener)
    }

    override fun onViewRecycled(holder: SelectorViewHolder) {
        holder.unbind()
    }

    /**
     * Rows are matched by id only, so title or selection changes keep the same identity.
     */
    override fun areItemsSame(item1: SelectorItem, item2: SelectorItem): Boolean {
        return item1.id == item2.id
    }
}
