/*
 * Claims every item and shows it as an empty, unbound View with no content, so any entry in the
 * list can be given a view holder.
 */
package biz.cylevik.winline.presentation.main.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class FallbackDelegate(private val context: Context) : AbsListItemAdapterDelegate<Any, Any, FallbackDelegate.Holder>() {

    /**
     * Returning true unconditionally means this delegate matches any item it is asked about.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(View(context))
    }

    override fun onBindViewHolder(item: Any, viewHolder: Holder, payloads: MutableList<Any>) {}

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
