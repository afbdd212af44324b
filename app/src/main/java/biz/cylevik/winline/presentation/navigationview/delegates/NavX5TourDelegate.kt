/*
 * Renders rows for X5 tours in the navigation list through the adapter-delegates library, claiming
 * only list entries wrapped in Item. onCreateViewHolder attaches a click listener once per holder;
 * it checks the shared ClickDebounceHelper and passes the holder's current adapter position to the
 * callback. Each bind sets the tinted logo, a background chosen by whether the row is first, the
 * selected state read from the owning NavCountriesAdapter, and texts taken from the tour's number,
 * state and start date.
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
import biz.cylevik.winline.databinding.ItemNavX5TourBinding
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.navigationview.NavCountriesAdapter

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class NavX5TourDelegate(private val context: Context,
                        private val adapter: NavCountriesAdapter,
                        private val clickDebounceHelper: ClickDebounceHelper,
                        private val callback: (Int) -> Unit
) :
    AbsListItemAdapterDelegate<NavX5TourDelegate.Item, Any, NavX5TourDelegate.Holder>() {

    /**
     * Built once from the constructor context and reused to inflate every row.
     */
    private val inflater = LayoutInflater.from(context)
    /**
     * mutate() gives this drawable its own state, so toggling this row's selected state does not
     * change other drawables loaded from the same resource. The delegate keeps one instance for
     * the first row.
     */
    private val firstItemBg = ContextCompat.getDrawable(context, R.drawable.left_menu_country_selectable_first_item)!!.mutate()
    private val whiteTint = ContextCompat.getColor(context, R.color.white)
    /**
     * Loaded on first bind, then the same drawable instance is set on every row's logo.
     */
    private val ivSportTour by lazy { ContextCompat.getDrawable(context, R.drawable.cube_x50_menu)!! }


    /**
     * The wrapper type is what isForViewType matches, so tours only reach this delegate when
     * wrapped.
     */
    class Item(val tour: X5Tour)

    class Holder(val binding: ItemNavX5TourBinding) : RecyclerView.ViewHolder(binding.root)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): NavX5TourDelegate.Holder {
        val holder = Holder(ItemNavX5TourBinding.inflate(inflater, parent, false))
        // The position is read when the click happens rather than at bind time, so it follows
        // later moves in the list; the callback is skipped while the debounce helper refuses
        // clicks.
        val clickListener = {
            if (clickDebounceHelper.canClick())
                callback.invoke(holder.bindingAdapterPosition)
        }
        holder.itemView.setOnClickListener { clickListener.invoke() }
        return holder
    }

    override fun onBindViewHolder(item: NavX5TourDelegate.Item, viewHolder: NavX5TourDelegate.Holder, payloads: MutableList<Any>) {
        viewHolder.binding.ivTourLogo.setImageDrawable(ivSportTour)
        // SRC_IN keeps the logo's shape from its alpha but paints every visible pixel white.
        viewHolder.binding.ivTourLogo.setColorFilter(whiteTint, PorterDuff.Mode.SRC_IN)
        // Position 0 gets the shared first-item background. Other rows get a fresh mutated copy on
        // every bind, so their pressed and selected states stay separate.
        viewHolder.itemView.background = if (viewHolder.bindingAdapterPosition == 0) {
            firstItemBg
        } else {
            ContextCompat.getDrawable(viewHolder.itemView.context, R.drawable.left_menu_country_selectable_bg)!!.mutate()
        }
        // Selected only when the menu is collapsed and this row is the adapter's selected
        // position. For example, with selectedPosition 3 and isExpanded false, row 3 shows as
        // selected; while expanded, no row does.
        viewHolder.itemView.isSelected = (!adapter.isExpanded &&
                viewHolder.bindingAdapterPosition == adapter.selectedPosition)
        viewHolder.binding.tvTourNumber.text = context.getString(
            R.string.nav_menu_x5_tour_number,
            item.tour.inTypeNumeration)
        // Exhaustive over the three tour states, each mapped to its own status string.
        viewHolder.binding.tvName.text = when (item.tour.state) {
            X5Tour.State.OPEN -> { context.getString(R.string.x5_tour_open) }
            X5Tour.State.IN_GAME -> { context.getString(R.string.x5_tour_in_game) }
            X5Tour.State.COMPLETED -> { context.getString(R.string.x5_tour_finished) }
        }
        // Shown exactly as stored on the tour, with no date formatting.
        viewHolder.binding.tvDate.text = item.tour.startDate
        // The coupon group is hidden on every bind, so recycled rows never show it.
        viewHolder.binding.vgCoupon.visibility = View.GONE
    }


}
