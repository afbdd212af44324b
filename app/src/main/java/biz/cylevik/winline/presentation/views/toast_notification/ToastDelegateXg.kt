/*
 * Supplies a RecyclerView adapter delegate for one toast row. Any list element that is the Item
 * singleton matches, gets a Holder inflated from the ItemToastXg layout, and on each bind only has
 * its title and description text autosizing cleared and reapplied.
 */
package biz.cylevik.winline.presentation.views.toast_notification

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.clearAutoSize
import biz.cylevik.base.extension.setAutoSize
import biz.cylevik.winline.databinding.ItemToastXgBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ToastDelegateXg(
    val context: Context,
) : AbsListItemAdapterDelegate<ToastDelegateXg.Item, Any, ToastDelegateXg.Holder>() {

    /**
     * A single shared marker, so every occurrence of Item in the list renders this same row.
     */
    object Item

    var btnAction: (() -> Unit)? = null

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(
        item: Any,
        items: List<Any>,
        position: Int,
    ): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = ItemToastXgBinding.inflate(inflater, parent, false)

        return Holder(binding)
    }

    override fun onBindViewHolder(
        item: Item,
        holder: Holder,
        payloads: MutableList<Any>,
    ) {
        setAutoSizeForTextViews(holder)
    }

    private fun setAutoSizeForTextViews(holder: Holder) = holder.binding.run {
        // Each bind clears autosizing and then sets it again, with the description ranging from 8
        // to 10 sp.
        tvDescription.clearAutoSize(maxSizeSp = 10)
        tvDescription.setAutoSize(minSizeSp = 8, maxSizeSp = 10)

        // The title gets a wider range, 8 to 14 sp.
        tvTitle.clearAutoSize(maxSizeSp = 14)
        tvTitle.setAutoSize(minSizeSp = 8, maxSizeSp = 14)
    }

    class Holder(val binding: ItemToastXgBinding) : RecyclerView.ViewHolder(binding.root)
}
