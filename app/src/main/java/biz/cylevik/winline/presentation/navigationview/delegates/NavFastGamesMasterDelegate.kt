/*
 * Renders the master entries of a fast-games section in the navigation list, and handles only
 * items of the nested Item type. Each row gets a debounced click that reports its adapter position
 * to callback. Binding works out selection from the NavSportAdapter's isExpandedState and
 * selectedPosition. It then tints the icon or leaves it as is according to iconColor, hides the
 * live-count badge, and takes the title and icon URL from visibilityData, loading the icon through
 * Glide.
 */
package biz.cylevik.winline.presentation.navigationview.delegates

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.ClickDebounceHelper
import biz.cylevik.winline.R
import biz.cylevik.winline.data.ui_settings.LeftMenuResponse
import biz.cylevik.winline.databinding.ItemNavSportBinding
import biz.cylevik.winline.presentation.navigationview.NavSportAdapter
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class NavFastGamesMasterDelegate(
    context: Context,
    private val adapter: NavSportAdapter,
    private val clickDebounceHelper: ClickDebounceHelper,
    private val callback: (position: Int) -> Unit,
) : AbsListItemAdapterDelegate<NavFastGamesMasterDelegate.Item, Any, NavFastGamesMasterDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Both tints are resolved once from the constructor context and shared by all rows.
     */
    private val selectedTint = ContextCompat.getColor(context, R.color.white)
    private var defaultTint = ContextCompat.getColor(context, R.color.silver_chalice)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemNavSportBinding.inflate(inflater, parent, false)
        return Holder(binding).apply {
            itemView.setOnClickListener {
                if (clickDebounceHelper.canClick()) {
                    callback(bindingAdapterPosition)
                }
            }
        }
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        val binding = holder.binding

        // A row counts as selected only while the list is not expanded and its position equals
        // selectedPosition.
        val selected = adapter.isExpandedState.not() && holder.bindingAdapterPosition == adapter.selectedPosition

        // A null or false iconColor tints the icon white when selected and silver_chalice
        // otherwise, and SRC_IN replaces the icon's own colors; only true clears the filter so the
        // icon keeps its own colors.
        when (item.visibilityData?.iconColor != true) {
            true -> binding.ivIcon.setColorFilter(if (selected) selectedTint else defaultTint, PorterDuff.Mode.SRC_IN)
            else -> binding.ivIcon.clearColorFilter()
        }

        holder.itemView.isSelected = selected

        // Master rows never show a live-events count.
        binding.tvLiveEventsCount.isGone = true

        // When visibilityData is null this block is skipped, so no title or icon is set during
        // this bind.
        item.visibilityData?.let {
            if (it.iconUrl.isNotEmpty()) {
                loadIcon(holder, it.iconUrl)
            }
            // The title always uses the default tint, even on a selected row.
            binding.tvTitle.setTextColor(defaultTint)
            binding.tvTitle.text = it.title
        }
    }

    private fun loadIcon(holder: Holder, imageUrl: String) {
        Glide.with(holder.binding.ivIcon.context).load(imageUrl)
            .into(holder.binding.ivIcon)
    }

    /**
     * Holds the data for one master row; masterId, deeplink and the slave entries in listSlaves
     * are carried but not read by this delegate.
     */
    data class Item(
        val masterId: Int,
        val deeplink: String,
        val listSlaves: List<LeftMenuResponse>,
        val visibilityData: Item.VisibilityData?,
    ) {
        class VisibilityData(
            val title: String,
            val iconUrl: String,
            val color: String,
            val iconColor: Boolean?,
        )
    }


    class Holder(val binding: ItemNavSportBinding) : RecyclerView.ViewHolder(binding.root)
}
