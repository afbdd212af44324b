/*
 * Supplies the RecyclerView item for one avatar choice: AvatarItem entries are inflated into
 * ItemAvatarViewBinding holders, bound by showing the selection mark and loading the image for
 * avatarId, and taps are reported back as adapter positions through Callback. The delegate keeps
 * no selection state of its own; the callback owner flips isSelected and rebinds the item.
 */
package biz.cylevik.winline.presentation.tournaments.bottom_sheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemAvatarViewBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class AvatarDelegate(
    private val callback: Callback
) : AbsListItemAdapterDelegate<AvatarDelegate.AvatarItem, Any, AvatarDelegate.Holder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is AvatarItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemAvatarViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        val delayMs = ViewCompatUtils.getDEFAULT_DELAY_MS()
        return Holder(binding).apply {
            // Debounced click: ignores repeated taps until the delay has passed
            itemView.setOnClickListener(object : View.OnClickListener {
                // Per-holder flag that turns false on a tap and back to true only after delayMs,
                // so any taps in between are dropped.
                private var notClicked: Boolean = true

                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        // bindingAdapterPosition is read at tap time rather than at creation, so
                        // it follows item moves; it is RecyclerView.NO_POSITION (-1) if the holder
                        // is no longer bound.
                        callback.onAvatarClick(bindingAdapterPosition)

                        view.postDelayed(
                            {
                                notClicked = true
                            },
                            delayMs,
                        )
                    }
                }
            })
        }
    }

    override fun onBindViewHolder(item: AvatarItem, holder: Holder, payloads: MutableList<Any>) {
        with(holder.binding) {
            // Uses GONE rather than INVISIBLE, driven by the isSelected value the callback owner
            // set before asking for a rebind.
            ivChose.visibility = if (item.isSelected) View.VISIBLE else View.GONE
            ImageLoader.loadAvatarById(item.avatarId, ivAvatar)
        }
    }

    class Holder(val binding: ItemAvatarViewBinding) : RecyclerView.ViewHolder(binding.root)

    class AvatarItem(
        val avatarId: Int,
        var isSelected: Boolean,
    )

    interface Callback {
        fun onAvatarClick(position: Int)
    }

}
