/*
 * Renders one special-bet line as a grid cell exactly one column wide. The cell shows the player
 * name, the value and whether the line is in the coupon, and taps are forwarded to the callback by
 * adapter position after debouncing.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.special.SpecialBetLine
import biz.cylevik.winline.presentation.views.LineKoefDescriptionView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class SpecialBetLineDelegate constructor(
    context: Context,
    spanCount: Int,
    private val callback: Callback
) : AbsListItemAdapterDelegate<SpecialBetLine, Any, SpecialBetLineDelegate.SpecialBetHolder>() {

    /**
     * Computed once on first use and shared by every holder. Integer division truncates, so a 1000
     * px screen with spanCount 3 gives 333 px, and a spanCount of 0 throws ArithmeticException on
     * first access.
     */
    private val width by lazy { DisplayUtils.getScreenWidth(context) / spanCount }
    private val inflater = LayoutInflater.from(context)

    class SpecialBetHolder(itemView: View, width: Int) : RecyclerView.ViewHolder(itemView) {
        val lineView: LineKoefDescriptionView = ViewCompat.requireViewById(itemView, R.id.lineView)
        init {
            // Overrides the width from the inflated layout params, which exist because the view
            // was inflated against its parent.
            itemView.layoutParams = itemView.layoutParams.apply {
                this.width = width
            }
        }
    }

    interface Callback {
        fun onBetClick(adapterPosition: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup): SpecialBetHolder {
        val view = inflater.inflate(R.layout.item_special_bet, parent, false)
        val holder = SpecialBetHolder(view, width)
        // Taps are debounced with a 250 ms window before the position reaches the callback.
        holder.lineView.onClickDebounce(250L) {
            callback.onBetClick(holder.adapterPosition)
        }
        return holder
    }

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is SpecialBetLine
    }

    override fun onBindViewHolder(item: SpecialBetLine, viewHolder: SpecialBetHolder, payloads: List<Any>) {
        viewHolder.lineView.setDescription(item.playerName)
        viewHolder.lineView.updateValue(item.vx, null)
        // Highlights the cell while the line is in the coupon.
        viewHolder.lineView.setActive(item.isInCoupon)
    }

}
