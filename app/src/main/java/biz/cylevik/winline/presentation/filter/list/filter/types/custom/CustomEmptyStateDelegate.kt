/*
 * Shows an empty-state row in a list built from adapter delegates. The adapter uses isForViewType
 * to pick out Item rows. onCreateViewHolder then inflates the row's layout, and onBindViewHolder
 * formats a string resource with the item's team name into the description view.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.custom

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.CustomEmptyStateBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class CustomEmptyStateDelegate(
    val context: Context
) : AbsListItemAdapterDelegate<CustomEmptyStateDelegate.Item, Any, CustomEmptyStateDelegate.Holder>() {

    /**
     * Created once from the constructor context and reused for every row this delegate inflates.
     */
    private val inflater = LayoutInflater.from(context)

    class Item(val teamName: String)

    class Holder(val binding: CustomEmptyStateBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        // attachToRoot is false because RecyclerView adds the returned row to the parent itself.
        val binding = CustomEmptyStateBinding.inflate(inflater, parent, false)
        return Holder(binding)
    }

    override fun onBindViewHolder(
        item: Item,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every bind rewrites the whole description text.
        holder.binding.tvDescription.text =
            context.getString(R.string.favorite_national_empty_state_description, item.teamName)
    }

}
