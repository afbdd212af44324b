package biz.cylevik.winline.data.chat

import ru.webim.android.sdk.Message

/**
 * Changes of the chat message list, sent by the message manager.
 */
sealed class MessageAction

class MessageAddedAction(
    val before: Message?,
    val message: Message
) : MessageAction()

class MessageRemovedAction(
    val message: Message
) : MessageAction()

class MessageChangedAction(
    val from: Message,
    val to: Message
) : MessageAction()

object AllMessagesRemovedAction : MessageAction()

/**
 * A page of earlier messages; [firstCall] marks the first page after the chat was opened.
 */
class NewMessagesAction(
    val received: List<Message>,
    val firstCall: Boolean
) : MessageAction()
