package biz.cylevik.winline.presentation.documents.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.databinding.ItemDocumentFooterBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * The last row of the documents list: the footer text the server gives.
 */
class DocumentFooterDelegate :
    AbsListItemAdapterDelegate<DocumentFooterDelegate.Item, Any, DocumentFooterDelegate.Holder>() {

    class Item(val text: String)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(ItemDocumentFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        holder.binding.tvText.text = item.text
    }

    class Holder(val binding: ItemDocumentFooterBinding) : RecyclerView.ViewHolder(binding.root)
}
