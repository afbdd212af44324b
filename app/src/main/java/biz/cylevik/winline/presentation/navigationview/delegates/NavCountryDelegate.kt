/*
 * Renders country rows for a navigation list whose items are of type Any, and handles only
 * CountryItem entries. onCreateViewHolder inflates the row and wires a debounced click that
 * reports the holder's adapter position to callback. onBindViewHolder then sets the background,
 * title, flag, selection and live count. Selection depends on isExpanded and selectedPosition in
 * the NavCountriesAdapter passed in, so those values must be current before rows are rebound.
 */
package biz.cylevik.winline.presentation.navigationview.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.ClickDebounceHelper
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemNavCountryBinding
import biz.cylevik.winline.presentation.navigationview.CountryItem
import biz.cylevik.winline.presentation.navigationview.NavCountriesAdapter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class NavCountryDelegate(
    context: Context,
    private val adapter: NavCountriesAdapter,
    private val clickDebounceHelper: ClickDebounceHelper,
    private val callback: (position: Int) -> Unit
) : AbsListItemAdapterDelegate<CountryItem, Any, NavCountryDelegate.Holder>() {
    private val inflater = LayoutInflater.from(context)

    /**
     * Mutated once at construction and reused for every holder bound at position 0, so that row's
     * background is one instance that shares no state with other loads of the same resource.
     */
    private val firstItemBg = AppCompatResources.getDrawable(context, R.drawable.left_menu_country_selectable_first_item)!!
        .mutate()

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is CountryItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemNavCountryBinding.inflate(inflater, parent, false)
        return Holder(binding).apply {
            itemView.setOnClickListener {
                if (clickDebounceHelper.canClick()) {
                    callback(bindingAdapterPosition)
                }
            }
        }
    }

    override fun onBindViewHolder(item: CountryItem, viewHolder: Holder, payloads: MutableList<Any>) {
        val binding = viewHolder.binding
        binding.root.background = if (viewHolder.bindingAdapterPosition == 0) {
            firstItemBg
        } else {
            // Each row after the first gets a freshly loaded, mutated drawable, so its state
            // changes stay independent of the other rows.
            AppCompatResources.getDrawable(viewHolder.itemView.context, R.drawable.left_menu_country_selectable_bg)!!.mutate()
        }

        binding.tvTitle.text = item.country.name

        // The reset below needs both coordinates to be at least 100: (150, 150) becomes (0, 0),
        // while (150, 20) is passed on unchanged.
        var flagX = item.country.flagX
        var flagY = item.country.flagY
        // Out-of-range flag coordinates fall back to the sprite origin
        if (item.country.flagX >= 100 && item.country.flagY >= 100) {
            flagX = 0
            flagY = 0
        }

        ImageLoader.loadFlag(binding.ivIcon, flagX.toInt(), flagY.toInt())
        // While the list is expanded no row shows as selected; otherwise only the row whose
        // position equals selectedPosition does.
        viewHolder.itemView.isSelected = if (adapter.isExpanded) {
            false
        } else {
            viewHolder.bindingAdapterPosition == adapter.selectedPosition
        }

        // A zero or negative count hides the badge with GONE, so it takes no space in the row.
        if (item.countLiveEvents > 0) {
            binding.tvLiveEventsCount.visibility = View.VISIBLE
            binding.tvLiveEventsCount.text = item.countLiveEvents.toString()
        } else {
            binding.tvLiveEventsCount.visibility = View.GONE
        }
    }

    class Holder(val binding: ItemNavCountryBinding) : RecyclerView.ViewHolder(binding.root)
}
