/*
 * Shows the header row, whose content comes entirely from its layout. Item.Header is an object
 * with no fields, so binding has nothing to set, and the context is used only to build the
 * inflater and is not kept.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.passport

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class HeaderDelegate(
        context: Context
) : AbsListItemAdapterDelegate<Item.Header, Any, HeaderDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item.Header
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_identification_docs_header, parent, false)
        return Holder(view)
    }

    /**
     * Left empty because a recycled header holder needs no state restored.
     */
    override fun onBindViewHolder(item: Item.Header, viewHolder: Holder, payloads: MutableList<Any>) {}

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
