package biz.cylevik.winline.presentation.favorites.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.databinding.ItemFavoritesResultsMatchesHeadBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Header row above the results of finished favourite matches.
 */
class FavoritesResultsMatchesHeadDelegate(
    context: Context
) : AbsListItemAdapterDelegate<FavoritesResultsMatchesHeadDelegate.Item, Any, FavoritesResultsMatchesHeadDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(ItemFavoritesResultsMatchesHeadBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) = Unit

    /** The header carries no data: every instance is the same row. */
    class Item {
        override fun equals(other: Any?): Boolean = other is Item
        override fun hashCode(): Int = Item::class.hashCode()
    }

    class Holder(val binding: ItemFavoritesResultsMatchesHeadBinding) : RecyclerView.ViewHolder(binding.root)
}
