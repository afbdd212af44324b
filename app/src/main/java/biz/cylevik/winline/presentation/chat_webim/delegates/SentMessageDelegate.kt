/*
 * Shows chat messages the visitor sent, whether text or file, in a delegation-based list, and
 * reuses the file-message binding of the parent delegate. The delegate claims visitor Message
 * items and builds a holder around an inflated sent-message layout. It attaches tap listeners that
 * open the holder's context dialog. On bind it runs the parent binding first, stores the message
 * on the holder, reports it to the callback and shows a spinner while sending. The holder hands
 * its layout's views to the parent through overridden properties.
 */
package biz.cylevik.winline.presentation.chat_webim.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import biz.cylevik.base.SwipeLayout
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.databinding.ItemMessageSentBinding
import biz.cylevik.winline.presentation.chat_webim.MessagesAdapterCallback
import biz.cylevik.winline.presentation.chat_webim.menu.WebimMenuController

import ru.webim.android.sdk.Message

class SentMessageDelegate(
    private val messageActionInterface: WebimMenuController.MessageActionInterface,
    private val callback: MessagesAdapterCallback,
    messagesAdapter: DelegationAdapter
) : FileMessageDelegate(callback, messagesAdapter) {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        // Only FILE_FROM_VISITOR and VISITOR messages match; non-Message items and other message
        // types fall through to other delegates.
        return item is Message && (item.type == Message.Type.FILE_FROM_VISITOR ||
                item.type == Message.Type.VISITOR)
    }

    override fun onCreateViewHolder(parent: ViewGroup): BaseMessageHolder {

        val holder = SentMessageHolder(
            messageActionInterface,
            callback,
            ItemMessageSentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
        with(holder.binding) {

            // Debounced clicks: repeated taps are ignored until the delay has passed
            this.rlMessage.setOnClickListener(object : View.OnClickListener {
                // Each listener has its own flag, so the three views are debounced separately: a
                // tap on the row and a tap on its text within the delay can both open the dialog.
                var notClicked: Boolean = true
                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        // The position is read at tap time rather than at creation, so it follows
                        // items that have moved; it can be RecyclerView.NO_POSITION while the
                        // holder is being removed.
                        holder.openContextDialog(holder.bindingAdapterPosition)
                        // The reset is posted to the view's message queue, so the flag becomes
                        // true again after DEFAULT_DELAY_MS even if no further tap comes.
                        view.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                    }
                }
            })

            this.llMessageBody.setOnClickListener(object : View.OnClickListener {
                var notClicked: Boolean = true
                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        holder.openContextDialog(holder.bindingAdapterPosition)
                        view.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                    }
                }
            })

            this.tvTextMessageBody.setOnClickListener(object : View.OnClickListener {
                var notClicked: Boolean = true
                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        holder.openContextDialog(holder.bindingAdapterPosition)
                        view.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                    }
                }
            })
        }
        return holder
    }

    override fun onBindViewHolder(item: Message, holder: BaseMessageHolder, payloads: MutableList<Any>) {
        // The parent binding runs first, so the shared file and text views are filled before the
        // sent-specific steps below.
        super.onBindViewHolder(item, holder, payloads)

        (holder as SentMessageHolder).message = item
        // The message was assigned just above, so this block always runs; it passes the newly
        // bound message and its current adapter position to the callback.
        holder.message?.let {
            holder.callback.updateSentMessageDialog(
                it,
                holder.bindingAdapterPosition
            )
        }

        // Visible only for SENDING; any other status hides it, which also clears a spinner left
        // over when a recycled holder gets a new message.
        holder.sendingProgress.isVisible = holder.message?.sendStatus == Message.SendStatus.SENDING

    }

    /**
     * Maps the generated binding's views onto the abstract views that the parent holder's binding
     * logic uses.
     */
    class SentMessageHolder(
        messageActionInterface: WebimMenuController.MessageActionInterface,
        callback: MessagesAdapterCallback,
        val binding: ItemMessageSentBinding
    ) : FileMessageHolder(messageActionInterface, callback, binding.root) {
        /**
         * Assigned once at construction, while the others are getters that read the binding on
         * each access; both return the same view because binding is a val.
         */
        override val llDate = binding.llDate
        override val llDateImage: LinearLayout
            get() = binding.llDateImage

        override val slMessage: SwipeLayout
            get() = binding.slMessage
        override val ivAttachedImage: ImageView
            get() = binding.ivAttachedImage
        override val ivQuotedImage: ImageView
            get() = binding.ivQuotedImage
        override val clQuotedImage: ConstraintLayout
            get() = binding.clQuotedImage
        override val ivFileImage: ImageView
            get() = binding.ivFileImage
        override val tvFileName: TextView
            get() = binding.tvFileName
        override val tvFileSize: TextView
            get() = binding.tvFileSize
        override val tvFileError: TextView
            get() = binding.tvFileError
        override val tvTextEdited: TextView
            get() = binding.tvTextEdited
        override val rlAttachedFile: RelativeLayout
            get() = binding.rlAttachedFile
        override val progressFileUpload: ProgressBar
            get() = binding.progressFileUpload
        override val cardView: CardView
            get() = binding.cardView
        /**
         * The property name differs from the layout's id, pbSendingMessage.
         */
        override val sendingProgress: ProgressBar
            get() = binding.pbSendingMessage
    }
}
