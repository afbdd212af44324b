package ru.vellanix.playersdk.widget.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    constructor(resId: Int, parent: ViewGroup) : this(
        LayoutInflater.from(parent.context).inflate(resId, parent, false)
    )

    protected fun <T : View> bindView(id: Int): T {
        return itemView.findViewById(id)
    }

    @Suppress("UNCHECKED_CAST")
    protected fun <T : View> bindViewIfExist(id: Int): T? {
        return itemView.findViewById(id) as T?
    }

    /**
     * Отключайте все поллинги и таймеры, отписывайте все диспозаблы, очищайте все ссылки на данные и вьюхи.
     */
    internal open fun unbind() = Unit
}
