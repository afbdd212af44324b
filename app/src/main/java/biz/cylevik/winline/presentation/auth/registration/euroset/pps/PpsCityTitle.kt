/*
 * Renders plain string titles as rows in a list built with the adapter-delegates library: the
 * delegate claims any list element that is an Item, inflates the title layout for each new holder,
 * and on each bind copies the title text into it.
 */
package biz.cylevik.winline.presentation.auth.registration.euroset.pps

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.winline.databinding.ItemPpsCityTitleBinding

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class PpsCityTitle(context: Context) : AbsListItemAdapterDelegate<PpsCityTitle.Item, Any, PpsCityTitle.Holder>() {

    class Item(val title: String)

    class Holder(val binding: ItemPpsCityTitleBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Built once from the constructor's context and reused for every holder this delegate creates.
     */
    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemPpsCityTitleBinding.inflate(inflater, parent, false)
        return Holder(binding)
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        viewHolder.binding.tvTitle.text = item.title
    }
}
