// Stand-in for the Webim chat SDK (ru.webim.sdk:webimclientsdkandroid), which the registry doesn't serve:
// the operator's side of the chats kept in this process (what an operator types in the chat service's console),
// for the host that runs the app.
package ru.webim.android.sdk.impl;

public final class LocalOperator {

    private LocalOperator() {
    }

    /**
     * The operator answers the chat of the visitor [visitorId] (the id of the signed visitor fields) with [text], as
     * the server would push it to the visitor's open session; false when that visitor has no session.
     */
    public static boolean reply(String visitorId, String text) {
        LocalMessageStream stream = VisitorChat.streamOf(visitorId);
        if (stream == null) return false;
        stream.post(() -> stream.operatorSays(text));
        return true;
    }
}
