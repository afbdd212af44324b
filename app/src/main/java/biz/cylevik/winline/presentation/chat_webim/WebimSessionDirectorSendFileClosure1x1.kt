/*
 * Send-file callback that reports an upload's outcome to the session director's data bus as a
 * SendFileState tied to the temporary file. Success posts 0 with no error, and failure posts 1
 * with the SDK error. Progress updates are ignored.
 */
package biz.cylevik.winline.presentation.chat_webim

import biz.cylevik.winline.data.chat.SendFileState
import java.io.File
import ru.webim.android.sdk.Message
import ru.webim.android.sdk.MessageStream
import ru.webim.android.sdk.WebimError

class WebimSessionDirectorSendFileClosure1x1 internal constructor(
    private val director: WebimSessionDirector,
    private val tempFile: File
) : MessageStream.SendFileCallback {
    override fun onSuccess(id: Message.Id) {
        director.dataBus.send(
            SendFileState(
                0,
                tempFile,
                null
            )
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onProgress(id: Message.Id, sentBytes: Long) {

    }

    override fun onFailure(
        id: Message.Id,
        error: WebimError<MessageStream.SendFileCallback.SendFileError>
    ) {
        director.dataBus.send(
            SendFileState(
                1,
                tempFile,
                error
            )
        )

    }
}
