/*
 * Shows recent search requests as plain text rows and reports a tapped row's adapter position to
 * the callback. Each holder gets its own click listener when created, with its own lockout flag.
 * Binding only copies the string into the text view.
 */
package biz.cylevik.winline.presentation.navigationview.delegates.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.databinding.ItemRecentRequestBinding

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class RecentRequestDelegate(
        context: Context,
        val callback: (Int) -> Unit
) : AbsListItemAdapterDelegate<String, Any, RecentRequestDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Any String in the shared item list is handled here, so other delegates must not claim plain
     * strings.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is String
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(ItemRecentRequestBinding.inflate(inflater, parent, false))
        // Ignores repeated clicks until the delay has passed
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            val DEFAULT_DELAY_MS: Long = ViewCompatUtils.DEFAULT_DELAY_MS
            // Each holder's listener has its own flag, so a lockout on one row does not block taps
            // on another.
            private var notClicked = true

            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    // The position is read at click time, so it reflects where the row currently
                    // sits in the adapter.
                    callback.invoke(holder.bindingAdapterPosition)
                    // The reset is posted to the view's message queue; until it runs, further taps
                    // on this row do nothing.
                    view.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                }
            }
        })
        return holder
    }

    override fun onBindViewHolder(item: String, viewHolder: Holder, payloads: MutableList<Any>) {
        viewHolder.binding.tvText.text = item
    }

    class Holder(val binding: ItemRecentRequestBinding) : RecyclerView.ViewHolder(binding.root)

}
