package biz.cylevik.winline.presentation.team_world_champ.facts_bottom_sheet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.data.network.responses.favourite_team.FactResponse
import biz.cylevik.winline.databinding.ItemFactBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * One fact of the facts sheet: its title and text.
 */
class FactDelegate : AbsListItemAdapterDelegate<FactResponse, Any, FactDelegate.Holder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is FactResponse

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(ItemFactBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: FactResponse, holder: Holder, payloads: MutableList<Any>) {
        holder.binding.tvTitle.text = item.title.orEmpty()
        holder.binding.tvText.text = item.text.orEmpty()
    }

    class Holder(val binding: ItemFactBinding) : RecyclerView.ViewHolder(binding.root)
}
