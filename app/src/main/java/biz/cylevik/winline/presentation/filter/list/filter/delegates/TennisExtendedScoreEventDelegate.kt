/*
 * Renders live tennis events in an extended-score layout, building on
 * BaseExtendedScoreEventDelegate. isForViewType chooses which items it handles. onCreateViewHolder
 * inflates the row and wires click, long-click and swipe-favourite listeners. Each listener passes
 * the holder's current adapter position to the shared callback. Both click listeners ignore repeat
 * taps with a flag that a posted delay restores.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent

class TennisExtendedScoreEventDelegate(
    drawableHelper: DrawableHelper,
    context: Context,
    adapter: ChangableLineTypeAdapter,
    callback: BaseEventDelegate.Callback,
    isNeedSendAnalytics: Boolean,
    onSwipeLayoutOpen: (Int, () -> Unit) -> Unit
) : BaseExtendedScoreEventDelegate(drawableHelper, context, adapter, callback, isNeedSendAnalytics, onSwipeLayoutOpen) {

    companion object {
        /**
         * Matched in isForViewType, together with isLive, to select the items this delegate draws.
         */
        const val TENNIS_SPORT_ID = 5
    }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        // Non-live tennis events and events of any other sport return false.
        return item is SportEvent && item.sport.id == TENNIS_SPORT_ID && item.isLive
    }

    override fun onCreateViewHolder(parent: ViewGroup): BaseExtendedScoreEventDelegate.Holder {
        val holder = BaseExtendedScoreEventDelegate.Holder(inflater.inflate(R.layout.item_tennis_extended_score_event, parent, false), callback, swipeLayoutManager)

        holder.vgContent.setOnClickListener(object : View.OnClickListener {
            // Each listener instance has its own flag. The first tap clears it, and it stays
            // cleared until DEFAULT_DELAY_MS later, so taps in between do nothing.
            private var notClicked = true
            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    // The position is NO_POSITION while the holder is detached from an item. In
                    // that case the callback is skipped, but the flag is still restored below.
                    if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        // The trailing lambda lets the callback ask this holder's swipe manager to
                        // drop an item.
                        holder.callback.onEventClick(
                            holder.bindingAdapterPosition,
                            holder.lineViewerFactory.isAllButtonsBlocked(),
                            holder.parameterMoreForMyTracker
                        ) { holder.swipeLayoutManager.remove(it) }
                    }
                    v.postDelayed({
                        notClicked = true
                    }, DEFAULT_DELAY_MS)
                }
            }
        })

        holder.vgContent.setOnLongClickListener {
            holder.callback.onLongClickForAddFavourite(holder.bindingAdapterPosition)
            // Returning true consumes the long press, so the click listener does not also fire.
            true
        }

        holder.swipeBtnFav.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    // The reset and removal run after this handler returns, so the favourite
                    // callback below fires first. The position is checked again inside because it
                    // may have changed by then.
                    v.post {
                        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@post
                        holder.swipeLayout.animateReset()
                        adapter.getItem(holder.bindingAdapterPosition)?.let {
                            holder.swipeLayoutManager.remove(it)
                        }
                    }
                    holder.callback.onChangeEventFavoritedStatus(holder.bindingAdapterPosition)

                    v.postDelayed({
                        // This button uses a fixed 250 ms window rather than DEFAULT_DELAY_MS.
                        notClicked = true
                    }, 250)
                }
            }
        })

        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true

        // Set once at creation, since every item this delegate accepts is live.
        holder.ivLiveLabel.visibility = View.VISIBLE
        holder.ivSport.visibility = View.GONE

        return holder
    }
}
