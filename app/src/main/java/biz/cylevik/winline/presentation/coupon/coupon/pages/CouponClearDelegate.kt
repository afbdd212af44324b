/*
 * Adapter delegate that shows a clear-coupon row for each Item entry in the coupon list. The click
 * listener is attached when the holder is created, so binding has nothing to do. A tap calls
 * onClearBetClick and sends a tracker event, then further taps are ignored until
 * ViewCompatUtils.DEFAULT_DELAY_MS passes.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.databinding.ItemCouponClearBinding

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class CouponClearDelegate(
    context: Context,
    private val onClearBetClick: () -> Unit
) : AbsListItemAdapterDelegate<CouponClearDelegate.Item, Any, CouponClearDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(
            ItemCouponClearBinding.inflate(inflater, parent, false)
        )
        // The listener is set here rather than in onBindViewHolder because the row carries no
        // per-item data, and a recycled holder keeps it.
        holder.binding.vgClear.setOnClickListener(object : View.OnClickListener {
            // Lock for this holder only; the runnable posted below sets it back to true.
            private var notClicked = true
            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    onClearBetClick()
                    AnalyticsUtils.sendMyTrackerEvent("Coupon_clear")
                    v.postDelayed(
                        object : Runnable {
                            override fun run() {
                                notClicked = true
                            }
                        },
                        ViewCompatUtils.DEFAULT_DELAY_MS
                    )
                }
            }
        })
        return holder
    }

    override fun onBindViewHolder(
        item: Item,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {

    }

    class Holder(val binding: ItemCouponClearBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Marker class with no fields; isForViewType matches by type only, so any instance selects
     * this row.
     */
    class Item
}
