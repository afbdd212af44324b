/*
 * Renders one tab of a horizontal tab strip as a RecyclerView adapter delegate, sizing tabs so
 * that up to 5.5 fit across the screen and giving the selected tab its own background and text
 * color. A click calls the callback and then sets curSelectedPosition, whose setter asks the
 * shared adapter to rebind the old and new tabs and their right-hand neighbours. Each bind decides
 * the left dash from the selection, from the hide/show payloads sent by that setter, and from the
 * first-item and first-bind rules.
 */
package biz.cylevik.winline.presentation.detailed.statistics

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.getScreenWidth
import biz.cylevik.base.extension.updateSize
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemEventDetailedTabBinding
import biz.cylevik.winline.presentation.detailed.tabs.EventDetailedTabsAdapter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class StatisticTabDelegate(
    private val context: Context,
    private val adapter: EventDetailedTabsAdapter,
    private val selectedTextColor: Int,
    private val defaultTextColor: Int,
    private val isCyberStyle: Boolean,
    val callback: (Int) -> Unit
) : AbsListItemAdapterDelegate<StatisticTabDelegate.Item, Any, StatisticTabDelegate.Holder>() {

    companion object {
        //количество элементов которое будет отображаться на 1 экране
        private const val ITEMS_ON_SCREEN = 5.5
        private const val PAYLOAD_HIDE_LEFT_DASH = "PAYLOAD_HIDE_LEFT_DASH"
        private const val PAYLOAD_SHOW_LEFT_DASH = "PAYLOAD_SHOW_LEFT_DASH"
    }

    /**
     * The setter returns on a repeat selection and writes the field only after the notify calls,
     * which only schedule rebinds, so the rebinds see the new value. Example: moving from 1 to 3
     * rebinds 3, hides the dash of 4, shows the dash of 2 and rebinds 1.
     */
    var curSelectedPosition: Int = 0
        set(value) {
            val prevPosition = field
            if (prevPosition == value) return

            adapter.notifyItemChanged(value)

            // The last tab has no right neighbour whose dash would need hiding.
            if (!adapter.isLastItem(value)) {
                adapter.notifyItemChanged(value + 1, PAYLOAD_HIDE_LEFT_DASH)
            }

            adapter.notifyItemChanged(prevPosition + 1, PAYLOAD_SHOW_LEFT_DASH)
            // When the old tab is the one right after the new one, it already got the hide payload
            // above and is not notified again.
            if (prevPosition != (value + 1)) {
                adapter.notifyItemChanged(prevPosition)
            }

            field = value
        }

    private val screenWidth = context.getScreenWidth() - 24f.dp
    private val inflater = LayoutInflater.from(context)
    private val selectedBG = if (isCyberStyle) {
        ContextCompat.getDrawable(context, R.drawable.bg_selected_tab_cyber)
    } else {
        ContextCompat.getDrawable(context, R.drawable.bg_auth_tab_grey)
    }

    private var itemWidth: Int = 0
    /**
     * Stays null, so unselected tabs get their background cleared.
     */
    private var defaultBG = null
    private var isFirstBind: Boolean = true
    private var isNeedCalculateItemWidth = true

    private fun calculateItemWidth() {
        // Fewer tabs than 5.5 share the whole width; otherwise the width fits 5.5 tabs, truncated.
        // Example: width 1000 with 3 tabs gives 333, with 10 tabs 1000 / 5.5 = 181.8, so 181. This
        // runs only from a bind, so itemCount is at least one.
        itemWidth = if (adapter.itemCount < ITEMS_ON_SCREEN) {
            screenWidth / adapter.itemCount
        } else {
            (screenWidth / ITEMS_ON_SCREEN).toInt()
        }
        isNeedCalculateItemWidth = false
    }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemEventDetailedTabBinding.inflate(inflater, parent, false)

        val holder = Holder(binding)
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            private val delay = DEFAULT_DELAY_MS
            private var notClicked = true
            override fun onClick(v: View) {

                // Each holder's listener ignores further clicks until DEFAULT_DELAY_MS after an
                // accepted one; the callback sees the position before curSelectedPosition is
                // updated.
                if (notClicked) {
                    notClicked = false
                    callback(holder.bindingAdapterPosition)
                    curSelectedPosition = holder.bindingAdapterPosition
                    v.postDelayed({
                        notClicked = true
                    }, delay)
                }
            }
        })

        // itemWidth is still zero before the first bind; onBindViewHolder sizes the view again.
        holder.itemView.updateSize(itemWidth)

        return holder
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) = with(viewHolder.binding) {
        // The width is computed once, on the first bind, and not redone if the item count changes
        // later.
        if (isNeedCalculateItemWidth) {
            calculateItemWidth()
        }

        tvText.text = item.title
        val color = if (curSelectedPosition == viewHolder.bindingAdapterPosition)
            selectedTextColor
        else
            defaultTextColor

        tvText.setTextColor(ContextCompat.getColor(context, color))
        tvText.background = backgroundForPosition(viewHolder.bindingAdapterPosition)

        dash1.visibility = View.VISIBLE

        viewHolder.itemView.updateSize(itemWidth)

        setupDash(viewHolder.bindingAdapterPosition, payloads, viewHolder)
    }

    private fun setupDash(position: Int, payloads: List<Any>, viewHolder: Holder) = with(viewHolder.binding) {
        // The selected tab hides its own left dash; payloads then override this for the tab right
        // after a selection change.
        if (curSelectedPosition == position) {
            dash1.visibility = View.INVISIBLE
        } else {
            dash1.visibility = View.VISIBLE
        }

        if (payloads.contains(PAYLOAD_HIDE_LEFT_DASH)) {
            dash1.visibility = View.INVISIBLE
        } else if (payloads.contains(PAYLOAD_SHOW_LEFT_DASH)) {
            dash1.visibility = View.VISIBLE
        }

        if (adapter.isFirstItem(position)) {
            dash1.visibility = View.INVISIBLE
        }
        // On the very first bind the selection is 0 and no setter call has hidden the dash of tab
        // 1 yet, so it is hidden here once.
        if (isFirstBind && viewHolder.bindingAdapterPosition == 1) {
            dash1.visibility = View.INVISIBLE
            isFirstBind = false
        }
    }

    private fun backgroundForPosition(position: Int): Drawable? {
        return if (curSelectedPosition == position) {
            selectedBG
        } else {
            defaultBG
        }
    }

    class Item(val title: String)
    class Holder(val binding: ItemEventDetailedTabBinding) : RecyclerView.ViewHolder(binding.root)
}
