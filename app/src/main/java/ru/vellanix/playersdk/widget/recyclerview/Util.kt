/*
 * Shortcut to a ViewHolder's context, taken from its itemView.
 */
package ru.vellanix.playersdk.widget.recyclerview

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

internal val RecyclerView.ViewHolder.context: Context
    get() = itemView.context
