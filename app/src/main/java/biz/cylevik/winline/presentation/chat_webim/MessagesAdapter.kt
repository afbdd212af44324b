/*
 * Adapter for the chat message list. It stores each incoming batch in reverse order and rebinds
 * the existing row next to newly added items.
 */
package biz.cylevik.winline.presentation.chat_webim

import biz.cylevik.base.adapter.DelegationAdapter
import ru.webim.android.sdk.Message

class MessagesAdapter: DelegationAdapter() {

    fun addAllItems(collection: List<Any>) {
        // This is -1 for an empty list, so no rebind happens. With three items it is 2, and that
        // row is refreshed after the batch is added.
        val oldLastItemPos = items.size - 1
        addAll(collection.reversed())
        if (oldLastItemPos != -1) invalidateLastItemDate(oldLastItemPos)
    }

    private fun invalidateLastItemDate(oldLastItemPos: Int) {
        notifyItemChanged(oldLastItemPos)
    }

    fun add(position: Int, message: Message) {
        val itemCount = items.size
        add(message, position)
        // Inserting at the top of a non-empty list moves the former first item to index 1, so that
        // row is rebound.
        if (position == 0 && itemCount != 0) {
            invalidateLastItemDate(1)
        }
    }
}
