/*
 * Binds a CastMenuItem row by showing its title and setting up its Cast button through the Cast
 * framework, so the row works as a launcher for that button.
 */
package ru.vellanix.playersdk.ui.menu

import android.view.ViewGroup
import com.google.android.gms.cast.framework.CastButtonFactory
import ru.vellanix.playersdk.databinding.PlayerSdkLayoutCastMenuItemBinding
import ru.vellanix.playersdk.widget.recyclerview.BindingViewHolder
import ru.vellanix.playersdk.widget.recyclerview.context

/**
 * ViewHolder для элемента со Cast кнопкой.
 */
internal class CastMenuItemViewHolder(parent: ViewGroup) : BindingViewHolder<PlayerSdkLayoutCastMenuItemBinding>(PlayerSdkLayoutCastMenuItemBinding::inflate, parent) {

    fun bind(item: CastMenuItem) {
        val ui = ui
        ui.title.text = item.title
        CastButtonFactory.setUpMediaRouteButton(context, ui.castButton)
        // A tap anywhere on the row is forwarded to the button's own click handling, so the whole
        // row acts like the small button.
        itemView.setOnClickListener { ui.castButton.performClick() }
    }
}
