/*
 * Renders sport rows in the navigation menu's RecyclerView as one adapter delegate among others,
 * claiming every SportItem in the shared Any list. On bind it reads the owning NavSportAdapter's
 * isExpandedState and selectedPosition to choose the highlight, so that adapter state has to be
 * set before rows are rebound for a new selection to show. A row click passes the holder's
 * position to callback, but only when clickDebounceHelper allows it.
 */
package biz.cylevik.winline.presentation.navigationview.delegates

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.ClickDebounceHelper
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemNavSportBinding
import biz.cylevik.winline.presentation.navigationview.NavSportAdapter
import biz.cylevik.winline.presentation.navigationview.SportItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class NavSportDelegate(
    context: Context,
    private val adapter: NavSportAdapter,
    private val clickDebounceHelper: ClickDebounceHelper,
    private val callback: (position: Int) -> Unit
) : AbsListItemAdapterDelegate<SportItem, Any, NavSportDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Both tints are resolved once, when the delegate is built, and reused for every row it binds.
     */
    private val selectedTint = ContextCompat.getColor(context, R.color.white)

    private val defaultTint = ContextCompat.getColor(context, R.color.silver_chalice)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) =
        item is SportItem

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemNavSportBinding.inflate(inflater, parent, false)
        return Holder(binding).apply {
            itemView.setOnClickListener {
                if (clickDebounceHelper.canClick()) {
                    // The position is read when the click happens rather than when the row was
                    // created, so it follows items that have moved. RecyclerView reports
                    // NO_POSITION (-1) for a holder that is no longer bound.
                    callback(bindingAdapterPosition)
                }
            }
        }
    }

    override fun onBindViewHolder(item: SportItem, viewHolder: Holder, payloads: MutableList<Any>) {

        // A row is highlighted only while the menu is collapsed and its position equals
        // selectedPosition. For example, with selectedPosition 3 and the menu collapsed, row 3
        // gets white and the rest silver_chalice. When expanded, every row is silver_chalice.
        if (!adapter.isExpandedState && viewHolder.adapterPosition == adapter.selectedPosition) {
            // Both branches set the filter and isSelected because holders are recycled. Setting
            // only one side would leave a stale highlight on a reused row.
            viewHolder.binding.ivIcon.setColorFilter(selectedTint, PorterDuff.Mode.SRC_IN)
            viewHolder.itemView.isSelected = true
        } else {
            viewHolder.binding.ivIcon.setColorFilter(defaultTint, PorterDuff.Mode.SRC_IN)
            viewHolder.itemView.isSelected = false
        }

        ImageLoader.loadSportIconOld(viewHolder.binding.ivIcon, item.sport.id)

        viewHolder.binding.tvTitle.setText(item.sport.title)

        // A count of zero or below hides the badge with GONE, so it takes no space. A count of 7
        // shows "7".
        if (item.countLiveEvents > 0) {
            viewHolder.binding.tvLiveEventsCount.visibility = View.VISIBLE
            viewHolder.binding.tvLiveEventsCount.text = item.countLiveEvents.toString()
        } else {
            viewHolder.binding.tvLiveEventsCount.visibility = View.GONE
        }
    }

    class Holder(val binding: ItemNavSportBinding) : RecyclerView.ViewHolder(binding.root)
}
