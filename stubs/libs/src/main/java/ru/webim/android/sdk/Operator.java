// Stand-in for the Webim chat SDK (ru.webim.sdk:webimclientsdkandroid), which the registry doesn't serve:
// the operator serving the chat.
package ru.webim.android.sdk;

public interface Operator {

    Id getId();

    String getName();

    String getAvatarUrl();

    interface Id {
    }
}
