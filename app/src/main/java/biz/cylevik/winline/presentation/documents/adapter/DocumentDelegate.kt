/*
 * Renders DocumentItem rows inside a list adapter that mixes item types. isForViewType claims only
 * DocumentItem entries, and onCreateViewHolder inflates a row and hands the click callback to the
 * holder. onBindViewHolder stores the current item in the holder, so a debounced tap reports
 * whichever document the recycled row now shows.
 */
package biz.cylevik.winline.presentation.documents.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.databinding.ItemDocumentBinding
import biz.cylevik.winline.domain.app.DocumentItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import androidx.recyclerview.widget.RecyclerView

class DocumentDelegate(
    context: Context,
    private val onDocClick: ((DocumentItem) -> Unit),
) : AbsListItemAdapterDelegate<DocumentItem, Any, DocumentDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)


    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is DocumentItem


    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemDocumentBinding.inflate(inflater, parent, false)
        return Holder(binding, onDocClick)
    }


    override fun onBindViewHolder(item: DocumentItem, holder: Holder, payloads: MutableList<Any>) = holder.bind(item)


    class Holder(val binding: ItemDocumentBinding, onDocClick: (DocumentItem) -> Unit) :
        RecyclerView.ViewHolder(binding.root) {

        // Reassigned on every bind, and the click listener reads it at tap time, so a reused
        // holder always reports its latest document.
        lateinit var item: DocumentItem


        // The underline and the click listener are set once per holder rather than on every bind,
        // because neither depends on the bound item.
        init {
            binding.tvText.apply {
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                onClickDebounce {
                    onDocClick.invoke(item)
                }
            }
        }


        fun bind(item: DocumentItem) {
            this.item = item
            binding.tvText.text = item.name
        }
    }
}
