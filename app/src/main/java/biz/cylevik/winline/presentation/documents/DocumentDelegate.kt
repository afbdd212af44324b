/*
 * Renders each DocumentItem as an underlined text row in a delegate-based RecyclerView and reports
 * taps by adapter position. The delegate claims every DocumentItem, inflates a row and attaches
 * its click listener once per view holder, and on bind only sets the row text to the item name.
 * The listener ignores further taps until a delay has passed, so a quick double tap calls the
 * callback once.
 */
package biz.cylevik.winline.presentation.documents

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.app.DocumentItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class DocumentDelegate(
    private val context: Context,
    private val callback: (position: Int) -> Unit
) : AbsListItemAdapterDelegate<DocumentItem, Any, DocumentDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is DocumentItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_document, parent, false)
        val holder = Holder(view)
        // The flags are OR-ed in so any paint flags the layout already set are kept, and this runs
        // once per holder rather than on every bind.
        holder.tvText.paintFlags = holder.tvText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        val delayMs = DEFAULT_DELAY_MS
        holder.tvText.setOnClickListener(object : View.OnClickListener {
            // Each holder gets its own listener, so the tap lock applies to one row and is not
            // shared across rows.
            private var notClicked = true

            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    // The position is read at tap time rather than captured at creation, because
                    // the same holder is rebound to other positions as the list scrolls.
                    callback(holder.adapterPosition)
                    // ignore repeated taps until the delay has passed
                    view.postDelayed({ notClicked = true }, delayMs)
                }
            }
        })
        return holder
    }

    override fun onBindViewHolder(
        item: DocumentItem,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        viewHolder.tvText.text = item.name
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws if the layout has no tvText, so a missing id fails when the
         * holder is created rather than later at bind.
         */
        val tvText: TextView = ViewCompat.requireViewById(view, R.id.tvText)
    }
}
