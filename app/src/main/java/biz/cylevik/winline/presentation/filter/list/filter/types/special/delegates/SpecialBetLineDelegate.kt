/*
 * Draws one selectable line of a special bet (player name and coefficient) and reports taps to
 * onLineClick with the bound view model. onCreateViewHolder wires a debounced click listener and a
 * fixed background colour. onBindViewHolder stores the item for that listener, fills the line
 * view, and sets horizontal margins. The margins depend on whether the line's event has exactly
 * two lines and which of the two this is.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.special.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.annotation.ColorRes
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.extension.dp
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemSpecialBetBinding
import biz.cylevik.winline.presentation.detailed.tabs.special.SpecialBetLineViewModel
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class SpecialBetLineDelegate(
    context: Context,
    private val isCyberStyle: Boolean,
    private val onLineClick: (lineViewModel: SpecialBetLineViewModel) -> Unit
) : AbsListItemAdapterDelegate<SpecialBetLineViewModel, Any, SpecialBetLineDelegate.SpecialBetHolder>() {

    private val inflater = LayoutInflater.from(context)
    @ColorRes
    private val bgColor = if (isCyberStyle) R.color.cyber_style_event_body else R.color.white

    override fun onCreateViewHolder(parent: ViewGroup): SpecialBetHolder {
        return SpecialBetHolder(ItemSpecialBetBinding.inflate(inflater, parent, false)).also { holder ->

            holder.binding.lineView.setOnClickListener(
                object : View.OnClickListener {
                    // This guard is per holder. After a tap, further taps are ignored until the
                    // runnable posted for ViewCompatUtils.DEFAULT_DELAY_MS sets it back to true.
                    private var notClicked = true

                    override fun onClick(view: View) {
                        if (notClicked) {
                            notClicked = false
                            // holder.item comes from the latest onBindViewHolder. A tap before any
                            // bind would throw, because the property is lateinit.
                            onLineClick.invoke(holder.item)
                            view.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                        }
                    }
                }
            )
            // The colour is applied once at creation rather than on each bind, because
            // isCyberStyle cannot change for this delegate.
            holder.binding.lineView.setBackgroundColor(
                DrawableUtils.getColor(bgColor, holder.binding.root.context)
            )
        }
    }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is SpecialBetLineViewModel

    override fun onBindViewHolder(item: SpecialBetLineViewModel, viewHolder: SpecialBetHolder, payloads: List<Any>) {
        viewHolder.binding.apply {
            viewHolder.item = item
            lineView.setDescription(item.line.playerName)
            // Only the value is shown; special lines carry no previous value here.
            lineView.updateValue(
                koef = item.line.vx,
                prevKoef = null
            )

            // Both calls run on every bind, so a recycled view always shows the current coupon
            // state and style.
            lineView.setActive(item.line.isInCoupon, isCyberStyle)
            lineView.setBlockStyle(isCyberStyle)

            val lines = item.event.lines
            // This holds the line's idLine, not a list position; the branch below compares ids.
            val lineIndex = item.line.idLine

            if (item.event.lines.size == 2 && lineIndex == lines.firstOrNull()?.idLine) {
                viewHolder.itemView.updateLayoutParams<MarginLayoutParams> {
                    marginStart = 8f.dp
                    marginEnd = 0f.dp
                }
            } else if (item.event.lines.size == 2) {
                viewHolder.itemView.updateLayoutParams<MarginLayoutParams> {
                    marginStart = 0f.dp
                    marginEnd = 8f.dp
                }
            } else {
                viewHolder.itemView.updateLayoutParams<MarginLayoutParams> {
                    marginStart = 8f.dp
                    marginEnd = 8f.dp
                }
            }
        }
    }

    /**
     * The item is lateinit and is set only in onBindViewHolder.
     */
    class SpecialBetHolder(val binding: ItemSpecialBetBinding) : RecyclerView.ViewHolder(binding.root) {
        lateinit var item: SpecialBetLineViewModel
    }
}
