/*
 * Renders one numbered tile per tour event in a row of history results, sizing each tile so that
 * tourEventsCount tiles and their gaps fill the screen width left after the card and list margins.
 * The tile's background and number colour follow its EventState, and its number is its adapter
 * position plus one, so the row's items are expected in event order.
 */
package biz.cylevik.winline.presentation.x5.history_x50.adapter

import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemX50HistoryEventStateBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class X50HistoryEventStateDelegate :
    AbsListItemAdapterDelegate<X50HistoryEventStateDelegate.Item, Any, X50HistoryEventStateDelegate.Holder>() {

    enum class EventState(val state: Int) {
        NOT_PLAYED(0),
        LOOSE(1),
        WIN(2)
    }

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding =
            ItemX50HistoryEventStateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(binding)
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: List<Any>) {
        with(holder.binding) {
            val screenWidth = DisplayUtils.getScreenWidth(root.context)
            val itemMargin =
                root.context.resources.getDimension(R.dimen.x50_history_card_item_margin_horizontal)
            val rvMargin =
                root.context.resources.getDimension(R.dimen.x50_history_rv_events_margin_horizontal)
            val eventMargin =
                root.context.resources.getDimension(R.dimen.x50_history_event_margin_horizontal)
            // Screen width minus both card margins, both list margins, one event margin per event
            // and one pixel; e.g. a 1080 screen, 16 item margin, 8 list margin, 4 event margin and
            // 5 events give 1080-32-16-20-1 = 1011.
            val viewWidth =
                screenWidth - (itemMargin * 2) - (rvMargin * 2) - (item.tourEventsCount * eventMargin) - 1
            // Truncates each tile's share, so 1011 / 5 = 202.2 becomes 202 and rounding never
            // widens the row past the available space.
            val actualEventSize = (viewWidth / item.tourEventsCount).toInt()
            with(holder.itemView) {
                this.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    width = actualEventSize
                    // Only tiles before the last one get an end margin, so the gaps fall between
                    // tiles.
                    if (holder.bindingAdapterPosition != item.tourEventsCount - 1) {
                        marginEnd = eventMargin.toInt()
                    }
                }
            }
            // Each state sets both the background and the number colour, so a recycled tile never
            // keeps the colours from its previous binding.
            when (item.state) {
                EventState.LOOSE -> {
                    vgRoot.background = AppCompatResources.getDrawable(
                        root.context,
                        R.drawable.bg_rounded_4_e02020
                    )
                    tvNumber.setTextColor(ContextCompat.getColor(root.context, R.color.black_op50))
                }
                EventState.NOT_PLAYED -> {
                    vgRoot.background = AppCompatResources.getDrawable(
                        root.context,
                        R.drawable.bg_rounded_4_f5f5f5
                    )
                    tvNumber.setTextColor(ContextCompat.getColor(root.context, R.color.black_op50))
                }
                EventState.WIN -> {
                    vgRoot.background = AppCompatResources.getDrawable(
                        root.context,
                        R.drawable.bg_rounded_4_e8fee1
                    )
                    tvNumber.setTextColor(
                        ContextCompat.getColor(
                            root.context,
                            R.color.green_44ca17
                        )
                    )
                }
                else -> {
                }
            }
            // Numbers are 1-based from the binding position, so the first tile shows 1.
            tvNumber.text = (holder.bindingAdapterPosition + 1).toString()
        }
    }

    /**
     * tourEventsCount is the total number of events in the row and drives both the tile width and
     * which tile skips its end margin.
     */
    class Item(val state: EventState, val tourEventsCount: Int)

    class Holder(val binding: ItemX50HistoryEventStateBinding) : RecyclerView.ViewHolder(binding.root)
}
