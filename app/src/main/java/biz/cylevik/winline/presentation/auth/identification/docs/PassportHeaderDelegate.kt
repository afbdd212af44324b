/*
 * Supplies the static header row for Item.Header entries: it inflates the header layout and binds
 * no data, so every header row looks the same whatever item it shows.
 */
package biz.cylevik.winline.presentation.auth.identification.docs

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.winline.databinding.ItemIdentificationDocsHeaderBinding

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class PassportHeaderDelegate :
    AbsListItemAdapterDelegate<Item.Header, Any, PassportHeaderDelegate.Holder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item.Header
    }

    override fun onCreateViewHolder(parent: ViewGroup) : Holder {
        return  Holder(
            ItemIdentificationDocsHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Does nothing, because the header layout shows only what is fixed in its XML and no field of
     * Item.Header is read.
     */
    override fun onBindViewHolder(
        item: Item.Header,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
    }

    /**
     * The binding is not kept as a property, since the bind step never touches the views.
     */
    class Holder(binding: ItemIdentificationDocsHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)
}
