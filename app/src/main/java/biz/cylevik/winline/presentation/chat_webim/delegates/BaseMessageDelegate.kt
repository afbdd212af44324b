package biz.cylevik.winline.presentation.chat_webim.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemOpBusyMessageBinding
import biz.cylevik.winline.presentation.chat_webim.MessagesAdapterCallback
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import ru.webim.android.sdk.Message

/**
 * Base of the chat message rows: binds the text, the quoted message and the time of a message.
 * Registered on its own it shows the messages no other delegate takes (service and info
 * messages, operator busy) as plain text rows.
 */
open class BaseMessageDelegate(
    private val callback: MessagesAdapterCallback,
    protected val messagesAdapter: DelegationAdapter,
) : AbsListItemAdapterDelegate<Message, Any, BaseMessageDelegate.BaseMessageHolder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is Message

    override fun onCreateViewHolder(parent: ViewGroup): BaseMessageHolder =
        BaseMessageHolder(
            callback,
            ItemOpBusyMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        )

    override fun onBindViewHolder(item: Message, holder: BaseMessageHolder, payloads: MutableList<Any>) {
        holder.message = item
        holder.tvTextMessageBody.text = item.text
        holder.tvTextMessageBody.isVisible = item.text.isNotEmpty()
        holder.llMessageBody.isVisible = true

        val quote = item.quote
        holder.quoteText?.let { quoteText ->
            quoteText.text = quote?.messageText.orEmpty()
            quoteText.isVisible = quote != null
        }
        holder.quoteSenderName?.let { senderName ->
            senderName.text = quote?.senderName.orEmpty()
            senderName.isVisible = quote != null
        }

        val time = Instant.ofEpochMilli(item.time).atZone(ZoneId.systemDefault())
        holder.tvTime?.text = TIME_FORMAT.format(time)
        holder.tvDate?.text = DATE_FORMAT.format(time)
    }

    /**
     * Views shared by all message layouts are looked up by id, so every row layout
     * (sent, received, keyboard, service) can use this holder.
     */
    open class BaseMessageHolder(
        val callback: MessagesAdapterCallback,
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        var message: Message? = null
        val llMessageBody: LinearLayout = itemView.findViewById(R.id.llMessageBody)
        val tvTextMessageBody: TextView = itemView.findViewById(R.id.tvTextMessageBody)
        val quoteText: TextView? = itemView.findViewById(R.id.tvQuoteText)
        val quoteSenderName: TextView? = itemView.findViewById(R.id.tvQuoteSenderName)
        val tvTime: TextView? = itemView.findViewById(R.id.tvTextMessageTime)
        val tvDate: TextView? = itemView.findViewById(R.id.tvTextMessageDate)
    }

    companion object {
        private val TIME_FORMAT = DateTimeFormatter.ofPattern("HH:mm")
        private val DATE_FORMAT = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    }
}
