/*
 * Contract through which chat message rows pass user actions back to the hosting screen. These
 * cover opening images and links, context menus, storage permission checks and requests, keyboard
 * buttons, quote taps, and refreshing a message dialog for a received or sent message at a given
 * adapter position.
 */
package biz.cylevik.winline.presentation.chat_webim

import android.content.Intent
import android.view.View
import ru.webim.android.sdk.Message

interface MessagesAdapterCallback {
    fun openImageActivity(intent: Intent)
    fun onLinkClicked(url: String)
    fun openContextDialog(adapterPosition: Int, visibleView: View?)
    fun setContextMenuMessageId(menuMessageId: String)
    fun checkSelfPermission(): Boolean
    fun requestPermission()
    fun onKeyBoardButtonClicked(currentChatId: String?, buttonId: String?)
    fun onClickQuote(quotePosition: Int)
    fun updateReceivedMessageDialog(message: Message, adapterPosition: Int)
    fun updateSentMessageDialog(message: Message, adapterPosition: Int)
}
