/*
 * Binds LeftMenuResponse entries as menu buttons in a RecyclerView list driven by NavSportAdapter.
 * Each holder gets one click listener when it is created, and that listener reports the holder's
 * current position through the callback. Binding reads the adapter's isExpandedState and
 * selectedPosition to decide whether the row is drawn as selected. The favourite-team flag and the
 * id 225 choose among three paths, and each path differs in arrow visibility, icon tint and
 * fallback image.
 */
package biz.cylevik.winline.presentation.navigationview.delegates

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.ClickDebounceHelper
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.winline.R
import biz.cylevik.winline.data.ui_settings.LeftMenuResponse
import biz.cylevik.winline.databinding.ItemButtonMenuBinding
import biz.cylevik.winline.presentation.navigationview.NavSportAdapter
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class NavButtonMenuDelegate(
    context: Context,
    private val adapter: NavSportAdapter,
    private val clickDebounceHelper: ClickDebounceHelper,
    private val callback: (Int) -> Unit
) : AbsListItemAdapterDelegate<LeftMenuResponse, Any, NavButtonMenuDelegate.Holder>() {
    /**
     * The inflater and both tints are resolved once from the constructor context and reused for
     * every holder.
     */
    private val inflater = LayoutInflater.from(context)
    private val selectedTint = ContextCompat.getColor(context, R.color.white)
    private val defaultTint = ContextCompat.getColor(context, R.color.silver_chalice)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is LeftMenuResponse
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemButtonMenuBinding.inflate(inflater, parent, false)
        val holder = Holder(binding)
        // bindingAdapterPosition is read when the click happens, not at creation, so a recycled
        // holder reports the row it shows now; clickDebounceHelper drops clicks it does not allow.
        holder.itemView.setOnClickListener {
            if (clickDebounceHelper.canClick()) {
                callback.invoke(holder.bindingAdapterPosition)
            }
        }
        return holder
    }

    override fun onBindViewHolder(
        item: LeftMenuResponse,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        with(holder.binding) {
            // isFavTeam may be null, and null counts as not a favourite.
            val isMyTeam = item.isFavTeam == true
            val isNationalTeam = item.id == 225
            ivArrow.isVisible = isMyTeam || isNationalTeam
            // This colour always tints the title, and it tints the icon only for plain unselected
            // items.
            val colorInt = item.imgColor.parseLocalColor(defaultTint)
            // A row is selected only while the adapter is not expanded. For example, with
            // selectedPosition 3 and isExpandedState false, only the holder at position 3 is
            // selected; once the adapter is expanded, no row is selected.
            val isSelected = !adapter.isExpandedState && holder.bindingAdapterPosition == adapter.selectedPosition

            // Plain items with a non-blank imgColor get an SRC_IN tint. Every other case clears
            // the filter, so a recycled holder does not keep the tint from its previous item.
            if (!item.imgColor.isNullOrBlank() && !isMyTeam && !isNationalTeam) {
                if (isSelected) {
                    ivIcon.setColorFilter(selectedTint, PorterDuff.Mode.SRC_IN)
                } else {
                    ivIcon.setColorFilter(colorInt, PorterDuff.Mode.SRC_IN)
                }
            } else {
                ivIcon.clearColorFilter()
            }

            // The selection flag is also set on the row view, so state-based backgrounds follow
            // the same rule as the icon tint.
            holder.itemView.isSelected = isSelected

            // The favourite check comes first, so an item that is both a favourite and id 225
            // takes this branch and gets the steel-tinted fallback.
            if (isMyTeam) {
                Glide.with(ivIcon)
                    .load(item.imgUrl)
                    .error(DrawableUtils.getDrawable(R.drawable.ic_my_team_tab, ivIcon.context, R.color.steel))
                    .into(ivIcon)
            } else if (isNationalTeam) {
                Glide.with(ivIcon)
                    .load(item.imgUrl)
                    .error(
                        DrawableUtils.getDrawable(
                            R.drawable.ic_choice_national_team,
                            ivIcon.context,
                            R.color.white
                        )
                    )
                    .into(ivIcon)
            } else {
                // With no URL nothing is loaded, and any earlier request and image of a recycled
                // holder are cleared.
                if (!item.imgUrl.isNullOrEmpty()) {
                    Glide.with(ivIcon.context)
                        .load(item.imgUrl)
                        .error(
                            DrawableUtils.getDrawable(
                                R.drawable.ic_my_team_tab,
                                ivIcon.context,
                                R.color.steel
                            )
                        )
                        .into(ivIcon)
                } else {
                    Glide.with(ivIcon).clear(ivIcon)
                    ivIcon.setImageDrawable(null)
                }
            }

            // The title keeps the item colour even when the row is selected; selectedTint affects
            // only the icon.
            tvTitle.setTextColor(colorInt)
            tvTitle.text = item.title
        }
    }

    /**
     * Holds the binding, so binding code reaches views without looking them up.
     */
    class Holder(val binding: ItemButtonMenuBinding) : RecyclerView.ViewHolder(binding.root)
}
