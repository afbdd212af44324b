/*
 * Wraps one Webim chat session and exposes it as Rx and Flow calls plus events on a shared bus. A
 * session builder is created, for an anonymous visitor or with visitor fields, and gets the FCM
 * push token when one is available. A session given to setWebimSession replaces and destroys any
 * earlier one, then announces InitChat. The set…Listener methods attach SDK listeners to the
 * session's message stream that turn state changes into ChatActions on dataBus, which the
 * listening… methods expose to subscribers. Most action methods silently do nothing while no
 * session is held, while getters emit an error or return a default.
 */
package biz.cylevik.winline.presentation.chat_webim

import android.content.Context
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.chat.ChatActions
import biz.cylevik.winline.data.chat.CloseSession
import biz.cylevik.winline.data.chat.FatalError
import biz.cylevik.winline.data.chat.HideLayout
import biz.cylevik.winline.data.chat.InitChat
import biz.cylevik.winline.data.chat.RateOperator
import biz.cylevik.winline.data.chat.SendFileState
import biz.cylevik.winline.data.chat.SurveyState
import biz.cylevik.winline.data.chat.UnreadByVisitorMessageCountCallback
import biz.cylevik.winline.data.chat.VisionSessionState
import biz.cylevik.winline.data.network.RxBus

import com.google.firebase.messaging.FirebaseMessaging

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import java.io.File

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

import ru.webim.android.sdk.Message
import ru.webim.android.sdk.MessageStream
import ru.webim.android.sdk.Operator
import ru.webim.android.sdk.Survey
import ru.webim.android.sdk.Webim
import ru.webim.android.sdk.WebimLogEntity
import ru.webim.android.sdk.WebimSession

/**
 * Holds at most one WebimSession at a time, and every stream call goes through that current
 * session.
 */
class WebimSessionDirector(private val context: Context) {

    /**
     * Called with the prepared builder whether or not the push token could be fetched.
     */
    interface OnSessionBuilderCreatedListener {
        fun onSessionBuilderCreated(sessionBuilder: Webim.SessionBuilder?)
    }

    /**
     * Emitted by getStream, and thrown by getStreamFlow, when there is no session or it has no
     * stream.
     */
    class MessageStreamException : RuntimeException()

    companion object {
        private const val ACCOUNT_NAME = "https://livechat.example"
        private const val LOCATION = "MPtest"
    }

    /**
     * Null before setWebimSession and after closeSession, which is what sessionIsActive reports.
     */
    private var webimSession: WebimSession? = null

    /**
     * NONE is included, so a chat that was never started also counts as finished.
     */
    private val closedStates = listOf(
        MessageStream.ChatState.CLOSED_BY_VISITOR,
        MessageStream.ChatState.CLOSED_BY_OPERATOR,
        MessageStream.ChatState.DELETED,
        MessageStream.ChatState.NONE
    )

    internal val dataBus = RxBus<ChatActions>()

    fun resumeChat(): Completable = Completable.fromAction {
            webimSession?.resume()
        }

    fun pauseChat(): Completable = Completable.fromAction {
            webimSession?.pause()
        }

    /**
     * Nulling after destroy makes later stream calls no-ops and sessionIsActive false.
     */
    fun closeSession() = Completable.fromAction {
        webimSession?.destroy()
        webimSession = null
    }

    /**
     * The state is read when this method is called, not on subscription. With no session the state
     * is null, which is not in closedStates, so the result is an error whose message ends in
     * "null".
     */
    fun closeChatIfNeed(): Completable {
        return if (webimSession?.stream?.chatState in closedStates) closeSession()
        else Completable.error(RuntimeException("chat in incorrect state: ${webimSession?.stream?.chatState}"))
    }

    /**
     * The old session is destroyed before being replaced. Passing null just clears the session but
     * still sends InitChat.
     */
    fun setWebimSession(webimSession: WebimSession?): Completable = Completable.fromAction {
        this.webimSession?.destroy()
        this.webimSession = webimSession
        dataBus.send(InitChat)
    }

    /**
     * Completes on the first InitChat it observes, so it should be subscribed before
     * setWebimSession runs.
     */
    fun listeningInitChat(): Completable = dataBus
        .observeEvents(InitChat::class.java)
        .firstOrError()
        .ignoreElement()

    /**
     * The session is checked at call time, so a session set later is not seen by an already-built
     * Single.
     */
    fun getStream(): Single<MessageStream> = this.webimSession?.stream?.let { Single.just(it) } ?: Single.error(MessageStreamException())

    /**
     * A missing stream throws from this call itself, not when the flow is collected.
     */
    fun getStreamFlow(): Flow<MessageStream> = flowOf(this.webimSession?.stream ?: throw MessageStreamException())

    fun sessionIsActive() = this.webimSession != null

    /**
     * Attaches nothing unless a session is already set when the Completable is subscribed. Trace:
     * UNKNOWN to CLOSED_BY_VISITOR sends CloseSession and HideLayout, while a known state to
     * CLOSED_BY_OPERATOR sends only RateOperator.
     */
    fun setChatStateListener() = Completable.fromAction {
            this.webimSession?.stream?.setChatStateListener { oldState, newState ->
                Timber.e("CHAT ChatState old: $oldState newState: $newState")
                // An UNKNOWN old state marks the first report, so a chat found already finished
                // ends the session instead of asking for a rating.
                if (oldState == MessageStream.ChatState.UNKNOWN && newState in closedStates) {
                    dataBus.send(CloseSession)
                }
                if (oldState != MessageStream.ChatState.UNKNOWN && newState == MessageStream.ChatState.CLOSED_BY_OPERATOR) {
                    dataBus.send(RateOperator)
                }
                if (newState == MessageStream.ChatState.CLOSED_BY_VISITOR ||
                    newState == MessageStream.ChatState.NONE
                ) {
                    dataBus.send(HideLayout)
                }
            }
        }

    /**
     * Unlike setChatStateListener, this attaches immediately rather than on subscription.
     */
    fun setVisitSessionStateListener() {
        this.webimSession?.stream?.setVisitSessionStateListener { oldState, newState ->

            // 0: department selection with the department list, 1: idle after chat
            if (newState == MessageStream.VisitSessionState.DEPARTMENT_SELECTION)
                // The department list is read at event time and may be null.
                dataBus.send(VisionSessionState(0, this.webimSession?.stream?.departmentList))
            else if (newState == MessageStream.VisitSessionState.IDLE_AFTER_CHAT)
                dataBus.send(VisionSessionState(1, null))

        }
    }

    fun setSurveyListener() {
        // The codes are 0 for a new survey (the Survey object itself is not forwarded), 1 with the
        // next question, and 2 when cancelled.
        this.webimSession?.stream?.setSurveyListener(object : MessageStream.SurveyListener {
            override fun onSurvey(survey: Survey) {
                dataBus.send(SurveyState(0, null))
            }

            override fun onNextQuestion(question: Survey.Question) {
                dataBus.send(SurveyState(1, question))
            }

            override fun onSurveyCancelled() {
                dataBus.send(SurveyState(2, null))
            }
        })
    }

    fun setUnreadByVisitorMessageCountChangeListener() {
        this.webimSession?.stream?.setUnreadByVisitorMessageCountChangeListener {
            dataBus.send(UnreadByVisitorMessageCountCallback(it))
        }
    }

    /**
     * Lets other code raise FatalError on the same bus that listeningFatalError observes.
     */
    fun sendFatalError() = dataBus.send(FatalError)
    fun listeningFatalError() = dataBus.observeEvents(FatalError::class.java)
    fun listeningCloseSession() = dataBus.observeEvents(CloseSession::class.java)
    /**
     * Emits HideLayout, which is sent only when the new chat state is CLOSED_BY_VISITOR or NONE.
     */
    fun listeningChatState() = dataBus.observeEvents(HideLayout::class.java)
    fun listeningRateOperator() = dataBus.observeEvents(RateOperator::class.java)
    fun listeningVisitSessionState() = dataBus.observeEvents(VisionSessionState::class.java)
    fun listeningSurvey() = dataBus.observeEvents(SurveyState::class.java)
    fun listeningUnreadByVisitorMessageCount() = dataBus.observeEvents(UnreadByVisitorMessageCountCallback::class.java)

    /**
     * The position indexes departmentList. An empty or missing list does nothing, and an
     * out-of-range position throws, which the Completable reports as an error.
     */
    fun startChatWithDepartmentKey(departmentPosition: Int): Completable =
        Completable.fromAction {
            webimSession?.stream?.departmentList?.run {
                    if (isNotEmpty()) webimSession?.stream?.startChatWithDepartmentKey(get(departmentPosition).key)
                }
        }

    /**
     * The operator is read at call time. For example, a current operator whose last rating was 4
     * gives (4, id). The 0 fallback applies only if the session or stream vanishes between the two
     * reads, and no current operator gives an error.
     */
    fun showRateOperatorDialog(): Single<Pair<Int, Operator.Id>> =
        (webimSession?.stream?.currentOperator?.let { operator ->
            val rating = webimSession?.stream?.getLastOperatorRating(operator.id) ?: 0
            rating to operator.id
        })
            ?.let { Single.just(it) }
            ?: Single.error(RuntimeException())

    /**
     * A null completion handler means the outcome of the rating is not reported back.
     */
    fun rateOperator(operatorId: Operator.Id, rating: Int): Completable =
        Completable.fromAction {
            webimSession?.stream?.rateOperator(operatorId, rating, null)
        }

    fun getChatState(): Single<MessageStream.ChatState> {
        return webimSession?.stream?.chatState
            ?.let { Single.just(it) }
            ?: Single.error(RuntimeException())
    }

    /**
     * A plain nullable value for logging, with no Rx wrapping and no error when there is no
     * session.
     */
    fun getChatStateForLogs() = webimSession?.stream?.chatState

    fun sendMessage(message: String): Completable {
        return Completable.fromAction { webimSession?.stream?.sendMessage(message) }
    }

    fun startChatWithFirstQuestion(message: String): Completable {
        return Completable.fromAction { webimSession?.stream?.startChatWithFirstQuestion(message) }
    }

    /**
     * Runs synchronously with no completion handler, as does sendSurveyAnswer.
     */
    fun closeSurvey() {
        webimSession?.stream?.closeSurvey(null)
    }

    fun sendSurveyAnswer(answer: String) {
        webimSession?.stream?.sendSurveyAnswer(answer, null)
    }

    fun sendKeyboardRequest(currentChatId: String, buttonId: String): Completable {
        return Completable.fromAction { webimSession?.stream?.sendKeyboardRequest(currentChatId, buttonId, null) }
    }

    fun startChat(): Completable {
        return Completable.fromAction { webimSession?.stream?.startChat() }
    }

    fun replyMessage(message: String, quotedMessage: Message): Completable {
        return Completable.fromAction { webimSession?.stream?.replyMessage(message, quotedMessage) }
    }

    /**
     * Returns 0 when there is no session or stream.
     */
    fun getUnreadMessageCount(): Int {
        return webimSession?.stream?.unreadByVisitorMessageCount ?: 0
    }

    fun setVisitorTyping(draft: String?): Completable {
        return Completable.fromAction { webimSession?.stream?.setVisitorTyping(draft) }
    }

    fun setChatRead(): Completable {
        return Completable.fromAction { webimSession?.stream?.setChatRead() }
    }

    fun sendFile(tempFile: File, filename: String, mimeType: String): Completable {
        return Completable.fromAction {
            // The director and the temp file are both handed to the send callback.
            webimSession?.stream
                ?.sendFile(tempFile, filename, mimeType, WebimSessionDirectorSendFileClosure1x1(this, tempFile))
        }
    }

    fun listeningSendFileResult() = dataBus.observeEvents(SendFileState::class.java)

    /**
     * The builder reaches the listener asynchronously, once the token request completes.
     */
    fun createSessionBuilderWithAnonymousVisitor(listener: OnSessionBuilderCreatedListener) {
        val sessionBuilder = newSessionBuilder()
        retrieveFirebaseToken(sessionBuilder, listener)
    }

    fun createSessionBuilderWithAuthVisitor(listener: OnSessionBuilderCreatedListener, visitorFieldsJson: String) {
        val sessionBuilder = newSessionBuilder().setVisitorFieldsJson(visitorFieldsJson)
        retrieveFirebaseToken(sessionBuilder, listener)
    }

    private fun retrieveFirebaseToken(sessionBuilder: Webim.SessionBuilder, listener: OnSessionBuilderCreatedListener) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                listener.onSessionBuilderCreated(sessionBuilder)
                return@addOnCompleteListener
            }

            Timber.e("Webim push-token received")
            sessionBuilder.setPushToken(task.result);
            listener.onSessionBuilderCreated(sessionBuilder)
        }
    }

    /**
     * Shared setup for both visitor types: FCM push, server log entities and verbose verbosity
     * with a null logger.
     */
    private fun newSessionBuilder(): Webim.SessionBuilder =
        Webim.newSessionBuilder()
            .setContext(context)
            .setAccountName(ACCOUNT_NAME)
            .setLocation(LOCATION)
            .setPushSystem(Webim.PushSystem.FCM)
            .setLoggerEntities(WebimLogEntity.SERVER)
            .setLogger(null, Webim.SessionBuilder.WebimLogVerbosityLevel.VERBOSE)

}
