/*
 * Draws one selector row as its title text with a leading checkmark or placeholder drawable, and
 * reports taps on the whole row to a listener that the adapter supplies. Both drawables are loaded
 * once per holder from the themed context. One OnClickListener instance is reused for every bind
 * and reads the listener field when tapped, so after unbind clears that field, taps do nothing.
 */
package ru.vellanix.playersdk.ui.selector

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import ru.vellanix.playersdk.R
import ru.vellanix.playersdk.databinding.PlayerSdkLayoutSelectorItemBinding
import ru.vellanix.playersdk.widget.recyclerview.BindingViewHolder
import ru.vellanix.playersdk.widget.recyclerview.context

internal class SelectorViewHolder(
    parent: ViewGroup,
) : BindingViewHolder<PlayerSdkLayoutSelectorItemBinding>(
    inflateFunc = PlayerSdkLayoutSelectorItemBinding::inflate,
    parent = parent,
) {

    private val checkmarkIcon: Drawable? = ResourcesCompat.getDrawable(
        context.resources,
        R.drawable.player_sdk_ic_checkmark,
        context.theme,
    )
    private val checkmarkPlaceholder: Drawable? = ResourcesCompat.getDrawable(
        context.resources,
        R.drawable.player_sdk_ic_checkmark_placeholder,
        context.theme,
    )

    private val onViewClickListener: View.OnClickListener = View.OnClickListener {
        holderClickListener?.invoke(this)
    }

    private var holderClickListener: ((RecyclerView.ViewHolder) -> Unit)? = null
    /**
     * Null means no drawable has been set yet, so the first bind always sets one.
     */
    private var isSelected: Boolean? = null

    fun bind(item: SelectorItem, clickListener: (RecyclerView.ViewHolder) -> Unit) {
        with(ui) {
            title.text = item.title

            // Skips the drawable call when the new state matches this holder's last one; for
            // example, rebinding a selected item as selected changes only the text.
            if (isSelected != item.isSelected) {
                isSelected = item.isSelected

                title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    /* start = */ when {
                        item.isSelected -> checkmarkIcon
                        else -> checkmarkPlaceholder
                    },
                    /* top = */ null,
                    /* end = */ null,
                    /* bottom = */ null,
                )
            }
        }

        // Stored fresh on each bind, because unbind may have cleared it.
        this.holderClickListener = clickListener
        itemView.setOnClickListener(onViewClickListener)
    }

    override fun unbind() {
        holderClickListener = null
    }
}
