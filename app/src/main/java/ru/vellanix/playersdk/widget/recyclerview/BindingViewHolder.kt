/*
 * ViewHolder backed by a view binding: the public constructor inflates the binding without
 * attaching it to the parent, and the binding's root becomes itemView.
 */
package ru.vellanix.playersdk.widget.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

open class BindingViewHolder<T : ViewBinding> private constructor(uiBinding: T) :
    SimpleViewHolder(uiBinding.root) {

    protected val ui: T

    constructor(
        inflateFunc: (LayoutInflater, ViewGroup, Boolean) -> T,
        parent: ViewGroup
    ) : this(inflateFunc.invoke(LayoutInflater.from(parent.context), parent, false))

    init {
        ui = uiBinding
    }
}
