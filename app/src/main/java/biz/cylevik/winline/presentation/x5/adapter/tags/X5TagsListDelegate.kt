/*
 * Renders a TagsListItem as one row that holds a nested horizontal RecyclerView of its tags. Each
 * outer view holder owns its own inner DelegationAdapter, wired to X5TagsInfoDelegate. The inner
 * adapter is created once per holder, and only its contents change on bind. Binding wraps every
 * tag string in an X5TagsInfoDelegate.Item and replaces the inner list with the result.
 */
package biz.cylevik.winline.presentation.x5.adapter.tags

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.R
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class X5TagsListDelegate(context: Context) :
    AbsListItemAdapterDelegate<TagsListItem, Any, X5TagsListDelegate.Holder>() {
    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is TagsListItem

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(inflater.inflate(R.layout.item_x5_horizontal_list, parent, false))

    override fun onBindViewHolder(
        item: TagsListItem,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        viewHolder.bind(item)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        private val rvInfo: RecyclerView = view.findViewById(R.id.rvInfo)
        /**
         * Created per holder and given the info delegate, which handles the
         * X5TagsInfoDelegate.Item elements produced in bind.
         */
        private val adapter = DelegationAdapter().apply {
            delegatesManager.addDelegate(X5TagsInfoDelegate(itemView.context))
        }

        init {
            // Set once in init, so a recycled holder keeps its layout manager and adapter across
            // binds.
            rvInfo.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            rvInfo.adapter = adapter
        }

        /**
         * Reading this before the first bind throws, since it is lateinit.
         */
        lateinit var item: TagsListItem

        fun bind(item: TagsListItem) {
            this.item = item
            // replaceAll swaps the whole inner list on each bind, so no tags from a previously
            // bound row remain.
            adapter.replaceAll(item.items.map(X5TagsInfoDelegate::Item))
        }
    }
}
