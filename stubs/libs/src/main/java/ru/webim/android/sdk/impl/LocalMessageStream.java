// Stand-in for the Webim chat SDK (ru.webim.sdk:webimclientsdkandroid), which the registry doesn't serve:
// the chat of a LocalWebimSession. There is no chat server: the visitor's messages and files go into
// the VisitorChat kept in this process, turn from SENDING to SENT once the session is running, and
// every change is handed to the listeners the app set. An operator's message arrives only through LocalOperator;
// no operator data, department list or survey ever arrives, so those stay empty.
package ru.webim.android.sdk.impl;

import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.webim.android.sdk.Department;
import ru.webim.android.sdk.Message;
import ru.webim.android.sdk.MessageListener;
import ru.webim.android.sdk.MessageStream;
import ru.webim.android.sdk.MessageTracker;
import ru.webim.android.sdk.Operator;

public final class LocalMessageStream implements MessageStream {

    /** Largest file a visitor may send. */
    static final long MAX_FILE_SIZE = 10L * 1024 * 1024;

    private final LocalWebimSession session;
    private final VisitorChat chat;
    private final String visitorName;
    private final Map<MessageImpl.IdImpl, PendingFile> pendingFiles = new LinkedHashMap<>();

    private ChatState reportedChatState = ChatState.UNKNOWN;
    private VisitSessionState visitSessionState = VisitSessionState.UNKNOWN;
    private boolean synced;
    private int reportedUnreadCount;
    private String visitorTyping;
    private LocalMessageTracker tracker;

    private ChatStateListener chatStateListener;
    private VisitSessionStateListener visitSessionStateListener;
    private SurveyListener surveyListener;
    private UnreadByVisitorMessageCountChangeListener unreadListener;

    LocalMessageStream(LocalWebimSession session, VisitorChat chat, String visitorName) {
        this.session = session;
        this.chat = chat;
        this.visitorName = visitorName;
        chat.stream = this;
    }

    // region state

    @Override
    public ChatState getChatState() {
        return reportedChatState;
    }

    @Override
    public VisitSessionState getVisitSessionState() {
        return visitSessionState;
    }

    @Override
    public Operator getCurrentOperator() {
        return null;
    }

    @Override
    public int getLastOperatorRating(Operator.Id operatorId) {
        Integer rating = operatorId == null ? null : chat.operatorRatings.get(operatorId.toString());
        return rating == null ? 0 : rating;
    }

    @Override
    public List<Department> getDepartmentList() {
        return null;
    }

    /** Operator messages newer than the visitor's read mark. */
    @Override
    public int getUnreadByVisitorMessageCount() {
        int count = 0;
        for (MessageImpl message : chat.history) {
            if (message.time > chat.readUntil && isFromOperatorSide(message.type)) count++;
        }
        return count;
    }

    @Override
    public boolean getHasActiveDialogs() {
        return isActive(chat.chatState);
    }

    // endregion

    // region chat

    @Override
    public void startChat() {
        startChat(null);
    }

    @Override
    public void startChatWithFirstQuestion(String firstQuestion) {
        if (session.isDestroyed()) return;
        startChat(null);
        sendMessage(firstQuestion);
    }

    @Override
    public void startChatWithDepartmentKey(String departmentKey) {
        startChat(departmentKey);
    }

    /** A chat already open is left as it is. */
    private void startChat(String departmentKey) {
        if (session.isDestroyed() || isActive(chat.chatState)) return;
        session.log("start chat" + (departmentKey == null ? "" : " with department " + departmentKey));
        chat.chatState = ChatState.QUEUE;
        chat.departmentKey = departmentKey;
        updateChatState();
        setVisitSessionState(VisitSessionState.CHAT);
    }

    @Override
    public void closeChat() {
        if (session.isDestroyed() || !isActive(chat.chatState)) return;
        session.log("close chat");
        chat.chatState = ChatState.CLOSED_BY_VISITOR;
        updateChatState();
        setVisitSessionState(VisitSessionState.IDLE_AFTER_CHAT);
    }

    @Override
    public void setVisitorTyping(String draftMessage) {
        if (session.isDestroyed()) return;
        visitorTyping = draftMessage;
    }

    @Override
    public void setChatRead() {
        if (session.isDestroyed()) return;
        for (MessageImpl message : chat.history) chat.readUntil = Math.max(chat.readUntil, message.time);
        updateUnreadCount();
    }

    // endregion

    // region sending

    @Override
    public Message.Id sendMessage(String message) {
        return send(message, null);
    }

    @Override
    public boolean replyMessage(String message, Message quotedMessage) {
        if (quotedMessage == null || !quotedMessage.canBeReplied()) return false;
        return send(message, new MessageImpl.QuoteImpl(quotedMessage)) != null;
    }

    private Message.Id send(String text, Message.Quote quote) {
        if (session.isDestroyed()) return null;
        startChat(null);
        MessageImpl message = new MessageImpl(MessageImpl.IdImpl.random(), null, Message.Type.VISITOR, text,
                now(), visitorName, Message.SendStatus.SENDING, quote, null);
        add(message);
        scheduleDelivery();
        return message.clientSideId;
    }

    @Override
    public Message.Id sendFile(File file, String name, String mimeType, final SendFileCallback callback) {
        final MessageImpl.IdImpl id = MessageImpl.IdImpl.random();
        if (session.isDestroyed()) return id;
        final SendFileCallback.SendFileError error = checkFile(file, name);
        if (error != null) {
            if (callback != null) {
                post(() -> callback.onFailure(id, new WebimErrorImpl<>(error, "file " + name + " rejected: " + error)));
            }
            return id;
        }
        startChat(null);
        // Until it is stored the file shows as a SENDING message with its name and no attachment.
        MessageImpl message = new MessageImpl(id, null, Message.Type.FILE_FROM_VISITOR, name, now(), visitorName,
                Message.SendStatus.SENDING, null, null);
        pendingFiles.put(id, new PendingFile(file, name, mimeType, callback));
        add(message);
        scheduleDelivery();
        return id;
    }

    private static SendFileCallback.SendFileError checkFile(File file, String name) {
        if (file == null || !file.isFile()) return SendFileCallback.SendFileError.FILE_NOT_FOUND;
        if (name == null || name.trim().isEmpty() || name.contains("/") || name.contains("\\")
                || name.indexOf((char) 0) >= 0 || name.equals(".") || name.equals("..")) {
            return SendFileCallback.SendFileError.FILE_NAME_INCORRECT;
        }
        long size = file.length();
        if (size == 0) return SendFileCallback.SendFileError.FILE_IS_EMPTY;
        if (size > MAX_FILE_SIZE) return SendFileCallback.SendFileError.FILE_SIZE_EXCEEDED;
        return null;
    }

    @Override
    public void sendKeyboardRequest(String requestMessageCurrentChatId, String buttonId, final SendKeyboardCallback callback) {
        if (session.isDestroyed() || callback == null) return;
        final MessageImpl.IdImpl id = MessageImpl.IdImpl.random();
        final SendKeyboardCallback.SendKeyboardError error;
        if (buttonId == null) {
            error = SendKeyboardCallback.SendKeyboardError.BUTTON_ID_NOT_SET;
        } else if (requestMessageCurrentChatId == null) {
            error = SendKeyboardCallback.SendKeyboardError.REQUEST_MESSAGE_ID_NOT_SET;
        } else {
            // Keyboards come only from a chat bot on the server side, which this stand-in has not.
            error = SendKeyboardCallback.SendKeyboardError.NO_CHAT;
        }
        post(() -> callback.onFailure(id, new WebimErrorImpl<>(error, "no keyboard message " + requestMessageCurrentChatId)));
    }

    @Override
    public void rateOperator(Operator.Id operatorId, int rating, final RateOperatorCallback callback) {
        if (session.isDestroyed()) return;
        if (operatorId == null) {
            if (callback != null) {
                post(() -> callback.onFailure(new WebimErrorImpl<>(RateOperatorCallback.RateOperatorError.WRONG_OPERATOR_ID, "no operator")));
            }
            return;
        }
        chat.operatorRatings.put(operatorId.toString(), rating);
        if (callback != null) post(callback::onSuccess);
    }

    @Override
    public void sendSurveyAnswer(String surveyAnswer, final SurveyAnswerCallback callback) {
        if (session.isDestroyed() || callback == null) return;
        post(() -> callback.onFailure(new WebimErrorImpl<>(SurveyAnswerCallback.SurveyAnswerError.NO_CURRENT_SURVEY, "no current survey")));
    }

    @Override
    public void closeSurvey(final SurveyCloseCallback callback) {
        if (session.isDestroyed() || callback == null) return;
        post(() -> callback.onFailure(new WebimErrorImpl<>(SurveyCloseCallback.SurveyCloseError.NO_CURRENT_SURVEY, "no current survey")));
    }

    /** A message of the operator: the chat waiting in the queue is taken up, and the message joins the history. */
    void operatorSays(String text) {
        if (session.isDestroyed()) return;
        if (chat.chatState == ChatState.QUEUE) {
            chat.chatState = ChatState.CHATTING;
            updateChatState();
        }
        add(new MessageImpl(MessageImpl.IdImpl.random(), chat.nextServerSideId(), Message.Type.OPERATOR, text, now(),
                "Operator", Message.SendStatus.SENT, null, null));
    }

    // endregion

    // region listeners and tracker

    @Override
    public MessageTracker newMessageTracker(MessageListener listener) {
        if (tracker != null) tracker.destroy();
        tracker = new LocalMessageTracker(this, listener, chat.history.size());
        return tracker;
    }

    void onTrackerDestroyed(LocalMessageTracker destroyed) {
        if (tracker == destroyed) tracker = null;
    }

    @Override
    public void setChatStateListener(ChatStateListener listener) {
        chatStateListener = listener;
    }

    @Override
    public void setVisitSessionStateListener(VisitSessionStateListener listener) {
        visitSessionStateListener = listener;
    }

    @Override
    public void setSurveyListener(SurveyListener listener) {
        surveyListener = listener;
    }

    @Override
    public void setUnreadByVisitorMessageCountChangeListener(UnreadByVisitorMessageCountChangeListener listener) {
        unreadListener = listener;
    }

    // endregion

    // region session side

    List<MessageImpl> history() {
        return Collections.unmodifiableList(chat.history);
    }

    boolean isSynced() {
        return synced;
    }

    void post(Runnable task) {
        session.post(task);
    }

    /**
     * Runs when the session (re)connects: the chat state becomes known, messages and files sent
     * meanwhile are delivered and the tracker hears that the history is in sync.
     */
    void sync() {
        synced = true;
        updateChatState();
        if (visitSessionState == VisitSessionState.UNKNOWN) {
            setVisitSessionState(isActive(chat.chatState) ? VisitSessionState.CHAT : VisitSessionState.IDLE);
        }
        deliverPending();
        updateUnreadCount();
        if (tracker != null) tracker.onSynced();
    }

    /** Files still waiting are dropped with their messages; nobody is told any more. */
    void onDestroyed() {
        if (chat.stream == this) chat.stream = null;
        for (MessageImpl.IdImpl id : new ArrayList<>(pendingFiles.keySet())) {
            MessageImpl message = find(id);
            if (message != null) chat.history.remove(message);
        }
        pendingFiles.clear();
        if (tracker != null) tracker.destroy();
        chatStateListener = null;
        visitSessionStateListener = null;
        surveyListener = null;
        unreadListener = null;
    }

    private void scheduleDelivery() {
        if (session.isRunning()) post(this::deliverPending);
    }

    private void deliverPending() {
        if (!session.isRunning()) return;
        for (MessageImpl message : new ArrayList<>(chat.history)) {
            if (message.sendStatus != Message.SendStatus.SENDING) continue;
            PendingFile file = pendingFiles.remove(message.clientSideId);
            if (file != null) {
                storeFile(message, file);
            } else if (message.type == Message.Type.VISITOR) {
                session.log("message " + message.clientSideId + " sent");
                replace(message, message.sent(chat.nextServerSideId(), null));
            }
        }
    }

    /**
     * Keeps a copy of the file in the app's cache (the sender may delete its own copy once told of
     * success) and turns the message into a sent file message pointing at that copy.
     */
    private void storeFile(MessageImpl message, PendingFile file) {
        String serverSideId = chat.nextServerSideId();
        try {
            File dir = new File(session.getContext().getCacheDir(), "webim-files");
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("can't create " + dir);
            File stored = new File(dir, serverSideId + "-" + file.name);
            Files.copy(file.file.toPath(), stored.toPath(), StandardCopyOption.REPLACE_EXISTING);
            String url = Uri.fromFile(stored).toString();
            Message.FileInfo fileInfo = new MessageImpl.FileInfoImpl(file.mimeType, file.name, stored.length(), url,
                    imageInfo(stored, file.mimeType, url));
            session.log("file " + file.name + " stored as " + stored);
            replace(message, message.sent(serverSideId,
                    new MessageImpl.AttachmentImpl(fileInfo, Message.Attachment.AttachmentState.READY, null)));
            if (file.callback != null) file.callback.onSuccess(message.clientSideId);
        } catch (IOException | RuntimeException e) {
            remove(message);
            if (file.callback != null) {
                file.callback.onFailure(message.clientSideId,
                        new WebimErrorImpl<>(SendFileCallback.SendFileError.UNKNOWN, String.valueOf(e.getMessage())));
            }
        }
    }

    private static Message.ImageInfo imageInfo(File file, String mimeType, String url) {
        if (mimeType == null || !mimeType.startsWith("image/")) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        return new MessageImpl.ImageInfoImpl(url, options.outWidth, options.outHeight);
    }

    // endregion

    // region helpers

    private void add(MessageImpl message) {
        chat.history.add(message);
        if (tracker != null) tracker.onAdded(message);
        updateUnreadCount();
    }

    private void replace(MessageImpl from, MessageImpl to) {
        int index = chat.history.indexOf(from);
        if (index < 0) return;
        chat.history.set(index, to);
        if (tracker != null) tracker.onChanged(index, from, to);
    }

    private void remove(MessageImpl message) {
        int index = chat.history.indexOf(message);
        if (index < 0) return;
        chat.history.remove(index);
        if (tracker != null) tracker.onRemoved(index, message);
        updateUnreadCount();
    }

    private MessageImpl find(MessageImpl.IdImpl id) {
        for (MessageImpl message : chat.history) {
            if (message.clientSideId.equals(id)) return message;
        }
        return null;
    }

    /** Reports the chat's state once the stream has synced (or a chat was started before that). */
    private void updateChatState() {
        ChatState newState = chat.chatState;
        ChatState oldState = reportedChatState;
        if (oldState == newState) return;
        reportedChatState = newState;
        if (chatStateListener != null) chatStateListener.onStateChange(oldState, newState);
    }

    private void setVisitSessionState(VisitSessionState newState) {
        VisitSessionState oldState = visitSessionState;
        if (oldState == newState) return;
        visitSessionState = newState;
        if (visitSessionStateListener != null) visitSessionStateListener.onStateChange(oldState, newState);
    }

    private void updateUnreadCount() {
        int count = getUnreadByVisitorMessageCount();
        if (count == reportedUnreadCount) return;
        reportedUnreadCount = count;
        if (unreadListener != null) unreadListener.onUnreadByVisitorMessageCountChanged(count);
    }

    private static boolean isActive(ChatState state) {
        return state == ChatState.QUEUE || state == ChatState.CHATTING
                || state == ChatState.CHATTING_WITH_ROBOT || state == ChatState.INVITATION;
    }

    private static boolean isFromOperatorSide(Message.Type type) {
        return type == Message.Type.OPERATOR || type == Message.Type.FILE_FROM_OPERATOR
                || type == Message.Type.KEYBOARD || type == Message.Type.OPERATOR_BUSY;
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static final class PendingFile {
        final File file;
        final String name;
        final String mimeType;
        final SendFileCallback callback;

        PendingFile(File file, String name, String mimeType, SendFileCallback callback) {
            this.file = file;
            this.name = name;
            this.mimeType = mimeType;
            this.callback = callback;
        }
    }

    // endregion
}
