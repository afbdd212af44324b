/*
 * Displays label-and-value profile rows and lets the user copy a value. Binding resolves each
 * Item's string resource label through the constructor context and shows its text. The click
 * handler set at creation reads back the text the holder currently shows and hands it to
 * copyCallback.
 */
package biz.cylevik.winline.presentation.profile.info

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.databinding.ItemProfileInfoBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ProfileInfoDelegate(
    private val context: Context,
    private val copyCallback: (String) -> Unit
) : AbsListItemAdapterDelegate<ProfileInfoDelegate.Item, Any, ProfileInfoDelegate.ProfileHolder>() {

    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup): ProfileHolder {
        val binding = ItemProfileInfoBinding.inflate(inflater, parent, false)
        val holder = ProfileHolder(binding)

        // Only the first row's value can be copied
        holder.itemView.onClickDebounce {
            // Position 0 is the index in the whole adapter, so if another row type sits first, no
            // info row copies. A holder without a position reports NO_POSITION (-1), which also
            // fails this check.
            if (holder.bindingAdapterPosition == 0)
                copyCallback(holder.binding.tvSubtitle.text.toString())
        }

        return holder
    }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onBindViewHolder(item: Item, viewHolder: ProfileHolder, payloads: MutableList<Any>) {
        viewHolder.binding.apply {
            tvTitle.setText(context.getString(item.labelResId))
            tvSubtitle.setText(item.data)
        }
    }

    class Item(val labelResId: Int, val data: String)

    class ProfileHolder(val binding: ItemProfileInfoBinding) : RecyclerView.ViewHolder(binding.root)
}
