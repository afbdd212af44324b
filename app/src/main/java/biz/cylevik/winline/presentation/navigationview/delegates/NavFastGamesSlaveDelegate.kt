/*
 * Renders the slave entries of a fast-games section, reusing the country row layout, and handles
 * only items of the nested Item type. onBindViewHolder stores the bound item on the holder. The
 * debounced click listener created in onCreateViewHolder hands that stored item to onItemClick, so
 * a click delivers the data object rather than a position. Each row shows the title, hides the
 * live-count badge and loads its icon with Glide.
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
import biz.cylevik.winline.databinding.ItemNavCountryBinding
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class NavFastGamesSlaveDelegate(
    context: Context,
    private val clickDebounceHelper: ClickDebounceHelper,
    private val onItemClick: (item: Item) -> Unit
) : AbsListItemAdapterDelegate<NavFastGamesSlaveDelegate.Item, Any, NavFastGamesSlaveDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)
    private var defaultTint = ContextCompat.getColor(context, R.color.silver_chalice)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemNavCountryBinding.inflate(inflater, parent, false)
        return Holder(binding).apply {
            itemView.setOnClickListener {
                if (clickDebounceHelper.canClick()) {
                    onItemClick(item)
                }
            }
        }
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        // Stored first so that the click listener, which reads holder.item, always sees the item
        // most recently bound to this recycled holder.
        holder.item = item

        val binding = holder.binding

        binding.tvTitle.text = item.slaveItem.title
        binding.tvLiveEventsCount.isGone = true

        // Any non-blank imgColor tints the icon with the fixed silver_chalice color, not with
        // imgColor's own value; a null or blank value clears the filter.
        when (item.slaveItem.imgColor.isNullOrBlank()) {
            false -> binding.ivIcon.setColorFilter(defaultTint, PorterDuff.Mode.SRC_IN)
            else -> binding.ivIcon.clearColorFilter()
        }

        // A null or empty imgUrl skips loading, so no request is made for that row.
        if (!item.slaveItem.imgUrl.isNullOrEmpty()) {
            loadIcon(holder, item.slaveItem.imgUrl)
        }
    }

    private fun loadIcon(holder: Holder, imageUrl: String) {
        Glide.with(holder.binding.ivIcon.context).load(imageUrl)
            .into(holder.binding.ivIcon)
    }

    class Item(val slaveItem: LeftMenuResponse)

    class Holder(val binding: ItemNavCountryBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Assigned in onBindViewHolder; reading it before the first bind throws, since lateinit
         * has no default.
         */
        lateinit var item: Item
    }
}
