/*
 * Renders the header row of a coming-matches list as a RecyclerView adapter delegate, with a
 * market-type selector that opens a dropdown PopupWindow. Tapping the selector opens the popup, or
 * closes it if one is already open. Picking one of the four types stores a new label on the
 * delegate, reports the chosen item through Callback and closes the popup. The popup lives on the
 * Holder, which closes it on parent touches, row clicks, parent detachment or a bind carrying
 * PAYLOAD_UPDATE_POPUP.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.myteam.delegates

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemComingMatchesBinding
import biz.cylevik.winline.databinding.LayoutMarketTypesBinding
import biz.cylevik.winline.presentation.filter.list.filter.delegates.ChangableLineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class MyTeamComingMatchesHeadDelegate(
    private val context: Context,
    private val adapter: ChangableLineTypeAdapter,
    private val callback: Callback
) : AbsListItemAdapterDelegate<MyTeamComingMatchesHeadDelegate.Item, Any, MyTeamComingMatchesHeadDelegate.Holder>() {

    companion object {
        /**
         * Payload that makes onBindViewHolder only close an open popup instead of resetting the
         * label.
         */
        const val PAYLOAD_UPDATE_POPUP = "PAYLOAD_UPDATE_POPUP"
    }

    private val inflater = LayoutInflater.from(context)
    /**
     * Kept on the delegate rather than the holder, so every header bound later shows the last
     * chosen type; it starts as the main type.
     */
    private var textMarketType: CharSequence = context.getText(R.string.market_type_main)
    private val arrowUp = DrawableUtils.getDrawable(R.drawable.ic_market_type_arrow_up, context)
    private val arrowDown = DrawableUtils.getDrawable(R.drawable.ic_market_type_arrow_down, context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemComingMatchesBinding.inflate(inflater, parent, false)
        val holder = Holder(binding)
        // The listener removes itself on the first detach, so the popup is closed when the list
        // leaves the window and the parent keeps no stale listener.
        parent.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {}
            override fun onViewDetachedFromWindow(view: View) {
                holder.hideMarketTypePopup()
                parent.removeOnAttachStateChangeListener(this)
            }
        })
        // Returning false lets the touch carry on to the list, so scrolling still works. Each new
        // holder replaces the parent's touch listener, so this closes only the popup of the holder
        // created last.
        parent.setOnTouchListener { _, _ ->
            holder.hideMarketTypePopup()
            false
        }
        holder.itemView.onClickDebounce { holder.hideMarketTypePopup() }
        holder.binding.vgMarketType.onClickDebounce {
            showMarketTypePopup(holder)
        }
        return holder
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        // Payload binds skip the label so that closing the popup leaves the text as it is.
        if (payloads.contains(PAYLOAD_UPDATE_POPUP))
            holder.hideMarketTypePopup()
        else
            holder.binding.tvMarketType.text = textMarketType
    }

    /**
     * A null popup means none is open, so repeated taps on the selector alternate between opening
     * and closing.
     */
    internal fun showMarketTypePopup(holder: Holder){
        if (holder.marketTypePopup == null) {
            AnalyticsUtils.sendMyTrackerEvent("FT_filter_tap")
            holder.binding.ivMarketTypeArrow.setImageDrawable(arrowUp)
            val popupBinding =
                LayoutMarketTypesBinding.inflate(LayoutInflater.from(context), null, false)
            // A tap on the popup's background closes it without changing the market type or
            // calling back.
            popupBinding.vgRoot.onClickDebounce {
                holder.marketTypePopup?.dismiss()
                holder.marketTypePopup = null
            }
            popupBinding.vgMainType.onClickDebounce {
                changeMarketType(LineTypeAdapter.MAIN_ITEM, holder)
            }
            popupBinding.vgResultType.onClickDebounce {
                changeMarketType(LineTypeAdapter.RESULT_ITEM, holder)
            }
            popupBinding.vgHandicapType.onClickDebounce {
                changeMarketType(LineTypeAdapter.HANDICAP_ITEM, holder)
            }
            popupBinding.vgTotalType.onClickDebounce {
                changeMarketType(LineTypeAdapter.TOTAL_ITEM, holder)
            }
            // The order must match the indices 0 to 3 used in the when below.
            val markets = listOf(
                popupBinding.ivMainSelected,
                popupBinding.ivResultSelected,
                popupBinding.ivHandicapSelected,
                popupBinding.ivTotalSelected
            )
            // For example, a current type of HANDICAP gives index 2, so only ivHandicapSelected
            // shows the check.
            when (adapter.curSelectedLineTypeForShowing.type) {
                LineTypeAdapter.Type.MAIN -> setCurrentCheckedItem(markets, 0)
                LineTypeAdapter.Type.RESULT -> setCurrentCheckedItem(markets, 1)
                LineTypeAdapter.Type.HANDICAP -> setCurrentCheckedItem(markets, 2)
                LineTypeAdapter.Type.TOTAL -> setCurrentCheckedItem(markets, 3)
            }
            holder.marketTypePopup = PopupWindow(
                popupBinding.root,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Shown below vgMarketType, shifted 8 dp horizontally.
            holder.marketTypePopup?.showAsDropDown(
                holder.binding.vgMarketType,
                DimensionUtils.getDp(8f),
                0,
                Gravity.BOTTOM
            )
        } else
            holder.hideMarketTypePopup()
    }

    internal fun changeMarketType(lineTypeAdapter: LineTypeAdapter.Item, holder: Holder) {
        // Any exception from the lookup or the callback still closes the popup. The label may
        // already have changed if the callback throws.
        try {
            // Only the stored label changes here; the TextView picks it up on a later bind without
            // the popup payload.
            textMarketType = when (lineTypeAdapter.type) {
                LineTypeAdapter.Type.MAIN -> context.getString(R.string.market_type_main)
                LineTypeAdapter.Type.RESULT -> context.getString(R.string.market_type_result)
                LineTypeAdapter.Type.HANDICAP -> context.getString(R.string.market_type_handicap)
                LineTypeAdapter.Type.TOTAL -> context.getString(R.string.market_type_total)
            }
            callback.onMarketsTabClick(lineTypeAdapter)
            holder.hideMarketTypePopup()
        } catch (e: Exception) {
            holder.hideMarketTypePopup()
        }
    }

    private fun setCurrentCheckedItem(views: List<ImageView>, viewIndex: Int) {
        // Loaded once per call and set on the selected view, while every other view is cleared.
        val dr = AppCompatResources.getDrawable(context, R.drawable.ic_checked)
        views.forEachIndexed { index, item ->
            if (index == viewIndex)
                item.setImageDrawable(dr)
            else
                item.setImageDrawable(null)
        }
    }

    /**
     * Receives the chosen line-type item each time a market type is picked in the popup.
     */
    interface Callback {
        fun onMarketsTabClick(item: LineTypeAdapter.Item)
    }

    class Holder(val binding: ItemComingMatchesBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Non-null exactly while a popup opened from this holder is showing.
         */
        var marketTypePopup: PopupWindow? = null
        private val arrowDown = DrawableUtils.getDrawable(R.drawable.ic_market_type_arrow_down, itemView.context)

        /**
         * Can be called when nothing is open; it then only resets the arrow to point down.
         */
        fun hideMarketTypePopup() {
            binding.ivMarketTypeArrow.setImageDrawable(arrowDown)
            marketTypePopup?.dismiss()
            marketTypePopup = null
        }
    }

    /**
     * Marker with no data; isForViewType routes list items of this type to this delegate.
     */
    class Item
}
