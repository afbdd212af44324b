/*
 * Shows a button row that reports document-request taps, inside a delegate-based list adapter. Any
 * Item in the list selects this delegate, and the row is inflated and its button wired to the
 * constructor callback once per holder.
 */
package biz.cylevik.winline.presentation.profile.info

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.databinding.ItemProfileDocumentRequestBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ProfileDocumentRequestDelegate(
    context: Context,
    private val onDocumentRequestClick: () -> Unit
): AbsListItemAdapterDelegate<ProfileDocumentRequestDelegate.Item, Any, ProfileDocumentRequestDelegate.Holder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Carries no data, so binding has nothing to update.
     */
    class Item

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binder = ItemProfileDocumentRequestBinding.inflate(inflater, parent, false)
        val result = Holder(binder)

        // Set at creation rather than at binding, so a recycled holder keeps a single listener.
        binder.btnRequestDocs.onClickDebounce { onDocumentRequestClick() }
        return result
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
    }

    class Holder(val binding: ItemProfileDocumentRequestBinding) : RecyclerView.ViewHolder(binding.root)
}
