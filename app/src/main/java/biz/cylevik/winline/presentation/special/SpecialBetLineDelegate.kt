/*
 * Draws SpecialBetLine items as fixed-width grid cells showing a player name and odds, and reports
 * taps by adapter position through Callback. Each cell's width is the screen width divided by the
 * span count. Coupon state and optional team highlighting are applied from the item on every bind.
 */
package biz.cylevik.winline.presentation.special

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.special.SpecialBetLine
import biz.cylevik.winline.presentation.views.LineKoefDescriptionView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class SpecialBetLineDelegate(
    context: Context,
    spanCount: Int,
    private val callback: Callback,
    private val highlightingTeams: Set<String>? = null
) : AbsListItemAdapterDelegate<SpecialBetLine, Any,
        SpecialBetLineDelegate.SpecialBetHolder>() {

    interface Callback {
        fun onBetClick(adapterPosition: Int)
    }

    /**
     * Computed once, at first holder creation: e.g. a 1080 px screen with 2 spans gives 540 px
     * cells.
     */
    private val width: Int by lazy { DisplayUtils.getScreenWidth(context) / spanCount }
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup): SpecialBetHolder {
        return SpecialBetHolder(
            inflater.inflate(R.layout.item_special_bet, parent, false)
        ).apply {
            // Ignores repeated clicks for 250 ms
            lineView.setOnClickListener(object : View.OnClickListener {
                // Each holder has its own listener and flag, so the delay blocks repeat taps on
                // one cell only.
                private var notClicked = true
                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false
                        // The position is read at click time, so it reflects any moves since
                        // binding.
                        callback.onBetClick(adapterPosition)
                        v.postDelayed({ notClicked = true }, 250)
                    }
                }
            })
            // Overrides the inflated width so every cell fills exactly one column.
            itemView.layoutParams =
                itemView.layoutParams.apply {
                    this.width = this@SpecialBetLineDelegate.width
                }
        }
    }

    override fun isForViewType(item: Any, items: List<Any>, position: Int) = item is SpecialBetLine

    override fun onBindViewHolder(
        item: SpecialBetLine,
        viewHolder: SpecialBetHolder,
        payloads: MutableList<Any>
    ) {
        viewHolder.lineView.setDescription(item.playerName)
        viewHolder.lineView.updateValue(item.vx, null)
        // A line is highlighted only when a team set is given and holds its player.
        viewHolder.lineView.setActiveSpecialLine(
            item.isInCoupon,
            highlightingTeams?.contains(item.playerName) == true
        )
    }

    class SpecialBetHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Throws at holder creation if the layout lacks lineView.
         */
        val lineView: LineKoefDescriptionView = ViewCompat.requireViewById(itemView, R.id.lineView)
    }
}
