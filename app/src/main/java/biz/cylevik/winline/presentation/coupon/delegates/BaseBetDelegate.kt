/*
 * Binds the parts shared by every bet row in the coupon list: the title, the outcome texts and the
 * odds with an arrow that shows how they moved. Subclasses supply a Holder whose views point into
 * their own layout. onBindViewHolder fills the texts and then calls bindKoef.
 */
package biz.cylevik.winline.presentation.coupon.delegates

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.utils.LineValueFormatter

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import timber.log.Timber

abstract class BaseBetDelegate<T : BaseBetDelegate.Holder>(
    context: Context,
    private val callback: Callback
) : AbsListItemAdapterDelegate<BetInCouponViewModel, Any, T>() {

    protected val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Loaded only on first access and then reused for every row; arrowDownIcon works the same way.
     */
    private val arrowUpIcon: Drawable by lazy {
        DrawableUtils.loadVector(R.drawable.arrow_green_up, context)
    }
    private val arrowDownIcon: Drawable by lazy {
        DrawableUtils.loadVector(R.drawable.arrow_red_down, context)
    }

    /**
     * Each subclass maps these views to ids in its own layout, so the base binding works for any
     * row layout.
     */
    abstract class Holder(view: View) : RecyclerView.ViewHolder(view) {
        abstract val tvTitle: TextView
        abstract val tvOutcomeDescription: TextView
        abstract val tvOutcome: TextView
        abstract val tvKoef: TextView
        abstract val ivKoefDif: ImageView
        abstract val btnDelete: ImageButton
    }

    interface Callback {
        fun onDeleteClick(adapterPosition: Int)
        fun onNavigateToEventClick(adapterPosition: Int)
    }

    override fun onBindViewHolder(item: BetInCouponViewModel, viewHolder: T, payloads: MutableList<Any>) {
        viewHolder.tvTitle.text = item.title
        viewHolder.tvOutcomeDescription.text = item.outcomeTitle
        viewHolder.tvOutcome.text = item.outcomeDescription
        bindKoef(viewHolder, item)
    }

    /**
     * Compares the new odds with the previous ones: a change from 1.85 to 1.90 shows the green up
     * arrow, and 1.90 to 1.85 shows the red down arrow. When there is no previous value, or the
     * value is unchanged, the arrow is hidden.
     */
    private fun bindKoef(holder: T, item: BetInCouponViewModel) {
        val prevKoef = item.prevKoef
        if (prevKoef != null && prevKoef != item.koef) {
            when {
                item.koef > prevKoef -> {
                    holder.ivKoefDif.visibility = View.VISIBLE
                    holder.ivKoefDif.setImageDrawable(arrowUpIcon)
                }
                item.koef < prevKoef -> {
                    holder.ivKoefDif.visibility = View.VISIBLE
                    holder.ivKoefDif.setImageDrawable(arrowDownIcon)
                }
            }
        } else {
            // INVISIBLE still takes layout space, so the odds text stays in the same place whether
            // or not an arrow is shown.
            holder.ivKoefDif.visibility = View.INVISIBLE
            holder.ivKoefDif.setImageDrawable(arrowUpIcon)
        }
        Timber.d("bindKoef:: item.koef = ${item.koef}")
        holder.tvKoef.text = LineValueFormatter.format(item.koef)
    }

}
