/*
 * Adapter delegate that draws a month header row in a list of mixed items, showing the localized
 * month name for its Item.
 */
package biz.cylevik.winline.presentation.tournaments.main.tabs.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.TournamentMonthItemBinding

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TournamentMonthDelegate(val context: Context) :
    AbsListItemAdapterDelegate<TournamentMonthDelegate.Item, Any, TournamentMonthDelegate.Holder>() {

    /**
     * Claims only elements that are TournamentMonthDelegate.Item, so the adapter routes just those
     * rows here.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = TournamentMonthItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(binding)
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) = holder.binding.run {
        // month is 1-based: month 3 reads index 2 of R.array.months. A value outside 1 up to the
        // array size throws an index exception.
        tvMonth.text = context.resources.getStringArray(R.array.months)[item.month - 1]
    }

    class Holder(val binding: TournamentMonthItemBinding) : RecyclerView.ViewHolder(binding.root)

    class Item(val month: Int)
}
