/*
 * Renders the fixed subcategory rows of the sport menu: LIVE, TODAY and ALL_CYBER. Each gets a
 * drawable prepared once in the delegate, and its title comes from the type's own string resource.
 * Only ALL_CYBER shows the arrow and a live-count badge. The background depends on whether the row
 * sits at position 0. Clicks forward the holder's position to callback once clickDebounceHelper
 * permits.
 */
package biz.cylevik.winline.presentation.navigationview.delegates

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.ClickDebounceHelper
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemNavSportSubCategoryBinding
import biz.cylevik.winline.presentation.navigationview.SportSubcategory
import biz.cylevik.winline.presentation.navigationview.SportSubcategoryType
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class NavSportSubcategoryDelegate(
    private val context: Context,
    private val clickDebounceHelper: ClickDebounceHelper,
    private val callback: (position: Int) -> Unit
) : AbsListItemAdapterDelegate<SportSubcategory, Any, NavSportSubcategoryDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * These drawables are built once per delegate and the same instances are set on every matching
     * row. The live and today icons are requested with a white tint. The cyber icon is requested
     * with no tint argument.
     */
    private val liveDrawable: Drawable? =
        DrawableUtils.getDrawable(R.drawable.ic_menu_live_inact, context, R.color.white)

    private val todayDrawable: Drawable? =
        DrawableUtils.getDrawable(R.drawable.ic_calendar_events, context, R.color.white)

    private val allCyberDrawable: Drawable? = DrawableUtils.getDrawable(R.drawable.ic_all_cyber, context)


    /**
     * Only the row at position 0 receives this shared background instance. Other rows get a
     * separately fetched drawable on each bind.
     */
    private val firstItemBg: Drawable? =
        DrawableUtils.getDrawable(R.drawable.left_menu_country_selectable_first_item, context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) =
        item is SportSubcategory

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemNavSportSubCategoryBinding.inflate(inflater, parent, false)
        return Holder(binding).apply {
            itemView.setOnClickListener {
                if (clickDebounceHelper.canClick()) {
                    callback(bindingAdapterPosition)
                }
            }
        }
    }

    override fun onBindViewHolder(item: SportSubcategory, viewHolder: Holder, payloads: MutableList<Any>) {
        val binding = viewHolder.binding
        // A type other than these three changes none of the icon, badge or arrow views in this
        // method.
        when (item.type) {
            SportSubcategoryType.LIVE -> {
                binding.ivIcon.setImageDrawable(liveDrawable)
                binding.tvLiveEventsCount.visibility = View.GONE
                binding.ivArrow.visibility = View.GONE
            }
            SportSubcategoryType.TODAY -> {
                binding.ivIcon.setImageDrawable(todayDrawable)
                binding.tvLiveEventsCount.visibility = View.GONE
                binding.ivArrow.visibility = View.GONE
            }
            SportSubcategoryType.ALL_CYBER -> {
                binding.ivArrow.visibility = View.VISIBLE
                // The badge appears only for a positive count. For example, countLive 4 shows "4",
                // while 0 hides it.
                if (item.countLive > 0) {
                    binding.tvLiveEventsCount.visibility = View.VISIBLE
                    binding.tvLiveEventsCount.text = item.countLive.toString()
                } else {
                    binding.tvLiveEventsCount.visibility = View.GONE
                }
                binding.ivIcon.setImageDrawable(allCyberDrawable)
            }
            else -> {}
        }

        // The position is read at bind time, so whichever subcategory is currently first gets the
        // first-item background.
        viewHolder.itemView.background = if (viewHolder.bindingAdapterPosition == 0) {
            firstItemBg
        } else {
            DrawableUtils.getDrawable(R.drawable.left_menu_country_selectable_bg, context)
        }


        // The title is set after the when block for every type, including those that fall into the
        // empty branch.
        binding.tvTitle.text = context.getString(item.type.textResId)
    }

    class Holder(val binding: ItemNavSportSubCategoryBinding) : RecyclerView.ViewHolder(binding.root)
}
