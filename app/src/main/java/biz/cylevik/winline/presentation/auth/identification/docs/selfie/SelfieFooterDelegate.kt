/*
 * Supplies the footer row for a RecyclerView adapter built from adapter delegates. It accepts only
 * SelfieItem.Footer items, inflates the footer layout into a Holder, and on bind enables the
 * confirm button from the item's flag. Clicks on the confirm button and the photo example text are
 * debounced and passed to the Callback given at construction.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.selfie

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.databinding.ItemIdentificationDocsFooterBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class SelfieFooterDelegate(
    private val callback: Callback
) : AbsListItemAdapterDelegate<SelfieItem.Footer, Any, SelfieFooterDelegate.Holder>() {
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is SelfieItem.Footer
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemIdentificationDocsFooterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return Holder(binding)
    }

    override fun onBindViewHolder(
        item: SelfieItem.Footer,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        with(viewHolder.binding) {
            // This is set on every bind because holders are recycled and would otherwise keep a
            // previous item's enabled state.
            btnConfirm.isEnabled = item.buttonEnabled
            btnConfirm.onClickDebounce {
                callback.onConfirmClick()
            }

            tvPhotoExample.onClickDebounce {
                callback.onPhotoExampleClick()
            }
        }
    }

    class Holder(
        val binding: ItemIdentificationDocsFooterBinding
    ) : RecyclerView.ViewHolder(binding.root)

    interface Callback {
        fun onConfirmClick()

        fun onPhotoExampleClick()
    }
}
