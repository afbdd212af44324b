/*
 * Lists MenuItems and picks each row's layout from the item's type: 0 for DescriptionMenuItem and
 * 1 for CastMenuItem. Description rows report clicks through one shared listener, which maps the
 * holder back to its item and passes that item to onItemClick. Cast rows handle their own clicks.
 */
package ru.vellanix.playersdk.ui.menu

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.vellanix.playersdk.widget.recyclerview.BindingViewHolder
import ru.vellanix.playersdk.widget.recyclerview.SimpleListAdapter

/**
 * Адаптер списка меню
 */
internal class MenuAdapter : SimpleListAdapter<MenuItem, BindingViewHolder<*>>() {

    internal var onItemClick: ((MenuItem) -> Unit)? = null

    /**
     * Reads the holder's position at click time, so a row that is being removed (position -1) is
     * ignored rather than looked up out of range.
     */
    private val holderClickListener: (RecyclerView.ViewHolder) -> Unit = { holder ->
        val position = holder.bindingAdapterPosition

        if (position > -1 && position < itemCount) {
            onItemClick?.invoke(getItem(position))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        return when (viewType) {
            0 -> DescriptionMenuItemViewHolder(parent)
            1 -> CastMenuItemViewHolder(parent)
            else -> throw AssertionError()
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, item: MenuItem, position: Int) {
        when (holder) {
            is DescriptionMenuItemViewHolder -> holder.bind(item as DescriptionMenuItem, holderClickListener)
            is CastMenuItemViewHolder -> holder.bind(item as CastMenuItem)
            else -> throw AssertionError()
        }
    }

    override fun onViewRecycled(holder: BindingViewHolder<*>) {
        holder.unbind()
    }

    /**
     * Only the id is compared, so two items with the same id count as the same row even if their
     * titles differ.
     */
    override fun areItemsSame(item1: MenuItem, item2: MenuItem): Boolean {
        return item1.id == item2.id
    }

    public override fun getItem(position: Int): MenuItem {
        return super.getItem(position)
    }
}
