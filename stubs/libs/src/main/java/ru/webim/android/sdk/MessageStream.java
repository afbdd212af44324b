// Stand-in for the Webim chat SDK (ru.webim.sdk:webimclientsdkandroid), which the registry doesn't serve:
// the chat of a session: its state, the visitor's actions and the listeners for the chat side.
package ru.webim.android.sdk;

import java.io.File;
import java.util.List;

public interface MessageStream {

    ChatState getChatState();

    VisitSessionState getVisitSessionState();

    /** The operator serving the chat; null while none has joined. */
    Operator getCurrentOperator();

    /** The visitor's last rating of the operator, 0 if not rated. */
    int getLastOperatorRating(Operator.Id operatorId);

    /** The account's departments; null while none are known. */
    List<Department> getDepartmentList();

    int getUnreadByVisitorMessageCount();

    /** True while a chat is open (queued, with an operator or robot, or an invitation). */
    boolean getHasActiveDialogs();

    void startChat();

    void startChatWithFirstQuestion(String firstQuestion);

    void startChatWithDepartmentKey(String departmentKey);

    void closeChat();

    void setVisitorTyping(String draftMessage);

    void setChatRead();

    Message.Id sendMessage(String message);

    /** Sends a reply quoting the message; false (nothing sent) if that message can't be replied to. */
    boolean replyMessage(String message, Message quotedMessage);

    Message.Id sendFile(File file, String name, String mimeType, SendFileCallback callback);

    void sendKeyboardRequest(String requestMessageCurrentChatId, String buttonId, SendKeyboardCallback callback);

    void rateOperator(Operator.Id operatorId, int rating, RateOperatorCallback callback);

    void sendSurveyAnswer(String surveyAnswer, SurveyAnswerCallback callback);

    void closeSurvey(SurveyCloseCallback callback);

    /** Creates the tracker of the message history; a tracker made before is destroyed. */
    MessageTracker newMessageTracker(MessageListener listener);

    void setChatStateListener(ChatStateListener listener);

    void setVisitSessionStateListener(VisitSessionStateListener listener);

    void setSurveyListener(SurveyListener listener);

    void setUnreadByVisitorMessageCountChangeListener(UnreadByVisitorMessageCountChangeListener listener);

    enum ChatState {
        CHATTING,
        CHATTING_WITH_ROBOT,
        CLOSED_BY_OPERATOR,
        CLOSED_BY_VISITOR,
        DELETED,
        INVITATION,
        NONE,
        QUEUE,
        UNKNOWN
    }

    enum VisitSessionState {
        CHAT,
        DEPARTMENT_SELECTION,
        IDLE,
        IDLE_AFTER_CHAT,
        OFFLINE_MESSAGE,
        FIRST_QUESTION,
        UNKNOWN
    }

    interface ChatStateListener {
        void onStateChange(ChatState oldState, ChatState newState);
    }

    interface VisitSessionStateListener {
        void onStateChange(VisitSessionState previousState, VisitSessionState newState);
    }

    interface UnreadByVisitorMessageCountChangeListener {
        void onUnreadByVisitorMessageCountChanged(int newMessageCount);
    }

    interface SurveyListener {

        void onSurvey(Survey survey);

        void onNextQuestion(Survey.Question question);

        void onSurveyCancelled();
    }

    interface SendFileCallback {

        void onSuccess(Message.Id id);

        /** Not called by this stand-in: files are stored at once. */
        @Deprecated
        default void onProgress(Message.Id id, long sentBytes) {
        }

        void onFailure(Message.Id id, WebimError<SendFileError> error);

        enum SendFileError {
            FILE_NOT_FOUND,
            FILE_TYPE_NOT_ALLOWED,
            FILE_SIZE_EXCEEDED,
            FILE_SIZE_TOO_SMALL,
            FILE_NAME_INCORRECT,
            FILE_IS_EMPTY,
            UNAUTHORIZED,
            UNKNOWN
        }
    }

    interface SendKeyboardCallback {

        void onSuccess(Message.Id messageId);

        void onFailure(Message.Id messageId, WebimError<SendKeyboardError> error);

        enum SendKeyboardError {
            NO_CHAT,
            BUTTON_ID_NOT_SET,
            REQUEST_MESSAGE_ID_NOT_SET,
            CAN_NOT_CREATE_RESPONSE,
            UNKNOWN
        }
    }

    interface RateOperatorCallback {

        void onSuccess();

        void onFailure(WebimError<RateOperatorError> error);

        enum RateOperatorError {
            NO_CHAT,
            WRONG_OPERATOR_ID,
            NOTE_IS_TOO_LONG
        }
    }

    interface SurveyAnswerCallback {

        void onSuccess();

        void onFailure(WebimError<SurveyAnswerError> error);

        enum SurveyAnswerError {
            NO_CURRENT_SURVEY,
            INCORRECT_SURVEY_ID,
            QUESTION_NOT_FOUND,
            UNKNOWN
        }
    }

    interface SurveyCloseCallback {

        void onSuccess();

        void onFailure(WebimError<SurveyCloseError> error);

        enum SurveyCloseError {
            NO_CURRENT_SURVEY,
            INCORRECT_SURVEY_ID,
            UNKNOWN
        }
    }
}
