// Stand-in for the Webim chat SDK (ru.webim.sdk:webimclientsdkandroid), which the registry doesn't serve:
// a chat session. The stand-in session keeps its chat in this process (see impl.LocalWebimSession).
package ru.webim.android.sdk;

public interface WebimSession {

    /** Starts or reconnects the session; the chat is synced and listeners get the current state. */
    void resume();

    /** Suspends the session; messages sent meanwhile stay SENDING until the next resume. */
    void pause();

    /** Ends the session for good; later calls do nothing. */
    void destroy();

    MessageStream getStream();
}
