/*
 * Turns the Webim SDK's message listener callbacks into an RxJava stream of message actions. Each
 * callback is wrapped in its matching action and posted to the bus that listeningMessages exposes.
 * initMessageTracker must run first, creating the tracker with this object as listener; until it
 * has run, getNewMessages does nothing. Registered runnables run each time the tracker reports
 * that messages are synced.
 */
package biz.cylevik.winline.presentation.chat_webim

import biz.cylevik.winline.data.chat.AllMessagesRemovedAction
import biz.cylevik.winline.data.chat.MessageAction
import biz.cylevik.winline.data.chat.MessageAddedAction
import biz.cylevik.winline.data.chat.MessageChangedAction
import biz.cylevik.winline.data.chat.MessageRemovedAction
import biz.cylevik.winline.data.chat.NewMessagesAction
import biz.cylevik.winline.data.network.RxBus
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import ru.webim.android.sdk.Message
import ru.webim.android.sdk.MessageListener
import ru.webim.android.sdk.MessageStream
import ru.webim.android.sdk.MessageTracker

class WebimMessageManager : MessageListener {

    private var messageTracker: MessageTracker? = null
    private val dataBus = RxBus<MessageAction>()
    /**
     * Kept until clearSyncedCallback; a runnable added twice runs twice per sync.
     */
    private val syncedWithServerCallbacks = ArrayList<Runnable>()

    override fun messageAdded(before: Message?, message: Message) {
        dataBus.send(MessageAddedAction(before, message))
    }

    override fun messageRemoved(message: Message) {
        dataBus.send(MessageRemovedAction(message))
    }

    override fun messageChanged(from: Message, to: Message) {
        dataBus.send(MessageChangedAction(from, to))
    }

    override fun allMessagesRemoved() {
        dataBus.send(AllMessagesRemovedAction)
    }

    fun listeningMessages(): Observable<MessageAction> {
        return dataBus.observeEvents(MessageAction::class.java)
    }

    fun initMessageTracker(stream: MessageStream): Completable =
        Completable.fromAction {
            messageTracker = stream.newMessageTracker(this)
            messageTracker?.setMessagesSyncedListener(syncedListener)
        }

    fun addSyncedCallback(runnable: Runnable) {
        syncedWithServerCallbacks.add(runnable)
    }

    fun clearSyncedCallback() {
        syncedWithServerCallbacks.clear()
    }

    fun getNewMessages(firstCall: Boolean): Completable =
        Completable.fromAction {
            // Asks for at most MESSAGES_PER_REQUEST messages. The batch arrives in the callback,
            // possibly after this Completable has completed, and is posted with the firstCall
            // flag.
            messageTracker?.getNextMessages(MESSAGES_PER_REQUEST) { messages ->
                dataBus.send(NewMessagesAction(messages, firstCall))
            }
        }

    /**
     * Declared below the methods, but its initializer runs during construction, so it is set
     * before initMessageTracker can use it.
     */
    private val syncedListener = MessageTracker.MessagesSyncedListener {
        syncedWithServerCallbacks.forEach {
            it.run()
        }
    }

    companion object {
        private const val MESSAGES_PER_REQUEST = 25

    }
}
