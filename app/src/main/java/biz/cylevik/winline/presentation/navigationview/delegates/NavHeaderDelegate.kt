/*
 * Renders the header row of the navigation list. Any list element that is the Item singleton gets
 * a NavHeaderBinding view, and a tap on its close icon is forwarded to the Callback that the owner
 * supplies. Binding does nothing because the header carries no data.
 */
package biz.cylevik.winline.presentation.navigationview.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.databinding.NavHeaderBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class NavHeaderDelegate(context: Context, private val callback: Callback) :
    AbsListItemAdapterDelegate<NavHeaderDelegate.Item, Any, NavHeaderDelegate.Holder>() {

    /**
     * Built once from the constructor context and reused for every holder this delegate inflates.
     */
    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(NavHeaderBinding.inflate(inflater, parent, false)).apply {
            binding.ivClose
                .onClickDebounce { callback.close() }
        }
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) = Unit

    class Holder(val binding: NavHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    object Item

    interface Callback {
        fun close()
    }
}
