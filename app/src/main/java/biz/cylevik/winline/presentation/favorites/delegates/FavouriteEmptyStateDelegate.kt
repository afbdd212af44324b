package biz.cylevik.winline.presentation.favorites.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.databinding.StateEmptyBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Row shown in the favourites list when nothing is favourited (or nothing is left for the chosen
 * sport).
 */
class FavouriteEmptyStateDelegate(
    context: Context
) : AbsListItemAdapterDelegate<FavouriteEmptyStateDelegate.Item, Any, FavouriteEmptyStateDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(StateEmptyBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) = Unit

    /** The empty state carries no data: every instance is the same row. */
    class Item {
        override fun equals(other: Any?): Boolean = other is Item
        override fun hashCode(): Int = Item::class.hashCode()
    }

    class Holder(val binding: StateEmptyBinding) : RecyclerView.ViewHolder(binding.root)
}
