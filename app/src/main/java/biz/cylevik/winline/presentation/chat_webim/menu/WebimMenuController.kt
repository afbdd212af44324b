package biz.cylevik.winline.presentation.chat_webim.menu

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import ru.webim.android.sdk.Message

/**
 * Context menu of a chat message: the message the user pressed is remembered by its id (and the
 * last bound copy of it, sent or received), and the menu opens over the message's visible view.
 * Copy puts the message text on the clipboard; a reply is started by swiping the message, through
 * [MessageActionInterface].
 */
class WebimMenuController(
    private val activity: Activity,
    private val messageActionInterface: MessageActionInterface,
) {

    /** Client-side id of the message the menu is for. */
    var contextMenuMessageId: String? = null

    private var message: Message? = null
    private var adapterPosition: Int = -1

    fun updateReceivedMessageDialog(message: Message, adapterPosition: Int) {
        updateMessage(message, adapterPosition)
    }

    fun updateSentMessageDialog(message: Message, adapterPosition: Int) {
        updateMessage(message, adapterPosition)
    }

    /** Keeps the bound copy of the menu's message, so the menu acts on its latest state. */
    private fun updateMessage(message: Message, adapterPosition: Int) {
        if (message.clientSideId.toString() != contextMenuMessageId) return
        this.message = message
        this.adapterPosition = adapterPosition
    }

    fun openContextDialog(visibleView: View) {
        val message = message ?: return
        if (message.clientSideId.toString() != contextMenuMessageId) return
        val text = message.text
        if (text.isEmpty()) return
        PopupMenu(activity, visibleView).apply {
            menu.add(Menu.NONE, ITEM_COPY, Menu.NONE, android.R.string.copy)
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    ITEM_COPY -> {
                        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
                        true
                    }
                    else -> false
                }
            }
            show()
        }
    }

    interface MessageActionInterface {
        fun onReplyMessageAction(message: Message, adapterPosition: Int)
    }

    companion object {
        private const val ITEM_COPY = 1
    }
}
