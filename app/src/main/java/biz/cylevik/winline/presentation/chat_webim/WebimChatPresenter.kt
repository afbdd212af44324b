/*
 * Drives a Webim support chat screen. It forwards visitor actions to WebimSessionDirector:
 * messages, replies, files, ratings, survey answers and department choice. It also turns the event
 * streams of the director and of WebimMessageManager into calls on View. Subscriptions go into two
 * composites: disposables holds chat listeners and one-shot requests and is wiped whenever the
 * chat view is re-initialised, while authDisposable holds the fatal-error and auth-status
 * subscriptions and is cleared only in stop. Every subscription made here only prints a stack
 * trace on error, so failures never reach the view.
 */
package biz.cylevik.winline.presentation.chat_webim

import android.util.Log

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.winline.R
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.chat.AllMessagesRemovedAction
import biz.cylevik.winline.data.chat.ChatRepository
import biz.cylevik.winline.data.chat.MessageAddedAction
import biz.cylevik.winline.data.chat.MessageChangedAction
import biz.cylevik.winline.data.chat.MessageRemovedAction
import biz.cylevik.winline.data.chat.NewMessagesAction
import biz.cylevik.winline.domain.auth.AuthData
import biz.cylevik.winline.domain.auth.CloudMessagingInteractor
import biz.cylevik.winline.presentation.utils.WinSchedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.io.File
import java.util.concurrent.TimeUnit

import org.koin.core.Koin

import ru.webim.android.sdk.Department
import ru.webim.android.sdk.Message
import ru.webim.android.sdk.MessageStream
import ru.webim.android.sdk.Operator
import ru.webim.android.sdk.Survey
import ru.webim.android.sdk.WebimSession

/**
 * Each collaborator defaults to a lookup in the given Koin container unless passed explicitly;
 * view has no default and must always be supplied.
 */
class WebimChatPresenter(di: Koin,
                         private val chatRepository: ChatRepository = di.get(),
                         private val webimSessionDirector: WebimSessionDirector = di.get(),
                         private val webimMessageManager: WebimMessageManager = di.get(),
                         private val cloudMessagingInteractor: CloudMessagingInteractor = di.get(),
                         private val authRepository: AuthRepository = di.get(),
                         private val view: View) : DisposablesPresenter(view) {

    /**
     * Kept apart from disposables so the fatal-error and auth-status subscriptions survive
     * clearListeners; it is emptied only in stop.
     */
    private val authDisposable = CompositeDisposable()
    /**
     * Chat states in which no chat is running, so sendMessage opens a new chat with the text as
     * its first question instead of sending into an existing one.
     */
    private val chatStatesForFirstMessage = listOf(
            MessageStream.ChatState.NONE,
            MessageStream.ChatState.DELETED,
            MessageStream.ChatState.UNKNOWN
    )

    /**
     * Registers the fatal-error listener in authDisposable, where the clear done by initChatView
     * cannot remove it, then shows or tries to open the chat.
     */
    override fun start() {
        super.start()
        listeningFatalError()
        initChatView()
    }

    /**
     * authDisposable is cleared here explicitly because it is separate from disposables.
     */
    override fun stop() {
        super.stop()
        authDisposable.clear()
    }

    /**
     * Restores whatever text saveInputText last stored in the repository.
     */
    fun restoreInputIfNeed() {
        chatRepository.inputText.let {
            view.restoreInputText(it)
        }
    }

    fun saveInputText(text: String) = chatRepository.saveInputText(text)

    /**
     * Starts the chat, resumes the session, then marks all messages read; the three requests run
     * as independent subscriptions, so their completion order is not tied to the call order.
     */
    fun resumeChat() {
        startChat()

        disposables += webimSessionDirector.resumeChat().subscribe({}, { it.printStackTrace() })
        readAllMessages()
    }

    fun startChat() {
        disposables += webimSessionDirector.startChat().subscribe({}, { it.printStackTrace() })
    }

    fun sendMessage(message: String) {
        // Reads the chat state first. For example, a state of DELETED makes the text the first
        // question of a new chat, while any state outside chatStatesForFirstMessage sends it as a
        // normal message.
        disposables += webimSessionDirector.getChatState().flatMapCompletable {
            Timber.e("CHAT_STATE == $it")
            if (it in chatStatesForFirstMessage) {
                webimSessionDirector.startChatWithFirstQuestion(message)
            } else {
                webimSessionDirector.sendMessage(message)
            }
        }.subscribe({}, { it.printStackTrace() })
    }

    fun replyMessage(message: String, quotedMessage: Message) {
        disposables += webimSessionDirector.replyMessage(message, quotedMessage).subscribe({}, { it.printStackTrace() })
    }

    /**
     * Pushes the director's current unread count to the repository, then clears the repository's
     * unread flag.
     */
    fun sendBadgeOfChatMessage() {
        chatRepository.sendUnreadByVisitorMessageCountChange(webimSessionDirector.getUnreadMessageCount())
        chatRepository.setUnreadMessages(false)
    }

    fun setVisitorTyping(draft: String?) {
        disposables += webimSessionDirector.setVisitorTyping(draft).subscribe({}, { it.printStackTrace() })
    }

    /**
     * Message actions are subscribed to before the tracker is built from the stream;
     * view.initTracker runs only once initMessageTracker completes.
     */
    fun initListAdapterTracker() {
        listeningMessages()
        disposables += webimSessionDirector.getStream().flatMapCompletable {
            webimMessageManager.initMessageTracker(it)
        }.subscribe({ view.initTracker() }, { it.printStackTrace() })
    }

    fun requestMore(firstCall: Boolean) {
        // The first request waits 500 ms and later ones 0 ms. For example, requestMore(true) waits
        // half a second, then switches to the main thread before getNewMessages is subscribed.
        val delay = if (firstCall) 500L else 0L
        disposables += Completable.timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .andThen(webimMessageManager.getNewMessages(firstCall))
                .subscribe({}, { it.printStackTrace() })
    }

    private fun listeningMessages() {
        disposables += webimMessageManager.listeningMessages().subscribe({
            // Actions arriving while the session is inactive are dropped rather than applied to
            // the list.
            if (!webimSessionDirector.sessionIsActive()) return@subscribe
            when (it) {
                is MessageAddedAction -> view.addMessage(it.before, it.message)
                is MessageRemovedAction -> view.removeMessage(it.message)
                is MessageChangedAction -> view.changeMessage(it.from, it.to)
                is AllMessagesRemovedAction -> view.removeAllMessages()
                is NewMessagesAction ->
                    view.onNewMessages(it.received, it.firstCall)
            }
        }, { it.printStackTrace() })
    }

    fun addSyncedCallback(runnable: Runnable) {
        webimMessageManager.addSyncedCallback(runnable)
    }

    fun clearSyncedCallback() = webimMessageManager.clearSyncedCallback()

    fun readAllMessages() {
        disposables += webimSessionDirector.setChatRead().subscribe({}, { it.printStackTrace() })
    }

    private fun initChatView() {
        // Disposes every subscription in disposables, including session listeners and message
        // tracking, so initListAdapterTracker and initSessionStreamListeners have to run again
        // after a re-init to restore them.
        clearListeners()
        // An active session shows the chat directly; otherwise the view is asked to try to open
        // one.
        if (webimSessionDirector.sessionIsActive()) view.initChatView()
        else view.tryInitChat()
        listeningInitChat()
    }

    private fun listeningInitChat() {
        // Each init event re-runs initChatView, which clears this subscription and creates a fresh
        // one, so only one init listener exists at a time.
        disposables += webimSessionDirector.listeningInitChat().subscribe({
            initChatView()
        }, { it.printStackTrace() })
    }

    private fun clearListeners() {
        disposables.clear()
        clearSyncedCallback()
    }

    fun onKeyBoardButtonClicked(currentChatId: String?, buttonId: String?) {
        // If either id is null the method returns before subscribing, so no keyboard request is
        // sent.
        disposables += webimSessionDirector
                .sendKeyboardRequest(currentChatId ?: return, buttonId ?: return)
                .subscribe({}, { it.printStackTrace() })
    }

    override fun processAuthStatusChanged(isAuth: Boolean) {
        // A logged-in status skips the repository entirely. For example, isAuth=true gives false
        // and then an empty Optional, so the chat is only re-opened if the session is inactive and
        // exitFromChat is not called. With isAuth=false and a relogin needed, auth data is loaded,
        // and non-null data exits the chat.
        authDisposable += (if (!isAuth) authRepository.isNeedRelogin() else Single.just(false))
                .flatMap {
                    if (it) authRepository.loadAuthData() else Single.just(Optional<AuthData>(null))
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (!webimSessionDirector.sessionIsActive()) view.tryInitChat()
                    if (it.data != null) view.exitFromChat()
                }, { it.printStackTrace() })
    }

    private fun setChatStateListener() {
        disposables += webimSessionDirector.setChatStateListener().subscribe({}, { it.printStackTrace() })
    }

    private fun listeningChatState() {
        // Every chat-state event hides the edit layout, whatever the new state is.
        disposables += webimSessionDirector.listeningChatState().subscribe({
            view.hideEditLayout()
        }, { it.printStackTrace() })
    }

    private fun setVisitSessionStateListener() = webimSessionDirector.setVisitSessionStateListener()

    private fun listeningVisitSessionState() {
        disposables += webimSessionDirector.listeningVisitSessionState().subscribe({
            // 0 opens the department choice, 1 closes it
            when (it.state) {
                0 -> view.openDepatmentDialog(it.departments)
                1 -> view.closeDepartmentDialog()
            }
        }, { it.printStackTrace() })
    }

    private fun setSurveyListener() = webimSessionDirector.setSurveyListener()

    private fun listeningSurvey() {
        disposables += webimSessionDirector.listeningSurvey().subscribe({
            // 0 starts the survey, 1 shows the next question, 2 cancels it
            when (it.state) {
                0 -> view.onSurvey()
                // A question-step event without a question is ignored.
                1 -> view.onNextQuestion(it.question ?: return@subscribe)
                2 -> view.onSurveyCancelled()
            }
        }, { it.printStackTrace() })
    }

    /**
     * Each listener is registered on the director before its stream is subscribed. All these
     * subscriptions live in disposables, so clearListeners removes them and this method has to run
     * again after a re-init.
     */
    fun initSessionStreamListeners() {
        setChatStateListener()
        listeningChatState()
        setVisitSessionStateListener()
        listeningVisitSessionState()
        setSurveyListener()
        listeningSurvey()
        listeningSendFileResult()
        listeningCloseChatByOperator()
    }

    fun sendFatalError() = webimSessionDirector.sendFatalError()

    fun clearChatNotificationsText() {
        disposables += cloudMessagingInteractor.clearMessage()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({},
                        { it.printStackTrace() })
    }

    fun startChatWithDepartmentKey(departmentPosition: Int) {
        disposables += webimSessionDirector.startChatWithDepartmentKey(departmentPosition)
                .subscribe({}, { it.printStackTrace() })
    }

    fun setWebimSession(session: WebimSession?) {
        disposables += webimSessionDirector.setWebimSession(session).subscribe({}, { it.printStackTrace() })
    }

    /**
     * The pair's first element goes to the view as the rating and the second as the operator id.
     */
    fun showRateOperatorDialog() {
        disposables += webimSessionDirector.showRateOperatorDialog()
                .subscribe({ view.showRateOperatorDialog(it.first, it.second) },
                        { it.printStackTrace() })
    }

    fun rateOperator(operatorId: Operator.Id, rating: Int) {
        disposables += webimSessionDirector.rateOperator(operatorId, rating)
                .subscribe({}, { it.printStackTrace() })
    }

    fun sendFile(tempFile: File, filename: String, mimeType: String) {
        disposables += webimSessionDirector.sendFile(tempFile, filename, mimeType)
                .subscribe({}, { it.printStackTrace() })
    }

    private fun listeningSendFileResult() {
        disposables += webimSessionDirector.listeningSendFileResult().subscribe({
            when (it.state) {
                // Sent: only the temporary copy is removed
                0 -> deleteFile(it.tempFile)
                // Upload failed: the temporary copy is removed as well, and the error type picks
                // the toast text. A null error or an unlisted type falls back to the unknown-error
                // string.
                1 -> {
                    deleteFile(it.tempFile)
                    val error = it.error?.errorType
                    val errorTitleStringId = when (error) {
                        MessageStream.SendFileCallback.SendFileError.FILE_TYPE_NOT_ALLOWED ->
                            R.string.file_upload_failed_type
                        MessageStream.SendFileCallback.SendFileError.FILE_SIZE_EXCEEDED ->
                            R.string.file_upload_failed_size
                        MessageStream.SendFileCallback.SendFileError.FILE_NAME_INCORRECT ->
                            R.string.file_upload_failed_name
                        MessageStream.SendFileCallback.SendFileError.UNAUTHORIZED ->
                            R.string.file_upload_failed_unauthorized
                        MessageStream.SendFileCallback.SendFileError.FILE_IS_EMPTY ->
                            R.string.file_upload_failed_empty
                        else ->
                            R.string.file_upload_failed_unknown
                    }
                    view.showToast(errorTitleStringId)
                }
            }
        }, { it.printStackTrace() })
    }

    private fun listeningCloseChatByOperator() {
        // The view's close-by-operator handler is driven by the rate-operator stream.
        disposables += webimSessionDirector.listeningRateOperator().subscribe({
            view.closeChatByOperator()
        }, { it.printStackTrace() })
    }
    /**
     * Lives in authDisposable so re-initialising the chat view does not drop it.
     */
    private fun listeningFatalError(){
        authDisposable += webimSessionDirector.listeningFatalError().subscribe({
            view.onFatalError()
        },{ it.printStackTrace() })
    }

    fun sendSurveyAnswer(answer: String) =
            webimSessionDirector.sendSurveyAnswer(answer)

    fun closeSurvey() = webimSessionDirector.closeSurvey()

    /**
     * A null list still opens the dialog, with no names in it.
     */
    fun showDepartmentsDialog(departmentList: List<Department>?) {
        val departmentNames = mutableListOf<String>()
        departmentList?.forEach { department -> departmentNames.add(department.name) }
        view.showDepartmentsDialog(departmentNames)
    }

    /**
     * A failed delete is only logged as a warning; no exception is raised.
     */
    private fun deleteFile(file: File) {
        if (!file.delete()) Log.w(javaClass.simpleName,
                "failed to deleted file ${file.name}")
    }

    /**
     * Screen callbacks the presenter invokes in response to session, message, survey and upload
     * events.
     */
    interface View : DisposablesPresenter.BaseView {
        fun removeMessage(message: Message)
        fun addMessage(before: Message?, message: Message)
        fun changeMessage(from: Message, to: Message)
        fun exitFromChat()
        fun initTracker()
        fun onNewMessages(received: List<Message>, firstCall: Boolean)
        fun closeDepartmentDialog()
        fun openDepatmentDialog(departments: List<Department>?)
        fun removeAllMessages()
        fun initChatView()
        fun removeChat()
        fun restoreInputText(text: String)
        fun tryInitChat()
        fun hideEditLayout()
        fun closeChatByOperator()
        fun showToast(stringId: Int)
        fun showRateOperatorDialog(rating: Int, operatorId: Operator.Id)
        fun onSurvey()
        fun onSurveyCancelled()
        fun onNextQuestion(question: Survey.Question)
        fun showDepartmentsDialog(departmentNames: List<String>)
        fun onFatalError()
    }
}
