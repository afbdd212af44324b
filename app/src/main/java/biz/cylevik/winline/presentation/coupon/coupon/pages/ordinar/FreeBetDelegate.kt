/*
 * Renders a FreeBet list item as a button labelled with the formatted sum and forwards taps to
 * Callback with the item at the holder's current adapter position. The DelegationAdapter is held
 * only to look that item up at click time. Binding has two paths: a partial bind that carries
 * SHAKE_ANIMATION payloads only shakes the button, and a full bind with no payloads sets the text,
 * the virtual label and the top margin.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.shake
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemFreebetBinding
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.presentation.utils.SumValueFormatter

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class FreeBetDelegate(
    private val adapter: DelegationAdapter,
    private val callback: Callback
) : AbsListItemAdapterDelegate<FreeBet, Any, FreeBetDelegate.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup): FreeBetDelegate.Holder =
        Holder(ItemFreebetBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            .apply {
                // The listener is attached once per holder, so the position is read when the tap
                // happens rather than captured at creation; after a removal the position can be
                // NO_POSITION and the tap is ignored.
                binding.btnFreeBet.onClickDebounce {
                    val position = bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        callback.onFreeBetClick(adapter.getItem(position) as FreeBet)
                    }
                }
            }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is FreeBet

    override fun onBindViewHolder(item: FreeBet, holder: Holder, payloads: MutableList<Any>) {
        // Each SHAKE_ANIMATION payload in the list starts one shake, so a duplicate payload shakes
        // the button twice.
        payloads.forEach {
            if (it == Payload.SHAKE_ANIMATION) {
                // The boolean flips with position parity (row 0 true, row 1 false), so adjacent
                // rows get opposite values; the animation runs for 1000 ms.
                holder.binding.btnFreeBet.shake(holder.bindingAdapterPosition % 2 == 0, 1000L)
            }
        }

        // A partial bind stops here so the text and margins from the last full bind stay in place.
        if (payloads.isNotEmpty()) return

        holder.binding.btnFreeBet.text =
            holder.itemView.context.getString(
                R.string.coupon_freebet_used_sum,
                SumValueFormatter.format(item.sum)
            )

        // Both flags must be true; a virtual free bet with the show flag off gets no label.
        val needToShowVirtualFreeBetLabel = item.isVirtualFreeBet && item.isNeedToShowVirtualFreeBetLabel
        holder.binding.tvVirtualFreeBetLabel.isVisible = needToShowVirtualFreeBetLabel

        // With the label visible the button sits 16dp from the top, otherwise 8dp.
        if (needToShowVirtualFreeBetLabel) {
            holder.binding.btnFreeBet.updateMargin(top = DimensionUtils.getDp(16f))
        } else {
            holder.binding.btnFreeBet.updateMargin(top = DimensionUtils.getDp(8f))
        }
    }

    class Holder(val binding: ItemFreebetBinding) : RecyclerView.ViewHolder(binding.root)
    interface Callback {
        fun onFreeBetClick(freeBet: FreeBet)
    }

    enum class Payload {
        SHAKE_ANIMATION
    }
}
