package biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.databinding.ItemTopPlayersMakeBetBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * "Make a bet" button under the top players: leads to the team's matches (onClick).
 */
class TopPlayersMakeBetDelegate(
    private val onClick: () -> Unit
) : AbsListItemAdapterDelegate<TopPlayersMakeBetDelegate.Item, Any, TopPlayersMakeBetDelegate.Holder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(ItemTopPlayersMakeBetBinding.inflate(LayoutInflater.from(parent.context), parent, false)).also {
            it.binding.tvMakeBet.onClickDebounce { onClick() }
        }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) = Unit

    class Item

    class Holder(val binding: ItemTopPlayersMakeBetBinding) : RecyclerView.ViewHolder(binding.root)
}
