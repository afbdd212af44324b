/*
 * Click listener that parses the attachment's file URL into a Uri and passes it, with the stored
 * context, to the delegate's openImageActivity. After an accepted click, further clicks are
 * ignored until delayMs passes.
 */
package biz.cylevik.winline.presentation.chat_webim.delegates

import android.content.Context
import android.net.Uri
import android.view.View

import ru.webim.android.sdk.Message

class FileMessageDelegateShowAttachmentViewLambdaInlinedOnClickDebounceDefaultClosure5x1(
    private val delayMs: Long,
    private val delegate: FileMessageDelegate,
    private val context: Context?,
    private val attachment: Message.Attachment
) : View.OnClickListener {

    // Ignores further clicks until delayMs has passed.
    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            val uri = Uri.parse(attachment.fileInfo.url)
            // context must be non-null when a click is accepted, because the !! throws otherwise.
            attachmentFile(delegate, v, uri, delayMs, context!!)
        }
    }

    private fun attachmentFile(delegate: FileMessageDelegate, v: View, uri: Uri, delayMs: Long, context: Context) {
        delegate.openImageActivity(context, uri)
        // The reset is posted only after openImageActivity returns, so the delay is counted from
        // then.
        v.postDelayed({ notClicked = true }, delayMs)
    }
}
