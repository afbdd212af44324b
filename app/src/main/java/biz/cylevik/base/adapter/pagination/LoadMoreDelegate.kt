/*
 * Supplies the list row for a LodeMoreItem: a full-width ProgressBar with equal top and bottom
 * margins, matched by item type alone.
 */
package biz.cylevik.base.adapter.pagination

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DimensionUtils
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * verticalMargins is used as both the top and bottom margin of each row. Its default is
 * DimensionUtils.getDp(8f).
 */
class LoadMoreDelegate(private val verticalMargins: Int = DimensionUtils.getDp(8f)) : AbsListItemAdapterDelegate<LodeMoreItem, Any, LoadMoreDelegate.Holder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is LodeMoreItem

    /**
     * Builds the view in code without a layout file. RecyclerView.LayoutParams are set so the
     * margins apply inside the list.
     */
    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(ProgressBar(parent.context, null, android.R.attr.progressBarStyle).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = verticalMargins
                bottomMargin = verticalMargins
            }
        })


    /**
     * Left empty because the item carries no data to show.
     */
    override fun onBindViewHolder(item: LodeMoreItem, viewHolder: Holder, payloads: MutableList<Any>) {
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The cast holds because onCreateViewHolder always passes the ProgressBar itself as
         * itemView.
         */
        val progressBar: ProgressBar = itemView as ProgressBar
    }
}
