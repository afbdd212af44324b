/*
 * Renders X5 rows in the navigation menu. It claims every NavX5Delegate.Item and draws it only
 * from the item's optional VisibilityData: title, icon URL and colour. Tours and
 * maxCompletedToursCount are carried in the item but not read here. As with sport rows, the
 * highlight depends on the owning NavSportAdapter's isExpandedState and selectedPosition. The icon
 * is loaded from a URL through Glide, and clicks forward the position to callback when
 * clickDebounceHelper allows.
 */
package biz.cylevik.winline.presentation.navigationview.delegates

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.ClickDebounceHelper
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemNavX5Binding
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.navigationview.NavSportAdapter
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class NavX5Delegate(
    context: Context,
    private val adapter: NavSportAdapter,
    private val clickDebounceHelper: ClickDebounceHelper,
    private val callback: (position: Int) -> Unit
) : AbsListItemAdapterDelegate<NavX5Delegate.Item, Any, NavX5Delegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    private val selectedTint = ContextCompat.getColor(context, R.color.white)

    /**
     * This is var because each bind replaces it with parseLocalColor's result. The value left by
     * one bind is what gets passed to parseLocalColor on the next bind, in any row.
     */
    private var defaultTint = ContextCompat.getColor(context, R.color.silver_chalice)


    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ) = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemNavX5Binding.inflate(inflater, parent, false)
        return Holder(binding).apply {
            itemView.setOnClickListener {
                if (clickDebounceHelper.canClick()) {
                    callback(bindingAdapterPosition)
                }
            }
        }
    }

    override fun onBindViewHolder(
        item: Item,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        val binding = holder.binding
        val visibilityData = item.visibilityData
        // When visibilityData is null, nothing on the holder is set in this bind.
        if (visibilityData == null) {
            return
        }

        defaultTint = parseLocalColor(visibilityData.color, defaultTint)

        // The highlight rule matches the sport rows: it applies only when the menu is collapsed
        // and this row's position equals selectedPosition.
        if (!adapter.isExpandedState && holder.bindingAdapterPosition == adapter.selectedPosition) {
            binding.ivIcon.setColorFilter(selectedTint, PorterDuff.Mode.SRC_IN)
            holder.itemView.isSelected = true
        } else {
            binding.ivIcon.setColorFilter(defaultTint, PorterDuff.Mode.SRC_IN)
            holder.itemView.isSelected = false
        }

        // An empty URL starts no load, so ivIcon keeps whatever image it already has.
        visibilityData.iconUrl
            .takeIf { it.isNotEmpty() }
            ?.let {
                loadIcon(holder, visibilityData.iconUrl)
            }
        // The title always takes defaultTint, even when the icon is drawn with selectedTint.
        binding.tvTitle.setTextColor(defaultTint)
        binding.tvTitle.text = visibilityData.title
    }


    class Holder(val binding: ItemNavX5Binding) : RecyclerView.ViewHolder(binding.root)

    /**
     * As a data class, Item compares equal on all three properties. VisibilityData is a plain
     * class, so that comparison checks it by reference.
     */
    data class Item(
        val tours: List<X5Tour>,
        val maxCompletedToursCount: Int,
        val visibilityData: VisibilityData?,
    ) {

        class VisibilityData(
            val title: String,
            val iconUrl: String,
            val color: String
        )
    }

    /**
     * Glide ties the request to the ImageView's context. Loading into the same view replaces any
     * earlier request for it.
     */
    private fun loadIcon(holder: Holder, imageUrl: String) {
        val binding = holder.binding
        Glide.with(binding.ivIcon.context)
            .load(imageUrl)
            .into(binding.ivIcon)

    }
}
