/*
 * Adapter delegate for a preset stake button in the coupon list. Binding shows either a formatted
 * sum or an all-in label with the balance, and a tap hands the bound Item to
 * Callback.onDefaultSumClick. The holder keeps the latest Item in a lateinit field:
 * onBindViewHolder writes it and the listener from onCreateViewHolder reads it, so a tap can only
 * be handled after the first bind. Taps are debounced by a flag for each holder, reset after
 * ViewCompatUtils.DEFAULT_DELAY_MS.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemDefaultBetSummBinding
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class DefaultBetSummDelegate(
    private val context: Context,
    private val callback: Callback
) : AbsListItemAdapterDelegate<DefaultBetSummDelegate.Item, Any, DefaultBetSummDelegate.Holder>() {

    /**
     * sum is formatted through SumValueFormatter, isAllIn switches the row to the all-in layout,
     * and isCyberStyle recolors it.
     */
    data class Item(
        val sum: Int,
        val isAllIn: Boolean,
        val isCyberStyle: Boolean
    )

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(
            ItemDefaultBetSummBinding.inflate(
                inflater,
                parent,
                false
            )
        )
        holder.binding.btnSum.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    // All-in taps are logged to both the tracker and Firebase before the callback
                    // runs; other sums send no event here.
                    if (holder.item.isAllIn) {
                        AnalyticsUtils.sendMyTrackerEvent("coupone_allin")
                        AnalyticsUtils.sendFirebaseEvent("coupone_allin")
                    }
                    callback.onDefaultSumClick(holder.item)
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
        viewHolder.item = item
        // Colors are changed only in this branch; when isCyberStyle is false, the views keep
        // whatever colors they already have.
        if (item.isCyberStyle) {
            viewHolder.binding.apply {
                btnSum.setBackgroundColor(DrawableUtils.getColor(R.color.cyber_style_coupon_tabs, context))
                tvSum.setTextColor(DrawableUtils.getColor(R.color.white, context))
                tvAllIn.setTextColor(DrawableUtils.getColor(R.color.white, context))
                tvBalanceAllIn.setTextColor(DrawableUtils.getColor(R.color.white, context))
            }
        }
        // Both branches set the visibility of all three text views, so a recycled holder never
        // keeps the previous mode's visibility. For example, sum 500 with isAllIn true writes the
        // formatted 500 into tvBalanceAllIn and hides tvSum.
        if (item.isAllIn) {
            viewHolder.binding.apply {
                tvAllIn.isVisible = true
                tvBalanceAllIn.text = SumValueFormatter.format(item.sum.toDouble())
                tvBalanceAllIn.isVisible = true
                tvSum.isGone = true
            }
        } else {
            viewHolder.binding.apply {
                tvAllIn.isGone = true
                tvSum.text = SumValueFormatter.format(item.sum.toDouble())
                tvSum.isVisible = true
                tvBalanceAllIn.isGone = true
            }
        }
    }

    class Holder(val binding: ItemDefaultBetSummBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set on every bind and read by the click listener; reading it before the first bind
         * throws UninitializedPropertyAccessException.
         */
        lateinit var item: Item
    }

    interface Callback {
        fun onDefaultSumClick(item: Item)
    }
}
