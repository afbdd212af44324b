// Stand-in for the Webim chat SDK (ru.webim.sdk:webimclientsdkandroid), which the registry doesn't serve:
// hands out the history page by page, newest pages first, and forwards later additions and
// changes to its listener.
package ru.webim.android.sdk.impl;

import java.util.ArrayList;
import java.util.List;

import ru.webim.android.sdk.Message;
import ru.webim.android.sdk.MessageListener;
import ru.webim.android.sdk.MessageTracker;

final class LocalMessageTracker implements MessageTracker {

    private final LocalMessageStream stream;
    private MessageListener listener;
    private MessagesSyncedListener syncedListener;
    /** history[0, cursor) has not been handed out yet; everything from cursor on is known to the listener. */
    private int cursor;

    LocalMessageTracker(LocalMessageStream stream, MessageListener listener, int historySize) {
        this.stream = stream;
        this.listener = listener;
        this.cursor = historySize;
    }

    @Override
    public void getNextMessages(final int limit, final GetMessagesCallback callback) {
        stream.post(() -> {
            if (listener == null) return;
            List<MessageImpl> history = stream.history();
            int from = Math.max(0, cursor - Math.max(0, limit));
            List<Message> page = new ArrayList<>(history.subList(from, cursor));
            cursor = from;
            callback.receive(page);
        });
    }

    /** A listener set after the stream has synced hears of that sync at once. */
    @Override
    public void setMessagesSyncedListener(MessagesSyncedListener listener) {
        this.syncedListener = listener;
        if (stream.isSynced()) stream.post(this::onSynced);
    }

    @Override
    public void destroy() {
        listener = null;
        syncedListener = null;
        stream.onTrackerDestroyed(this);
    }

    void onAdded(Message message) {
        if (listener != null) listener.messageAdded(null, message);
    }

    void onChanged(int index, Message from, Message to) {
        if (listener != null && index >= cursor) listener.messageChanged(from, to);
    }

    void onRemoved(int index, Message message) {
        if (index < cursor) {
            cursor--;
        } else if (listener != null) {
            listener.messageRemoved(message);
        }
    }

    void onSynced() {
        if (listener != null && syncedListener != null) syncedListener.messagesSynced();
    }
}
