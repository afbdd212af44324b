/*
 * Renders one coefficient cell of a head-to-head list as an adapter delegate that accepts only
 * Item entries. Each holder is inflated once, with a click handler and a background picked by the
 * fixed isCyberStyle flag. Each bind then sets margins and a label from the outcome, shows the
 * coefficient at that index, and marks whether the item is in the coupon. Clicks report only the
 * adapter position, so the list owner must map it back to its Item.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.special.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemHeadToHeadKoefsBinding
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.Line
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class HeadToHeadKoefDelegate(
    private val isCyberStyle: Boolean,
    val onKoefClick: (position: Int) -> Unit
) : AbsListItemAdapterDelegate<HeadToHeadKoefDelegate.Item, Any, HeadToHeadKoefDelegate.Holder>() {

    /**
     * The outcome is an index into line.koefs. A value of 0 is laid out as the first side and any
     * other value as the second.
     */
    data class Item(
            val event: Event,
            val line: Line,
            val outcome: Int,
            val isInCoupon: Boolean)

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
                ItemHeadToHeadKoefsBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false))
                .apply {
                    binding.vKoef.onClickDebounce {
                        // The position is read at click time because holders are reused for
                        // different rows. It can be RecyclerView.NO_POSITION when the holder is
                        // not bound.
                        onKoefClick(bindingAdapterPosition)
                    }

                    // This is set once per holder rather than on each bind, because isCyberStyle
                    // never changes for this delegate.
                    val bgColor = if (isCyberStyle) R.color.cyber_style_event_body else R.color.white
                    binding.root.setBackgroundColor(
                            getColor(bgColor, binding.root.context)
                    )
                }
    }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        // Both margins are written in each branch because a recycled holder keeps the previous
        // row's params. For example, a holder rebound from outcome 0 to outcome 1 goes from start
        // 8dp / end 0 to start 0 / end 8dp.
        val layoutParams = viewHolder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        if (item.outcome == 0) {
            layoutParams.marginStart = 8f.dp
            layoutParams.marginEnd = 0f.dp
            viewHolder.itemView.layoutParams = layoutParams

            val layoutParamsKoef = viewHolder.binding.vKoef.layoutParams as ViewGroup.MarginLayoutParams
            layoutParamsKoef.marginStart = 8f.dp
            layoutParamsKoef.marginEnd = 8f.dp
            viewHolder.binding.vKoef.layoutParams = layoutParamsKoef
            viewHolder.binding.vKoef.setDescription("1")
        } else {
            layoutParams.marginStart = 0f.dp
            layoutParams.marginEnd = 8f.dp
            viewHolder.itemView.layoutParams = layoutParams

            val layoutParamsKoef = viewHolder.binding.vKoef.layoutParams as ViewGroup.MarginLayoutParams
            layoutParamsKoef.marginStart = 0
            layoutParamsKoef.marginEnd = 8f.dp
            viewHolder.binding.vKoef.layoutParams = layoutParamsKoef
            viewHolder.binding.vKoef.setDescription("2")
        }

        // getOrNull yields null when the outcome is past the end of koefs, so outcome 2 with two
        // coefficients does not throw.
        viewHolder.binding.vKoef.updateValue(item.line.koefs.getOrNull(item.outcome), null)
        if (item.isInCoupon)
            viewHolder.binding.vKoef.setActive(true, isCyberStyle)
        else
            viewHolder.binding.vKoef.setActive(false, isCyberStyle)
        viewHolder.binding.vKoef.setBlockStyle(isCyberStyle)
    }

    class Holder(val binding: ItemHeadToHeadKoefsBinding) : RecyclerView.ViewHolder(binding.root)
}
