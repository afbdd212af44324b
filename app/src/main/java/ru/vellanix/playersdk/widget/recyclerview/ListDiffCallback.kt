/*
 * DiffUtil callback over two fixed lists: item identity comes from the subclass's areItemsTheSame
 * and content equality from equals. The change payload is the new item itself, so a payload-aware
 * bind receives the updated element.
 */
package ru.vellanix.playersdk.widget.recyclerview

import androidx.recyclerview.widget.DiffUtil

internal abstract class ListDiffCallback<T>(
    private val mOldItems: List<T>,
    private val mNewItems: List<T>
) :
    DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return mOldItems.size
    }

    override fun getNewListSize(): Int {
        return mNewItems.size
    }

    override fun areItemsTheSame(oldItemPos: Int, newItemPos: Int): Boolean {
        return areItemsTheSame(mOldItems[oldItemPos], mNewItems[newItemPos])
    }

    override fun areContentsTheSame(oldItemPos: Int, newItemPos: Int): Boolean {
        return mOldItems[oldItemPos] == mNewItems[newItemPos]
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return mNewItems[newItemPosition]
    }

    abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean
}
