/*
 * Renders a special-bet event as a full-width, tappable title row in the filtered events list and
 * reports expand or collapse requests. Expansion is not stored anywhere: it is read from the
 * adapter's item order. Both the click handler and binding ask isEventExpanded, so the arrow state
 * follows whatever list the callback owner produces after onExpandedStateChanged.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates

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
import biz.cylevik.winline.domain.special.SpecialBetLine
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import timber.log.Timber

class SpecialBetEventDelegate constructor(
    context: Context,
    private val adapter: FilteredEventsAdapter,
    private val callback: Callback
) : AbsListItemAdapterDelegate<SpecialBetEvent, Any, SpecialBetEventDelegate.EventHoder>() {

    private val inflater = LayoutInflater.from(context)

    class EventHoder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val btnArrow: ImageButton = itemView.findViewById(R.id.btnArrow)
    }

    interface Callback {
        fun onExpandedStateChanged(adapterPosition: Int, isExpanded: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup): EventHoder {
        val view = inflater.inflate(R.layout.item_special_bet_title, parent, false)
        val holder = EventHoder(view)
        // A tap inverts the current state read from the list and passes it, with the position, to
        // the callback. It then sets the arrow at once rather than waiting for a rebind. Repeated
        // taps within DEFAULT_DELAY_MS are debounced.
        holder.itemView.onClickDebounce(DEFAULT_DELAY_MS) {
            val isExpanded = !isEventExpanded(holder.adapterPosition)
            Timber.i("itemView.onClickDebounce:: isExpanded = $isExpanded, adapterPosition = ${holder.adapterPosition}")
            callback.onExpandedStateChanged(holder.adapterPosition, isExpanded)
            holder.btnArrow.isSelected = isExpanded
        }
        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        return holder
    }

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is SpecialBetEvent
    }

    override fun onBindViewHolder(item: SpecialBetEvent, viewHolder: EventHoder, payloads: List<Any>) {
        // The arrow state depends on the neighbouring item. For example, an event at position 4
        // shows as selected only if position 5 holds a SpecialBetLine.
        val isExpanded = isEventExpanded(viewHolder.adapterPosition)
        Timber.i("onBindViewHolder:: isExpanded = $isExpanded")
        viewHolder.tvTitle.text = item.name
        viewHolder.btnArrow.isSelected = isExpanded
    }

    // An event counts as expanded when its lines directly follow it in the list
    fun isEventExpanded(adapterPosition: Int): Boolean {
        return adapter.getItem(adapterPosition) is SpecialBetEvent && adapter.getItem(adapterPosition + 1) is SpecialBetLine
    }
}
