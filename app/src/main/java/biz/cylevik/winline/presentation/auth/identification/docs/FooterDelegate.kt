/*
 * Binds the footer row under the document list. The confirm button's enabled flag comes from
 * Item.Footer.buttonEnabled, and debounced taps on the button and on the photo-example text go to
 * the callback.
 */
package biz.cylevik.winline.presentation.auth.identification.docs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.databinding.ItemIdentificationDocsFooterBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class FooterDelegate(private val callback: Callback) :
    AbsListItemAdapterDelegate<Item.Footer, Any, FooterDelegate.Holder>() {

    override fun isForViewType(item: Any, items: List<Any>, position: Int) = item is Item.Footer

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemIdentificationDocsFooterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return Holder(binding)
    }

    override fun onBindViewHolder(item: Item.Footer, viewHolder: Holder, payloads: List<Any>) {
        with(viewHolder.binding) {
            btnConfirm.isEnabled = item.buttonEnabled
            // Both click handlers are attached during each bind, unlike the bank-card row, which
            // wires its click once when the holder is created.
            btnConfirm.onClickDebounce {
                callback.onConfirmClick()
            }
            tvPhotoExample.onClickDebounce {
                callback.onPhotoExampleClick()
            }
        }
    }

    class Holder(val binding: ItemIdentificationDocsFooterBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * These are the two actions the footer forwards; neither carries a position or an item.
     */
    interface Callback {
        fun onConfirmClick()
        fun onPhotoExampleClick()
    }
}
