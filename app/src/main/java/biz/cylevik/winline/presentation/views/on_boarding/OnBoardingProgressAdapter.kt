/*
 * Shows a row of small dots in a RecyclerView, one per Item, with an orange circle for an active
 * item and a gray circle otherwise. Callers replace the whole list through update, which rebinds
 * every row.
 */
package biz.cylevik.winline.presentation.views.on_boarding

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.winline.R

class OnBoardingProgressAdapter(context: Context) : RecyclerView.Adapter<OnBoardingProgressAdapter.Holder>() {

    private val items = ArrayList<Item>()
    /**
     * Each drawable is loaded on the first bind that needs it and then shared by all dots; the !!
     * throws if the resource lookup returns null.
     */
    private val bgActiveCircle by lazy {
        AppCompatResources.getDrawable(context, R.drawable.circle_shape_orange_fe8d13)!!
    }
    private val bgInactiveCircle by lazy {
        AppCompatResources.getDrawable(context, R.drawable.circle_shape_gray_d8d8d8)!!
    }

    fun update(items: List<Item>) {
        this.items.clear()
        this.items.addAll(items)
        // The whole list is swapped, so every dot is redrawn rather than only the one that
        // changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(View(parent.context).also {
            it.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
            ).also {
                // These replace the MATCH_PARENT and WRAP_CONTENT sizes set just above: each dot
                // is getDp(6f) square, with getDp(4.5f) margins on both sides.
                it.width = DimensionUtils.getDp(6f)
                it.height = DimensionUtils.getDp(6f)
                it.leftMargin = DimensionUtils.getDp(4.5f)
                it.rightMargin = DimensionUtils.getDp(4.5f)
            }
        })
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.itemView.background = if (item.isActive) bgActiveCircle else bgInactiveCircle
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    class Item(val isActive: Boolean)
}
