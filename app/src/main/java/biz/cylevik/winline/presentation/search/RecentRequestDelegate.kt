/*
 * Adapter delegate that shows each String item of a mixed Any list as a recent-request row and
 * reports taps by position. onCreateViewHolder inflates the row and attaches one click listener
 * per holder, and onBindViewHolder only sets the text, so a recycled holder keeps its listener.
 * The callback receives the adapter position, not the string, so the receiver must look the text
 * up itself.
 */
package biz.cylevik.winline.presentation.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class RecentRequestDelegate(context: Context, private val callback: (Int) -> Unit) : AbsListItemAdapterDelegate<String, Any, RecentRequestDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Claims every String in the list, so other item types must be matched by other delegates.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is String

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(inflater.inflate(R.layout.item_recent_request, parent, false))
        val delayMs = DEFAULT_DELAY_MS
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            // Ignores repeated clicks until the delay has passed
            private var notClicked: Boolean = true

            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    // The position is read when the click happens, so it follows moves. It can be
                    // RecyclerView.NO_POSITION if the item was removed before layout.
                    callback(holder.adapterPosition)
                    // The re-enable is posted on the view itself. The flag belongs to this holder,
                    // so each row throttles on its own, and the lockout carries over when the
                    // holder is rebound.
                    v.postDelayed({ notClicked = true }, delayMs)
                }
            }
        })
        return holder
    }

    override fun onBindViewHolder(item: String, viewHolder: Holder, payloads: MutableList<Any>) {
        viewHolder.tvText.text = item
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvText: TextView = view.findViewById(R.id.tvText)
    }

}
