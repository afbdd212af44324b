package biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.databinding.ItemTopPlayersSubtitleBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Column heads of the top players table (number, phone, deposit); the layout holds their texts.
 */
class TopPlayersSubtitleDelegate :
    AbsListItemAdapterDelegate<TopPlayersSubtitleDelegate.Item, Any, TopPlayersSubtitleDelegate.Holder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(ItemTopPlayersSubtitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) = Unit

    /** Carries no data: every instance is the same row. */
    class Item {
        override fun equals(other: Any?): Boolean = other is Item
        override fun hashCode(): Int = Item::class.hashCode()
    }

    class Holder(val binding: ItemTopPlayersSubtitleBinding) : RecyclerView.ViewHolder(binding.root)
}
