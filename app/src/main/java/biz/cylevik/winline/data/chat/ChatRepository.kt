package biz.cylevik.winline.data.chat

import android.content.SharedPreferences
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.request.ChatSignRequest
import biz.cylevik.winline.data.network.responses.chat.ChatSignResponse
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asFlow

/**
 * Support chat data kept by the app: the unsent input text, the unread flag for messages that
 * came while no chat session was open, and the signing of the visitor for the Webim chat.
 */
class ChatRepository(
    private val prefs: SharedPreferences,
    private val socketClient: WebSocketClient,
    private val gson: Gson
) {

    private val localBus = RxBus<Any>()

    /** Text typed in the chat but not sent yet. */
    val inputText: String
        get() = prefs.getString(KEY_INPUT_TEXT, "") ?: ""

    fun saveInputText(text: String) {
        prefs.edit().putString(KEY_INPUT_TEXT, text).apply()
    }

    fun clearText(): Completable = Completable.fromAction { saveInputText("") }

    /** Whether the operator wrote while no chat session was open. */
    val hasUnread: Boolean
        @JvmName("hasUnreadValue")
        get() = getHasUnread()

    fun getHasUnread(): Boolean = prefs.getBoolean(KEY_HAS_UNREAD, false)

    fun setUnreadMessages(hasUnread: Boolean) {
        prefs.edit().putBoolean(KEY_HAS_UNREAD, hasUnread).apply()
    }

    fun sendUnreadByVisitorMessageCountChange(messageCount: Int) {
        localBus.send(UnreadByVisitorMessageCountChange(messageCount))
    }

    fun listeningUnreadByVisitorMessageCountChange(): Observable<UnreadByVisitorMessageCountChange> =
        localBus.observeEvents(UnreadByVisitorMessageCountChange::class.java)

    fun listeningUnreadByVisitorMessageCountChangeFlow(): Flow<UnreadByVisitorMessageCountChange> =
        listeningUnreadByVisitorMessageCountChange().asFlow()

    /**
     * Asks the server to sign the visitor: login digits as id, first name as display name and the
     * birth date as info, sent as JSON. The answer comes as step 1318, see [getChatSignData].
     */
    fun sendSignChat(digitsLogin: String, firstName: String, signChatFullBirthDate: String): Completable =
        Completable.fromAction {
            val request = ChatSignRequest(
                id = digitsLogin,
                displayName = firstName,
                info = signChatFullBirthDate
            )
            socketClient.sendCommandWithData(SIGN_CHAT_COMMAND, gson.toJson(request))
        }

    /**
     * The signed visitor fields (JSON) of each successful sign answer; failed answers are skipped.
     */
    fun getChatSignData(): Observable<String> =
        socketClient.rxBus.observeEvents(ChatSignResponse::class.java)
            .filter { it.status == SIGN_STATUS_SUCCESS }
            .map { it.json }

    class UnreadByVisitorMessageCountChange(val messageCount: Int)

    companion object {
        private const val KEY_INPUT_TEXT = "chat_input_text"
        private const val KEY_HAS_UNREAD = "chat_has_unread_messages"
        private const val SIGN_CHAT_COMMAND = "chat.sign"
        private const val SIGN_STATUS_SUCCESS = 0
    }
}
