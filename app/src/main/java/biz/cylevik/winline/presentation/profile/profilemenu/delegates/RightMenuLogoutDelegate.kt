package biz.cylevik.winline.presentation.profile.profilemenu.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.postDelayed
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.databinding.ItemRightMenuLogoutBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Adapter delegate for the logout row at the end of the profile menu.
 */
class RightMenuLogoutDelegate(
    context: Context,
    private val callback: () -> Unit
) : AbsListItemAdapterDelegate<RightMenuLogoutDelegate.Item, Any, RightMenuLogoutDelegate.Holder>() {

    class Item

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemRightMenuLogoutBinding.inflate(inflater, parent, false)

        return Holder(binding).apply {
            // Ignores further clicks until the debounce delay has passed
            itemView.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true

                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false
                        callback.invoke()
                        v.postDelayed(DEFAULT_DELAY_MS) {
                            notClicked = true
                        }
                    }
                }
            })
        }
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        // The row's icon and text come from its layout.
    }

    class Holder(val binding: ItemRightMenuLogoutBinding) : RecyclerView.ViewHolder(binding.root)
}
