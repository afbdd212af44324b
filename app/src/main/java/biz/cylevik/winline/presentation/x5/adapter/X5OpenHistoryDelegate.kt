/*
 * Supplies a RecyclerView adapter delegate for a static row that opens the tours history. It
 * claims every list entry that is an Item, inflates the row layout and passes the constructor's
 * click callback into each Holder. Binding does nothing because the row carries no data, so all
 * behaviour lives in the click listener that each Holder sets once.
 */
package biz.cylevik.winline.presentation.x5.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class X5OpenHistoryDelegate(
    context: Context,
    private val onToursHistoryClick: () -> Unit,
) : AbsListItemAdapterDelegate<X5OpenHistoryDelegate.Item, Any, X5OpenHistoryDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Matches by type only, so any Item instance gets this row wherever it sits in the list.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is Item

    override fun onCreateViewHolder(parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.item_x5_open_history, parent, false),
            onToursHistoryClick)

    override fun onBindViewHolder(
        item: Item,
        holder: Holder,
        payloads: MutableList<Any>,
    ) = Unit

    class Item()

    class Holder(
        view: View,
        onToursHistoryClick: () -> Unit,
    ) : RecyclerView.ViewHolder(view) {

        private val tvToursHistory = view.findViewById<TextView>(R.id.tvToursHistory)

        init {
            // Ignores further clicks until the debounce delay has passed
            tvToursHistory.setOnClickListener(object : View.OnClickListener {
                // Held per listener, so each Holder throttles its own clicks, and the reset is
                // queued on the clicked view to run after DEFAULT_DELAY_MS.
                private var notClicked = true
                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false
                        onToursHistoryClick()
                        v.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                    }
                }
            })
        }
    }
}
