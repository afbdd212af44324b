/*
 * Creates and binds the header row for a SpecialBetEvent in a list driven by SpecialAdapter. The
 * title comes from the event, and the arrow's selected state comes from SpecialAdapter.isExpanded.
 * A click computes the opposite of the current expanded state and passes it with the row's
 * position to the callback. The delegate never changes the list itself.
 */
package biz.cylevik.winline.presentation.special

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.special.SpecialBetEvent
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import timber.log.Timber

class SpecialBetEventDelegate(
        context: Context, private val adapter: SpecialAdapter, private val callback: Callback
) : AbsListItemAdapterDelegate<SpecialBetEvent, Any, SpecialBetEventDelegate.EventHoder>() {

    private val inflater = LayoutInflater.from(context)

    interface Callback {
        fun onExpandedStateChanged(adapterPosition: Int, isExpanded: Boolean)
    }

    class EventHoder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val btnArrow: ImageButton = itemView.findViewById(R.id.btnArrow)
    }


    override fun onCreateViewHolder(parent: ViewGroup): EventHoder {
        val view = inflater.inflate(R.layout.item_special_bet_title, parent, false)
        val hoder = EventHoder(view)
        (hoder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        // Clicks arriving within DEFAULT_DELAY_MS of each other are debounced, so a double tap
        // does not toggle twice.
        hoder.itemView.setOnClickListener(onClickDebounce(delayMs = DEFAULT_DELAY_MS) {
            // The position is read at click time rather than at creation, because a holder is
            // reused for different rows.
            val isExpanded = !adapter.isExpanded(hoder.adapterPosition)
            Timber.i("itemView.onClickDebounce:: isExpanded = $isExpanded, adapterPosition = ${hoder.adapterPosition}")
            callback.onExpandedStateChanged(hoder.adapterPosition, isExpanded)
        })
        return hoder
    }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is SpecialBetEvent
    }


    override fun onBindViewHolder(item: SpecialBetEvent, viewHolder: EventHoder, payloads: MutableList<Any>) {
        viewHolder.tvTitle.text = item.name
        // The arrow shows as selected while the next row is one of this event's lines.
        viewHolder.btnArrow.isSelected = adapter.isExpanded(viewHolder.adapterPosition)
    }
}
