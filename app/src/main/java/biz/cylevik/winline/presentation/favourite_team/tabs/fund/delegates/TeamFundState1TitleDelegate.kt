package biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.databinding.ItemTeamFundState1TitleBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Title above the vote options of the team fund (voting state 1).
 */
class TeamFundState1TitleDelegate :
    AbsListItemAdapterDelegate<TeamFundState1TitleDelegate.Item, Any, TeamFundState1TitleDelegate.Holder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(ItemTeamFundState1TitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        holder.binding.tvTitle.text = item.title
    }

    class Item(val title: String)

    class Holder(val binding: ItemTeamFundState1TitleBinding) : RecyclerView.ViewHolder(binding.root)
}
