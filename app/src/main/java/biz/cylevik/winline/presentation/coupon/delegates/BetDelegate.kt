/*
 * Shows one coupon bet as a row and adds a live label, extra info and a blocked icon to the shared
 * bindings. onCreateViewHolder wires the delete and navigate clicks once per holder.
 * onBindViewHolder runs the base binding first and then sets these extras from the item and its
 * event.
 */
package biz.cylevik.winline.presentation.coupon.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel

class BetDelegate(
    context: Context,
    val callback: BaseBetDelegate.Callback
) : BaseBetDelegate<BetDelegate.Holder>(context, callback) {

    /**
     * Accepts every BetInCouponViewModel, so this delegate takes all bet items in its list.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is BetInCouponViewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_bet_in_coupon, parent, false)
        return Holder(view).apply {
            // adapterPosition is read at click time, so the callback gets the row's current
            // position even if rows above it have moved.
            btnDelete.setOnClickListener {
                callback.onDeleteClick(adapterPosition)
            }
            // Ignores repeated clicks until the delay has passed
            vgInfo.setOnClickListener(object : View.OnClickListener {
                // Each listener holds its own flag, so each row is throttled separately. The flag
                // is reset by a delayed post on the clicked view.
                private var notClicked = true

                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        callback.onNavigateToEventClick(adapterPosition)
                        view.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                    }
                }
            })
        }
    }

    override fun onBindViewHolder(item: BetInCouponViewModel, viewHolder: Holder, payloads: MutableList<Any>) {
        super.onBindViewHolder(item, viewHolder, payloads)
        // A null event counts as not live, and GONE removes the label and the extra info from the
        // layout.
        if (item.event?.isLive == true) {
            viewHolder.ivLiveLabel.visibility = View.VISIBLE
            viewHolder.vgAdditionalInfo.visibility = View.VISIBLE
        } else {
            viewHolder.vgAdditionalInfo.visibility = View.GONE
            viewHolder.ivLiveLabel.visibility = View.GONE
        }
        // The icon shows if either the line or the event is blocked; a missing event does not
        // block on its own.
        if (item.isLineBlocked || item.event?.isBlocked == true) {
            viewHolder.ivBlock.visibility = View.VISIBLE
        } else {
            viewHolder.ivBlock.visibility = View.GONE
        }
    }

    /**
     * Every view is looked up once when the holder is created, so binding only sets values.
     */
    class Holder(view: View) : BaseBetDelegate.Holder(view) {
        override val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        override val tvOutcomeDescription: TextView = view.findViewById(R.id.tvOutcomeDescription)
        override val tvOutcome: TextView = view.findViewById(R.id.tvOutcome)
        override val tvKoef: TextView = view.findViewById(R.id.tvKoef)
        override val btnDelete: ImageButton = view.findViewById(R.id.btnDelete)
        override val ivKoefDif: ImageView = view.findViewById(R.id.ivKoefDif)
        val ivLiveLabel: ImageView = view.findViewById(R.id.ivLiveLabel)
        val vgAdditionalInfo: ViewGroup = view.findViewById(R.id.vgAdditionalInfo)
        val vgInfo: ViewGroup = view.findViewById(R.id.vgInfo)
        val ivBlock: ImageView = view.findViewById(R.id.ivBlock)
    }

}
