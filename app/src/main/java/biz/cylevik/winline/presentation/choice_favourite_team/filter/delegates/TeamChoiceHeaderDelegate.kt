package biz.cylevik.winline.presentation.choice_favourite_team.filter.delegates

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.databinding.ItemTeamChoiceHeaderDelegateBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Section title in the team choice grids; textSizeSp is the title size (16 for clubs, 18 for
 * national teams).
 */
class TeamChoiceHeaderDelegate(
    context: Context,
    private val textSizeSp: Int
) : AbsListItemAdapterDelegate<TeamChoiceHeaderDelegate.Item, Any, TeamChoiceHeaderDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemTeamChoiceHeaderDelegateBinding.inflate(inflater, parent, false)
        binding.tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp.toFloat())
        return Holder(binding)
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        holder.binding.tvText.text = item.text
    }

    data class Item(val text: String)

    class Holder(val binding: ItemTeamChoiceHeaderDelegateBinding) : RecyclerView.ViewHolder(binding.root)
}
