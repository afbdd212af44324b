// Stand-in for the Webim chat SDK (ru.webim.sdk:webimclientsdkandroid), which the registry doesn't serve:
// pages through the message history and reports new and changed messages to its MessageListener.
package ru.webim.android.sdk;

import java.util.List;

public interface MessageTracker {

    /**
     * Hands the callback up to `limit` messages older than those already returned, oldest first;
     * an empty list means the history start was reached.
     */
    void getNextMessages(int limit, GetMessagesCallback callback);

    void setMessagesSyncedListener(MessagesSyncedListener listener);

    /** Stops this tracker; its listener gets no more calls. */
    void destroy();

    interface GetMessagesCallback {
        void receive(List<Message> messages);
    }

    interface MessagesSyncedListener {
        void messagesSynced();
    }
}
