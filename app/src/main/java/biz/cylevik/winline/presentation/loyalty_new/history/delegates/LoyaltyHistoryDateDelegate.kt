/*
 * Renders the date header rows of the loyalty history list in a RecyclerView. Rows of type Item
 * are matched, inflated into a binding-backed Holder and bound with either the "today" text or a
 * month name plus year.
 */
package biz.cylevik.winline.presentation.loyalty_new.history.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemLoyaltyHistoryDateBinding

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class LoyaltyHistoryDateDelegate :
    AbsListItemAdapterDelegate<LoyaltyHistoryDateDelegate.Item, Any, LoyaltyHistoryDateDelegate.Holder>() {

    /**
     * Gives only the year; the month name comes from a string array resource instead.
     */
    private val dateFormat = DateTimeFormatter.ofPattern("yyyy")
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder = Holder(
        ItemLoyaltyHistoryDateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        if (item.isToday) {
            holder.binding.tvDate.text =
                holder.itemView.context.getString(R.string.loyalty_date_item_today)
        } else {
            // monthValue runs 1 to 12, so March indexes element 2; getOrNull and orEmpty yield an
            // empty name if the array is too short.
            val monthName = holder.itemView.context.resources.getStringArray(R.array.months)
                .getOrNull(item.date.monthValue - 1)
                .orEmpty()

            // With no month name, only the year is shown, so no stray leading space appears.
            holder.binding.tvDate.text = if (monthName.isEmpty())
                item.date.format(dateFormat)
            else
                "$monthName ${item.date.format(dateFormat)}"
        }
    }

    class Holder(val binding: ItemLoyaltyHistoryDateBinding) :
        RecyclerView.ViewHolder(binding.root)

    class Item(val date: LocalDateTime, val isToday: Boolean)
}
