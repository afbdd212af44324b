/*
 * Renders date header rows in the history list: it claims every Item in the shared list and shows
 * its date as the day number followed by the month name passed through firstLetterToUppercase.
 */
package biz.cylevik.winline.presentation.x5.history_x50.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.firstLetterToUppercase
import biz.cylevik.winline.databinding.ItemX50HistoryDateBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class X50HistoryDateDelegate :
    AbsListItemAdapterDelegate<X50HistoryDateDelegate.Item, Any, X50HistoryDateDelegate.Holder>() {

    /**
     * The month name follows the device's default locale, since no locale is passed to the
     * formatter.
     */
    private val dateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMMM")

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemX50HistoryDateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(binding)
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: List<Any>) {
        // For example, 5 March formats as "05 March" and splits into "05" and "March"; getOrNull
        // turns a missing part into an empty string instead of throwing.
        val dates = item.date.format(dateFormat).split(" ")
        holder.binding.tvDate.text = "${dates.getOrNull(0) ?: ""} ${dates.getOrNull(1).orEmpty().firstLetterToUppercase()}"
    }

    class Item(val date: LocalDateTime)

    class Holder(val binding: ItemX50HistoryDateBinding) : RecyclerView.ViewHolder(binding.root)
}
