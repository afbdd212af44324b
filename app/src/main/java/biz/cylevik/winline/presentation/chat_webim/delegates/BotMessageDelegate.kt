/*
 * Shows keyboard-type chat messages as bot buttons and reports button clicks through the messages
 * callback. Each holder gets one button adapter right after inflation and reuses it on every
 * rebind, where the base binding runs first, the text body is hidden and the message's keyboard is
 * shown.
 */
package biz.cylevik.winline.presentation.chat_webim.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.databinding.ItemKeyboardMessageBinding
import biz.cylevik.winline.presentation.chat_webim.BotAdapter
import biz.cylevik.winline.presentation.chat_webim.MessagesAdapterCallback
import ru.webim.android.sdk.Message

class BotMessageDelegate(
    private val callback: MessagesAdapterCallback,
    messagesAdapter: DelegationAdapter
) : BaseMessageDelegate(callback, messagesAdapter) {
    /**
     * Non-Message items and messages of other types are left to other delegates.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Message && item.type == Message.Type.KEYBOARD
    }

    override fun onCreateViewHolder(parent: ViewGroup): BaseMessageDelegate.BaseMessageHolder =
        BotMessageHolder(
            callback,
            ItemKeyboardMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            null
        ).also { holder ->
            val context = holder.binding.root.context
            // The lambda reads holder.message at click time, so a recycled holder reports the
            // server-side id of the message it currently shows, or null if it has none.
            holder.botAdapter = BotAdapter(
                context,
                holder.binding.layBotKeyboard
            ) { button ->
                holder.callback.onKeyBoardButtonClicked(holder.message?.serverSideId, button)
            }
        }

    override fun onBindViewHolder(
        item: Message,
        holder: BaseMessageDelegate.BaseMessageHolder,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(item, holder, payloads)
        with(holder as BotMessageHolder) {
            // Keyboard messages show their buttons instead of a text body
            tvTextMessageBody.visibility = View.GONE
            // The keyboard comes from the holder's message, not from item; with no message, null
            // is passed.
            botAdapter?.showKeyboard(message?.keyboard)
        }
    }

    class BotMessageHolder(
        callback: MessagesAdapterCallback,
        val binding: ItemKeyboardMessageBinding,
        var botAdapter: BotAdapter?,
    ) : BaseMessageDelegate.BaseMessageHolder(callback, binding.root)

}
