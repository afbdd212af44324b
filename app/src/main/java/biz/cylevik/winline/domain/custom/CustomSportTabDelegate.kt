/*
 * Binds the sport tab items (all sports, video and single sports) and tracks which tab is
 * selected. Selection is kept in two fields. selectedItemPosition's setter refreshes that row and
 * reads its Data back from the adapter. selectedItem is what onBindViewHolder compares each row
 * with to choose selected or default tints. Clicks and updateSelectedPositionById both go through
 * the position setter. setColorsForSelection replaces the tint values and rebinds every row.
 */
package biz.cylevik.winline.domain.custom

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemCustomSportTabBinding
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class CustomSportTabDelegate(
    private val context: Context,
    private val adapter: DelegationAdapter,
    private val callback: (Int) -> Unit
) : AbsListItemAdapterDelegate<CustomSportTabDelegate.Data, Any, CustomSportTabDelegate.Holder>() {

    class Holder(val binding: ItemCustomSportTabBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * AllSports and Video are equal to any instance of their own class. ItemSport is equal when
     * its sports are equal and takes its hashCode from the sport.
     */
    sealed class Data {
        class AllSports : Data() {
            override fun equals(other: Any?): Boolean = other is AllSports
        }

        class ItemSport(val sport: Rule) : Data() {
            override fun equals(other: Any?): Boolean = other is ItemSport && other.sport == sport
            override fun hashCode(): Int = sport.hashCode()
        }

        class Video : Data() {
            override fun equals(other: Any?): Boolean = other is Video
        }
    }

    private val inflater = LayoutInflater.from(context)

    companion object {
        // Position 0 matches CustomSportAdapter.updateTabs, which puts the all-sports tab first
        // whenever there are sports.
        private const val ALL_SPORT_POSITION = 0
    }

    /**
     * These tints start from resources and are vars so that setColorsForSelection can swap in
     * server-given colours.
     */
    private var selectedTextTint = ContextCompat.getColor(context, R.color.colorAccent)
    private var defaultTextTint = ContextCompat.getColor(context, R.color.cool_grey_two)
    private var defaultImageTint = ContextCompat.getColor(context, R.color.silver_chalice)
    private var selectedColorAll = ContextCompat.getColor(context, R.color.orange_FF9500)
    private var defaultColorAll = ContextCompat.getColor(context, R.color.cool_grey_two)

    var selectedItemPosition: Int = ALL_SPORT_POSITION
        set(value) {
            field = value
            if (value == RecyclerView.NO_POSITION || adapter.items.isEmpty()) return
            // A non-empty payload lets RecyclerView rebind the existing holder in place.
            // onBindViewHolder does not read the payload's value.
            adapter.notifyItemChanged(value, Bundle())
            selectedItem = adapter.getItem(value) as Data
        }

    /**
     * Only the position setter and updateSelectedPositionById change this. Bind code compares it
     * by type, and for sports by id.
     */
    var selectedItem: Data = Data.AllSports()
        private set

    /**
     * A null id selects the all-sports tab. Otherwise the tab whose sport has that id is selected.
     */
    fun updateSelectedPositionById(id: Int?) {
        if (id == null) {
            selectedItemPosition = ALL_SPORT_POSITION
            // This runs after the setter to cover an empty adapter, where the setter returns
            // before it sets selectedItem.
            selectedItem = Data.AllSports()
        } else {
            // If no sport has the id, the position stays NO_POSITION and selectedItem keeps its
            // previous value. If several sports share the id, the last one wins.
            var position = RecyclerView.NO_POSITION
            adapter.items.forEachIndexed { index, item ->
                if (item is Data.ItemSport) {
                    if (item.sport.id == id) {
                        selectedItem = item
                        position = index
                    }
                }
            }
            selectedItemPosition = position
        }
    }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is Data

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemCustomSportTabBinding.inflate(
            inflater, parent, false
        )
        val holder = Holder(binding)
        // Ignores repeated clicks until the delay has passed
        binding.root.setOnClickListener(object : View.OnClickListener {
            val delayMs = ViewCompatUtils.DEFAULT_DELAY_MS
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    // The old position is read before the new one is set so the previously
                    // selected row can be repainted with default tints.
                    val previos = selectedItemPosition
                    selectedItemPosition = holder.bindingAdapterPosition
                    adapter.notifyItemChanged(previos, -1)
                    // bindingAdapterPosition is NO_POSITION if the holder is no longer bound, and
                    // the callback then gets that value too.
                    callback(holder.bindingAdapterPosition)
                    view.postDelayed({ notClicked = true }, delayMs)
                }
            }
        })
        return holder
    }

    override fun onBindViewHolder(item: Data, viewHolder: Holder, payloads: MutableList<Any>) {
        with(viewHolder.binding) {
            val isItemSports = item is Data.ItemSport
            ivIcon.isVisible = item is Data.ItemSport || item is Data.Video
            vgAll.isVisible = item is Data.AllSports

            // A selected Video tab highlights no row, because the video case is always false.
            // Sport rows match on sport id, not on object identity.
            val isSelected = when (selectedItem) {
                is Data.AllSports -> item is Data.AllSports
                is Data.ItemSport -> (item as? Data.ItemSport)?.sport?.id == (selectedItem as? Data.ItemSport)?.sport?.id
                is Data.Video -> false
            }

            if (item is Data.AllSports) {
                tvTitle.text = context.getString(R.string.events_tab_all)
            } else if (item is Data.Video) {
                tvTitle.text = context.getString(R.string.events_tab_video)
                ivIcon.setImageResource(R.drawable.ic_play_tab)
            } else if (isItemSports) {
                val sport = (item as Data.ItemSport).sport
                // A sport with no image shows the vgAll group in place of the icon. This overrides
                // the visibility set at the top of the bind.
                if (sport.image.isNotEmpty()) {
                    Glide
                        .with(ivIcon)
                        .load(sport.image)
                        .into(ivIcon)
                } else {
                    ivIcon.visibility = View.GONE
                    vgAll.visibility = View.VISIBLE
                }
                tvTitle.text = sport.title
            }
            if (isSelected) {
                tvTitle.setTextColor(selectedTextTint)
                ivIcon.setColorFilter(selectedTextTint, PorterDuff.Mode.SRC_IN)

                ivAllCheck.setColorFilter(selectedColorAll, PorterDuff.Mode.SRC_IN)
                ivAllCircle.setColorFilter(selectedColorAll, PorterDuff.Mode.SRC_IN)

            } else {
                tvTitle.setTextColor(defaultTextTint)
                ivIcon.setColorFilter(defaultImageTint, PorterDuff.Mode.SRC_IN)

                ivAllCheck.setColorFilter(defaultColorAll, PorterDuff.Mode.SRC_IN)
                ivAllCircle.setColorFilter(defaultColorAll, PorterDuff.Mode.SRC_IN)

            }

        }
    }

    fun setColorsForSelection(selectedFilterColor: String?, notSelectedFilterColor: String?) {
        // Null or empty strings, or colours that parse to Color.TRANSPARENT, leave the current
        // tints as they are. The selected colour sets both the text tint and the all-tab tint. The
        // not-selected colour sets all three default tints.
        if (!selectedFilterColor.isNullOrEmpty()) {
            val selColor = parseLocalColor(selectedFilterColor)
            if (selColor != Color.TRANSPARENT) {
                selectedTextTint = selColor
                selectedColorAll = selColor
            }
        }

        if (!notSelectedFilterColor.isNullOrEmpty()) {
            val notSelectedColor = parseLocalColor(notSelectedFilterColor)
            if (notSelectedColor != Color.TRANSPARENT) {
                defaultTextTint = notSelectedColor
                defaultImageTint = notSelectedColor
                defaultColorAll = notSelectedColor
            }
        }

        // The tints are read only while binding, so every row must be rebound for the new colours
        // to show.
        adapter.notifyDataSetChanged()
    }

}
