// Stand-in for the Webim chat SDK (ru.webim.sdk:webimclientsdkandroid), which the registry doesn't serve:
// receives the changes of the message history a MessageTracker follows.
package ru.webim.android.sdk;

public interface MessageListener {

    /** A message was inserted before `before`; a null `before` means it was appended as the newest. */
    void messageAdded(Message before, Message message);

    void messageRemoved(Message message);

    void messageChanged(Message from, Message to);

    void allMessagesRemoved();
}
