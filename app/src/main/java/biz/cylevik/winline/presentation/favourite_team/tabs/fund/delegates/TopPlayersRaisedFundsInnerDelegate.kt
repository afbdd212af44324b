package biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.loadDrawable
import biz.cylevik.winline.databinding.ItemTopPlayersRaisedFundsSubitemBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * One point of the raised funds block: an icon and its text (from the fund's options).
 */
class TopPlayersRaisedFundsInnerDelegate :
    AbsListItemAdapterDelegate<TopPlayersRaisedFundsInnerDelegate.Item, Any, TopPlayersRaisedFundsInnerDelegate.Holder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(ItemTopPlayersRaisedFundsSubitemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        holder.binding.tvTitle.text = item.text
        holder.binding.ivIcon.loadDrawable(item.image)
    }

    class Item(val image: String, val text: String)

    class Holder(val binding: ItemTopPlayersRaisedFundsSubitemBinding) : RecyclerView.ViewHolder(binding.root)
}
