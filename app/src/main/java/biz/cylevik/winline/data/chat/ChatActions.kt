package biz.cylevik.winline.data.chat

import ru.webim.android.sdk.Department
import ru.webim.android.sdk.MessageStream
import ru.webim.android.sdk.Survey
import ru.webim.android.sdk.WebimError
import java.io.File

/**
 * Events of the Webim chat session, sent on the session director's bus.
 */
sealed class ChatActions

/** A new session was set up; screens waiting for it may start the chat. */
object InitChat : ChatActions()

/** The chat was closed by the operator. */
object CloseSession : ChatActions()

/** The session ended with a fatal error. */
object FatalError : ChatActions()

/** The chat layout should be hidden. */
object HideLayout : ChatActions()

/** The operator asks to be rated. */
object RateOperator : ChatActions()

/**
 * Visit state: 0 is department selection with [departments], 1 is idle after the chat.
 */
class VisionSessionState(
    val state: Int,
    val departments: List<Department>?
) : ChatActions()

/**
 * Survey state: 0 a new survey, 1 the next [question], 2 the survey was cancelled.
 */
class SurveyState(
    val state: Int,
    val question: Survey.Question?
) : ChatActions()

class UnreadByVisitorMessageCountCallback(
    val newMessageCount: Int
) : ChatActions()

/**
 * Result of a file upload: 0 sent, 1 failed with [error]; [tempFile] is the copy that was sent.
 */
class SendFileState(
    val state: Int,
    val tempFile: File,
    val error: WebimError<MessageStream.SendFileCallback.SendFileError>?
) : ChatActions()
