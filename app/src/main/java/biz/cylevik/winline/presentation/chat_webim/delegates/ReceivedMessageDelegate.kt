/*
 * Adapter delegate for messages sent by the operator, either text or file, built on the shared
 * file handling in FileMessageDelegate. onCreateViewHolder inflates the received-message layout
 * into a Holder and attaches a separate debounced listener to each of the root, body and text
 * views, so a tap on any of them opens that holder's context dialog. onBindViewHolder runs the
 * parent bind first, stores the message on the holder and reports it with its position to the
 * callback. It then shows or hides the sender avatar according to showSenderInfo.
 */
package biz.cylevik.winline.presentation.chat_webim.delegates

import android.view.LayoutInflater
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
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemMessageReceivedBinding
import biz.cylevik.winline.presentation.chat_webim.MessagesAdapterCallback
import biz.cylevik.winline.presentation.chat_webim.menu.WebimMenuController

import com.bumptech.glide.Glide

import ru.webim.android.sdk.Message

class ReceivedMessageDelegate(
    private val messageActionInterface: WebimMenuController.MessageActionInterface,
    private val callback: MessagesAdapterCallback,
    messagesAdapter: DelegationAdapter
) : FileMessageDelegate(callback, messagesAdapter) {

    /**
     * Claims an item only if it is a Message of type FILE_FROM_OPERATOR or OPERATOR; every other
     * item, including non-Message ones, is left to other delegates.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Message && (item.type == Message.Type.FILE_FROM_OPERATOR
                || item.type == Message.Type.OPERATOR)
    }

    override fun onCreateViewHolder(parent: ViewGroup): BaseMessageDelegate.BaseMessageHolder {
        val binding = ItemMessageReceivedBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // The listeners are attached once per created holder. Because they read
        // bindingAdapterPosition when clicked, a recycled holder opens the dialog for whatever
        // item it currently shows.
        return Holder(messageActionInterface, callback, binding).apply {
            binding.rlMessage.setOnClickListener(
                ContextMenuRootClickListener(ViewCompatUtils.DEFAULT_DELAY_MS, this)
            )
            binding.llMessageBody.setOnClickListener(
                ContextMenuBodyClickListener(ViewCompatUtils.DEFAULT_DELAY_MS, this)
            )
            binding.tvTextMessageBody.setOnClickListener(
                ContextMenuTextClickListener(ViewCompatUtils.DEFAULT_DELAY_MS, this)
            )
        }
    }

    override fun onBindViewHolder(item: Message, holder: BaseMessageDelegate.BaseMessageHolder, payloads: MutableList<Any>) {
        holder as Holder
        super.onBindViewHolder(item, holder, payloads)

        val context = holder.itemView.context
        with(holder.binding) {
            holder.message = item
            // message was assigned on the line above, so the let block runs on each bind and hands
            // the callback the message together with its current adapter position.
            holder.message?.let { (holder.callback).updateReceivedMessageDialog(it, holder.bindingAdapterPosition) }

            // showSenderInfo is one flag on the delegate, shared by every holder it binds, and is
            // not stored per message.
            if (showSenderInfo) {
                val senderAvatarUrl = item.senderAvatarUrl

                ivSenderPhoto.isVisible = true
                // If a URL is present, Glide loads the avatar cropped to a circle. Otherwise the
                // bundled default operator avatar is shown.
                if (senderAvatarUrl != null) {
                    Glide.with(context)
                        .load(senderAvatarUrl)
                        .circleCrop()
                        .into(ivSenderPhoto)
                } else {
                    ivSenderPhoto.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ic_default_operator_avatar, context!!))
                    ivSenderPhoto.isVisible = true
                }
            } else {
                // When the flag is off, the avatar is hidden for this single bind and the flag is
                // turned back on, so the next bound item shows its avatar again.
                ivSenderPhoto.isVisible = false
                showSenderInfo = true
            }
        }
    }

    /**
     * Starts true, and this class itself only ever assigns true to it.
     */
    private var showSenderInfo = true

    /**
     * Exposes the views of ItemMessageReceivedBinding under the properties that FileMessageHolder
     * overrides, so the shared file-message code can drive this layout.
     */
    class Holder(
        messageActionInterface: WebimMenuController.MessageActionInterface,
        callback: MessagesAdapterCallback,
        val binding: ItemMessageReceivedBinding
    ) : FileMessageDelegate.FileMessageHolder(messageActionInterface, callback, binding.root) {
        override val ivAttachedImage: ImageView = binding.ivAttachedImage
        override val ivQuotedImage: ImageView = binding.ivQuotedImage
        override val clQuotedImage: ConstraintLayout = binding.clQuotedImage
        override val ivFileImage: ImageView = binding.ivFileImage
        override val tvFileName: TextView = binding.tvFileName
        override val tvFileSize: TextView = binding.tvFileSize
        override val tvFileError: TextView = binding.tvFileError
        override val tvTextEdited: TextView = binding.tvTextEdited
        override val rlAttachedFile: RelativeLayout = binding.rlAttachedFile
        override val llDate: LinearLayout = binding.llDate
        override val llDateImage: LinearLayout = binding.llDateImage
        override val progressFileUpload: ProgressBar = binding.progressFileUpload
        override val slMessage: SwipeLayout = binding.slMessage
        override val cardView: CardView = binding.cardView
        /**
         * sendingProgress maps to pbSendingMessage and is the only property here whose name
         * differs from its binding field.
         */
        override val sendingProgress: ProgressBar = binding.pbSendingMessage
    }
}
