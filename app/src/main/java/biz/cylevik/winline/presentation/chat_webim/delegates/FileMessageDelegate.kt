/*
 * Binds Webim file and image messages into chat bubbles, as a shared base for the sent and
 * received message delegates. onBindViewHolder resets the recycled holder's views. It then picks
 * one of three layouts: a "sending" text when no attachment exists yet, an inline thumbnail when
 * the image's aspect ratio is small enough, or a file row whose look follows the attachment state.
 * Thumbnails are sized from the screen width. Clicks open ImageActivity or enqueue a
 * DownloadManager download, and long clicks and swipes report back through MessagesAdapterCallback
 * and the reply action interface.
 */
package biz.cylevik.winline.presentation.chat_webim.delegates

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.text.format.Formatter
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import biz.cylevik.base.SwipeLayout
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.chat_webim.ImageActivity
import biz.cylevik.winline.presentation.chat_webim.MessagesAdapterCallback
import biz.cylevik.winline.presentation.chat_webim.menu.WebimMenuController

import com.bumptech.glide.Glide

import ru.webim.android.sdk.Message

/**
 * Базовый класс делегата для добавления изображения
 */
abstract class FileMessageDelegate(
    private val callback: MessagesAdapterCallback,
    messagesAdapter: DelegationAdapter
) : BaseMessageDelegate(callback, messagesAdapter) {

    /**
     * Bubble drawables come in pairs: text and file-row bubbles use the first of each pair, and
     * inline images use the "Image" variant. changeBackgroundForImage picks sender or operator by
     * the holder's type.
     */
    private val backgroundSenderWithPadding = R.drawable.background_send_message
    private val backgroundSenderWithoutPadding = R.drawable.background_send_message_image
    private val backgroundOperatorWithPadding = R.drawable.background_received_message
    private val backgroundOperatorWithoutPadding = R.drawable.background_received_message_image
    /**
     * Base holder whose views are supplied by the sent and received subclasses. It adds
     * reply-by-swipe, the context dialog and the rule for whether an image is shown inline.
     */
    abstract class FileMessageHolder(
        messageActionInterface: WebimMenuController.MessageActionInterface,
        callback: MessagesAdapterCallback,
        itemView: View
    ) : BaseMessageHolder(callback, itemView) {
        /**
         * These abstract views are initialized by the subclass, which in Kotlin runs after this
         * base class's init block, so they must not be read during construction.
         */
        abstract val ivAttachedImage: ImageView
        abstract val sendingProgress: ProgressBar
        abstract val rlAttachedFile: RelativeLayout
        abstract val tvFileName: TextView
        abstract val tvFileSize: TextView
        abstract val tvFileError: TextView
        abstract val progressFileUpload: ProgressBar
        abstract val ivFileImage: ImageView
        abstract val cardView: CardView
        abstract val ivQuotedImage: ImageView
        abstract val clQuotedImage: ConstraintLayout
        abstract val tvTextEdited: TextView
        abstract val llDate: LinearLayout
        abstract val llDateImage: LinearLayout
        abstract val slMessage: SwipeLayout

        /**
         * Posting defers the swipe setup until after the subclass has finished constructing.
         * Reading slMessage directly in init would touch a view the subclass has not yet assigned.
         */
        init {
            itemView.post {
                slMessage.setOnSwipeListener(object : SwipeLayout.OnSwipeListener {
                    override fun onBeginSwipe(layout: SwipeLayout, moveToRight: Boolean) {
                        // A new swipe that starts while the layout is still shifted left first
                        // snaps it back to rest.
                        if (slMessage.offset < 0) slMessage.reset()
                    }

                    override fun onSwipeClampReached(layout: SwipeLayout, moveToRight: Boolean) {
                        // Only a leftward drag (negative offset) that reaches the clamp counts as
                        // a reply. If no message is bound, the listener returns before reset, so
                        // the layout is left where it is.
                        if (slMessage.offset < 0) {
                            messageActionInterface.onReplyMessageAction(
                                message ?: return,
                                bindingAdapterPosition
                            )
                            slMessage.reset()
                        }
                    }

                    override fun onLeftStickyEdge(layout: SwipeLayout, moveToRight: Boolean) {}

                    override fun onRightStickyEdge(layout: SwipeLayout, moveToRight: Boolean) {}
                })
            }
        }

        /**
         * Stores the message's client-side id, refreshes the sent or received dialog according to
         * the concrete holder type, then opens the dialog anchored to the view that is actually on
         * screen. Does nothing when no message is bound.
         */
        fun openContextDialog(adapterPosition: Int) {
            message?.let { msg ->
                callback.setContextMenuMessageId(msg.clientSideId.toString())

                if (this is SentMessageDelegate.SentMessageHolder) {
                    callback.updateSentMessageDialog(msg, adapterPosition)
                } else if (this is ReceivedMessageDelegate.Holder) {
                    callback.updateReceivedMessageDialog(msg, adapterPosition)
                }

                callback.openContextDialog(adapterPosition, getVisibleView(msg))
            }
        }

        /**
         * Mirrors the choice made in onBindViewHolder. File messages whose image is shown inline
         * are anchored on the card; everything else, including wide images shown as a file row, is
         * anchored on the text bubble.
         */
        private fun getVisibleView(message: Message): View {
            return when (message.type) {
                Message.Type.FILE_FROM_VISITOR,
                Message.Type.FILE_FROM_OPERATOR -> {

                    if (message.attachment?.fileInfo?.imageInfo != null && !mustShowAttachmentView(
                            message.attachment!!.fileInfo.imageInfo
                        )
                    ) {
                        cardView
                    } else {
                        llMessageBody

                    }
                }

                else -> {
                    llMessageBody
                }


            }
        }

        /**
         * Compares the longer side to the shorter one against MAX_ALLOWED_ASPECT_RATIO. For
         * example, 3000×250 gives 12, which exceeds 10, so the image is shown as a file row.
         * 1000×200 gives 5, so it is drawn inline.
         */
        fun mustShowAttachmentView(imageInfo : Message.ImageInfo): Boolean {
            val aspectRatio = imageInfo.width.coerceAtLeast(imageInfo.height) / imageInfo.width.coerceAtMost(imageInfo.height)
            return aspectRatio > MAX_ALLOWED_ASPECT_RATIO
        }
    }

    override fun onBindViewHolder(
        item: Message,
        holder: BaseMessageHolder,
        payloads: MutableList<Any>
    ) {
        // The holder is recycled, so every view that a branch below may show is hidden first. Each
        // branch then turns on only what it needs.
        super.onBindViewHolder(item, holder, payloads)
        holder as FileMessageHolder

        val context = holder.itemView.context
        holder.message = item
        holder.slMessage.setLeftSwipeEnabled(item.canBeReplied())

        holder.ivAttachedImage.visibility = View.GONE
        holder.rlAttachedFile.visibility = View.GONE
        holder.clQuotedImage.visibility = View.GONE

        // No attachment means the upload has not produced one yet. Only visitor messages show the
        // localized "sending" prefix followed by the message text; operator messages with no
        // attachment keep only the plain background.
        if (item.attachment == null) {
            changeBackgroundForImage(holder, false)
            if (item.type == Message.Type.FILE_FROM_VISITOR) {
                holder.ivAttachedImage.visibility = View.GONE
                holder.llMessageBody.visibility = View.VISIBLE
                holder.tvTextMessageBody.text =
                    context.resources.getString(R.string.sending_file) + item.text
                holder.tvTextMessageBody.visibility = View.VISIBLE
            }
        } else {
            holder.llMessageBody.visibility = View.VISIBLE
            holder.tvTextMessageBody.visibility = View.GONE

            // Inline display needs both image metadata and an acceptable aspect ratio. Non-image
            // files and very elongated images fall through to the file row.
            val imageInfo = item.attachment!!.fileInfo.imageInfo
            if (imageInfo != null && !holder.mustShowAttachmentView(imageInfo)) {
                changeBackgroundForImage(holder, true)
                setViewSize(holder.ivAttachedImage, getThumbSize(context, imageInfo))
                addImageInView(
                    holder,
                    item.attachment!!.fileInfo,
                    holder.ivAttachedImage,
                    holder.bindingAdapterPosition
                )
            } else {
                showAttachmentView(holder, item.attachment!!, holder.bindingAdapterPosition)
                changeBackgroundForImage(holder, false)
            }
        }

        // A quote is shown with a thumbnail only when the quoted attachment carries image info and
        // the holder layout has a quote text view. In that case the message body text is made
        // visible again.
        item.quote?.messageAttachment?.apply {
            imageInfo?.apply {
                val quoteText = holder.quoteText
                if (quoteText != null) {
                    holder.tvTextMessageBody.visibility = View.VISIBLE
                    quoteText.text = quoteText.context.resources.getString(R.string.reply_message_with_image)
                    addImageInView(holder, item.quote.messageAttachment, holder.ivQuotedImage, holder.bindingAdapterPosition)
                    holder.clQuotedImage.visibility = View.VISIBLE
                }
            }
        }

        holder.tvTextEdited.visibility = if (item.isEdited) View.VISIBLE else View.GONE
    }

    /**
     * Padding is cleared on every call because the drawable variants themselves differ in inner
     * spacing. The date row inside the bubble is used for text and files; llDateImage is used for
     * inline images.
     */
    @Suppress("DEPRECATION")
    private fun changeBackgroundForImage(holder: BaseMessageHolder, isImage: Boolean) {
        val context = holder.itemView.context
        holder as FileMessageHolder
        holder.llMessageBody.setPadding(0, 0, 0, 0)

        if (!isImage) {
            if (holder is SentMessageDelegate.SentMessageHolder) {
                holder.llMessageBody.background =
                    DrawableUtils.getDrawable(backgroundSenderWithPadding, context)
            } else {
                holder.llMessageBody.background =
                    DrawableUtils.getDrawable(backgroundOperatorWithPadding, context)
            }

            holder.llDate.visibility = View.VISIBLE
            holder.llDateImage.visibility = View.GONE
        } else {
            if (holder is SentMessageDelegate.SentMessageHolder) {
                holder.llMessageBody.background =
                    DrawableUtils.getDrawable(backgroundSenderWithoutPadding, context)
            } else {
                holder.llMessageBody.background =
                    DrawableUtils.getDrawable(backgroundOperatorWithoutPadding, context)
            }

            holder.llDate.visibility = View.GONE
            holder.llDateImage.visibility = View.VISIBLE
        }
    }

    /**
     * Click listeners are cleared first because a recycled holder may still carry listeners from a
     * different attachment state.
     */
    private fun showAttachmentView(
        holder: FileMessageHolder,
        attachment: Message.Attachment,
        adapterPosition: Int
    ) {
        val context = holder.itemView.context
        holder.rlAttachedFile.visibility = View.VISIBLE
        holder.rlAttachedFile.setOnClickListener(null)
        holder.ivFileImage.setOnClickListener(null)
        holder.tvFileName.text = attachment.fileInfo.fileName
        holder.tvFileSize.visibility = View.GONE
        val resources = context.resources

        // Only READY, UPLOAD and ERROR change the row. Any other state leaves the icon, progress
        // bar and error text as they were before this bind.
        when (attachment.state) {
            Message.Attachment.AttachmentState.READY -> {
                holder.ivFileImage.visibility = View.VISIBLE
                if (attachment.fileInfo.imageInfo != null) {
                    holder.ivFileImage.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.ic_image_attachment
                        )
                    )
                    // The flag ignores repeated taps until DEFAULT_DELAY_MS passes, so one burst
                    // of taps opens ImageActivity once.
                    holder.rlAttachedFile.setOnClickListener(object : View.OnClickListener {
                        private var notClicked = true

                        override fun onClick(view: View) {
                            if (notClicked) {
                                notClicked = false
                                openImageActivity(context, Uri.parse(attachment.fileInfo.url))
                                view.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                            }
                        }
                    })
                } else {
                    holder.ivFileImage.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.ic_download_file
                        )
                    )
                    // For non-image files, the tap target is the icon rather than the whole row.
                    holder.ivFileImage.setOnClickListener {
                        downloadFile(context, attachment.fileInfo)

                    }
                }
                holder.progressFileUpload.visibility = View.GONE
                holder.tvFileSize.visibility = View.VISIBLE
                holder.tvFileSize.text =
                    humanReadableByteCountBin(context, attachment.fileInfo.size)
                holder.tvFileError.visibility = View.GONE
            }

            Message.Attachment.AttachmentState.UPLOAD -> {
                // The icon is swapped for the progress bar only on the first switch into UPLOAD,
                // not on every rebind. The error text view is reused to show the transfer status
                // message.
                if (holder.progressFileUpload.visibility != View.VISIBLE) {
                    holder.ivFileImage.visibility = View.INVISIBLE
                    holder.progressFileUpload.visibility = View.VISIBLE
                }

                holder.tvFileError.visibility = View.VISIBLE
                holder.tvFileError.text = resources.getString(R.string.file_transfer_by_operator)
            }

            Message.Attachment.AttachmentState.ERROR -> {
                holder.ivFileImage.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_error_download_file
                    )
                )
                holder.progressFileUpload.visibility = View.GONE
                holder.tvFileError.visibility = View.VISIBLE
                holder.tvFileError.text = attachment.errorMessage
                holder.ivFileImage.visibility = View.VISIBLE
            }

            else -> {

            }
        }

        // The long click captures the adapter position as of this bind.
        holder.rlAttachedFile.setOnLongClickListener {
            holder.openContextDialog(adapterPosition)
            true
        }
    }

    /**
     * Without permission, this only asks for it and does not queue anything, so the user has to
     * tap again after granting. The toast uses the application context so it does not depend on
     * the activity's lifetime.
     */
    private fun downloadFile(context: Context, file: Message.FileInfo) {
        if (!callback.checkSelfPermission()) {
            callback.requestPermission()
        } else {

            val fileName = file.fileName

            Toast.makeText(
                context.applicationContext,
                context.getString(R.string.saving_file, fileName),
                Toast.LENGTH_SHORT
            ).show()

            val manager =
                context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

            val uri = Uri.parse(file.url)
            val request = DownloadManager.Request(uri)
            request.setTitle(fileName)
            request.allowScanningByMediaScanner()
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // The file goes to the public Downloads folder under a sanitized name. A notification
            // stays visible after completion.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, toLocalFileName(fileName))
            manager.enqueue(request)
        }
    }

    /**
     * Slashes and backslashes become underscores so a server-supplied name cannot point into
     * another folder, for example "a/b.txt" becomes "a_b.txt". A name made only of dots, such as
     * "..", becomes "__".
     */
    private fun toLocalFileName(fileName: String): String {
        val name = fileName.replace('/', '_').replace('\\', '_')
        return if (name.all { it == '.' }) name.replace('.', '_') else name
    }

    /**
     * Formatting, including units and locale, is left entirely to Android's
     * Formatter.formatFileSize.
     */
    private fun humanReadableByteCountBin(context: Context, bytes: Long): String {
        return Formatter.formatFileSize(context, bytes)
    }

    /**
     * Glide loads the small thumbUrl into the view, while a tap opens the full file URL in
     * ImageActivity, with the same tap debounce as the file row. The view is made visible last,
     * after its listeners are set.
     */
    private fun addImageInView(
        holder: FileMessageHolder,
        fileInfo: Message.FileInfo?,
        view: ImageView,
        adapterPosition: Int
    ) {
        val context = holder.itemView.context
        val remotePath = fileInfo?.imageInfo?.thumbUrl
        Glide.with(view).load(remotePath).into(view)

        view.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true

            override fun onClick(view: View) {
                if (notClicked) {
                    openImageActivity(context, Uri.parse(fileInfo?.url))
                    notClicked = false
                    view.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                }
            }
        })

        view.setOnLongClickListener {
            holder.openContextDialog(adapterPosition)
            true
        }
        view.visibility = View.VISIBLE
    }

    /**
     * An image is portrait only when its height is strictly greater than its width, so square
     * images take the landscape path. The short and long sides go to scalingThumbSize, and the
     * result is mapped back to width and height.
     */
    private fun getThumbSize(context: Context, imageInfo: Message.ImageInfo): Size {
        val imageWidth = imageInfo.width
        val imageHeight = imageInfo.height

        val portraitOrientationImage = imageHeight > imageWidth

        return if (portraitOrientationImage) {
            val scaledSize = scalingThumbSize(
                context,
                imageWidth.toDouble(),
                imageHeight.toDouble(),
                portraitOrientationImage
            )
            Size(scaledSize.shotSide, scaledSize.longSide)
        } else {
            val scaledSize = scalingThumbSize(
                context,
                imageHeight.toDouble(),
                imageWidth.toDouble(),
                portraitOrientationImage
            )
            Size(scaledSize.longSide, scaledSize.shotSide)
        }
    }

    private fun scalingThumbSize(
        context: Context,
        shotSide: Double,
        longSide: Double,
        portraitOrientationImage: Boolean
    ): ScaledSize {
        // The long side is capped at the full screen width for portrait images and at 0.6 of it
        // for landscape ones. The short side is scaled by the same factor but kept at least 0.17
        // of the screen width. Example on a 1080 px screen with a 1600×900 landscape image:
        // maxLong is 648, and scaledShot is 648/1600×900 = 364.5, giving a 648×364 thumbnail.
        var multiplayer = if (portraitOrientationImage) 1.0 else 0.6

        val screenWidth: Double = DisplayUtils.getScreenWidth(context).toDouble()
        var maxLong: Double = multiplayer * screenWidth
        val minShot: Double = 0.17 * screenWidth

        var scaledShot: Double = maxLong / longSide * shotSide

        // Raising a tiny short side to minShot keeps the long side unchanged, so thin images lose
        // their proportions. For example, 1000×120 becomes 648×183.
        scaledShot = if (scaledShot < minShot) minShot else scaledShot.coerceAtMost(maxLong)

        // Portrait thumbnails are also limited to 0.6 of the screen width, and the long side
        // shrinks by the same ratio. Example with 1080 px and 1000×1100: scaledShot is 981.8,
        // which exceeds the 648 limit, so div is about 0.66 and the result is 648×712.
        if (portraitOrientationImage) {
            val maxShot = screenWidth * 0.6
            if (scaledShot > maxShot) {
                val div = maxShot / scaledShot
                scaledShot = maxShot
                maxLong *= div
            }
        }

        return ScaledSize(scaledShot.toInt(), maxLong.toInt())
    }

    /**
     * The LayoutParams type must match the parent container. Both variants align the image to the
     * end.
     */
    private fun setViewSize(view: ImageView, size: Size) {
        view.layoutParams = if (view.parent is FrameLayout) {
            FrameLayout.LayoutParams(size.width, size.height, Gravity.END)
        } else {
            LinearLayout.LayoutParams(
                size.width, size.height
            ).apply { gravity = Gravity.END }
        }
    }

    private class Size(val width: Int, val height: Int)
    private class ScaledSize(val shotSide: Int, val longSide: Int)

    /**
     * Builds an explicit ImageActivity intent carrying the file URI as its data. Starting it is
     * left to the callback.
     */
    fun openImageActivity(context: Context, fileUrl: Uri) {
        val intent = Intent(context, ImageActivity::class.java)
        intent.data = fileUrl
        callback.openImageActivity(intent)
    }

    companion object {
        /**
         * The longest-to-shortest side ratio above which an image is shown as a file row instead
         * of inline.
         */
        private const val MAX_ALLOWED_ASPECT_RATIO = 10
    }
}
