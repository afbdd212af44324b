/*
 * Binds the sport filter tabs of a delegation adapter (an "All" tab, a video tab and one tab per
 * sport) and tracks which tab is selected. The selection is held as a position plus the matching
 * Data item. Assigning the position through its setter redraws that row and reloads selectedItem
 * from the adapter. The callers, updateSelectedPositionBySportId, selectSportByPosition and
 * SportTabItemClickListener, redraw the previous row themselves. onBindViewHolder compares each
 * holder's adapter position with selectedItemPosition to pick accent or grey styling. Clicks go
 * through a debounced listener made once per holder, which moves the selection and reports the
 * position to callback.
 */
package biz.cylevik.winline.presentation.filter.list

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.getDrawable
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemSportTabBinding
import biz.cylevik.winline.domain.events.Sport
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class SportTabDelegate(
    private val context: Context,
    internal val adapter: DelegationAdapter,
    internal val callback: (position: Int) -> Unit,
) :
    AbsListItemAdapterDelegate<SportTabDelegate.Data, Any, SportTabDelegate.Holder>() {

    class Holder(val binding: ItemSportTabBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Colours and drawables are resolved once at construction and reused on every bind.
     */
    private val inflater = LayoutInflater.from(context)
    private val selectedTint = ContextCompat.getColor(context, R.color.colorAccent)
    private val defaultImageTint = ContextCompat.getColor(context, R.color.silver_chalice)
    private val defaultTextColor = ContextCompat.getColor(context, R.color.cool_grey_two)

    private val allCircleDefault =
        ContextCompat.getDrawable(context, R.drawable.circle_all_tab_gray)
    private val allCircleSelected =
        ContextCompat.getDrawable(context, R.drawable.circle_all_tab_orange)
    private val allCheckDefault =
        getDrawable(R.drawable.ic_all_check_gray, context)
    private val allCheckSelected =
        getDrawable(R.drawable.ic_all_check_orange, context)

    /**
     * Starts at 0 to match the initial AllSports selectedItem; the initializer bypasses the
     * setter, so nothing is redrawn until the first assignment. The field is stored before getItem
     * runs, so the item read is the one at the new position; the item there must be a Data or the
     * cast throws.
     */
    internal var selectedItemPosition = 0
        set(position) {
            field = position
            if (position != RecyclerView.NO_POSITION) {
                // A non-null payload marks a partial change, letting the default item animator
                // rebind the same holder rather than cross-fade; onBindViewHolder ignores payloads
                // and redraws the whole tab.
                adapter.notifyItemChanged(position, -1)
                selectedItem = adapter.getItem(selectedItemPosition) as Data
            }
        }

    /**
     * Only this delegate changes it, through the position setter or in
     * updateSelectedPositionBySportId.
     */
    var selectedItem: Data = Data.AllSports()
        private set

    /**
     * A null sportId selects the "All" tab at position 0. If no tab has the id, the position
     * becomes -1, only the previous tab is redrawn, and selectedItem is left unchanged.
     */
    fun updateSelectedPositionBySportId(sportId: Int?) {
        val previousItemPosition = selectedItemPosition
        if (sportId == null) {
            // The setter reads item 0 from the adapter; it is then replaced by a fresh AllSports,
            // which equals any other AllSports.
            selectedItemPosition = ALL_SPORT_POSITION
            selectedItem = Data.AllSports()
        } else {
            var position = -1
            // Every item is scanned and the last match wins. Example: items [AllSports, Video,
            // ItemSport(id 5), ItemSport(id 7)] with sportId 7 give position 3; with sportId 9 the
            // position stays -1.
            adapter.items.forEachIndexed { i, item ->
                if (item is Data.ItemSport) {
                    val id = item.sport.id
                    if (sportId != null && id == sportId) {
                        selectedItem = item
                        position = i
                    }
                }
            }
            selectedItemPosition = position
        }
        // The previously selected tab is redrawn too, so it loses its highlight.
        if (previousItemPosition != RecyclerView.NO_POSITION) adapter.notifyItemChanged(previousItemPosition, Bundle())
    }

    /**
     * Accepts every Data subtype, so all three tab kinds share one layout and holder type.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Data
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemSportTabBinding.inflate(inflater, parent, false)

        val holder = Holder(binding)
        // The listener is attached once per holder and reads the holder's position at click time,
        // so it stays correct after the holder is rebound to another row.
        holder.itemView.setOnClickListener(SportTabItemClickListener(DEFAULT_DELAY_MS, this, holder))
        return holder
    }

    override fun onBindViewHolder(
        item: Data,
        viewHolder: Holder,
        payloads: MutableList<Any?>
    ) {
        val binding = viewHolder.binding

        // Every view property is set for each kind of tab and in both selection branches, because
        // a recycled holder would otherwise keep the previous row's icon, visibility or colours.
        binding.ivIcon.visibility =
            if (item is Data.ItemSport || item is Data.Video) View.VISIBLE else View.GONE
        binding.vgAll.visibility = if (item is Data.AllSports) View.VISIBLE else View.GONE

        // Selection is decided by position, not by comparing the item with selectedItem.
        val selected = viewHolder.bindingAdapterPosition == selectedItemPosition
        if (item is Data.AllSports) {
            binding.tvTitle.text = context.getString(R.string.events_tab_all)
        } else if (item is Data.Video) {
            binding.tvTitle.text = context.getString(R.string.events_tab_video)
            binding.ivIcon.setImageResource(R.drawable.ic_play_tab)
        } else if (item is Data.ItemSport) {
            ImageLoader.loadSportIconOld(binding.ivIcon, item.sport.id)
            binding.tvTitle.text = item.sport.title
        }
        if (selected) {
            binding.tvTitle.setTextColor(selectedTint)
            binding.ivIcon.setColorFilter(selectedTint, PorterDuff.Mode.SRC_IN)
            binding.ivAllCheck.setImageDrawable(allCheckSelected)
            binding.ivAllCircle.setImageDrawable(allCircleSelected)
        } else {
            binding.tvTitle.setTextColor(defaultTextColor)
            binding.ivIcon.setColorFilter(defaultImageTint, PorterDuff.Mode.SRC_IN)
            binding.ivAllCheck.setImageDrawable(allCheckDefault)
            binding.ivAllCircle.setImageDrawable(allCircleDefault)
        }
    }

    /**
     * Selects a tab without invoking callback: the setter redraws the new row, and this redraws
     * the old one.
     */
    fun selectSportByPosition(position: Int) {
        val previousItemPosition = selectedItemPosition
        selectedItemPosition = position
        if (previousItemPosition != RecyclerView.NO_POSITION) adapter.notifyItemChanged(previousItemPosition, Bundle())
    }

    /**
     * Equality is by content, so freshly built items match those already in the adapter. Two
     * ItemSport are equal when their Sport values are equal, and any two AllSports, or any two
     * Video, are equal.
     */
    sealed class Data {
        class ItemSport(val sport: Sport) : Data() {
            override fun equals(other: Any?): Boolean {
                return other is ItemSport && other.sport == sport
            }

            override fun hashCode(): Int {
                return sport.hashCode()
            }
        }

        class AllSports : Data() {
            override fun equals(other: Any?): Boolean {
                return other is AllSports
            }
        }

        class Video : Data() {
            override fun equals(other: Any?): Boolean {
                return other is Video
            }
        }
    }

    companion object {
        /**
         * A null sportId selects this index, so the "All" tab must sit first in the adapter for
         * the highlight to match.
         */
        private const val ALL_SPORT_POSITION = 0
    }
}
