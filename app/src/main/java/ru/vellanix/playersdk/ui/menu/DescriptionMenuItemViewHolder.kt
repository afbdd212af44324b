/*
 * Shows a DescriptionMenuItem as a title with a start icon and a description. Clicks on the row
 * are reported as this holder to a listener supplied at bind time.
 */
package ru.vellanix.playersdk.ui.menu

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.vellanix.playersdk.databinding.PlayerSdkLayoutDescriptionMenuItemBinding
import ru.vellanix.playersdk.widget.recyclerview.BindingViewHolder

/**
 * ViewHolder для {@link DescriptionMenuItem}: иконка, заголовок и описание.
 */
internal class DescriptionMenuItemViewHolder(parent: ViewGroup) :
    BindingViewHolder<PlayerSdkLayoutDescriptionMenuItemBinding>(PlayerSdkLayoutDescriptionMenuItemBinding::inflate, parent) {

    private var holderClickListener: ((RecyclerView.ViewHolder) -> Unit)? = null

    /**
     * Created once per holder and reads the current listener field, so rebinding only swaps the
     * field, and after unbind a click does nothing.
     */
    private val onViewClickListener = View.OnClickListener { holderClickListener?.invoke(this) }

    fun bind(item: DescriptionMenuItem, clickListener: (RecyclerView.ViewHolder) -> Unit) {
        val ui = ui
        ui.title.text = item.title
        ui.description.text = item.description
        ui.title.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconResId, 0, 0, 0)
        this.holderClickListener = clickListener
        itemView.setOnClickListener(onViewClickListener)
    }

    override fun unbind() {
        holderClickListener = null
        // Clears the start drawable so a recycled view does not keep the previous item's icon.
        ui.title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
    }
}
