/*
 * Adapter delegate that renders CountrySpecialChampionships items as a single title row. It
 * inflates the item layout, stretches the row across a staggered grid, and binds only the title
 * text.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import biz.cylevik.winline.databinding.ItemSpecialChampBinding
import biz.cylevik.winline.presentation.filter.list.filter.data.CountrySpecialChampionships
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ChampSpecialBetsDelegate(context: Context) :
    AbsListItemAdapterDelegate<CountrySpecialChampionships, Any, ChampSpecialBetsDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Claims any list item that is a CountrySpecialChampionships, regardless of position.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is CountrySpecialChampionships
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(ItemSpecialChampBinding.inflate(inflater, parent, false)).apply {
            (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.apply {
                isFullSpan = true
            }
        }
    }

    override fun onBindViewHolder(
        item: CountrySpecialChampionships,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        viewHolder.binding.apply {
            // Title and country are joined with " | ", e.g. title "Cup" and country "Spain" give
            // "Cup | Spain".
            tvTitle.text = "${item.title} | ${item.country.name}"
        }
    }

    class Holder(val binding: ItemSpecialChampBinding) : RecyclerView.ViewHolder(binding.root)
}
