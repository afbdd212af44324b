// Stand-in for the Webim chat SDK (ru.webim.sdk:webimclientsdkandroid), which the registry doesn't serve:
// what the chat server would keep for a visitor: the message history, the chat state, the read
// mark and the operator ratings. Kept in memory for the life of the process, one per account,
// location and visitor, so a new session of the same visitor finds its chat again.
package ru.webim.android.sdk.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.webim.android.sdk.MessageStream;

final class VisitorChat {

    private static final Map<String, VisitorChat> CHATS = new HashMap<>();

    final List<MessageImpl> history = new ArrayList<>();
    final Map<String, Integer> operatorRatings = new HashMap<>();
    MessageStream.ChatState chatState = MessageStream.ChatState.NONE;
    String departmentKey;
    /** Messages up to this time (ms) have been read by the visitor. */
    long readUntil;
    private long lastServerId;
    /** The stream of the visitor's live session, if one is open. */
    LocalMessageStream stream;

    private VisitorChat() {
    }

    static synchronized VisitorChat of(String key) {
        VisitorChat chat = CHATS.get(key);
        if (chat == null) {
            chat = new VisitorChat();
            CHATS.put(key, chat);
        }
        return chat;
    }

    /** Server side ids grow with each message confirmed in this chat. */
    String nextServerSideId() {
        lastServerId = Math.max(lastServerId + 1, System.currentTimeMillis());
        return Long.toString(lastServerId);
    }

    /** The stream of the open session of the visitor [visitorId], or null. */
    static synchronized LocalMessageStream streamOf(String visitorId) {
        for (Map.Entry<String, VisitorChat> e : CHATS.entrySet()) {
            if (e.getKey().endsWith("|" + visitorId) && e.getValue().stream != null) return e.getValue().stream;
        }
        return null;
    }
}
