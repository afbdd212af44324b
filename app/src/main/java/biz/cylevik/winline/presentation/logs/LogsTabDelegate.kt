/*
 * Renders the logs tab strip. On each bind it reads the selected index from the adapter's
 * currentPosition and colours the label, shows the orange divider and hides dashes to match. A tap
 * reports the tab's adapter position to callback, which decides what happens next, such as moving
 * the pager.
 */
package biz.cylevik.winline.presentation.logs

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.databinding.ItemLogsTabBinding
import biz.cylevik.winline.presentation.detailed.tabs.EventDetailedTabsAdapter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class LogsTabDelegate(
    private val context: Context,
    private val adapter: EventDetailedTabsAdapter,
    private val selectedTextColor: Int,
    private val defaultTextColor: Int,
    private val callback: (index: Int) -> Unit
) : AbsListItemAdapterDelegate<LogsTabDelegate.Item, Any, LogsTabDelegate.Holder>() {
    /**
     * This is a getter, so each bind sees the adapter's live selection. Rows change appearance
     * only after they are rebound.
     */
    private val curSelectedPosition: Int get() = adapter.currentPosition
    private val inflater = LayoutInflater.from(context)

    class Holder(val binding: ItemLogsTabBinding) : RecyclerView.ViewHolder(binding.root)

    class Item(val text: String)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(ItemLogsTabBinding.inflate(inflater, parent, false)).also { holder ->
            holder.itemView.setOnClickListener {
                // bindingAdapterPosition can be NO_POSITION (-1) during item removal, and it is
                // passed on unchanged.
                callback(holder.bindingAdapterPosition)
            }
        }
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        with(viewHolder.binding) {
            tvText.text = item.text

            // Both colour arguments are colour resource ids, since they go through
            // ContextCompat.getColor.
            tvText.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (curSelectedPosition == viewHolder.bindingAdapterPosition) selectedTextColor else defaultTextColor
                )
            )
            setupDash(viewHolder.bindingAdapterPosition, viewHolder)
        }
    }

    private fun setupDash(position: Int, viewHolder: Holder) {
        with(viewHolder.binding) {
            // Only the selected tab shows the orange divider.
            vOrangeDivider.isVisible = curSelectedPosition == position

            // Example: with tab 2 selected, tabs 2 and 3 hide dash1 and so does the first item.
            // Every other tab shows it.
            dash1.isGone =
                curSelectedPosition == position || curSelectedPosition + 1 == position || adapter.isFirstItem(
                    position
                )
        }
    }
}
